package com.nortefen.activity.workactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nortefen.activity.loginactivity.LoginActivity;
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
		host = new Host();
		Host.setDeviceIds("867400098765430");
		host.start(new Intent(Host.app(), LoginActivity.class));
		host.type("txtusername", "worker");
		host.type("txtpassword", "worker123");
		host.click("login_btnLogin");
		assertEquals(MainActivity.class, host.top().getClass());
	}

	@After
	public void stop() {
		host.close();
	}

	/** Taps the row or grid item of the adapter view that shows this text. */
	static void tap(Host host, String listId, String text) {
		AdapterView<?> list = (AdapterView<?>) host.view(listId);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			if (shows(row, text)) {
				list.performItemClick(row, i, i);
				host.run();
				return;
			}
		}
		throw new AssertionError("no row '" + text + "' in " + listId);
	}

	private static boolean shows(android.view.View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return true;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void menuOpensAScreenWithTheRightAndRefusesWithout() {
		tap(host, "work_gridview", "发情未配");
		assertEquals(AddHeatActivity.class, host.top().getClass());
		host.top().finish();
		host.run();
		tap(host, "work_gridview", "修改耳号");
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
		assertTrue(ShadowToast.showedToast("仅限输入一个耳号(无空格符号)"));
		assertEquals(MainActivity.class, host.top().getClass());
		host.type("titlebar_edit_txtcattlecode", "18001");
		host.click("titlebar_iv_magnifier");
		assertEquals(CattleBasicActivity.class, host.top().getClass());
		assertEquals("18001", host.top().getIntent().getStringExtra("EarNum"));
	}

	@Test
	public void earlyWarningsAreCountedAndNarrowedToTheFavourites() {
		tap(host, "main_horizontalListview", "未配牛");
		assertEquals(com.nortefen.activity.otheractivity.CattleAlertDetialActivity2.class, host.top().getClass());
		host.top().finish();
		host.run();
		AdapterView<?> list = (AdapterView<?>) host.view("main_horizontalListview");
		assertEquals(4, list.getAdapter().getCount());
		host.click("wf_tv_dz");
		assertEquals(LikeTopTags.class, host.top().getClass());
		tap(host, "my_gridview", "未配牛");
		host.click("titleLayout_tv_right");
		assertEquals(MainActivity.class, host.top().getClass());
		list = (AdapterView<?>) host.view("main_horizontalListview");
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(shows(list.getAdapter().getView(0, null, list), "1"));
	}

	@Test
	public void helpOverlayGoesOnceTapped() {
		WorkFragment work = (WorkFragment) ((MainActivity) host.top()).getSupportFragmentManager().getFragments().get(0);
		android.support.v4.app.Fragment help = null;
		for (android.support.v4.app.Fragment f : ((MainActivity) host.top()).getSupportFragmentManager().getFragments()) {
			if (f instanceof WorkHelpFragment) {
				help = f;
			}
		}
		assertTrue(work != null && help != null);
		help.getView().performClick();
		host.run();
		assertFalse(((MainActivity) host.top()).getSupportFragmentManager().getFragments().contains(help));
		assertTrue(Host.app().getSharedPreferences("remeberSharedpreferences", 0).getBoolean("workfragmenthelp", false));
	}
}
