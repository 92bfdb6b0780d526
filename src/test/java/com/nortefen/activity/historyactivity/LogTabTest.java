package com.nortefen.activity.historyactivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.nortefen.activity.otheractivity.CattleBasicActivity;
import com.nortefen.activity.historyactivity.cattleGroupEvent.EditTagsActivity;

import host.Host;
import util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The log tab's event counts by kind, a kind's events, the tag editor, and the older log screen's day. */
@RunWith(RobolectricTestRunner.class)
public class LogTabTest {

	private Host host;

	@Before
	public void logIn() throws Exception {
		host = new Host();
		// a calving recorded today, as the event screens store it
		JsonObject event = new JsonObject();
		event.addProperty("Event_Id", "12001");
		event.addProperty("Farm_Id", "101");
		event.addProperty("Cow_Id", "1001");
		event.addProperty("EarNum", "18001");
		event.addProperty("EventType", "产犊");
		event.addProperty("EventDate", DateUtil.getToday());
		event.addProperty("Worker_Name", "李兽医");
		event.addProperty("Remark", "顺产");
		host.server.store().insert("events", event);
		JsonObject bred = event.deepCopy();
		bred.addProperty("Event_Id", "12002");
		bred.addProperty("EarNum", "22310");
		bred.addProperty("EventType", "配种");
		host.server.store().insert("events", bred);
		host.logIn("worker", "worker123");
	}

	@After
	public void stop() {
		host.close();
	}

	@Test
	public void logTabCountsTodaysEventsAndListsThem() {
		host.click("frame_history");
		assertTrue(host.screen(), host.screen().contains("产犊"));
		assertTrue(host.screen(), host.screen().contains("停奶 | ")); // the seed's dry-off, under the tab's name
		host.tap("产犊");
		host.click("ll_eventmain_day1_value");
		assertTrue(host.top() instanceof CattleEventDetialActivity);
		assertTrue(host.screen(), host.screen().contains("18001"));
		// the second kind's day cell, in its own row: the first tap is the row's, the next opens the day
		host.back();
		host.click("ll_eventmain_day1_value#1");
		host.click("ll_eventmain_day1_value#1");
		assertTrue(host.screen(), host.screen().contains("配种 | 22310"));
		assertFalse(host.screen(), host.screen().contains("18001"));
	}

	@Test
	public void tagRemovedInTheEditorLeavesTheTab() {
		host.click("frame_history");
		host.click("txt_cowgroupevent_btnback");
		assertTrue(host.top() instanceof EditTagsActivity);
		host.tap("产犊");
		host.tap("完成");
		assertFalse(host.screen(), host.screen().contains("产犊"));
		// and stays off when the app starts again
		host.logIn("worker", "worker123");
		host.click("frame_history");
		assertFalse(host.screen(), host.screen().contains("产犊"));
		assertTrue(host.screen(), host.screen().contains("配种"));
	}

	@Test
	public void olderLogScreenCountsTheChosenDaysRange() {
		host.fragment("historyFragment");
		host.click("historyFragment_ll_datetime");
		host.date("2024-02-28");
		assertTrue(host.screen(), host.screen().contains("停奶 | 1"));
	}

	@Test
	public void olderLogScreensEarTagSearchOpensTheCow() {
		host.fragment("historyFragment");
		host.type("txtcattlecode", "18001");
		((EditText) host.view("txtcattlecode")).onEditorAction(EditorInfo.IME_ACTION_DONE);
		host.run();
		assertTrue(host.top() instanceof CattleBasicActivity);
	}
}
