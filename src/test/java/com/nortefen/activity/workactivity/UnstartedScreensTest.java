/*
 * Starts screens directly by class name through the host and checks that they open. For the heat
 * screen it also checks that a save lands in the events table. Each test begins from a worker
 * logged in on the work tab.
 */
package com.nortefen.activity.workactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonArray;
import com.nortefen.activity.mainactivity.MainActivity;

import farmserver.Store;
import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Screens no other screen starts, opened as the system would with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

	private Host host;

	@Before
	public void logIn() throws Exception {
		host = WorkTabTest.workerOnTheWorkTab();
	}

	@After
	public void stop() {
		host.close();
	}

	@Test
	public void heatWithoutInseminationOnItsOwnScreen() throws Exception {
		host.start("com.nortefen.activity.workactivity.HeatInseminatedActivity");
		// The ear tag goes through the same editor the other event screens use; reason and
		// reporter are then picked from their lists.
		host.click("HeatInseminated_btn_erhao");
		host.type("et_remark", "22310");
		host.click("tv_complete_edit_field");
		host.click("edt_HeatInseminated_ReasonNotInseminated");
		host.tap("卵巢囊肿");
		host.click("edt_HeatInseminated_HeatReporter");
		host.tap("李兽医");
		host.tap("爬跨"); // each spinner its own list: find manner here, heat type below
		assertTrue(host.screen(), host.screen().contains("choice 1: 同期发情"));
		host.click("edt_HeatInseminated_save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		JsonArray events = host.server.store().table("events");
		// The last row of the events table is taken as the saved event. Its reason, tag and find
		// manner must match what was chosen.
		assertEquals("卵巢囊肿", Store.str(events.get(events.size() - 1).getAsJsonObject(), "ReasonNotInseminated"));
		assertEquals("22310", Store.str(events.get(events.size() - 1).getAsJsonObject(), "EarNum"));
		assertEquals("爬跨", Store.str(events.get(events.size() - 1).getAsJsonObject(), "FindManner"));
	}

	@Test
	public void firstRunSlidesTurnToTheLastWhichATapCloses() throws Exception {
		host.start("com.nortefen.activity.splashactivity.FirstTimeInActivity");
		// Three swipes turn the slides; the tap on the shown slide's image then closes them and
		// leaves MainActivity on top.
		for (int i = 0; i < 3; i++) {
			host.swipe("viewflow");
		}
		host.click("imgView#0"); // the touch goes to the slide shown, which takes the click
		assertEquals(MainActivity.class, host.top().getClass());
	}

	@Test
	public void dairyCowShippingOpens() throws Exception {
		host.start("com.nortefen.activity.workactivity.DairyCowShippingActivity");
		// The test checks only that the screen opens and is on top.
		assertEquals(DairyCowShippingActivity.class, host.top().getClass());
	}
}
