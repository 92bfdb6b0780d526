/*
 * Robolectric tests of the login screen, each with a fresh Host that serves accounts from its
 * store. Host.setDeviceIds decides which device ids the app reports, which controls whether the
 * account's phone binding passes. Each test checks the toast text and the top activity.
 * host.opened records started activity classes in order, so a test can check the route taken
 * through the screens.
 */
package com.nortefen.activity.loginactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import com.nortefen.activity.mainactivity.MainActivity;
import com.nortefen.activity.message.MsgLookActivity;
import com.nortefen.activity.splashactivity.GuideActivity;
import com.nortefen.activity.splashactivity.SplashActivity2;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

	private Host host;

	@Before
	public void startServer() throws Exception {
		host = new Host();
	}

	@After
	public void stopServer() {
		host.close();
	}

	/**
	 * Starts LoginActivity directly, skipping the launcher's splash and guide screens.
	 */
	private void openLogin() {
		host.start(new Intent(Host.app(), LoginActivity.class));
	}

	private void logIn(String name, String password) {
		host.type("txtusername", name);
		host.type("txtpassword", password);
		host.click("login_btnLogin");
	}

	@Test
	public void emptyNameOrPasswordIsRefused() {
		openLogin();
		host.click("login_btnLogin");
		// showedToast looks for the text among all toasts shown, while later tests compare only
		// the latest toast.
		assertTrue(ShadowToast.showedToast("请输入账户名称!"));
		host.type("txtusername", "worker");
		host.click("login_btnLogin");
		// The name is checked before the password, so the second refusal only appears once a name
		// has been typed.
		assertTrue(ShadowToast.showedToast("请输入密码!"));
		assertEquals(LoginActivity.class, host.top().getClass());
	}

	@Test
	public void wrongPasswordGetsTheServersMessage() {
		// The phone is one the account accepts, so the failure comes from the password alone.
		Host.setDeviceIds("867400098765430");
		openLogin();
		logIn("worker", "worker12");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class, host.top().getClass());
	}

	@Test
	public void boundPhoneLogsInFromTheLauncherAndRemembersTheAccount() {
		Host.setDeviceIds("867400098765430");
		// Takes the launcher's route. The test relies on the guide being shown only on a first
		// start.
		host.start(Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName()));
		assertEquals(GuideActivity.class, host.top().getClass()); // a first start
		host.click("ll_step");
		// Both remember-password and auto-login are ticked before logging in, and the second half
		// of the test relies on them.
		host.click("chkpassword");
		host.click("chkautologin");
		logIn("worker", "worker123");
		assertEquals(MainActivity.class, host.top().getClass());
		// The splash activity was the first activity opened on the launcher route.
		assertEquals(SplashActivity2.class, host.opened.get(0));

		SharedPreferences prefs = Host.app().getSharedPreferences("remeberSharedpreferences", 0);
		assertEquals("worker", prefs.getString("account", ""));
		// the next start fills the fields and logs in by itself
		host.opened.clear();
		openLogin();
		assertEquals(MainActivity.class, host.top().getClass());
		assertEquals(MainActivity.class, host.opened.get(1));
	}

	@Test
	public void unreadMessagesOpenTheMessageScreenFirst() {
		Host.setDeviceIds("867400000000000", "867400012345689"); // admin's second phone in the second slot
		openLogin();
		logIn("admin", "admin123");
		// An account with unread messages lands on the message screen before the main screen.
		assertEquals(MsgLookActivity.class, host.top().getClass());
		host.click("bt_cancal");
		assertEquals(MainActivity.class, host.top().getClass());
	}

	@Test
	public void phoneNotBoundToTheAccountIsRefused() {
		Host.setDeviceIds("867400012345671"); // admin's phone, not worker's
		openLogin();
		logIn("worker", "worker123");
		assertEquals("账号绑定的手机信息不符，请联系管理员!", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class, host.top().getClass());
	}
}
