/*
 * Drives the per-shift milk yield screens through a Host that logs in as a worker, taps labels and
 * types into views by id, then checks both the screens and the Host's server store. Before each
 * test, openYieldEntry opens yield entry and picks shift "1"; after each test the Host is closed.
 * Saved yields are looked up by ear number and today's date, so a row stored for another day never
 * matches.
 */
package com.nortefen.activity.workactivity.Yield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.nortefen.activity.loginactivity.LoginActivity;
import com.nortefen.activity.mainactivity.MainActivity;
import com.nortefen.activity.workactivity.Yield.Group.YieldGroupActivity;
import com.nortefen.activity.workactivity.Yield.YieldEdit.YieldEditActivity;
import com.nortefen.activity.workactivity.Yield.YieldgroupList.YieldGroupListActivit;
import com.xnzn2017.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Milk yield by shift (menu 1553): cows added by ear number or from a group, their yields entered and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class YieldScreensTest {

	/**
	 * Created fresh for every test in openYieldEntry and closed in stop, so no screen or store
	 * state carries from one test to the next.
	 */
	private Host host;

	@Before
	public void openYieldEntry() throws Exception {
		host = new Host();
		// Logging in must land on MainActivity before the menu label can be tapped.
		assertEquals(MainActivity.class, host.logIn("worker", "worker123").getClass());
		host.tap("个体奶量");
		assertEquals(YieldMainActivity.class, host.top().getClass());
		host.tap("1"); // the shift
	}

	@After
	public void stop() {
		host.close();
	}

	/**
	 * Every count check goes through this helper, which calls host.run() before fetching the list
	 * by its id.
	 */
	private RecyclerView cows() {
		host.run();
		return (RecyclerView) host.view("rv_yielddatawrite");
	}

	/**
	 * Returns the first stored yields row for the ear number whose MilkDate equals today in
	 * yyyy-MM-dd form, or null when none does; a row for 18001 dated yesterday is skipped.
	 */
	private JsonObject todaysYield(String earNum) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		for (JsonObject row : host.server.store().findAll("yields", "EarNum", earNum)) {
			if (today.equals(row.get("MilkDate").getAsString())) {
				return row;
			}
		}
		return null;
	}

	@Test
	public void yieldEnteredForACowIsSaved() {
		// The group spinner must already show 泌乳一舍 when the cow is added.
		assertEquals("泌乳一舍", ((Spinner) host.view("spr_yielddatawrite_group")).getSelectedItem());
		host.type("edt_yielddatawrite_earnum", "18001");
		host.tap("添加");
		host.tap("18001");
		assertEquals(YieldEditActivity.class, host.top().getClass());
		host.type("edt_yieldweight", "13.5");
		host.tap("修改");
		host.tap("上传");
		assertTrue(ShadowToast.showedToast("上传成功"));
		// A successful upload empties the list of cows waiting to be sent.
		assertEquals(0, cows().getAdapter().getItemCount());
		JsonObject saved = todaysYield("18001");
		// With one shift entered, the shift value and the day's total are both 13.5.
		assertEquals("13.5", saved.get("Season1").getAsString());
		assertEquals("13.5", saved.get("DayYield").getAsString());
		// the cow's file shows it
		host.back();
		// Going back from entry asks for confirmation before the cow search in the title bar can
		// be used.
		host.tap("确定");
		host.type("titlebar_edit_txtcattlecode", "18001");
		host.click("titlebar_iv_magnifier");
		host.tap("奶量");
		assertTrue(host.screen(), host.screen().contains("13.5"));
	}

	@Test
	public void cowsChosenFromAGroupAreAdded() {
		host.tap("按栋舍选牛");
		assertEquals(YieldGroupListActivit.class, host.top().getClass());
		host.tap("泌乳一舍");
		assertEquals(YieldGroupActivity.class, host.top().getClass());
		host.tap("18001");
		host.tap("19023");
		host.tap("确定");
		assertEquals(YieldMainActivity.class, host.top().getClass());
		// Both picked cows, 18001 and 19023, now wait in the entry list.
		assertEquals(2, cows().getAdapter().getItemCount());
	}

	@Test
	public void aGroupWithoutLactatingCowsShowsNoData() {
		host.tap("按栋舍选牛");
		host.tap("后备牛舍");
		// The 后备牛舍 group yields no rows, so opening it ends with the 暂无数据 toast.
		assertTrue(ShadowToast.showedToast("暂无数据"));
	}

	@Test
	public void aGroupThatCannotBeLoadedStopsRefreshing() {
		host.tap("按栋舍选牛");
		// Stopping the server after the group list is shown makes the chosen group's load fail.
		host.server.stop();
		host.tap("泌乳一舍");
		assertTrue(ShadowToast.showedToast("暂无数据"));
		// Checked after the toast, so the failure path must both report and end the refresh.
		assertEquals(0, host.top().findViewById(R.id.swipe_target).getTop()); // the refresh header is gone
	}

	@Test
	public void aRefusedYieldStaysWithTheServersReason() {
		host.type("edt_yielddatawrite_earnum", "18001");
		host.tap("添加");
		// Uploading with no weight typed gets the server's refusal.
		host.tap("上传");
		// The refused cow stays listed with the server's message on screen, and no row is stored
		// for today.
		assertEquals(1, cows().getAdapter().getItemCount());
		assertTrue(host.screen(), host.screen().contains("产量必须是数字"));
		assertEquals(null, todaysYield("18001"));
	}
}
