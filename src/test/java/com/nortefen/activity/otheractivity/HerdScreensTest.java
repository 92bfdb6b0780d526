/*
 * Checks the herd screens as the user worker, logged in again before each test. Assertions read
 * host.screen(), a text dump; judging by the strings expected, a labelled view appears in it as
 * "[id] text" and a list row as cells joined by " | ". count and assertShows read that dump, while
 * shown searches the live view tree. Some tests change the server's store while holding its lock,
 * then expect the screens to show the change. One test sets a system property for the RFID tags
 * read, and close clears it.
 */
package com.nortefen.activity.otheractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.JsonObject;
import com.nortefen.activity.historyactivity.CattleEventDetialActivity;
import com.nortefen.activity.mainactivity.MainActivity;
import com.nortefen.activity.workactivity.DryMilkActivity;
import com.nortefen.activity.workactivity.GroupDetailActivity;
import com.nortefen.activity.workactivity.GroupRotDetailActivity;
import com.nortefen.activity.workactivity.RecoverListActivity;
import com.xnzn2017.R;

import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The cow file, the early-warning lists, the mine tab's herd summary and the group screens, against the farm server. */
@RunWith(RobolectricTestRunner.class)
public class HerdScreensTest {

	private Host host;

	@Before
	public void logIn() throws Exception {
		host = new Host();
		host.logIn("worker", "worker123");
	}

	@After
	public void close() {
		// Cleared so the tag list does not carry into later tests running in the same JVM.
		System.clearProperty("speedata.uhf.tags");
		host.close();
	}

	private void searchEarTag(String earNum) {
		host.type("titlebar_edit_txtcattlecode", earNum);
		host.click("titlebar_iv_magnifier");
	}

	/** The number a list row shows after "name | ". */
	private int count(String name) {
		// The name goes into the regex unquoted, so it must hold no regex metacharacters; for
		// example, a dump holding "泌乳一舍 | 35" gives 35, and only the first match counts.
		Matcher m = Pattern.compile(name + " \\| (\\d+)").matcher(host.screen());
		assertTrue(host.screen(), m.find());
		return Integer.parseInt(m.group(1));
	}

	private void assertShows(String... texts) {
		for (String text : texts) {
			// Each text is checked on its own, in any order, and the first one missing fails the
			// test with the whole dump as the message.
			assertTrue(host.screen(), host.screen().contains(text));
		}
	}

	@Test
	public void cowFileShowsCardEventsYieldsAndPhoto() {
		searchEarTag("11001");
		assertEquals(CattleBasicActivity.class, host.top().getClass());
		assertShows("[txt_cowbasic_cowid] 11001", "[txt_cowbasic_NewGroup] 泌乳一舍", "[txt_cowbasic_peizhongdate] 2024-04-20");
		host.tap("事件");
		assertShows("发情 | 2024-04-19 | 计步器报警");
		host.tap("奶量");
		assertShows("13.0 | 11.4 | 10.8 | 35.2 | 1.6"); // 1.6 up on the day before
		host.tap("照片");
		assertShows("拍摄人：李兽医"); // shown once the photo file has loaded
		// getGlobalVisibleRect returns false when a view has no visible area in the window, so
		// both the caption and the image must really be on screen.
		assertTrue(host.view("txt_cattleinfo_picinfo").getGlobalVisibleRect(new Rect()) && host.view("imageView1").getGlobalVisibleRect(new Rect())); // on the screen
		host.tap("事件");
		host.tap("干奶");
		assertEquals(DryMilkActivity.class, host.top().getClass());
		assertShows("[txt_DryMilk_earnum] 11001");
	}

	@Test
	public void deletedEventLeavesTheCowFileAndTheStoreThenRecoveryOpens() {
		searchEarTag("11001");
		host.tap("事件");
		// A long hold on the event row opens the menu that holds the delete entry.
		host.hold("发情");
		host.tap("删除");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(host.screen().contains("计步器报警"));
		assertFalse(host.screen(), host.screen().contains("[txt_cowbasic_cowid]")); // no card under the events
		synchronized (host.server.store()) {
			// Event 11003 must be gone from the store as well, not only from the screen.
			assertNull(host.server.store().find("events", "Event_Id", "11003"));
		}
		host.tap("康复");
		assertEquals(RecoverListActivity.class, host.top().getClass());
		// The recovery tab opens with the cow's ear tag already filled in.
		assertShows("[et_cownum] 11001");
	}

