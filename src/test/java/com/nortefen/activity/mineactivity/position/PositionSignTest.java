/*
 * Exercises the position sign-in screens reached from the mine tab. The position the screens read
 * comes from two system properties, which standAt sets before the Host is built and stop clears
 * afterwards. One test moves that position in the middle of a run. Helpers read a view's text,
 * fetch the bytes served at a URL, and play the camera's part by writing a file where the screen's
 * capture intent asked for it. Assertions check both what the screen shows and what the server's
 * store holds, reading the store while holding its monitor.
 */
package com.nortefen.activity.mineactivity.position;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import farmserver.Store;
import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Sign-in with position: attendance and farm sign in and out, marking a farm's position, the records. */
@RunWith(RobolectricTestRunner.class)
public class PositionSignTest {

	private Host host;

	@Before
	public void openMoveSignAsAdmin() throws Exception {
		// The position is set before the Host exists, so everything the Host opens sees it from
		// the start.
		standAt("39.9088", "116.3976"); // by farm 101's gate
		host = new Host();
		host.logIn("admin", "admin123");
		host.click("bt_cancal"); // past the unread messages
		host.click("frame_mine");
		host.click("mine_myposition");
		assertEquals(MoveSignActivity.class, host.top().getClass());
	}

	@After
	public void stop() {
		host.close();
		// System properties last for the whole JVM, so the position is cleared here or it would
		// carry into the next test.
		System.clearProperty("baidu.location.latitude");
		System.clearProperty("baidu.location.longitude");
	}

	private static void standAt(String latitude, String longitude) {
		System.setProperty("baidu.location.latitude", latitude);
		System.setProperty("baidu.location.longitude", longitude);
	}

	private String text(String idName) {
		// The cast is unchecked: the id must name a TextView, otherwise the call fails with a
		// ClassCastException.
		return ((TextView) host.view(idName)).getText().toString();
	}

	/** What the server serves at a path the app names, through the host's proxy. */
	private static byte[] fetch(String url) throws Exception {
		// try-with-resources closes the stream even when the read fails; readAllBytes reads to the
		// end of the stream.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/** Takes a photo with the camera the button opens: the picture lands where the screen asked for it. */
	private byte[] takePhoto(String buttonId) throws Exception {
		// The screen is captured before the click, because the intent it starts is recorded on
		// that activity's shadow.
		Activity screen = host.top();
		host.view(buttonId).performClick();
		// Takes the next start-for-result the screen recorded, which must be the image-capture
		// intent.
		ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		byte[] photo = "a photo of the farm gate".getBytes(StandardCharsets.UTF_8);
		// The known bytes are written to the file path the screen passed in EXTRA_OUTPUT, so the
		// upload can later be compared with them byte for byte.
		Files.write(Paths.get(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), photo);
		// RESULT_OK reaches the screen's onActivityResult; host.run follows so the screen has
		// handled it before the method returns.
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		host.run();
		return photo;
	}

	@Test
	public void attendanceSignInWithAPhotoThenSignOut() throws Exception {
		host.click("ll_kaoqin_sign");
		assertEquals(GPSActivity.class, host.top().getClass());
		host.click("bt_signin");
		assertEquals(PositionEditActivity.class, host.top().getClass());
		assertEquals("示例一号牧场", text("tv_farmname"));
		byte[] photo = takePhoto("imgv_photo");
		host.click("bt_my_position");
		assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
		assertEquals(GPSActivity.class, host.top().getClass());
		assertTrue(text("is_signin"), text("is_signin").startsWith("已签到("));

		JsonObject record;
		// The record is read while holding the store's monitor, and it is kept for use after the
		// lock is released.
		synchronized (host.server.store()) {
			record = host.server.store().find("gpsUserRecords", "GPS_UserRecord_Id", "13003"); // the new one
		}
		// SIImg holds a server path; joined onto the host name and fetched, it must serve exactly
		// the photo written, which proves the upload was stored.
		assertArrayEquals(photo, fetch("http://farm.example" + Store.str(record, "SIImg")));

		host.click("bt_signout");
		// Choosing sign-out relabels the same submit button, so one button sends both sign-in and
		// sign-out.
		assertEquals("签退", text("bt_my_position"));
		host.click("bt_my_position");
		assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
		assertTrue(text("is_signout"), text("is_signout").startsWith("已签退("));
	}

	@Test
	public void farmSignShowsTheFarmArrivedAt() {
		host.click("ll_farm_sign");
		assertEquals(FarmSignActivity.class, host.top().getClass());
		host.click("bt_signin");
		// Farm sign-in takes no photo: the button reads 到场 and a single click records the arrival.
		assertEquals("到场", text("bt_my_position"));
		host.click("bt_my_position");
		assertEquals(FarmSignActivity.class, host.top().getClass());
		assertEquals("示例一号牧场", text("include_tv2"));
		assertTrue(text("is_signin"), text("is_signin").startsWith("已签到("));
		assertEquals("未签退", text("is_signout"));
	}

	@Test
	public void markedFarmPositionMakesItTheFarmNearThere() {
		standAt("40.2000", "116.8000"); // far from both farms
		host.click("ll_farm_position");
		// With no farm near the position, the label says so, and saving before a farm is chosen is
		// refused.
		assertEquals("附近无关联牧场", text("tv_farmname1"));
		host.click("bt_farm_info");
		assertEquals("请选择牧场!", ShadowToast.getTextOfLatestToast());
		host.click("et_choose");
		assertEquals(ChooseFarmActivity.class, host.top().getClass());
		host.tap("示例二号牧场");
		assertEquals("示例二号牧场", text("et_choose"));
		host.click("bt_farm_info");
		// Saving marks farm two at the current point, so the attendance sign-in that follows from
		// the same spot names farm two.
		assertEquals(MoveSignActivity.class, host.top().getClass());

		host.click("ll_kaoqin_sign");
		host.click("bt_signin");
		assertEquals("示例二号牧场", text("tv_farmname"));
	}

	@Test
	public void recordsOpenADetailThatSavesItsRemarkAndShowsItsPhoto() throws Exception {
		host.click("ll_sign_record");
		assertEquals(PositionListActivity.class, host.top().getClass());
		assertTrue(host.screen(), host.screen().contains("示例一号牧场牛舍") && host.screen().contains("未离场"));
		host.tap("示例一号牧场大门附近");
		assertEquals(PositionDetailActivity.class, host.top().getClass());
		host.type("et_signin_remark", "早到");
		host.click("bt_save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		synchronized (host.server.store()) {
			// The remark typed on the detail screen must reach record 13001's SIRemark field in
			// the store.
			assertEquals("早到", Store.str(host.server.store().find("gpsUserRecords", "GPS_UserRecord_Id", "13001"), "SIRemark"));
		}

		host.click("lay_si_fujian");
		assertEquals(BigPhotoActivity.class, host.top().getClass());
		// The picture's URL arrives in the "uri" extra; bytes 1 to 3 of what it serves must read
		// PNG, as in the PNG file signature.
		byte[] photo = fetch(host.top().getIntent().getStringExtra("uri"));
		assertEquals("PNG", new String(photo, 1, 3, StandardCharsets.US_ASCII));
	}
}
