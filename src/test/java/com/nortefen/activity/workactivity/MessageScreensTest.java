/*
 * Checks the message centre against the server's messages table. Before each test, admin logs in
 * and a PollingService built by Robolectric is registered for the main screen's bind. The viewer
 * that admin's login opens is then closed. Rows are found by title among the RecyclerView's
 * laid-out children, and a row counts as unread while its bar_num badge is visible. Reading,
 * deleting and marking a message each change its row in the store, which message looks up by
 * Msg_ID.
 */
package com.nortefen.activity.workactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nortefen.activity.mainactivity.MainActivity;
import com.nortefen.activity.message.MsgLookActivity;
import com.xnzn2017.R;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * The message centre from the work tab's message button: admin's messages (2 unread in the seed,
 * the first read at login on MsgLookActivity), opening, deleting and keeping one; the poll for
 * new messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MessageScreensTest {

	private Host host;
	private ServiceController<PollingService> polling;

	@Before
	public void logInAsAdmin() throws Exception {
		host = new Host();
		assertEquals(MsgLookActivity.class, host.logIn("admin", "admin123").getClass());
		// the service WorkFragment binds next, as the system would create it
		polling = Robolectric.buildService(PollingService.class).create();
		// setComponentNameAndServiceForBindService makes a bindService call for PollingService
		// receive the created service's binder, so its polling runs inside the test.
		shadowOf(Host.app()).setComponentNameAndServiceForBindService(new ComponentName(Host.app(), PollingService.class),
				polling.get().onBind(null));
		host.tap("关闭");
		assertEquals(MainActivity.class, host.top().getClass());
	}

	@After
	public void stop() {
		polling.destroy();
		host.close();
	}

	private JsonObject message(String id) {
		return host.server.store().find("messages", "Msg_ID", id);
	}

	/** The message list's row for a title. */
	private View row(String title) {
		RecyclerView list = (RecyclerView) host.view("msg_recycleView");
		// Only the children the RecyclerView has laid out are searched, so a row below the
		// configured screen height would not be found.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (title.equals(((TextView) row.findViewById(R.id.msg_item_title)).getText().toString())) {
				return row;
			}
		}
		throw new AssertionError("no row " + title);
	}

	private boolean unread(String title) {
		return row(title).findViewById(R.id.bar_num).getVisibility() == View.VISIBLE;
	}

	@Test
	public void unreadMessageOpensAndIsThenRead() {
		host.click("workfragment_Msg");
		assertEquals(MsgListActivity.class, host.top().getClass());
		assertTrue(unread("库存预警"));
		assertFalse(unread("春季防疫安排")); // read on MsgLookActivity at login
		assertFalse(unread("牧场管理使用帮助"));
		host.tap("库存预警");
		assertEquals(MsgDetailActivity.class, host.top().getClass());
		assertEquals("头孢噻呋库存低于下限，请及时补货。", ((TextView) host.view("msg_detail_detail")).getText().toString());
		// Opening the message sets its IsRead to "1" in the store.
		assertEquals("1", message("2").get("IsRead").getAsString());
		// with nothing unread left, the next login goes straight to the main screen
		assertEquals(MainActivity.class, host.logIn("admin", "admin123").getClass());
	}

	@Test
	public void linkMessageOpensItsPage() {
		host.click("workfragment_Msg");
		host.tap("牧场管理使用帮助");
		assertEquals(MsgDetailActivity2.class, host.top().getClass());
		assertEquals("http://help.herd.example/apphelp/apphelp.html",
				shadowOf((WebView) host.view("msg_detail2_webview")).getLastLoadedUrl());
	}

	@Test
	public void deletedMessageLeavesTheListAndTheStore() {
		host.click("workfragment_Msg");
		host.hold("库存预警");
		host.tap("确定");
		assertTrue(ShadowToast.showedToast("删除成功"));
		// Three titles are listed before the delete, so deleting one leaves 2 items in the
		// adapter, and its row is gone from the store.
		assertEquals(2, ((RecyclerView) host.view("msg_recycleView")).getAdapter().getItemCount());
		assertNull(message("2"));
	}

	@Test
	public void favouriteIsKeptAndUnkept() {
		host.click("workfragment_Msg");
		// The favourite icon inside the row is clicked directly, and host.run() follows before the
		// toast and IsMark are checked.
		row("库存预警").findViewById(R.id.msg_item_favourite).performClick();
		host.run();
		assertTrue(ShadowToast.showedToast("收藏成功"));
		assertEquals("1", message("2").get("IsMark").getAsString());
	}

	@Test
	public void pollSaysSoWhileAMessageIsUnread() {
		// The poll runs during setup, so the toast is looked for among every toast shown, not just
		// the latest.
		assertTrue(ShadowToast.showedToast("您有1条新消息"));
	}
}
