/*
 * Feeds the scan screen a picture through the zbar.camera.image system property and checks what
 * CaptureActivity does with it. cameraSees must run before the scanner opens. A QR code holding
 * 18001, scanned from the work tab, must be toasted and the scanner closed back to MainActivity;
 * CaptureActivity built alone on a blank frame must keep running with no toast. The property is
 * cleared after each test.
 */
package com.zbar.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nortefen.activity.mainactivity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The work tab's scan button: the camera's frame is decoded through CaptureHandler, DecodeThread and DecodeHandler. */
@RunWith(RobolectricTestRunner.class)
public class ScanScreenTest {
	private Host host;

	@Before
	public void startServer() throws Exception {
		host = new Host();
	}

	@After
	public void stop() {
		System.clearProperty("zbar.camera.image");
		host.close();
	}

	/** Points the camera at a white picture holding the text as a QR code (none when text is null). */
	private static void cameraSees(String text) throws Exception {
		// A 240x240 white canvas; the 200x200 code is drawn at offset 20, leaving a 20-pixel white
		// margin, so module (0,0) lands on pixel (20,20).
		Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.WHITE);
		if (text != null) {
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
			for (int x = 0; x < 200; x++) {
				for (int y = 0; y < 200; y++) {
					if (code.get(x, y)) {
						picture.setPixel(20 + x, 20 + y, Color.BLACK);
					}
				}
			}
		}
		File file = File.createTempFile("frame", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Set only after the PNG is fully written and closed, so the path leads to a complete
		// image.
		System.setProperty("zbar.camera.image", file.getPath());
	}

	@Test
	public void scannedTagIsShownAndTheScreenCloses() throws Exception {
		cameraSees("18001");
		host.logIn("worker", "worker123");
		host.click("QrScan");
		// The scanner has already closed, so it is looked for among the screens opened rather than
		// as the top one.
		assertTrue(host.opened.contains(CaptureActivity.class));
		assertEquals("18001", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class, host.top().getClass());
	}

	@Test
	public void frameWithoutACodeKeepsScanning() throws Exception {
		cameraSees(null);
		ActivityController<CaptureActivity> scan = Robolectric.buildActivity(CaptureActivity.class).setup();
		// Each of twenty rounds advances the main looper by 100 ms and sleeps 20 ms of real time,
		// since decoding runs on another thread.
		for (int frame = 0; frame < 20; frame++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(20); // the decode thread looks at the frame
		}
		assertFalse(scan.get().isFinishing());
		assertNull(ShadowToast.getLatestToast());
		// Taken down by hand because this activity was built outside the Host.
		scan.pause().stop().destroy();
	}
}
