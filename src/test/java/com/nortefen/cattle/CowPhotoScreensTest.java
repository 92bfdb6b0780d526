/*
 * Exercises the cow photo screens end to end: a generated JPEG is handed to the camera through the
 * camera.image system property, photos are cropped into the image cache or saved directly, and
 * uploads are checked against the Host's server store and the cow's file screen. After each test
 * the property is cleared and every ImgCache row deleted, since those rows would survive into the
 * next test. Failure cases cover an unknown ear number refused at entry and a cached draft for one
 * that stays cached after a failed upload.
 */
package com.nortefen.cattle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.ImgCache;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The work tab's photos: a photo taken with the camera, kept in the cache and sent to the cow's file. */
@RunWith(RobolectricTestRunner.class)
public class CowPhotoScreensTest {
	private Host host;

	@Before
	public void logIn() throws Exception {
		host = new Host();
		host.logIn("worker", "worker123");
	}

	@After
	public void stop() {
		System.clearProperty("camera.image");
		ImgCache.deleteAll(ImgCache.class); // the photo cache outlives a test
		host.close();
	}

	/** A JPEG of one colour at that path. */
	private static File picture(File file) throws Exception {
		// Draws a 64x48 bitmap filled with rgb(120, 80, 40), creates missing parent folders and
		// writes it as a JPEG at quality 90; the red value 120 is what the crop check reads back.
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(120, 80, 40));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void headPhotoFromTheCameraIsCachedThenSentToTheCowsFile() throws Exception {
		// Set before 拍照 is tapped so the camera has a picture to return.
		System.setProperty("camera.image", picture(File.createTempFile("camera", ".jpg")).getPath());
		host.tap("拍照");
		assertEquals(ImgCacheActivity.class, host.top().getClass());
		host.click("iv_cow_camera");
		host.click("imgadd_btn_erhao");
		host.type("et_remark", "18001");
		host.click("tv_complete_edit_field");
		host.tap("头部（正脸）");
		assertEquals(PhotoTestActivity.class, host.top().getClass());
		host.tap("拍照");
		host.tap("裁剪");
		// Files in the cache folder ending in small.jpg are taken as crops, and the test reads the
		// first one.
		File[] crops = new File(APIContants.imageCachePath).listFiles((folder, name) -> name.endsWith("small.jpg"));
		Bitmap crop = BitmapFactory.decodeFile(crops[0].getPath()); // the framed part of what the camera saw
		// The centre pixel's red channel must be within 8 of 120, allowing for JPEG compression
		// shifting the solid colour; native graphics mode makes the decoded pixels real.
		assertEquals(120, Color.red(crop.getPixel(crop.getWidth() / 2, crop.getHeight() / 2)), 8);
		// Saving the draft returns to the cache list, which now shows the ear number.
		host.click("edt_sw_draft");
		assertEquals(ImgCacheActivity.class, host.top().getClass());
		assertTrue(host.screen(), host.screen().contains("18001"));

		host.click("bt_imgcache_upload");
		host.tap("上传");
		assertTrue(ShadowToast.showedToast("保存成功!"));
		// The stored file name begins 18001-HM-, the ear number followed by HM.
		assertTrue(host.server.store().find("cowPhotos", "EarNum", "18001").get("FileName").getAsString().startsWith("18001-HM-"));
		// No draft rows remain once the upload succeeded.
		assertEquals(0, ImgCache.where("draft = ?", "1").find(ImgCache.class).size());
		host.tap("返回");
		host.type("titlebar_edit_txtcattlecode", "18001");
		host.click("titlebar_iv_magnifier");
		host.tap("照片");
		assertTrue(host.screen(), host.screen().contains("拍摄人：李兽医")); // shown once the photo file has loaded
	}

	@Test
	public void sidePhotoFromThePhonesCameraAppIsSentToTheCowsFile() throws Exception {
		// Kept so its bytes can be compared with what the server received.
		File camera = picture(File.createTempFile("camera", ".jpg"));
		System.setProperty("camera.image", camera.getPath());
		host.start("com.nortefen.cattle.ImgAddActivity?mode=new");
		host.click("imgadd_btn_erhao");
		host.type("et_remark", "18001");
		host.click("tv_complete_edit_field");
		host.tap("左侧");
		host.click("imgv_sw_photo");
		host.click("edt_sw_save");
		assertTrue(ShadowToast.showedToast("上传成功!"));
		// The server keeps the photo as Base64 in Data; decoded, it must equal the camera file
		// byte for byte, so the side photo is sent without cropping or re-encoding.
		assertArrayEquals(Files.readAllBytes(camera.toPath()), Base64.getDecoder().decode(
				host.server.store().find("cowPhotos", "Imgpart", "左侧").get("Data").getAsString()));
		host.type("titlebar_edit_txtcattlecode", "18001");
		host.click("titlebar_iv_magnifier");
		host.tap("照片");
		assertTrue(host.screen(), host.screen().contains("拍摄人：李兽医"));
	}

	@Test
	public void earTagMustNameACowOfTheFarm() throws Exception {
		// The photo and save buttons are tried first with no ear number, then an ear number the
		// farm does not have, each giving its own toast.
		host.start("com.nortefen.cattle.ImgAddActivity?mode=new");
		host.click("imgv_sw_photo");
		assertEquals("请先输入耳号", ShadowToast.getTextOfLatestToast());
		host.click("edt_sw_save");
		assertEquals("耳号不能为空!", ShadowToast.getTextOfLatestToast());
		host.click("imgadd_btn_erhao");
		host.type("et_remark", "99999");
		host.click("tv_complete_edit_field");
		assertEquals("你输入的牛不存在", ShadowToast.getTextOfLatestToast());
		// The ear-tag editor stays open on an unknown cow so the number can be corrected.
		assertEquals(RemarkFragment.class, host.top().getClass());
	}

	@Test
	public void cachedPhotoOfAnUnknownCowIsRefusedAndKept() throws Exception {
		// Builds by hand a draft cache row for ear number 99999, as if a photo had been taken
		// earlier.
		ImgCache cached = new ImgCache();
		cached.setDraft(true);
		cached.setUserID(APIContants.Userid);
		cached.setFarm_Id(APIContants.Curren_FarmInfo.FarmID);
		cached.setImgEarNo("99999");
		cached.setImgType("入群照片");
		cached.setImgpart("左侧");
		cached.setImageUrl("99999-Entry-L-1.jpg");
		// The JPEG is written at the cache path plus the row's image URL, the same name the row
		// records.
		picture(new File(APIContants.imageCachePath + cached.getImageUrl()));
		cached.save();
		host.start("com.nortefen.cattle.ImgCacheActivity");
		host.click("bt_imgcache_upload");
		host.tap("上传");
		// The refusal leaves the row as a draft marked 上传失败 and puts nothing in the store.
		assertEquals("保存失败!", ShadowToast.getTextOfLatestToast());
		assertTrue(host.screen(), host.screen().contains("上传失败"));
		assertEquals(1, ImgCache.where("draft = ?", "1").find(ImgCache.class).size());
		assertNull(host.server.store().find("cowPhotos", "EarNum", "99999"));
	}
}
