/*
 * Shows the server's Inventory_GoodsOuterList rows a page at a time, each row with goods,
 * supplier, spec, quantity, codes, dates and a coloured status. init starts the first load through
 * loadData, then finds views and wires the click, refresh and load-more listeners.
 * network.TaskRunner calls onCallbackFromThread, which hands the reply to showData and keeps the
 * page total that load-more compares with PageIndex. Pull-to-refresh restarts from page 1 with a
 * new list, and tapping a row opens GoodsAddEditActivity with the whole record as an extra.
 */
package com.nortefen.activity.workactivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.OutListData;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.xnzn2017.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import widget.RefreshLayout;

public class OutListFragment extends Fragment implements ThreadCallBack {

	private View view;
	private RefreshLayout refresh;
	private ListView xlv;
	private Handler handler;
	private ProgressDialog pd;
	private OutListAdapter adapter;
	/**
	 * Paging starts at 1 here, as in OutDetailsFragment.
	 */
	private int PageIndex = 1;
	/**
	 * The rows shown; on a first page showData replaces it with the reply's list, which the
	 * adapter then also holds.
	 */
	private ArrayList<OutListData> list = new ArrayList<OutListData>();
	/**
	 * Stays 0 until a reply carries a number, so load-more before then shows the no-more-data
	 * toast because 1 < 0 is false.
	 */
	private int iPageTotal;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_outlist, null);
		init();
		return view;
	}

	/**
	 * initData comes first and sends the first request; findViews must precede initListeners,
	 * which uses xlv and refresh.
	 */
	private void init() {
		initData();
		findViews();
		initPlaceholder();
		initListeners();
	}

	private void initData() {

		handler = new Handler();

		loadData();

	}

	private void findViews() {
		xlv = (ListView) view.findViewById(R.id.xlv);
		refresh = (RefreshLayout) view.findViewById(R.id.list_refresh);
	}

	private void initPlaceholder() {
	}

	private void initListeners() {
		// 设置listveiw的监听事件
		xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						GoodsAddEditActivity.class);
				intent.putExtra("title", "物资详情");
				// The record is taken by position in list, which matches the adapter's rows once
				// showData has set it.
				intent.putExtra("goodsEdit", (Serializable) list.get(position));
				startActivityForResult(intent, 11);

			}
		});
		// 设置下拉刷新
		refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Reloads from page 1 into a fresh list. The indicator is hidden
				// after a fixed 3 s.
				PageIndex = 1;
				// A new empty list makes the next showData build a new adapter; until then the
				// current adapter keeps showing its old rows.
				list = new ArrayList<OutListData>();
				loadData();
				new Handler().postDelayed(new Runnable() {
					public void run() {
						refresh.setRefreshing(false);
					}
				}, 3000);
			}

		});
		// 设置上拉加载更多
		refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
			@Override
			public void onLoad() {
				if (PageIndex < iPageTotal) {
					PageIndex++;
					loadData();
				} else {
					Toast.makeText(getContext(), "已无更多数据", Toast.LENGTH_SHORT)
							.show();
				}
				// Jumps to the last row; with 48 rows loaded that is position 47.
				xlv.setSelection(xlv.getCount() - 1);
				// After 3 s the list is redrawn and the loading state ends, in both the paging and
				// no-more-data cases.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						refresh.setLoading(false);
					}
				}, 3000);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, so the list is redrawn only when the opened screen returns
		// result code 11.
		switch (resultCode) {
		case 11:
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	/**
	 * Wraps the list it is given without copying; addItem appends to that same list.
	 */
	class OutListAdapter extends BaseAdapter {

		private Context context;
		private List<OutListData> items;
		private LayoutInflater inflater;

		public OutListAdapter(Context context, List<OutListData> items) {
			this.context = context;
			this.items = items;
			inflater = LayoutInflater.from(context);
		}

		// 获得Item的个数
		@Override
		public int getCount() {
			return items.size();
		}

		// 得到item
		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		// 得到item的id
		@Override
		public long getItemId(int position) {
			return position;
		}

		public void addItem(OutListData it) {
			items.add(it);

		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder = null;
			// Views are looked up once per inflated row and kept in its tag; recycled rows reuse
			// the holder.
			if (view == null) {
				view = inflater.inflate(R.layout.item_outlist, null);
				// 获得控件对象
				holder = new ViewHolder();
				holder.tvGoodsName = (TextView) view
						.findViewById(R.id.outlist_goodsname);
				holder.tvSupplier = (TextView) view
						.findViewById(R.id.outlist_supiner);
				holder.tvSpec = (TextView) view
						.findViewById(R.id.outlist_spec);
				holder.tvGoodsType = (TextView) view
						.findViewById(R.id.outlist_goodstype);
				holder.tvGoodsNum = (TextView) view
						.findViewById(R.id.outlist_goodsnum);
				holder.tvUnit = (TextView) view
						.findViewById(R.id.outlist_danwei);
				holder.tvOuterCode = (TextView) view
						.findViewById(R.id.outlist_outer_code);
				holder.tvGoodsCode = (TextView) view
						.findViewById(R.id.outlist_goodscode);
				holder.tvOuterDate = (TextView) view
						.findViewById(R.id.outlist_outdate);
				holder.tvState = (TextView) view.findViewById(R.id.state);
				holder.tvBatchNum = (TextView) view
						.findViewById(R.id.outlist_butchnum);
				holder.tvProductDate = (TextView) view
						.findViewById(R.id.outlist_ProductDate);
				holder.tvTxtProductDate = (TextView) view
						.findViewById(R.id.outlist_txt_productdate);
				holder.cbItem = (CheckBox) view
						.findViewById(R.id.outlist_item_cb);
				view.setTag(holder);

			} else {

				holder = (ViewHolder) view.getTag();
			}

			// 对控件进行处理
			OutListData data = items.get(i);
			holder.tvGoodsName.setText(data.getGoodsName());
			holder.tvSupplier.setText(data.getSupplierName());
			holder.tvSpec.setText(data.getGoodsSpec());
			holder.tvGoodsType.setText(data.getGoodstypeName());
			holder.tvGoodsNum.setText(data.getOuternum());
			holder.tvUnit.setText(data.getGoodsUnit());
			holder.tvOuterCode.setText(data.getOuterCode());
			holder.tvGoodsCode.setText(data.getGoodsCode());
			// Only the text before the first space is shown: a value "A B" shows "A", and a value
			// without a space shows whole.
			String[] splitDate = data.getOuterdate().split(" ");
			holder.tvOuterDate.setText(splitDate[0]);
			holder.tvState.setText(data.getStatustext());

			// Only these three status texts set a background colour; others clear it.
			if (data.getStatustext().equals("草稿暂存")) {
				holder.tvState.setBackgroundColor(Color.YELLOW);
			} else if (data.getStatustext().equals("已撤销")) {
				holder.tvState.setBackgroundColor(Color.RED);
			} else if (data.getStatustext().equals("已出库")) {
				holder.tvState.setBackgroundColor(Color.BLUE);
			} else {
				holder.tvState.setBackgroundColor(Color.TRANSPARENT);
			}

			holder.tvBatchNum.setText(data.getBatchnum());
			// The product date is cut at its first space the same way.
			String[] splitDate2 = data.getProductdate().split(" ");
			holder.tvProductDate.setText(splitDate2[0]);

			// Isbatchnum "0" hides the product date and its label, "1" shows them; any other value
			// leaves them as the recycled row had them.
			if (data.getIsbatchnum().equals("0")) {
				holder.tvProductDate.setVisibility(View.GONE);
				holder.tvTxtProductDate.setVisibility(View.GONE);
			} else if (data.getIsbatchnum().equals("1")) {
				holder.tvProductDate.setVisibility(View.VISIBLE);
				holder.tvTxtProductDate.setVisibility(View.VISIBLE);
			}

			// The row checkbox is always hidden here.
			holder.cbItem.setVisibility(View.GONE);

			return view;
		}

		class ViewHolder {
			public TextView tvGoodsName, tvSupplier, tvSpec, tvGoodsType,
					tvGoodsNum, tvUnit, tvOuterCode, tvGoodsCode, tvOuterDate,
					tvState, tvBatchNum, tvProductDate, tvTxtProductDate;
			public CheckBox cbItem;
		}
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// Each load makes a new dialog, closable with back but not by an outside touch; showData
		// cancels the one pd holds last.
		pd = new ProgressDialog(getActivity());
		pd.setCanceledOnTouchOutside(false);
		pd.setCancelable(true);
		pd.setMessage("正在加载,请稍候...");
		pd.show();

		// 试图建联网的Url
		String baseUrl = APIContants.API_BASE + "GetX6TableManager.ashx?";
		// 声明参数
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
		// Asks for the Inventory_GoodsOuterList table of the current farm, page PageIndex.
		map.put("TableName", "Inventory_GoodsOuterList");
		map.put("PageIndex", String.valueOf(PageIndex));
		// Pages hold 24 records; request code 41 routes the result back to onCallbackFromThread.
		map.put("PageSize", "24");
		// 执行联网操作
		network.TaskRunner.execute(this, APIContants.OUTERFRAGMENT, map, baseUrl, true);
	}

	@Override
	public void onCallbackFromThread(ResultData resultData, int requestCode) {
		switch (requestCode) {
		case APIContants.OUTERFRAGMENT:
			// The page total comes in ErrFlagMsg and must be an integer string; otherwise, or for a
			// null result, the previous value is kept.
			showData(resultData);
			if (resultData != null) {
				try {
					iPageTotal = Integer.parseInt(resultData.getErrFlagMsg());
				} catch (NumberFormatException e) {
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 呈现数据
	 */
	private void showData(ResultData data) {
		// The dialog is closed even for a null reply.
		if (pd != null && pd.isShowing()) {
			pd.cancel();
		}
		if (data != null) {
			ArrayList<OutListData> o = data.getArrayList();
			// An empty page comes back with no list.
			if (o == null) {
				o = new ArrayList<OutListData>();
			}
			if (list.size() == 0) {
				list = o;
				adapter = new OutListAdapter(getActivity(), list);
				xlv.setAdapter(adapter);
			} else {
				for (int i = 0; i < o.size(); i++) {
					adapter.addItem(o.get(i));
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

}
