/*
 * Covers the stock screens of the work menu (receipts, issues, stock-taking and the stock list),
 * each driven through the host's UI calls and checked against rows in the farm server's store.
 * Each test starts from WorkTabTest.workerOnTheWorkTab, a fresh worker login on the main screen,
 * and closes the host afterwards. The helpers stock and row read the store, and addEnterLine and
 * newIssue fill a document's lines. loadNextPage and filterByCode cover list paging and the filter
 * drawers.
 */
package com.nortefen.activity.workactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.nortefen.activity.otheractivity.CheckEditActivity;
import com.nortefen.activity.otheractivity.GoodsEnterEditActivity;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Goods in and out, stock-taking and the stock, from the work menu against the farm server. */
@RunWith(RobolectricTestRunner.class)
public class InventoryScreensTest {

	private Host host;

	@Before
	public void logIn() throws Exception {
		host = WorkTabTest.workerOnTheWorkTab();
	}

	@After
	public void stop() {
		host.close();
	}

	/** The stock of a goods and batch in the server's store, or "" when it has none. */
	private String stock(String goodsId, String batch) {
		// Scans every stock row of the goods and returns the Num of the first row whose BatchNum
		// matches. So "" means no row exists, while "0" means a row that was emptied.
		for (JsonObject row : host.server.store().findAll("stock", "Goods_ID", goodsId)) {
			if (batch.equals(row.get("BatchNum").getAsString())) {
				return row.get("Num").getAsString();
			}
		}
		return "";
	}

	/** The first row of the store's table whose field equals value. */
	private JsonObject row(String table, String field, String value) {
		return host.server.store().find(table, field, value);
	}

	/** Taps the end of the list, where it offers its next page (the host's tap takes a footer for a row). */
	private void loadNextPage(String listId) {
		ListView list = (ListView) host.view(listId);
		// The adapter's last position is taken as the footer, and its first child takes the click.
		// host.run() follows so the next page is on screen before the next assertion reads it.
		ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.getChildAt(0).performClick();
		host.run();
	}

	private void addEnterLine(String goods, String batch, String num, String money) {
		// Adds one line to the open receipt: the goods is picked by name, then batch, quantity and
		// money are typed. The title bar's right button returns to the receipt with the line kept.
		host.click("enter_edit_add");
		host.click("gaea_et_goodsname");
		host.tap(goods);
		host.type("gaea_et_batchnum", batch);
		host.type("goods_add_edit_EnterNum", num);
		host.type("goods_add_edit_EnterMoney", money);
		host.click("titleLayout_tv_right");
	}

	@Test
	public void goodsInWithTwoLinesRaisesTheStock() {
		host.tap("入库");
		// btn_showContent opens a new receipt, and its two lines are stored together. This raises
		// the stock of goods 301 and 302 in their own batches by the typed 20 and 5.
		host.click("btn_showContent");
		assertEquals(GoodsEnterEditActivity.class, host.top().getClass());
		addEnterLine("头孢噻呋", "20240601", "20", "160");
		addEnterLine("口蹄疫疫苗", "20240602", "5", "75");
		host.click("enter_edit_enter");
		assertEquals("入库成功", ShadowToast.getTextOfLatestToast());
		assertEquals("20", stock("301", "20240601"));
		assertEquals("5", stock("302", "20240602"));
		host.back();
		host.back();
		host.tap("库存");
		// After two backs the stock list opens, and the new batch shows only once its next page is
		// loaded.
		loadNextPage("xListView");
		assertTrue(host.screen(), host.screen().contains("20240601"));
	}

