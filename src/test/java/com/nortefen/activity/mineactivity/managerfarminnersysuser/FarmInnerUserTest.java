/*
 * Drives the farm's internal-user screens as an admin, with a new Host built before each test and
 * closed after it. Tests reach the user list through openInnerUsersAsAdmin, which logs in and
 * walks through the mine tab to the list. From there they check each user's role and binding
 * state, then add, edit and delete a user while asserting the toast each step raises. The last
 * test has a new device apply for binding, then has the admin approve it, and expects the
 * applicant's next login to reach MainActivity.
 */
package com.nortefen.activity.mineactivity.managerfarminnersysuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nortefen.activity.loginactivity.LoginActivity;
import com.nortefen.activity.mainactivity.MainActivity;
import com.nortefen.activity.otheractivity.MobileInfoBuildActivity;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The farm's system users: the list with roles and bindings, add, edit, delete, binding approval. */
@RunWith(RobolectricTestRunner.class)
public class FarmInnerUserTest {

	private Host host;

	@Before
	public void startServer() throws Exception {
		host = new Host();
	}

	@After
	public void stop() {
		host.close();
	}

	/**
	 * Shared path to the list; the final assertion stops the test at once if any click led
	 * somewhere else.
	 */
	private void openInnerUsersAsAdmin() {
		host.logIn("admin", "admin123");
		host.click("bt_cancal"); // past the unread messages
		host.click("frame_mine");
		host.click("Manage_Ranch_System_InnerUser");
		assertEquals(FarmInnerUserActivity.class, host.top().getClass());
	}

	@Test
	public void listShowsTheFarmsUsersWithRolesAndBindings() {
		openInnerUsersAsAdmin();
		String screen = host.screen();
		assertTrue(screen, screen.contains("王场长") && screen.contains("管理员") && screen.contains("已绑定"));
		assertTrue(screen, screen.contains("newhand") && screen.contains("饲养员") && screen.contains("未绑定"));
	}

	@Test
	public void addedUserIsListedThenEditedThenDeleted() {
		openInnerUsersAsAdmin();
		host.tap("新建用户");
		// Saving the empty form first must be refused with the name-required toast; only then are
		// the fields filled in.
		host.click("titleLayout_tv_right");
		assertEquals("员工姓名不能为空!", ShadowToast.getTextOfLatestToast());
		host.type("managerfarminneruser_edit_spi_worker", "周饲养员");
		host.type("managerfarminneruser_edit_username", "zhou");
		host.click("titleLayout_tv_right");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(FarmInnerUserActivity.class, host.top().getClass());
		// The row shows F101- before the typed username, and a role the form was never given here.
		assertTrue(host.screen(), host.screen().contains("F101-zhou") && host.screen().contains("配种员"));

		// A long hold on the row opens its menu of actions; a tap would not.
		host.hold("F101-zhou");
		host.tap("编辑用户信息");
		assertEquals(ManagerFarmInnerUserEditActivity.class, host.top().getClass());
		host.tap("兽医");
		host.click("titleLayout_tv_right");
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast().trim()); // the server's reply as read
		// (?s) lets the dot match line breaks, so the role may sit on a later line of the dump
		// than the name.
		assertTrue(host.screen(), host.screen().matches("(?s).*F101-zhou.*兽医.*"));

		host.hold("F101-zhou");
		host.tap("删除该用户");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(host.screen(), host.screen().contains("F101-zhou"));
	}

	@Test
	public void approvedBindingLetsTheApplicantsPhoneLogIn() {
		// The device id is set before logging in, and with it the login is expected to land on the
		// binding form rather than the main screen.
		Host.setDeviceIds("867400077777770");
		host.logIn("newhand", "newhand123");
		assertEquals(MobileInfoBuildActivity.class, host.top().getClass());
		host.type("editxt_fadmin_mobile", "13800000003");
		host.click("edt_reg_save");
		assertEquals(LoginActivity.class, host.top().getClass());

		// The admin logs in within the same Host, so the application just made is still pending on
		// its server.
		openInnerUsersAsAdmin();
		host.tap("newhand");
		assertEquals(InnerBindManagerActivity.class, host.top().getClass());
		assertTrue(host.screen(), host.screen().contains("等待审核"));
		host.click("farminneruserbindmanager_bt_bindpass");
		assertEquals("已绑定正常使用", ShadowToast.getTextOfLatestToast());

		// logIn's result is compared by class: after approval, the same credentials that led to
		// the binding form must now end on MainActivity.
		assertEquals(MainActivity.class, host.logIn("newhand", "newhand123").getClass());
	}
}
