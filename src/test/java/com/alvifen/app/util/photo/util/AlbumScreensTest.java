package com.alvifen.app.util.photo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.GridView;

import com.nortefen.activity.circleActivity.PhotoFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The photo albums: the media store's pictures by album (the phone's and the head photos taken), a picked one handed to the page that asked. */
@RunWith(RobolectricTestRunner.class)
public class AlbumScreensTest {
	private Host host;

	@Before
	public void start() throws Exception {
		host = new Host();
	}

	@After
	public void stop() {
		System.clearProperty("camera.image");
		PhotoStore.bitmaps.clear();
		PhotoStore.selectedPaths.clear();
		host.close();
	}

	/** A green JPEG of that name, off the phone. */
	private static String picture(String name) throws Exception {
		File file = new File(Files.createTempDirectory("pictures").toFile(), name);
		Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.GREEN);
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file.getPath();
	}

	/** Picks the first picture of that album of two through the add tile. */
	private void pick(String album) {
		host.tap("添加图片");
		assertTrue(host.screen(), host.top() instanceof PicActivity && host.screen().contains(album + " | 2"));
		host.tap(album);
		assertEquals(ImageGridActivity.class, host.top().getClass());
		host.click("image#0");
		host.tap("完成(1)");
		assertEquals(PhotoFragmentActivity.class, host.top().getClass());
	}

	@Test
	public void picturePickedFromAnAlbumIsAdded() throws Exception {
		Host.putPictures(picture("cow1.jpg"), picture("feed.jpg"));
		System.setProperty("camera.image", picture("head.jpg"));
		host.start("com.nortefen.cattle.PhotoTestActivity?part=18001-HM");
		host.tap("拍照");
		host.tap("裁剪"); // the head photo and its crop
		host.start("com.nortefen.activity.circleActivity.PhotoFragmentActivity");
		GridView added = (GridView) ((ViewGroup) host.top().findViewById(android.R.id.content)).getChildAt(0);
		pick("imageCache");
		assertEquals(1, PhotoStore.bitmaps.size());
		assertEquals(2, added.getCount());
		pick("Pictures");
		assertTrue(PhotoStore.selectedPaths.toString(), PhotoStore.selectedPaths.get(1).contains("/Pictures/"));
		assertEquals(3, added.getCount());
	}
}
