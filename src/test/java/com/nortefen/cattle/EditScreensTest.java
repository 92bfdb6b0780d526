/*
 * Opens EditMainActivity directly with a field_type and a data value, edits or picks a value, and
 * reads the result code and result intent through Robolectric's shadow. The result code echoes the
 * field type, 108 or 202 here, and the chosen text comes back in the result extra.
 */
package com.nortefen.cattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** EditMainActivity, opened with the extras it reads, hands the edited value back as its result. */
@RunWith(RobolectricTestRunner.class)
public class EditScreensTest {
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
	public void earNumberEditedIsHandedBack() throws Exception {
		// field_type 108 opens the ear number editor, as the 编辑耳号 title shows.
		Activity edit = host.start("com.nortefen.cattle.EditMainActivity?field_type:int=108&data=18001");
		assertTrue(host.screen(), host.screen().contains("编辑耳号"));
		host.type("et_remark", "18009");
		host.tap("完成");
		assertEquals(108, shadowOf(edit).getResultCode());
		assertEquals("18009", shadowOf(edit).getResultIntent().getStringExtra("result"));
		// Handing the value back also finishes the editor.
		assertTrue(edit.isFinishing());
	}

	@Test
	public void leaveReasonsFollowTheChosenCategory() throws Exception {
		// With 死亡 as the category the reasons include 疾病 but not 禁配, so the list follows the data
		// passed in.
		Activity edit = host.start("com.nortefen.cattle.EditMainActivity?field_type:int=202&data=死亡");
		assertTrue(host.screen(), host.screen().contains("疾病") && !host.screen().contains("禁配"));
		host.tap("疾病");
		assertEquals(202, shadowOf(edit).getResultCode());
		assertEquals("疾病", shadowOf(edit).getResultIntent().getStringExtra("result"));
	}
}
