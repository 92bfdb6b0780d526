/*
 * Follows a first start from the launcher on a device that is not yet bound: the guide, the login,
 * the binding form, and then a second login that is refused while the application waits for
 * review. A new Host is built before the test and closed after it.
 */
package com.nortefen.activity.otheractivity;

import static org.junit.Assert.assertEquals;

import com.nortefen.activity.loginactivity.LoginActivity;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindingApplicationTest {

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
	 * Fills in the login screen on top directly rather than calling Host.logIn, so it can act on
	 * whichever login screen is showing.
	 */
	private void logInAsNewhand() {
		host.type("txtusername", "newhand");
		host.type("txtpassword", "newhand123");
		host.click("login_btnLogin");
	}

	@Test
	public void newDeviceAppliesForBindingThenWaitsForReview() {
		Host.setDeviceIds("867400077777770");
		// Starts from the package's launch intent, the way a real first start does, instead of
		// opening a named activity.
		host.start(Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName()));
		host.click("ll_step"); // past the first start's guide to login
		logInAsNewhand();
		assertEquals(MobileInfoBuildActivity.class, host.top().getClass());

		// Saving with no phone number must be refused before the number is typed.
		host.click("edt_reg_save");
		assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
		host.type("editxt_fadmin_mobile", "13800000003");
		host.click("edt_reg_save");
		assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class, host.top().getClass());

		// the server now holds the application as pending
		logInAsNewhand();
		assertEquals("手机和登陆账号的绑定信息还没审核，请联系管理员!", ShadowToast.getTextOfLatestToast());
		// A pending application keeps the user on LoginActivity, with the review toast.
		assertEquals(LoginActivity.class, host.top().getClass());
	}
}