	@Test
	public void unknownEarTagIsRefused() {
		searchEarTag("99999");
		assertEquals("此耳标信息的牛只不存在!", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class, host.top().getClass());
	}

	@Test
	public void warningListHoldsTheCowsItsRulePicksByGroupToo() {
		host.tap("青年牛16月龄未配"); // unbred heifers of 16 months and more
		assertEquals(CattleAlertDetialActivity2.class, host.top().getClass());
		assertShows("22310 |", "11002 |");
		assertFalse(host.screen().contains("11001 |"));
		host.back();
		host.tap("犊牛拍照"); // cows without a photo, in every group
		assertShows("18001 |", "22310 |");
		// Choosing the group narrows the list: 18001 drops out and the two heifers stay.
		host.tap("后备牛舍"); // the page's group choice
		assertShows("22310 |", "11002 |");
		assertFalse(host.screen().contains("18001 |"));
	}

	@Test
	public void warningRowsSwipeActionOpensTheEventScreenForThatCow() {
		host.tap("预计干奶");
		// The row is found by its visible ear tag, and two parents up is the SwipeLayout that
		// holds it; this chain depends on how the row layout is nested.
		SwipeLayout row = (SwipeLayout) shown(host.top().getWindow().getDecorView(), R.id.position, "11001").getParent().getParent();
		row.open(); // as a finger drags it; host.tap would take the row itself
		// The revealed action is clicked directly, and host.run lets the screen it starts come to
		// the top.
		row.findViewById(R.id.ll_breeding).performClick();
		host.run();
		assertEquals(DryMilkActivity.class, host.top().getClass());
		assertShows("[txt_DryMilk_earnum] 11001");
	}

	/** The text of that id showing this text on screen (on the pager's page shown, not one beside it). */
	private static View shown(View view, int id, String text) {
		// A view matches only when its id, its text and its visibility all agree; the cast assumes
		// any view with that id is a TextView.
		if (view.getId() == id && ((TextView) view).getText().toString().equals(text) && view.getGlobalVisibleRect(new Rect())) {
			return view;
		}
		// A depth-first search in child order that returns the first match found, or null; the
		// instanceof check comes before the cast, so leaf views skip the loop.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = shown(((ViewGroup) view).getChildAt(i), id, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void rfidReaderFindsAListedCowByItsTag() {
		System.setProperty("speedata.uhf.tags", "E2801100110011002"); // 11002's tag
		host.tap("青年牛16月龄未配");
		// The search button takes the tag set above and must bring up 11002's row.
		host.click("btn_search_action");
		assertShows("[txt_stray_earnum2] 11002");
	}

	@Test
	public void mineTabSummarisesTheHerdAndListsTheCowsOfALine() {
		host.click("frame_mine");
		synchronized (host.server.store()) {
			// The total shown must equal the number of cattle the store marks IsOnFarm "1",
			// counted under the store's lock.
			assertShows("[mine_tv_ncsum] " + host.server.store().findAll("cattle", "IsOnFarm", "1").size());
		}
		// count takes the first number after the name, and only a positive one is required here.
		assertTrue(count("泌乳牛") > 0);
		assertEquals("后备牛", ((TextView) host.view("mine_houbei_tv_name")).getText().toString()); // the tile's own lines, not their figures
		host.click("mine_ll_hbn");
		host.tap("未配");
		assertEquals(CattleGroupDetialActivity.class, host.top().getClass());
		assertShows("[titlename] 后备牛(未配)", "| 22310 |", "| 11002 |");
		assertFalse(host.screen().contains("| 11001 |"));
	}

	@Test
	public void groupReportLeadsToAGroupsFiguresAndCows() {
		host.click("frame_mine");
		host.click("mine_ll_groupreport");
		// The report's count for the group is used again: the group's total and milking figures
		// must both equal it, with no large heifers.
		int cows = count("泌乳一舍");
		host.tap("泌乳一舍");
		assertEquals(GroupRotDetailActivity.class, host.top().getClass());
		assertShows("[rot_detail_cowcount] " + cows, "[rot_detail_milkcow] " + cows, "[rot_detail_BigHeifer] 0");
		host.click("titleLayout_tv_right");
		assertEquals(GroupDetailActivity.class, host.top().getClass());
		assertShows("| 18001 |", "| 19023 |", "| 11001 |");
		assertFalse(host.screen().contains("| 22310 |"));
	}

