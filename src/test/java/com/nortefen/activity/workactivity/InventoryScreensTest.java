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
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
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
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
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
		if (view instanceof AdapterView && !(view instanceof Spinner) && view.isShown() && ((AdapterView<?>) view).getAdapter() != null) {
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

	/** The texts of the top screen. */
	private String screenText() {
		StringBuilder out = new StringBuilder();
		texts(host.top().getWindow().getDecorView(), out);
		return out.toString();
	}

	/** Taps the view of the top screen showing text, scrolling its lists to it when needed. */
	private void tapText(String text) {
		if (!tapText(host.top().getWindow().getDecorView(), text)) {
			List<AdapterView<?>> lists = new ArrayList<AdapterView<?>>();
			lists(host.top().getWindow().getDecorView(), lists);
			for (AdapterView<?> list : lists) {
				for (int i = 0; i < list.getAdapter().getCount(); i++) {
					View row = list.getAdapter().getView(i, null, list);
					if (row.getVisibility() == View.VISIBLE && tapText(row, text)) {
						host.run();
						return;
					}
				}
			}
		}
		host.run();
	}

	private static boolean tapText(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view.performClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (tapText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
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

	/** A new issue of the goods picked, to group 泌乳牛群, its quantity typed. */
	private void newIssue(String goods, String num) {
		host.start(new Intent(Host.app(), Inventory_GoodsOuterActivity2.class));
		host.click("btn_showContent");
		choose("add_goodstype_name", "兽药");
		host.click("add_swarm");
		tapRow("泌乳牛群");
		host.click("add_stock_add");
		host.click("gaea_et_goodsname");
		tapRow(goods);
		host.type("gaea_out_goodsnum", num);
		host.click("titleLayout_tv_right");
	}

	@Test
	public void goodsOutBeyondTheStockIsRefusedThenIssuedLowersIt() {
		newIssue("头孢噻呋", "50");
		host.click("add_outer");
		assertEquals("出库失败，点击物资查看错误信息", ShadowToast.getTextOfLatestToast());
		assertEquals("12", stock("301", "20240101"));
		assertEquals("库存不足，现有库存 12", line("goodsOuterLines", "Goods_ID", "301").get("Msg").getAsString());

		tapRow("头孢噻呋");
		host.type("gaea_out_goodsnum", "5");
		host.click("titleLayout_tv_right");
		host.click("add_outer");
		assertEquals("出库成功", ShadowToast.getTextOfLatestToast());
		assertEquals("7", stock("301", "20240101"));
	}

	@Test
	public void goodsOutWithoutQuantityIsRefused() {
		newIssue("口蹄疫疫苗", "");
		host.click("add_outer");
		assertEquals("出库失败，点击物资查看错误信息", ShadowToast.getTextOfLatestToast());
		assertEquals("出库数量必须大于0", line("goodsOuterLines", "OuterNum", "").get("Msg").getAsString());
		assertEquals("40", stock("302", "20231215"));
	}

	@Test
	public void stockTakingSetsTheStockToTheCountedQuantity() {
		host.start(new Intent(Host.app(), Inventory_CheckActivity.class));
		host.click("btn_showContent");
		assertEquals(CheckEditActivity.class, host.top().getClass());
		host.click("enter_edit_add");
		host.click("gaea_et_goodsname");
		tapRow("头孢噻呋");
		host.click("titleLayout_tv_right");
		assertEquals("盘点后库存数量不能为空", ShadowToast.getTextOfLatestToast());
		host.type("goods_add_edit_checkafternum", "10");
		host.click("titleLayout_tv_right");
		host.click("enter_edit_enter");
		assertEquals("盘点成功", ShadowToast.getTextOfLatestToast());
		assertEquals("10", stock("301", "20240101"));
		JsonObject counted = line("goodsCheckLines", "AfterCheck_Num", "10");
		assertEquals("-2", counted.get("Check_Num").getAsString());
		assertEquals("盘亏", counted.get("Check_Info").getAsString());
	}

	@Test
	public void stockIsSearchedPagedAndOneItemOpened() {
		host.start(new Intent(Host.app(), StockActivity.class));
		assertFalse(rows(), rows().contains("全株青贮"));
		tapText("查看更多");
		assertTrue(rows(), rows().contains("全株青贮"));

		host.click("titleLayout_tv_right");
		host.type("search_Goods_Name", "头孢");
		host.click("bt_stock_search_save");
		assertTrue(rows(), rows().contains("头孢噻呋"));
		assertFalse(rows(), rows().contains("口蹄疫疫苗"));
		tapRow("头孢噻呋");
		assertEquals(StockDetailsActivity.class, host.top().getClass());
		assertTrue(screenText(), screenText().contains("20240101"));
	}

	@Test
	public void managerTabListsTheLinesOfTheReceipts() {
		host.start(new Intent(Host.app(), Inventory_GoodsEnterActivity2.class));
		assertTrue(rows(), rows().contains("RK20240105001"));
		assertFalse(rows(), rows().contains("|头孢噻呋|"));
		host.click("frame_manager");
		assertTrue(rows(), rows().contains("|头孢噻呋|"));
	}
}
