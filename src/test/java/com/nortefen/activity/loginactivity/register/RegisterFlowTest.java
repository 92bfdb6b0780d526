/*
 * Robolectric tests of registering a test account. Before each test, a fresh Host sets the device
 * id and opens TestLoginActivity. fillRegistration opens the registration form and fills it,
 * leaving the agreement box and the submit button to each test. The tests check the toast text,
 * the top activity and the login fields.
 */
package com.nortefen.activity.loginactivity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nortefen.activity.loginactivity.testlogin.TestLoginActivity;
import com.nortefen.activity.mainactivity.MainActivity;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest {

	private Host host;

	@Before
	public void startServer() throws Exception {
		host = new Host();
		// Set before the login screen starts, so every step of the test sees this device.
		Host.setDeviceIds("867400055555550");
		host.start(new Intent(Host.app(), TestLoginActivity.class));
	}

	@After
	public void stopServer() {
		host.close();
	}

	/**
	 * The phone number is the same on every call; only the name and the two passwords vary.
	 */
	private void fillRegistration(String name, String password, String again) {
		host.click("bt_testlogin_register");
		host.type("et_register_num", "13900000009");
		host.type("et_register_username", name);
		host.type("et_register_pwd", password);
		host.type("et_register_surepwd", again);
	}

	@Test
	public void registeredTestAccountLogsInOnThisPhone() {
		fillRegistration("zhang", "pw1", "pw1");
		host.click("tv_register_xieyi");
		host.click("bt_ok1"); // agreeing ticks the box
		assertTrue(((CheckBox) host.view("cb_register_isselect")).isChecked());
		host.click("bt_register");
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertEquals(TestLoginActivity.class, host.top().getClass());
		// A successful registration returns to the test login with the new name already filled in.
		assertEquals("zhang", ((TextView) host.view("txtusername")).getText().toString());
		host.click("bt_testlogin_login");
		assertTrue(host.opened.contains(MainActivity.class));
	}

	@Test
	public void registrationIsRefusedForUnequalPasswordsAndTakenNames() {
		fillRegistration("li", "pw1", "pw2");
		// Ticks the box directly here, unlike the test above, which ticks it through the agreement
		// dialog.
		host.click("cb_register_isselect");
		host.click("bt_register");
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		// Fixing the second password and submitting again registers "li" for real. That is why the
		// repeat registration below fails with the name-taken message.
		host.type("et_register_surepwd", "pw1");
		host.click("bt_register");
		fillRegistration("li", "pw1", "pw1");
		host.click("cb_register_isselect");
		host.click("bt_register");
		assertEquals("操作失败：用户名已存在", ShadowToast.getTextOfLatestToast());
	}
}
