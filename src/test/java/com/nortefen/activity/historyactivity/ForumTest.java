/*
 * Robolectric tests of the forum screens, each run through a fresh Host logged in as worker before
 * every test. The tests open a fragment by name, then click views by id, tap text or type into
 * fields, and check the latest toast and the screen text. Some tests first edit rows in the host
 * server's store, such as a password or thread status, to set up the case. Popups are reached
 * through the application's shadow, because their views are not in the activity.
 */
package com.nortefen.activity.historyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.PopupWindow;

import com.nortefen.activity.circleActivity.SelectorMainActivity;
import com.google.gson.JsonElement;
import com.nortefen.activity.historyactivity.titlefragment.Invitation.CommentDetailActivity;
import com.nortefen.activity.historyactivity.titlefragment.Invitation.InvitationActivity;
import com.xnzn2017.R;

import java.io.File;
import java.nio.file.Files;

import farmserver.Store;
import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The forum: the phone binding that opens the circle, the thread list, a thread's posts and a reply, a picture post. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

	/**
	 * Created anew for every test and closed after it, so store edits made by one test do not
	 * reach the next.
	 */
	private Host host;

	@Before
	public void logIn() throws Exception {
		host = new Host();
		host.logIn("worker", "worker123");
	}

	@After
	public void stop() {
		host.close();
	}

	@Test
	public void boundPhoneOpensTheCircle() {
		// Requests a code for the number first; the code typed next is only accepted for that
		// number.
		host.fragment("chatLoginFragment");
		host.type("et_chatlogin_num", "13800000002");
		host.click("bt_chatlogin_getyanzheng");
		host.type("et_chatlogin_yanzheng", "@sms"); // as read from the phone's SMS
		host.click("cb_login_isselect");
		host.click("bt_circle_login");
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertTrue(host.screen(), host.screen().contains("春季防疫经验分享"));
	}

	/**
	 * The checks run in a fixed order. An unticked agreement is reported even though the code is
	 * also wrong. Once the box is ticked, the wrong code is reported. Changing the number after
	 * the code was requested gives the number message instead.
	 */
	@Test
	public void bindingRefusesWithoutTheAgreementOrWithAWrongCode() {
		host.fragment("chatLoginFragment");
		host.type("et_chatlogin_num", "13800000002");
		host.click("bt_chatlogin_getyanzheng");
		host.type("et_chatlogin_yanzheng", "x");
		host.click("bt_circle_login");
		assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());
		host.click("cb_login_isselect");
		host.click("bt_circle_login");
		assertEquals("操作失败：验证码错误或已过期", ShadowToast.getTextOfLatestToast());
		host.type("et_chatlogin_num", "13800000009");
		host.click("bt_circle_login");
		assertEquals("请输入正确电话号，并获取验证码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void circleShowsTheForumLoginsRefusal() {
		// Changes the stored password after the app has logged in, so only the circle's own login
		// with the saved credentials fails and its message appears as a toast.
		host.server.store().find("users", "UserName", "worker").addProperty("UserPwd", "changed");
		host.fragment("circleFragment");
		assertEquals("操作失败：用户名或密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void circleWithNoPublishedThreadsShowsAnEmptyPage() {
		// Setting every thread's status to "0" leaves no published thread. The list header must
		// still show while the seeded title disappears.
		for (JsonElement thread : host.server.store().table("forumThreads")) {
			thread.getAsJsonObject().addProperty("status", "0");
		}
		host.fragment("circleFragment");
		assertTrue(host.screen(), host.screen().contains("帖子列表"));
		assertFalse(host.screen(), host.screen().contains("春季防疫经验分享"));
	}

	@Test
	public void threadOpensWithItsPostsAndTakesAReply() {
		host.fragment("circleFragment");
		host.tap("春季防疫经验分享");
		assertTrue(host.top() instanceof InvitationActivity);
		assertTrue(host.screen(), host.screen().contains("口蹄疫疫苗间隔多久打一次？"));
		assertTrue(host.screen(), host.screen().contains("我场是每半年一次。"));
		host.click("snsBtn");
		// The reply field belongs to the popup's content view rather than the activity, so it is
		// looked up there and filled directly.
		PopupWindow popup = Shadows.shadowOf(Host.app()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.tv_commment_deatail)).setText("间隔六个月");
		host.tap("发送");
		assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
		assertTrue(host.screen(), host.screen().contains("间隔六个月"));
	}

	@Test
	public void commentDetailShowsThePostsCommentsAndTakesOne() {
		host.fragment("circleFragment");
		host.tap("犊牛腹泻怎么办");
		host.tap("查看更多"); // shown past ten replies
		assertTrue(host.top() instanceof CommentDetailActivity);
		assertTrue(host.screen(), host.screen().contains("第11条回复"));
		// Clicking a comment row opens the same popup, here used to comment on that row.
		host.click("item_comment_item");
		PopupWindow popup = Shadows.shadowOf(Host.app()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.tv_commment_deatail)).setText("谢谢");
		host.tap("发送");
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertTrue(host.screen(), host.screen().contains("谢谢"));
	}

	@Test
	public void picturePostIsListedWithItsPicture() throws Exception {
		File picture = new File(Files.createTempDirectory("pictures").toFile(), "calf.jpg");
		// Only the file's name matters later: the final check compares the stored img1 path's
		// ending with it.
		Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
		Host.putPictures(picture.getPath()); // as -Dhost.pictures does
		host.fragment("circleFragment");
		host.click("fab");
		assertTrue(host.top() instanceof SelectorMainActivity);
		host.click("cb_mode");
		host.click("fiv");
		host.tap("calf.jpg");
		host.tap("完成(1/9)");
		host.type("titlecontent", "新生犊牛");
		host.type("et_edit_share_message_edit", "今天出生的犊牛");
		host.click("uploade");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// The list is refreshed before the check, so the new title has to come back from the
		// server rather than from what was typed.
		host.refresh("circle_swipeRefresh");
		assertTrue(host.screen(), host.screen().contains("新生犊牛"));
		// Store.str reads the img1 field of the saved thread row, found by its title.
		assertTrue(Store.str(host.server.store().find("forumThreads", "title", "新生犊牛"), "img1").endsWith("calf.jpg"));
	}
}
