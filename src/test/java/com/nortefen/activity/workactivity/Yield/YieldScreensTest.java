package com.nortefen.activity.workactivity.Yield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nortefen.activity.loginactivity.LoginActivity;
import com.nortefen.activity.mainactivity.MainActivity;
import com.nortefen.activity.workactivity.Yield.Group.YieldGroupActivity;
import com.nortefen.activity.workactivity.Yield.YieldEdit.YieldEditActivity;
import com.nortefen.activity.workactivity.Yield.YieldgroupList.YieldGroupListActivit;
import com.xnzn2017.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Milk yield by shift (menu 1553): cows added by ear number or from a group, their yields entered and saved. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class YieldScreensTest {

	private Host host;

	@Before
	public void openYieldEntry() throws Exception {
		host = new Host();
		Host.setDeviceIds("867400098765430");
		host.start(new Intent(Host.app(), LoginActivity.class));
		host.type("txtusername", "worker");
		host.type("txtpassword", "worker123");
		host.click("login_btnLogin");
		assertEquals(MainActivity.class, host.top().getClass());
		host.start(new Intent(Host.app(), YieldMainActivity.class));
		((Spinner) host.view("spr_yielddatawrite_season")).setSelection(1);
	}

	@After
	public void stop() {
		host.close();
	}

	private RecyclerView cows() {
		host.run();
		return (RecyclerView) host.view("rv_yielddatawrite");
	}

	private JsonObject todaysYield(String earNum) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		for (JsonObject row : host.server.store().findAll("yields", "EarNum", earNum)) {
			if (today.equals(row.get("MilkDate").getAsString())) {
				return row;
			}
		}
		return null;
	}

	@Test
	public void yieldEnteredForACowIsSaved() {
		assertEquals("泌乳一舍", ((Spinner) host.view("spr_yielddatawrite_group")).getSelectedItem());
		host.type("edt_yielddatawrite_earnum", "18001");
		host.click("btn_yielddatawrite_add");
		assertEquals(1, cows().getAdapter().getItemCount());
		cows().findViewHolderForAdapterPosition(0).itemView.performClick();
		host.run();
		assertEquals(YieldEditActivity.class, host.top().getClass());
		host.type("edt_yieldweight", "13.5");
		host.click("btn_yieldmodify");
		host.click("btn_yielddatawrite_upload");
		assertTrue(ShadowToast.showedToast("上传成功"));
		assertEquals(0, cows().getAdapter().getItemCount());
		JsonObject saved = todaysYield("18001");
		assertEquals("13.5", saved.get("Season1").getAsString());
		assertEquals("13.5", saved.get("DayYield").getAsString());
	}

	@Test
	public void cowsChosenFromAGroupAreAdded() {
		host.click("btn_yielddatawrite_choose");
		assertEquals(YieldGroupListActivit.class, host.top().getClass());
		RecyclerView groups = (RecyclerView) host.view("yieldGroupList_rlv");
		assertEquals(3, groups.getAdapter().getItemCount());
		groups.findViewHolderForAdapterPosition(0).itemView.performClick();
		host.run();
		assertEquals(YieldGroupActivity.class, host.top().getClass());
		android.view.ViewGroup bar = (android.view.ViewGroup) host.view("delete").getParent();
		bar.getChildAt(bar.indexOfChild(host.view("selected")) - 1).performClick();
		host.click("delete");
		assertEquals(YieldMainActivity.class, host.top().getClass());
		assertEquals(2, cows().getAdapter().getItemCount());
	}

	@Test
	public void aGroupWithoutLactatingCowsShowsNoData() {
		host.click("btn_yielddatawrite_choose");
		RecyclerView groups = (RecyclerView) host.view("yieldGroupList_rlv");
		groups.findViewHolderForAdapterPosition(2).itemView.performClick();
		host.run();
		assertTrue(ShadowToast.showedToast("暂无数据"));
	}

	@Test
	public void aRefusedYieldStaysWithTheServersReason() {
		host.type("edt_yielddatawrite_earnum", "18001");
		host.click("btn_yielddatawrite_add");
		host.click("btn_yielddatawrite_upload");
		assertEquals(1, cows().getAdapter().getItemCount());
		TextView reason = (TextView) cows().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_yieldwrite_msg);
		assertEquals("产量必须是数字", reason.getText().toString());
		assertEquals(null, todaysYield("18001"));
	}
}