	@Test
	public void regeneratedGroupReportCountsTheHerdAsItIsNow() {
		host.click("frame_mine");
		host.click("mine_ll_groupreport");
		// Both figures are read before the move; for example, 3 and 2 must become 4 and 1 once
		// heifer 11002 is put in group 11, which the assertions expect to be 泌乳一舍.
		int milking = count("泌乳一舍");
		int heifers = count("后备牛舍");
		synchronized (host.server.store()) {
			JsonObject heifer = host.server.store().find("cattle", "EarNum", "11002");
			heifer.addProperty("Group_Id", "11");
		}
		// The store change shows only after the report is regenerated and the dialog is confirmed.
		host.click("bt_regenerate_report");
		host.tap("确定");
		assertEquals("栋舍报告已重新生成", ShadowToast.getTextOfLatestToast());
		assertEquals(milking + 1, count("泌乳一舍"));
		assertEquals(heifers - 1, count("后备牛舍"));
	}

	@Test
	public void herdOverviewOpensTheCowsOfAKind() throws Exception {
		// Opens the screen by its class name, without going through the menus.
		host.start("com.nortefen.activity.otheractivity.CattleGroupInfoActivity");
		host.tap("后备牛统计");
		assertShows("青年牛 |");
		host.tap("青年牛");
		assertShows("[titlename] 后备牛统计(青年牛)", "| 22310 |", "| 11002 |");
	}

	@Test
	public void alertReportCountsEveryProjectAndOpensTheLists() throws Exception {
		host.start("com.nortefen.activity.otheractivity.CattleGroupAlertActivity");
		assertShows("产后90天未配 | ", "犊牛拍照 | ", "预计干奶 | 1"); // every project, with its cows
		host.tap("预计产犊");
		assertEquals(CattleAlertDetialActivity2.class, host.top().getClass());
		assertShows("[listsdate_bt_event] 产犊", "| 17105 |"); // the tapped warning's page
	}

	@Test
	public void alertDetailOpensTheTappedCowsFile() throws Exception {
		// The ProjectName parameter after the question mark chooses which warning list the screen
		// opens with.
		host.start("com.nortefen.activity.otheractivity.CattleAlertDetialActivity?ProjectName=预计干奶");
		assertShows("11001");
		host.tap("11001");
		assertEquals(CattleBasicActivity.class, host.top().getClass());
		assertShows("[txt_cowbasic_cowid] 11001");
	}

	@Test
	public void groupEventReportCountsTodaysEventsAndOpensThoseOfADay() throws Exception {
		synchronized (host.server.store()) {
			// The new heat event has the fields the stored events carry and is dated today, so
			// today's 发情 count comes to exactly 1.
			JsonObject event = new JsonObject();
			event.addProperty("Event_Id", "11004");
			event.addProperty("Farm_Id", "101");
			event.addProperty("Cow_Id", "11002");
			event.addProperty("EarNum", "11002");
			event.addProperty("EventType", "发情");
			event.addProperty("EventDate", LocalDate.now().toString());
			host.server.store().insert("events", event);
		}
		host.start("com.nortefen.activity.otheractivity.CattleGroupEventActivity");
		assertShows("[txt_eventmain_day1] " + LocalDate.now(), "发情 | 1");
		host.tap("发情"); // a row's tap arms its day cells
		// The on-screen name cell is found, and the day-one cell next to it under the same parent
		// is clicked, since the tap before only armed those cells.
		View name = shown(host.top().getWindow().getDecorView(), R.id.txt_eventmain_eventname_value, "发情");
		((View) name.getParent()).findViewById(R.id.txt_eventmain_day1_value).performClick();
		host.run();
		assertEquals(CattleEventDetialActivity.class, host.top().getClass());
		assertShows("发情 | 11002 | " + LocalDate.now()); // that day's events of that kind
	}
}
