/*
 * Robolectric tests of the mine tab, run as admin. Before each test, a fresh Host logs in,
 * dismisses the unread-message screen and opens the tab. The tests drive the farm switch, help,
 * update check and logout, and check the shared current-farm info, the tab's herd count, toasts
 * and dialogs. The update test adds a newer version row to the server store between two checks.
 */
package com.nortefen.activity.mineactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nortefen.activity.loginactivity.LoginActivity;
import com.nortefen.activity.mineactivity.changefarm.ChangeFarmActivity;
import com.nortefen.bean.APIContants;
import com.xnzn2017.R;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab's own entries: change farm, help, update check, logout. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

	private Host host;

	@Before
	public void openMineTabAsAdmin() throws Exception {
		host = new Host();
		host.logIn("admin", "admin123");
		host.click("bt_cancal"); // past the unread messages
		host.click("frame_mine");
	}

	@After
	public void stop() {
		host.close();
	}

	/** Ticks the farm's row box in the farm list, as a person does. */
	private void tickFarm(String farmName) {
		// Only rows the ListView has laid out are its children, so a farm outside the visible rows
		// is not found.
		ListView list = (ListView) host.view("listview_popup_changelist");
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (farmName.equals(((TextView) row.findViewById(R.id.txtchangefarmlistitem_farmname)).getText().toString())) {
				row.findViewById(R.id.changefarm_checkBox).performClick();
				// Runs the pending work the checkbox click queued before the caller continues.
				host.run();
				return;
			}
		}
		// Failing with the screen text shows which farm names were present.
		throw new AssertionError("no row for " + farmName + " in " + host.screen());
	}

	private String herdSize() {
		return ((TextView) host.view("mine_tv_ncsum")).getText().toString();
	}

	@Test
	public void chosenFarmBecomesCurrentAndIsTheOneOfTheNextLogin() {
		// Checked first so that the later "0" proves the switch changed the count.
		assertFalse("0".equals(herdSize()));
		host.click("mine_changefarm");
		assertEquals(ChangeFarmActivity.class, host.top().getClass());
		tickFarm("示例二号牧场");
		host.click("changefarm_finish");
		assertEquals("13001", APIContants.Curren_FarmInfo.FarmID);
		assertEquals("0", herdSize()); // the second farm has no cows

		// Logging out and in again shows the chosen farm is kept across logins, not just held in
		// memory.
		host.click("btnlogout");
		assertEquals(LoginActivity.class, host.top().getClass());
		host.logIn("admin", "admin123");
		assertEquals("13001", APIContants.Curren_FarmInfo.FarmID);
	}

	@Test
	public void helpOpensItsPage() {
		host.click("mine_Help");
		assertTrue(host.screen(), host.screen().contains("web: http://help.example/apphelp/apphelp.html 牧场管理帮助 工作：选择事件"));
	}

	@Test
	public void updateCheckSaysWhatTheServersVersionSays() {
		host.click("mine_CheckUpdate");
		// The store's seeded versions give no update, so the first check gives the no-update
		// toast.
		assertEquals("没有更新", ShadowToast.getTextOfLatestToast());

		JsonObject newer = new JsonObject();
		newer.addProperty("AppName", "YLXNZN");
		newer.addProperty("Version", "1.1");
		newer.addProperty("APKPath", "http://up.herd.example/apk/farm-1.1.apk");
		newer.addProperty("VersionInfo", "1.1：牧场签到");
		// The row is added while holding the store's own lock.
		synchronized (host.server.store()) {
			host.server.store().insert("appVersions", newer);
		}
		host.click("mine_CheckUpdate");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The update dialog shows the new row's VersionInfo text as its message.
		assertEquals("1.1：牧场签到", shadowOf(dialog).getMessage().toString());
	}
}
