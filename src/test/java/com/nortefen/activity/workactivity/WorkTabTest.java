/*
 * Tests the work tab a worker sees after login: menu entries guarded by rights, the ear-tag search
 * box, the early-warning strip with its favourites, and the one-time help overlay.
 * workerOnTheWorkTab builds the logged-in host. InventoryScreensTest and UnstartedScreensTest also
 * use it for their setup.
 */
package com.nortefen.activity.workactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;

import com.nortefen.activity.mainactivity.MainActivity;
import com.nortefen.activity.otheractivity.CattleBasicActivity;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The work tab after a worker's login: the event menu with rights, the ear-tag search, the early warnings. */
@RunWith(RobolectricTestRunner.class)
public class WorkTabTest {

	private Host host;

	@Before
	public void logIn() throws Exception {
		host = workerOnTheWorkTab();
	}

	/** A host with the worker logged in on the main screen's work tab. */
	public static Host workerOnTheWorkTab() throws Exception {
		Host host = new Host();
		// Fails at once unless the worker's login ends on MainActivity, so callers can tap the
		// work tab's entries right away.
		assertEquals(MainActivity.class, host.logIn("worker", "worker123").getClass());
		return host;
	}

	@After
	public void stop() {
		host.close();
	}

	@Test
	public void menuOpensAScreenWithTheRightAndRefusesWithout() {
		host.tap("发情未配");
		// An entry the worker has the right to opens its screen. One without the right shows a
		// toast and leaves the main screen on top.
		assertEquals(AddHeatActivity.class, host.top().getClass());
		host.back();
		host.tap("修改耳号");
		assertEquals("您没有权限", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class, host.top().getClass());
	}

	@Test
	public void earTagSearchOpensAKnownCowAndRefusesOthers() {
		host.type("titlebar_edit_txtcattlecode", "99999");
		host.click("titlebar_iv_magnifier");
		assertEquals("此耳标信息的牛只不存在!", ShadowToast.getTextOfLatestToast());
		host.type("titlebar_edit_txtcattlecode", "18 001");
		host.click("titlebar_iv_magnifier");
		// showedToast checks every toast shown, not only the latest. A known tag then opens its
		// record, with the tag passed as the EarNum extra.
		assertTrue(ShadowToast.showedToast("仅限输入一个耳号(无空格符号)"));
		assertEquals(MainActivity.class, host.top().getClass());
		host.type("titlebar_edit_txtcattlecode", "18001");
		host.click("titlebar_iv_magnifier");
		assertEquals(CattleBasicActivity.class, host.top().getClass());
		assertEquals("18001", host.top().getIntent().getStringExtra("EarNum"));
	}

	@Test
	public void earlyWarningsAreCountedAndNarrowedToTheFavourites() {
		host.tap("成母牛妊检");
		assertEquals(com.nortefen.activity.otheractivity.CattleAlertDetialActivity2.class, host.top().getClass());
		// The warning's detail screen is finished directly, and host.run() handles the return. The
		// strip then holds one item per warningProjects row of farm 101.
		host.top().finish();
		host.run();
		AdapterView<?> list = (AdapterView<?>) host.view("main_horizontalListview");
		assertEquals(host.server.store().findAll("warningProjects", "Farm_Id", "101").size(), list.getAdapter().getCount());
		host.click("wf_tv_more");
		assertTrue(host.screen(), host.screen().contains("成母牛妊检"));
		host.back();
		host.click("wf_tv_dz");
		assertEquals(LikeTopTags.class, host.top().getClass());
		host.tap("成母牛妊检");
		host.click("titleLayout_tv_right");
		assertEquals(MainActivity.class, host.top().getClass());
		list = (AdapterView<?>) host.view("main_horizontalListview");
		// Saving one warning as a favourite narrows the strip to that single item.
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(host.screen(), host.screen().contains("成母牛妊检"));
	}

	@Test
	public void helpOverlayGoesOnceTapped() {
		// The work fragment is expected first among the main screen's fragments, while the help
		// overlay is found by type among them.
		WorkFragment work = (WorkFragment) ((MainActivity) host.top()).getSupportFragmentManager().getFragments().get(0);
		android.support.v4.app.Fragment help = null;
		for (android.support.v4.app.Fragment f : ((MainActivity) host.top()).getSupportFragmentManager().getFragments()) {
			if (f instanceof WorkHelpFragment) {
				help = f;
			}
		}
		assertTrue(work != null && help != null);
		// A click on the overlay removes its fragment and stores workfragmenthelp as true in the
		// preferences.
		help.getView().performClick();
		host.run();
		assertFalse(((MainActivity) host.top()).getSupportFragmentManager().getFragments().contains(help));
		assertTrue(Host.app().getSharedPreferences("remeberSharedpreferences", 0).getBoolean("workfragmenthelp", false));
	}
}
