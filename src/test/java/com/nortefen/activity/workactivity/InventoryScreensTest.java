package com.nortefen.activity.workactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.nortefen.activity.loginactivity.LoginActivity;
import com.nortefen.activity.otheractivity.CheckEditActivity;
import com.nortefen.activity.otheractivity.GoodsEnterEditActivity;
import com.xnzn2017.R;

import com.google.gson.JsonObject;

import host.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Goods in and out, stock-taking and the stock, through the screens against the farm server. */
@RunWith(RobolectricTestRunner.class)
public class InventoryScreensTest {

	private Host host;

	@Before
	public void logIn() throws Exception {
		host = new Host();
		Host.setDeviceIds("867400012345671");
		host.start(new Intent(Host.app(), LoginActivity.class));
		host.type("txtusername", "admin");
		host.type("txtpassword", "admin123");
		host.click("login_btnLogin");
	}

	@After
	public void stop() {
		host.close();
	}

	/** The stock of a goods and batch in the server's store, or "" when it has none. */
	private String stock(String goodsId, String batch) {
		for (JsonObject row : host.server.store().findAll("stock", "Goods_ID", goodsId)) {
			if (batch.equals(row.get("BatchNum").getAsString())) {
				return row.get("Num").getAsString();
			}
		}
		return "";
	}

	/** Taps the row of a list on the top screen that shows text. */
	private void tapRow(String text) {
		List<AdapterView<?>> lists = new ArrayList<AdapterView<?>>();
		lists(host.top().getWindow().getDecorView(), lists);
		for (AdapterView<?> list : lists) {
			for (int i = 0; i < list.getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				if (shows(row, text)) {
					list.performItemClick(row, i, list.getItemIdAtPosition(i));
					host.run();
					return;
				}
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** The texts of the rows of the top screen's lists. */
	private String rows() {
		List<AdapterView<?>> lists = new ArrayList<AdapterView<?>>();
		lists(host.top().getWindow().getDecorView(), lists);
		StringBuilder out = new StringBuilder();
		for (AdapterView<?> list : lists) {
			for (int i = 0; i < list.getCount(); i++) {
				texts(list.getAdapter().getView(i, null, list), out);
			}
		}
		return out.toString();
	}

	private static void texts(View view, StringBuilder out) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			out.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private static void lists(View view, List<AdapterView<?>> into) {
		if (view instanceof AdapterView && !(view instanceof Spinner) && view.isShown()) {
			into.add((AdapterView<?>) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				lists(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}

	/** Picks the spinner item showing text. */
	private void choose(String idName, String text) {
		Spinner spinner = (Spinner) host.view(idName);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
				spinner.setSelection(i);
			}
		}
		host.run();
	}

	private void back() {
		host.top().onBackPressed();
		host.run();
	}

	/** Taps the item of the open popup menu. */
	private void tapPopup(int id) {
		shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
		host.run();
	}

	private static boolean shows(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private void addEnterLine(String goods, String batch, String num, String money) {
		host.click("enter_edit_add");
		host.click("gaea_et_goodsname");
		tapRow(goods);
		host.type("gaea_et_batchnum", batch);
		host.type("goods_add_edit_EnterNum", num);
		host.type("goods_add_edit_EnterMoney", money);
		host.click("titleLayout_tv_right");
	}

	@Test
	public void goodsInWithTwoLinesRaisesTheStock() {
		host.start(new Intent(Host.app(), Inventory_GoodsEnterActivity2.class));
		host.click("btn_showContent");
		assertEquals(GoodsEnterEditActivity.class, host.top().getClass());
		addEnterLine("头孢噻呋", "20240601", "20", "160");
		addEnterLine("口蹄疫疫苗", "20240602", "5", "75");
		host.click("enter_edit_enter");
		assertEquals("入库成功", ShadowToast.getTextOfLatestToast());
		assertEquals("20", stock("301", "20240601"));
		assertEquals("5", stock("302", "20240602"));
	}

	/** A line of the store's table whose field equals value. */
	private JsonObject line(String table, String field, String value) {
		return host.server.store().find(table, field, value);
	}

	@Test
	public void draftReceiptIsEditedAndStoredReceiptRevokedTakesItsStockBack() {
		host.start(new Intent(Host.app(), Inventory_GoodsEnterActivity2.class));
		host.swipe("fragment_goodsViewPager");
		tapRow("RK20240301001");
		tapRow("头孢噻呋");
		host.type("goods_add_edit_EnterNum", "8");
		host.click("titleLayout_tv_right");
		host.click("enter_edit_save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("8", line("goodsEnterLines", "Enter_ID", "603").get("EnterNum").getAsString());
		assertEquals("", stock("301", "20240301"));

		back();
		tapRow("RK20240105001");
		host.click("add_menu");
		tapPopup(R.id.pop_repeal);
		assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
		assertEquals("0", stock("301", "20240101"));
		assertEquals("已撤销", line("goodsEnters", "Enter_ID", "601").get("StatusText").getAsString());
	}
}
