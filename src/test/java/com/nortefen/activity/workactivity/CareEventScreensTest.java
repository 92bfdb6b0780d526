package com.nortefen.activity.workactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.nortefen.activity.mainactivity.MainActivity;

import farmserver.Store;
import host.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The care and movement events of the work tab (menu codes 1216-5337), each opened from the
 * work menu after the worker's login, filled through its pickers and saved to the farm server.
 */
@RunWith(RobolectricTestRunner.class)
public class CareEventScreensTest {

	private Host host;

	@Before
	public void logIn() throws Exception {
		host = new Host();
		assertEquals(MainActivity.class, host.logIn("worker", "worker123").getClass());
	}

	@After
	public void stop() {
		host.close();
	}

	/** Types the ear tags into the ear-tag editor the row opens. */
	private void earTags(String rowId, String earTags) {
		host.click(rowId);
		host.type("et_remark", earTags);
		host.click("tv_complete_edit_field");
	}

	/** Opens the field's picker and takes the row showing this text. */
	private void pick(String fieldId, String text) {
		host.click(fieldId);
		host.tap(text);
	}

	private JsonObject cow(String earNum) {
		synchronized (host.server.store()) {
			return host.server.store().find("cattle", "EarNum", earNum).deepCopy();
		}
	}

	/** The events of this type stored for the ear tag. */
	private List<JsonObject> events(String earNum, String type) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		synchronized (host.server.store()) {
			for (JsonObject event : host.server.store().findAll("events", "EarNum", earNum)) {
				if (type.equals(Store.str(event, "EventType"))) {
					found.add(event.deepCopy());
				}
			}
		}
		return found;
	}

	@Test
	public void forbidBansTheCow() {
		host.tap("禁配");
		earTags("lin_forbid_erhao", "95001");
		pick("edt_forbid_shenqing", "李兽医");
		pick("edt_forbid_jueding", "陈配种员");
		pick("edt_forbid_reason", "屡配不孕");
		host.click("edt_forbid_save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("是", Store.str(cow("95001"), "IsStopPei"));
		assertEquals("屡配不孕", Store.str(events("95001", "禁配").get(0), "ForbidReason"));
	}

	@Test
	public void cancelForbidLiftsTheBan() {
		host.tap("解禁");
		earTags("lin_cforbid_erhao", "95002");
		host.type("edt_cforbid_reason", "治愈");
		pick("edt_cforbid_shenqing", "李兽医");
		pick("edt_cforbid_jueding", "陈配种员");
		host.click("edt_cforbid_save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("否", Store.str(cow("95002"), "IsStopPei"));
	}
}
