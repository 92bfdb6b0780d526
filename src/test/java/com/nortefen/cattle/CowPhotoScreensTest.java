package com.nortefen.cattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.gson.JsonObject;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.ImgCache;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
		host.close();
	}

	/** A JPEG of one colour at that path. */
	private static File picture(File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(120, 80, 40));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	@Test
	public void headPhotoFromTheCameraIsCachedThenSentToTheCowsFile() throws Exception {
		System.setProperty("camera.image", picture(File.createTempFile("camera", ".jpg")).getPath());
		host.start("com.nortefen.cattle.ImgCacheActivity"); // TODO work tab: host.tap("拍照") once issue 9's menu lands
		host.click("iv_cow_camera");
		host.click("imgadd_btn_erhao");
		host.type("et_remark", "18001");
		host.click("tv_complete_edit_field");
		host.tap("头部（正脸）");
		assertEquals(PhotoTestActivity.class, host.top().getClass());
		host.tap("拍照");
		host.tap("裁剪");
		host.click("edt_sw_draft");
		assertEquals(ImgCacheActivity.class, host.top().getClass());
		assertTrue(host.screen(), host.screen().contains("18001"));

		host.click("bt_imgcache_upload");
		host.tap("上传");
		assertTrue(ShadowToast.showedToast("保存成功!"));
		JsonObject photo = host.server.store().find("cowPhotos", "EarNum", "18001");
		assertEquals("1001", photo.get("Cow_Id").getAsString());
		assertEquals("头部（正脸）", photo.get("Imgpart").getAsString());
		assertTrue(photo.get("FileName").getAsString().startsWith("18001-HM-"));
		assertEquals("/Upload/Document/Image/F101/" + photo.get("FileName").getAsString(), photo.get("URL").getAsString());
		byte[] file = Base64.getDecoder().decode(photo.get("FileData").getAsString());
		assertNotNull(BitmapFactory.decodeByteArray(file, 0, file.length));
		assertEquals(0, ImgCache.where("draft = ?", "1").find(ImgCache.class).size());
	}
}
