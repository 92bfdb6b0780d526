package com.nortefen.activity.loginactivity.testlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.nortefen.activity.loginactivity.LoginActivity;
import com.nortefen.activity.mainactivity.MainActivity;
import com.nortefen.activity.workactivity.DryMilkActivity;
import com.nortefen.activity.workactivity.TestUserAdActivity;
import com.nortefen.bean.APIContants;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test user (demo in the seed, demo-test on the server) logs in on the test login and sees the test user's page. */
@RunWith(RobolectricTestRunner.class)
public class TestUserLoginTest {

	private Host host;
	private String apiBase;

	@Before
	public void startServer() throws Exception {
		host = new Host();
		apiBase = APIContants.API_BASE;
	}

	@After
	public void stop() {
		host.close();
		// the test login points the app at another server and marks the user as a test user
		APIContants.API_BASE = apiBase;
		APIContants.isTestUser = false;
	}

	@Test
	public void testUserSeesTheTestUsersPageOnTheFarm() {
		Host.setDeviceIds("867400014000011");
		host.start(new Intent(Host.app(), LoginActivity.class));
		host.click("tv_regiseter");
		assertEquals(TestLoginActivity.class, host.top().getClass());
		host.type("txtusername", "demo");
		host.type("txtpassword", "demo123");
		host.click("bt_testlogin_login");
		assertEquals(TestUserAdActivity.class, host.top().getClass());
		assertTrue(host.opened.contains(MainActivity.class));
		assertEquals("示例一号牧场", APIContants.Curren_FarmInfo.getFarmName());
		assertEquals("http://help.example/apphelp/apptest.html",
				shadowOf((WebView) host.view("wv_webview")).getLastLoadedUrl());
		host.click("bt_ok");
		assertEquals(MainActivity.class, host.top().getClass());
		host.tap("干奶"); // an event, as the page says the test user may enter
		assertEquals(DryMilkActivity.class, host.top().getClass());
	}
}
