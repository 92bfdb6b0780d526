/*
 * Checks three pickers opened from event screens, starting each test from a Host already on the
 * work tab. The staff list filters the server's rows by a typed key and writes the choice back
 * into the heat screen's field; the group-type picker returns a SwarmData extra keyed by its
 * field_type; the ear-tag editor refuses an ear number the farm lacks and closes on one it has.
 */
package com.nortefen.cattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.nortefen.activity.workactivity.AddHeatActivity;
import com.nortefen.activity.workactivity.WorkTabTest;
import com.nortefen.bean.SwarmData;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pickers the event screens open: the server's list with its search, the text editor's ear-tag check. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

	private Host host;

	@Before
	public void logIn() throws Exception {
		// WorkTabTest's helper returns a logged-in Host already on the work tab, which these tests
		// tap from.
		host = WorkTabTest.workerOnTheWorkTab();
	}

	@After
	public void stop() {
		host.close();
	}

	@Test
	public void listSearchNarrowsTheServersRowsAndReturnsTheChoice() {
		host.tap("发情未配");
		host.click("edt_heat_shenhe");
		assertTrue(host.screen(), host.screen().contains("李兽医"));
		host.type("groupname_EtSearchKey", "陈");
		host.click("groupname_search");
		// The typed key removes the other staff name from the list.
		assertTrue(host.screen(), !host.screen().contains("李兽医"));
		host.tap("陈配种员");
		assertEquals(AddHeatActivity.class, host.top().getClass());
		assertEquals("陈配种员", ((TextView) host.view("edt_heat_shenhe")).getText().toString());
	}

	@Test
	public void groupTypePickerReturnsATypeOfTheFarmsGroups() {
		// TableFragment is started as an activity with field_type add_swarm, so its choice is read
		// from that activity's result intent.
		host.start(new Intent(Host.app(), TableFragment.class).putExtra("field_type", "add_swarm"));
		assertTrue(host.screen(), host.screen().contains("泌乳牛") && host.screen().contains("后备牛"));
		TableFragment picker = (TableFragment) host.top();
		host.tap("干奶牛");
		Intent chosen = org.robolectric.Shadows.shadowOf(picker).getResultIntent();
		// Tapping 干奶牛 returns the group type with id 9002.
		assertEquals("9002", ((SwarmData) chosen.getSerializableExtra("add_swarm")).getGroupType_Id());
	}

	@Test
	public void earTagEditorKeepsAnEarTagTheFarmDoesNotHave() {
		host.start(new Intent(Host.app(), RemarkFragment.class).putExtra("field_type", "imgadd_EarNum"));
		host.type("et_remark", "99999");
		host.click("tv_complete_edit_field");
		assertEquals("你输入的牛不存在", ShadowToast.getTextOfLatestToast());
		assertEquals(RemarkFragment.class, host.top().getClass());
		host.type("et_remark", "18001");
		host.click("tv_complete_edit_field");
		// A known ear number closes the editor, so the top is either gone or another screen.
		assertTrue(host.top() == null || host.top().getClass() != RemarkFragment.class);
	}
}
