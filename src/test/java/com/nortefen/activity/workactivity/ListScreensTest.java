package com.nortefen.activity.workactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.dhcc.android.itsmob.view.XListView;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.CFarmInfo;
import com.nortefen.bean.CUserLoginInfo;
import com.nortefen.bean.ResultData;
import com.xnzn2017.R;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import farmserver.FarmServer;
import network.HttpUtil;
import network.ResultParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The stock list (an XListView) and the goods receipts (SwipeLayout rows) show the server's rows. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
	private FarmServer server;

	@Before
	public void logIn() throws Exception {
		server = FarmServer.start(0, Paths.get("stubs/server/seed.json"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		// what LoginActivity keeps after a login with one farm
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("Name", "admin");
		param.put("Pwd", "admin123");
		param.put("Type", "ap");
		ResultData result = ResultParser.parseLoginResult(HttpUtil.getRequest(APIContants.API_BASE + "LoginNew.ashx?", param));
		CUserLoginInfo info = result.getLoginInfo();
		assertEquals("1", info.getIsSuccess());
		APIContants.loginKey = info.getLoginKey();
		APIContants.FarmList = result.getFarmList();
		APIContants.Curren_FarmInfo = (CFarmInfo) APIContants.FarmList.get(0);
		APIContants.Login_FarmInfo = APIContants.Curren_FarmInfo;
	}

	@After
	public void stop() {
		APIContants.loginKey = "";
		APIContants.Curren_FarmInfo = null;
		APIContants.Login_FarmInfo = null;
		APIContants.FarmList = new ArrayList<CFarmInfo>();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	@Test
	public void stockListShowsStockWithQuantity() throws Exception {
		StockActivity activity = Robolectric.buildActivity(StockActivity.class).setup().get();
		XListView list = (XListView) activity.findViewById(R.id.xListView);
		List<String> texts = new ArrayList<String>();
		List<View> rows = showRows(list, 2, texts);
		assertTrue(texts.toString(), texts.contains("头孢噻呋"));
		assertTrue(texts.toString(), texts.contains("20240101"));
		assertTrue(texts.toString(), texts.contains("口蹄疫疫苗"));
		assertTrue(texts.toString(), texts.contains("20231215"));
		// the batch with nothing left is filtered out by default
		assertFalse(texts.toString(), texts.contains("20230610"));
		assertEquals(2, rows.size());
	}

	@Test
	public void goodsReceiptsShowAsSwipeRows() throws Exception {
		Inventory_GoodsEnterActivity2 activity = Robolectric.buildActivity(Inventory_GoodsEnterActivity2.class).setup().get();
		ShadowLooper.idleMainLooper();
		// the first tab of the receipts pager: 已入库 (stored or settled)
		Fragment stored = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.fragment_goodsViewPager + ":0");
		XListView list = (XListView) stored.getView().findViewById(R.id.recycler_view);
		List<String> texts = new ArrayList<String>();
		List<View> rows = showRows(list, 2, texts);
		assertTrue(texts.toString(), texts.contains("RK20240105001"));
		assertTrue(texts.toString(), texts.contains("RK20231216001"));
		assertTrue(texts.toString(), texts.contains("已结算"));
		assertFalse(texts.toString(), texts.contains("RK20240301001"));
		assertEquals(2, rows.size());
		for (View row : rows) {
			assertTrue(row.findViewById(R.id.swipe) instanceof SwipeLayout);
		}
	}

	/**
	 * Runs the main looper until the list holds at least n rows besides its headers and footers,
	 * then scrolls to each row in turn; returns the row views as laid out and adds the texts they
	 * show to texts (read at once, as a row's view may be reused for the next one).
	 */
	private static List<View> showRows(ListView list, int n, List<String> texts) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		int count = 0;
		while (count < n && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
			count = list.getAdapter() == null ? 0
					: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
		}
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < count; i++) {
			int position = list.getHeaderViewsCount() + i;
			list.setSelection(position);
			ShadowLooper.idleMainLooper();
			View row = list.getChildAt(position - list.getFirstVisiblePosition());
			assertTrue("row " + i + " on screen", row != null && row.getGlobalVisibleRect(new Rect()));
			rows.add(row);
			collectTexts(row, texts);
		}
		return rows;
	}

	private static void collectTexts(View view, List<String> into) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			into.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}
}