	@Test
	public void draftReceiptIsEditedAndStoredReceiptRevokedTakesItsStockBack() {
		host.tap("入库");
		// The swipe moves to the tab holding the draft receipt, whose line quantity is edited to
		// 8. Saving keeps it a draft, so the line row changes but no stock row exists for its
		// batch.
		host.swipe("fragment_goodsViewPager");
		host.tap("RK20240301001");
		host.tap("头孢噻呋");
		host.type("goods_add_edit_EnterNum", "8");
		host.click("titleLayout_tv_right");
		host.click("enter_edit_save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("8", row("goodsEnterLines", "Enter_ID", "603").get("EnterNum").getAsString());
		assertEquals("", stock("301", "20240301"));

		host.back();
		host.tap("已入库");
		host.tap("RK20240105001");
		// The stored receipt 601 is revoked from its menu. The stock it brought falls to "0", and
		// the receipt's StatusText changes.
		host.click("add_menu");
		host.tap("撤销");
		assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
		assertEquals("0", stock("301", "20240101"));
		assertEquals("已撤销", row("goodsEnters", "Enter_ID", "601").get("StatusText").getAsString());
	}

	/** A new issue of the goods picked, to the group type 泌乳牛, its quantity typed. */
	private void newIssue(String goods, String num) {
		// The goods type is tapped first, then the group type. The quantity may be typed empty, as
		// goodsOutWithoutQuantityIsRefused needs.
		host.tap("出库");
		host.click("btn_showContent");
		host.tap("兽药");
		host.click("add_swarm");
		host.tap("泌乳牛");
		host.click("add_stock_add");
		host.click("gaea_et_goodsname");
		host.tap(goods);
		host.type("gaea_out_goodsnum", num);
		host.click("titleLayout_tv_right");
	}

	@Test
	public void goodsOutBeyondTheStockIsRefusedThenIssuedLowersIt() {
		newIssue("头孢噻呋", "50");
		// 50 exceeds the 12 in stock, so the issue fails, the stock stays 12, and the reason is
		// kept in the issue line's Msg. Tapping the line then reopens it so the quantity can be
		// lowered.
		host.click("add_outer");
		assertEquals("出库失败，点击物资查看错误信息", ShadowToast.getTextOfLatestToast());
		assertEquals("12", stock("301", "20240101"));
		assertEquals("库存不足，现有库存 12", row("goodsOuterLines", "Goods_ID", "301").get("Msg").getAsString());

		host.tap("头孢噻呋");
		host.type("gaea_out_goodsnum", "5");
		host.click("titleLayout_tv_right");
		// The second try issues 5, leaving 12 - 5 = 7. The screen still lists a single line, not a
		// copy beside the failed one.
		host.click("add_outer");
		assertEquals("出库成功", ShadowToast.getTextOfLatestToast());
		assertFalse(host.screen(), host.screen().contains("row 1:")); // the one line, not doubled
		assertEquals("7", stock("301", "20240101"));
	}

	@Test
	public void goodsOutWithoutQuantityIsRefused() {
		newIssue("口蹄疫疫苗", "");
		// An empty quantity fails the same way, with the reason in the line's Msg, and goods 302
		// keeps its 40.
		host.click("add_outer");
		assertEquals("出库失败，点击物资查看错误信息", ShadowToast.getTextOfLatestToast());
		assertEquals("出库数量必须大于0", row("goodsOuterLines", "OuterNum", "").get("Msg").getAsString());
		assertEquals("40", stock("302", "20231215"));
	}

	@Test
	public void stockTakingSetsTheStockToTheCountedQuantity() {
		host.tap("盘点");
		// Tapping a stored stock-taking opens it on the edit screen showing its own code, while
		// btn_showContent opens a new one.
		host.tap("PD20240228001"); // a stored stock-taking opens as itself
		assertEquals(CheckEditActivity.class, host.top().getClass());
		assertTrue(host.screen(), host.screen().contains("PD20240228001"));
		host.back();
		host.click("btn_showContent");
		assertEquals(CheckEditActivity.class, host.top().getClass());
		host.click("enter_edit_add");
		host.click("gaea_et_goodsname");
		host.tap("头孢噻呋");
		host.click("titleLayout_tv_right");
		// A line without a counted quantity is refused by toast; once 10 is typed the line is
		// accepted.
		assertEquals("盘点后库存数量不能为空", ShadowToast.getTextOfLatestToast());
		host.type("goods_add_edit_checkafternum", "10");
		host.click("titleLayout_tv_right");
		host.click("enter_edit_enter");
		assertEquals("盘点成功", ShadowToast.getTextOfLatestToast());
		// The counted 10 replaces the stock of 12, and the line records the difference 10 - 12 =
		// -2 together with its Check_Info.
		assertEquals("10", stock("301", "20240101"));
		JsonObject counted = row("goodsCheckLines", "AfterCheck_Num", "10");
		assertEquals("-2", counted.get("Check_Num").getAsString());
		assertEquals("盘亏", counted.get("Check_Info").getAsString());
	}

	@Test
	public void stockIsSearchedPagedAndOneItemOpened() {
		host.tap("库存");
		// The first page lists neither this item nor a batch whose stock is used up. The item
		// appears only after the next page loads.
		assertFalse(host.screen(), host.screen().contains("全株青贮"));
		assertFalse(host.screen(), host.screen().contains("20230610")); // a batch used up
		loadNextPage("xListView");
		assertTrue(host.screen(), host.screen().contains("全株青贮"));

		host.click("titleLayout_tv_right");
		// The drawer's name search keeps goods whose name contains the typed part. Tapping a
		// result opens its details with its batches.
		host.type("search_Goods_Name", "头孢");
		host.click("bt_stock_search_save");
		assertTrue(host.screen(), host.screen().contains("头孢噻呋"));
		assertFalse(host.screen(), host.screen().contains("口蹄疫疫苗"));
		host.tap("头孢噻呋");
		assertEquals(StockDetailsActivity.class, host.top().getClass());
		assertTrue(host.screen(), host.screen().contains("20240101"));
	}

	/** The menu entry's list shows hidden until its filter drawer narrows it by code to what shown names. */
	private void filterByCode(String menuEntry, String codeField, String save, String code, String shown, String hidden) {
		host.tap(menuEntry);
		// hidden must be listed before filtering and gone after it. A null shown flips the
		// expected result of the "row 2: " check to false, for a code that matches no document.
		assertTrue(host.screen(), host.screen().contains(hidden));
		host.click("titleLayout_tv_right");
		host.type(codeField, code);
		host.click(save);
		assertEquals(host.screen(), shown != null, host.screen().contains("row 2: " + shown));
		assertFalse(host.screen(), host.screen().contains(hidden));
		host.back();
	}

	@Test
	public void receiptsAndIssuesAreFilteredByCode() {
		// The first call expects a matching receipt on the list; the other two expect none.
		filterByCode("入库", "tv_filter_enter_Code", "bt_goodsentermain_save", "20231216", "疫苗 | RK20231216001", "RK20240105001");
		filterByCode("出库", "tv_filter_Outer_Code", "bt_goodsOuter_main_save", "2023", null, "CK20240220001");
		filterByCode("盘点", "tv_filter_enter_Code", "bt_goodsentermain_save", "2023", null, "PD20240228001");
	}

	/** The menu entry's first tab lists the documents (one of them its code), its manager tab their goods. */
	private void managerTabListsTheLines(String menuEntry, String code, String goods) {
		// The document list is the first tab and must not show the goods yet. frame_manager
		// switches to the tab of lines, where they appear.
		host.tap(menuEntry);
		assertTrue(host.screen(), host.screen().contains(code));
		assertFalse(host.screen(), host.screen().contains(goods));
		host.click("frame_manager");
		assertTrue(host.screen(), host.screen().contains(goods));
		host.back();
	}

	@Test
	public void managerTabsListTheLinesOfTheDocuments() {
		host.tap("入库");
		// A draft receipt is not among the stored receipts on the first tab.
		assertFalse(host.screen(), host.screen().contains("RK20240301001")); // a draft: on its own tab
		host.back();
		managerTabListsTheLines("入库", "RK20240105001", "头孢噻呋 | 示例兽药公司");
		managerTabListsTheLines("出库", "CK20240220001", "口蹄疫疫苗");
		host.tap("出库");
		host.click("frame_manager");
		host.tap("筛选");
		host.tap("报废出库");
		// Filtering the issue lines by the type 报废出库 hides the vaccine line, which was issued
		// under another type.
		host.click("bt_goodsoutermain_save_outer_manager");
		assertFalse(host.screen(), host.screen().contains("口蹄疫疫苗")); // issued as 领用出库
		host.back();
		managerTabListsTheLines("盘点", "PD20240228001", "头孢噻呋");
	}

	@Test
	public void screensNothingStartsShowTheServersDocuments() {
		// StockOutActivity and Inventory_GoodsEnterActivity are started by explicit Intent rather
		// than through the menu. Each still shows the server's documents and opens their lines.
		host.start(new Intent(Host.app(), StockOutActivity.class));
		host.tap("CK20240220001");
		assertEquals(AddOutActivity.class, host.top().getClass());
		assertTrue(host.screen(), host.screen().contains("口蹄疫疫苗"));
		host.back();
		host.tap("出库管理表");
		host.tap("口蹄疫疫苗"); // a line of the issues
		assertEquals(GoodsAddEditActivity.class, host.top().getClass());
		assertTrue(host.screen(), host.screen().contains("20230610"));
		host.start(new Intent(Host.app(), Inventory_GoodsEnterActivity.class));
		host.tap("入库管理");
		host.tap("口蹄疫疫苗"); // a line of the receipts
		assertEquals(GoodsEnterAddEditActivity.class, host.top().getClass());
		assertTrue(host.screen(), host.screen().contains("2023-12-15"));
	}
}
