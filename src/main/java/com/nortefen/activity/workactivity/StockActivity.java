/*
 * Paged stock list. Each request sends a where clause, the farm id, a page index and a page size
 * of 15 through TaskRunner, and the reply comes back through onCallbackFromThread under
 * STOCK_TASK. Every where clause comes from SearchActivity.getSqlFilter, using the "stockRemember"
 * values when isRemember is set; the filter screen writes those values and onDestroy clears them.
 * Pull-to-refresh and a result from the filter screen reset paging and empty the list before
 * reloading. Load-more advances PageIndex until it reaches the page total reported by the server.
 * Tapping a row opens StockDetailsActivity with that row's StockData.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import com.dhcc.android.itsmob.view.XListView;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.StockData;
import com.nortefen.bean.ThreadCallBack;
import com.xnzn2017.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import network.TaskRunner;
import widget.TitleLayout;

/**
 * 描述：库存展示页面
 */
public class StockActivity extends BasicActivity implements
		XListView.XListViewListener, ThreadCallBack {
	private XListView xlv;
	private TextView search;
	private TableRow tableRow;
	private ProgressDialog pd;
	private Handler handler;
	/**
	 * Rows shown so far. handleResult treats a reply as the first batch, and builds a new adapter,
	 * whenever this list is empty.
	 */
	private List<StockData> list = new ArrayList<StockData>();
	private List<StockData> currentlist=new ArrayList<StockData>();
	private StockAdapter adapter;
	/**
	 * PageIndex is the page number sent with the next request. iPageTotal1 is the page total
	 * parsed from the last reply.
	 */
	private int PageIndex=0,iPageTotal1=0;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;

	@Override
	public void onCallbackFromThread(ResultData result, int threadID) {
		switch (threadID) {
		case APIContants.STOCK_TASK:
			handleResult(result);
			break;
		default:
			break;
		}
	}

	private void handleResult(ResultData result) {
		if (pd != null && pd.isShowing()) {
			pd.cancel();
		}
		List<StockData> itemvolist;
		if (result != null) {
			// The page total arrives as text in the error-flag message. Integer.parseInt throws
			// NumberFormatException if it is not a plain integer.
			iPageTotal1 = Integer.parseInt(result.getErrFlagMsg());

			// A missing array is treated as an empty batch.
			if (result.getArrayList() != null) {
				itemvolist = (List<StockData>) result.getArrayList();
			} else
				itemvolist = new ArrayList<StockData>();
			// For the first batch, rows are copied into list, a new adapter wraps it, and
			// PageIndex advances; later batches go through adapter.addItem. PageIndex advances
			// here only for the first batch, and onLoadMore advances it before each further
			// request.
			if (list.size() == 0) {
				for (int i = 0; i < itemvolist.size(); i++) {
					list.add(itemvolist.get(i));
				}
				currentlist = list;
				adapter = new StockAdapter(StockActivity.this,
						list);
				xlv.setAdapter(adapter);
				PageIndex++;
			} else {
				for (int i = 0; i < itemvolist.size(); i++) {
					adapter.addItem(itemvolist.get(i));
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock);

		init();// 调用自定义的初始化方法，固定格式

	}

	@Override
	protected void prepareData() {
		Log.d("tag1","hello");
		// Assigned only here. Every later reload and onDestroy depend on prepareData having run.
		sharedPreferences = getSharedPreferences("stockRemember", MODE_PRIVATE);
		TitleLayout.setTitle("库存");
		TitleLayout.setRight("筛选");
		// With no stored filter, the empty call yields "1=1 and Position_Num!=0 and Goods_Enable=1
		// ", so only enabled goods with a non-zero position count are listed.
		boolean isRemember = sharedPreferences.getBoolean("isRemember", false);
		if (isRemember) {
			loadStocks(SearchActivity.getSqlFilter(sharedPreferences.getString("goods_pinyin", ""), sharedPreferences.getString("Goods_Name", ""), sharedPreferences.getString("goodsType_name", ""), sharedPreferences.getString("supplier_name", ""), sharedPreferences.getString("goods_code", ""),
					sharedPreferences.getBoolean("stock_0", false),
					sharedPreferences.getBoolean("stock_isBatch", false),
					sharedPreferences.getBoolean("stock_stop", false)));
		} else {
			loadStocks(SearchActivity.getSqlFilter("", "", "", "", "", false, false, false));
		}

	}

	@Override
	protected void initVariable() {
		tableRow = (TableRow) findViewById(R.id.TableRow1);
		xlv = (XListView) findViewById(R.id.xListView);
		search = (TextView) findViewById(R.id.titleLayout_tv_right);
	}

	@Override
	protected void initContent() {
		handler = new Handler();
		xlv.setXListViewListener(this);// 改ListView的监听事件替换成xlv对应的监听事件
		xlv.setPullRefreshEnable(true);
		xlv.setPullLoadEnable(true);
		xlv.setRefreshTime(new Date().toString());

	}

	@Override
	protected void initEvent() {
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StockActivity.this,
						SearchActivity.class);
				// After saving, the filter screen returns result code 0, which onActivityResult
				// uses to trigger a reload.
				startActivityForResult(intent, 0);
			}
		});
		xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent(StockActivity.this,
						StockDetailsActivity.class);
				Log.d("tag11",position+"");
				// The click position is two ahead of the list index, so position 2 opens
				// list.get(0). The cast requires StockData to implement Serializable.
				intent.putExtra("StockDetail", (Serializable) list.get(position-2));
				startActivity(intent);
			}
		});


	}

	@Override
	protected Context getContext() {
		return null;
	}

	@Override
	protected Activity getActivity() {
		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pd != null)
			pd.cancel();
		// Clearing the stored filter means the next StockActivity starts unfiltered and
		// SearchActivity opens blank.
		if (sharedPreferences!=null) {
			editor = sharedPreferences.edit();
			editor.putBoolean("isRemember", false);
			editor.putString("goods_code", "");
			editor.putString("Goods_Name", "");
			editor.putString("goods_pinyin", "");
			editor.putString("supplier_name", "");
			editor.putString("goodsType_name", "");//商品类型
			editor.putBoolean("stock_0", false);
			editor.putBoolean("stock_isBatch", false);
			editor.putBoolean("stock_stop", false);

			editor.apply();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 0 equals Activity.RESULT_CANCELED, so leaving SearchActivity with the back
		// key also reaches this branch and reloads with whatever is stored.
		switch (resultCode) {
		case 0:
			PageIndex=0;
			iPageTotal1=0;
			// Emptying list makes the next reply take handleResult's first-batch branch, which
			// installs a fresh adapter.
			list.clear();
			loadStocks(SearchActivity.getSqlFilter(sharedPreferences.getString("goods_pinyin", ""), sharedPreferences.getString("Goods_Name", ""), sharedPreferences.getString("goodsType_name", ""), sharedPreferences.getString("supplier_name", ""), sharedPreferences.getString("goods_code", ""),
					sharedPreferences.getBoolean("stock_0", false),
					sharedPreferences.getBoolean("stock_isBatch", false),
					sharedPreferences.getBoolean("stock_stop", false)));
			if (adapter != null)
				adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// The work is delayed one second on the main-thread handler, and the refresh indicator
		// stops before the new request starts.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				xlv.stopRefresh();

				PageIndex = 0;
				iPageTotal1 = 0;
				list.clear();
				String sqlFilter = SearchActivity.getSqlFilter(sharedPreferences.getString("goods_pinyin", ""), sharedPreferences.getString("Goods_Name", ""), sharedPreferences.getString("goodsType_name", ""), sharedPreferences.getString("supplier_name", ""), sharedPreferences.getString("goods_code", ""),
						sharedPreferences.getBoolean("stock_0", false),
						sharedPreferences.getBoolean("stock_isBatch", false),
						sharedPreferences.getBoolean("stock_stop", false));
				loadStocks(sqlFilter);
				if (adapter != null)
					adapter.notifyDataSetChanged();
			}
		}, 1000);

	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				String sqlFilter = "";
				xlv.stopLoadMore();
				// More pages are requested only while PageIndex is below the server's total. Once
				// they are equal, the "没有更多" toast is shown instead.
				if (PageIndex < iPageTotal1) {
					PageIndex++;
					sqlFilter = SearchActivity.getSqlFilter(sharedPreferences.getString("goods_pinyin", ""), sharedPreferences.getString("Goods_Name", ""), sharedPreferences.getString("goodsType_name", ""), sharedPreferences.getString("supplier_name", ""), sharedPreferences.getString("goods_code", ""),
							sharedPreferences.getBoolean("stock_0", false),
							sharedPreferences.getBoolean("stock_isBatch", false),
							sharedPreferences.getBoolean("stock_stop", false));
					loadStocks(sqlFilter);

				} else {
					Toast.makeText(StockActivity.this, "没有更多", Toast.LENGTH_SHORT)
							.show();
				}

			}
		}, 1000);
	}

	private void loadStocks(String where) {

		// pd always holds the dialog of the most recent request, and handleResult cancels it when
		// a reply arrives.
		pd = new ProgressDialog(StockActivity.this);
		pd.setCanceledOnTouchOutside(false);
		pd.setCancelable(true);
		pd.setMessage("正在加载,请稍候...");
		pd.show();
		final String serverUrl = APIContants.API_BASE + "GetX6TableManager.ashx?";

		final HashMap<String, String> param = new HashMap<String, String>();

		param.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
		param.put("TableName", "Inventory_Position");
		// The where string is sent exactly as getSqlFilter built it. PageIndex and the fixed
		// PageSize of 15 select the page.
		param.put("where", where);
		param.put("ISwhereSql", "1");
		param.put("PageIndex", PageIndex + "");
		param.put("PageSize", "15");

		// STOCK_TASK must match the case in onCallbackFromThread for the reply to reach
		// handleResult.
		TaskRunner.execute(StockActivity.this, APIContants.STOCK_TASK, param, serverUrl, true);
	}

}
