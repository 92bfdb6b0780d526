/*
 * Robolectric tests of the farm staff-file screens, run as admin, which reach the staff list
 * through the mine tab in each test's setup. Listing, leaving and deleting complete through
 * host.click and host.tap. Saving a form goes through Volley's background threads, so
 * saveThroughVolley polls the main looper until a new toast appears, then stops Volley's
 * dispatcher threads before host.run. The tests check the list text, toasts and which screen is on
 * top.
 */
package com.nortefen.activity.mineactivity.farmstafffilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The farm's staff files: the list at work and gone, add, edit, leave, delete. */
@RunWith(RobolectricTestRunner.class)
public class StaffFileTest {

	private Host host;

	@Before
	public void openStaffFilesAsAdmin() throws Exception {
		host = new Host();
		host.logIn("admin", "admin123");
		host.click("bt_cancal"); // past the unread messages
		host.click("frame_mine");
		host.click("Manage_Ranch_staff");
		assertEquals(stafffilemanager.class, host.top().getClass());
	}

	@After
	public void stop() {
		host.close();
	}

	/**
	 * Taps save and waits for Volley's answer (its toast); then stops any Volley dispatcher thread
	 * still waiting for more requests, which would keep the host's run waiting for it.
	 */
	private void saveThroughVolley() throws InterruptedException {
		// A rise in the toast count, rather than the toast's text, signals that Volley's answer
		// has arrived.
		int toasts = ShadowToast.shownToastCount();
		host.view("titleLayout_tv_right").performClick();
		// Up to 500 rounds of 20 ms, about ten seconds. If no toast comes, the method goes on and
		// the caller's toast check fails.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() == toasts; i++) {
			ShadowLooper.shadowMainLooper().idle();
			Thread.sleep(20);
		}
		// Scans all live threads to find Volley's dispatchers and quits each one.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof NetworkDispatcher) {
				((NetworkDispatcher) t).quit();
			} else if (t instanceof CacheDispatcher) {
				((CacheDispatcher) t).quit();
			}
		}
		host.run();
	}

	@Test
	public void listShowsStaffAtWorkAndTheSearchForThoseWhoLeft() {
		// The list opens on staff at work: a working staff member is shown with a phone number,
		// and someone who left is not.
		assertTrue(host.screen(), host.screen().contains("周饲养员") && host.screen().contains("13900013001"));
		assertFalse(host.screen(), host.screen().contains("吴挤奶工"));
		// The left-job search replaces the list rather than adding to it, so the working staff
		// member disappears.
		host.click("stafffilemanager_bt_desertJobSearch");
		assertTrue(host.screen(), host.screen().contains("吴挤奶工"));
		assertFalse(host.screen(), host.screen().contains("周饲养员"));
	}

	@Test
	public void addedStaffIsListedThenEdited() throws Exception {
		host.tap("新建员工");
		assertTrue(host.screen(), host.screen().contains("[farmfilemanager_spi_School] (院校)") && host.screen().contains("[farmfilemanager_spi_University] (专业)"));
		// Saving with an empty name is refused by a toast before any request is sent.
		host.click("titleLayout_tv_right");
		assertEquals("姓名不能为空!", ShadowToast.getTextOfLatestToast());
		host.type("farmfilemanager_edt_Worker", "郑技术员");
		host.type("farmfilemanager_edt_WorkType", "技术员");
		host.type("farmfilemanager_edt_Tel", "13700000001");
		host.click("farmfilemanager_Birthday");
		host.date("2000-2-29"); // a leap day of a century year
		// The date field keeps the text as given, without zero padding.
		assertEquals("2000-2-29", ((TextView) host.view("farmfilemanager_Birthday")).getText().toString());
		host.click("farmfilemanager_spi_School");
		host.tap("东北农业大学"); // a row of drop-down table 30042
		saveThroughVolley();
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(stafffilemanager.class, host.top().getClass());
		assertTrue(host.screen(), host.screen().contains("郑技术员") && host.screen().contains("13700000001"));

		// A long press on the row opens the menu with edit, leave and delete.
		host.hold("郑技术员");
		host.tap("编辑");
		host.type("farmfilemanager_edt_Worker", "郑技师"); // the name is kept: its field takes nothing
		assertEquals("郑技术员", ((TextView) host.view("farmfilemanager_edt_Worker")).getText().toString());
		host.type("farmfilemanager_edt_Tel", "13700000002");
		saveThroughVolley();
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// Leaving the edit screen asks a question first; "是" confirms it and returns to the list.
		host.click("titleLayout_tv_back");
		host.tap("是");
		assertEquals(stafffilemanager.class, host.top().getClass());
		assertTrue(host.screen(), host.screen().contains("13700000002"));
		host.hold("周饲养员");
		host.tap("编辑");
		assertTrue(host.screen(), host.screen().contains("2020-03-01")); // the saved date, not today's
		// Going back also asks the question, and the edit screen stays on top until it is
		// answered.
		host.back(); // the leave question
		assertEquals(stafffilemanageredit.class, host.top().getClass());
		host.tap("是");
		host.hold("周饲养员");
		host.tap("编辑");
		assertEquals(stafffilemanageredit.class, host.top().getClass());
	}

	@Test
	public void staffWhoLeavesOrIsDeletedGoesFromTheList() {
		host.hold("周饲养员");
		// Leaving moves the person from the at-work list to the left-job list.
		host.tap("离职");
		assertFalse(host.screen(), host.screen().contains("周饲养员"));
		host.click("stafffilemanager_bt_desertJobSearch");
		assertTrue(host.screen(), host.screen().contains("周饲养员"));

		host.hold("吴挤奶工");
		// The person being deleted is only in the left-job list, and afterwards is gone from it
		// too.
		host.tap("删除");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		host.click("stafffilemanager_bt_desertJobSearch");
		assertFalse(host.screen(), host.screen().contains("吴挤奶工"));
	}
}
