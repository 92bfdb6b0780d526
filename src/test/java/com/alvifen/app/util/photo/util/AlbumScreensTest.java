package com.alvifen.app.util.photo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;

import com.nortefen.activity.circleActivity.PhotoFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The photo albums: the media store's pictures by album, a picked one handed to the page that asked. */
@RunWith(RobolectricTestRunner.class)
public class AlbumScreensTest {
	private Host host;

	@Before
	public void start() throws Exception {
		host = new Host();
	}

	@After
	public void stop() {
		PhotoStore.bitmaps.clear();
		PhotoStore.selectedPaths.clear();
		host.close();
	}

	/** Adds a picture to the media store in that album (a top folder, e.g. DCIM). */
	private static void addPicture(String album, String name) throws Exception {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.Images.Media.RELATIVE_PATH, album);
		values.put(MediaStore.Images.Media.BUCKET_ID, album);
		Uri uri = Host.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.GREEN);
		Cursor row = Host.app().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		row.moveToFirst();
		File file = new File(row.getString(0));
		row.close();
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	@Test
	public void picturePickedFromAnAlbumIsAdded() throws Exception {
		addPicture("DCIM", "cow1.jpg");
		addPicture("DCIM", "cow2.jpg");
		addPicture("Pictures", "feed.jpg");
		host.start("com.nortefen.activity.circleActivity.PhotoFragmentActivity");
		GridView added = (GridView) ((ViewGroup) host.top().findViewById(android.R.id.content)).getChildAt(0);
		host.tap("添加图片");
		assertEquals(PicActivity.class, host.top().getClass());
		assertTrue(host.screen(), host.screen().contains("DCIM | 2") && host.screen().contains("Pictures | 1"));
		host.tap("DCIM");
		assertEquals(ImageGridActivity.class, host.top().getClass());
		GridView pictures = (GridView) host.view("gridview");
		assertEquals(2, pictures.getCount());
		host.click("image#1"); // the second picture
		host.tap("完成(1)");
		assertEquals(PhotoFragmentActivity.class, host.top().getClass());
		assertEquals(1, PhotoStore.bitmaps.size());
		assertEquals(2, added.getCount());
	}
}
