/*
 * Shows the server's Inventory_GoodsOuter records a page at a time, with two spinners of search
 * and sort choices. onCreateView runs init, which starts the first load before finding views and
 * wiring listeners. loadData shows a progress dialog and hands the page request to
 * network.TaskRunner with this fragment as callback; onCallbackFromThread passes the reply to
 * showData and then stores the page total, which the load-more listener compares with PageIndex.
 * list, adapter and PageIndex are shared by these steps, and pull-to-refresh resets them to start
 * again from page 1.
 */
package com.nortefen.activity.workactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.OuterData;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import widget.RefreshLayout;

public class OutDetailsFragment extends Fragment implements View.OnClickListener,
		ThreadCallBack {
	/**
	 * The search-field and sort-field spinners, filled by initSpinners with fixed choices whose
	 * add order gives each one's position.
	 */
	private Spinner searchType, oder;
	private EditText searchContent;
	private Button search, superSearch;
	private View view;
	private ListView xlv;
	private RefreshLayout refresh;
	private ProgressDialog pd;

	private OuterAdapter adapter;
	/**
	 * Holds the rows shown. On a first page showData replaces it with the server's list, and the
	 * adapter holds that same object, so click positions index the adapter's rows.
	 */
	private List<OuterData> list = new ArrayList<OuterData>();

	/**
	 * iPageTotal and iPageCount are filled from each page response. PageIndex starts at 1, is sent
	 * as is, and is reset to 1 on pull-to-refresh.
	 */
	int iPageTotal, iPageCount;
	int PageIndex = 1;
	private ArrayAdapter<String> ScoreTypeAdapter;
	private Handler handler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
		    // A message with what 1 replaces list with the serialized value under outerData; the
		    // adapter is left pointing at its own list.
		    list = (List<OuterData>) msg.getData().getSerializable("outerData");
		    break;
		default:
		    break;
		}
	    }
	};

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_outdetails, null);
		init();
		return view;
	}

	/**
	 * findViews has to run before initSpinners and initListeners, which use the view fields it
	 * sets; initData runs first and so issues the first request before any listener is attached.
	 */
	private void init() {
		initData();
		findViews();
		initSpinners();
		initListeners();
	}

	private void initData() {
		handler = new Handler();
		loadData();
	}

	private void findViews() {
		refresh = (RefreshLayout) view.findViewById(R.id.refresh);
		xlv = (ListView) view.findViewById(R.id.xlv);

		searchContent = (EditText) view
				.findViewById(R.id.search_ly_searchcontent);
		searchType = (Spinner) view.findViewById(R.id.search_sp_type);
		oder = (Spinner) view.findViewById(R.id.search_spi_order);
		search = (Button) view.findViewById(R.id.search_bt_search);
		superSearch = (Button) view.findViewById(R.id.search_bt_super_search);

	}

	private void initSpinners() {
		ArrayList<String> ScoreType = new ArrayList<String>();
		ScoreType.add("出库单号");
		ScoreType.add("物资编号");
		ScoreType.add("物资名称");
		ScoreType.add("生产批号");
		ScoreType.add("供货商");
		bindSpinner(ScoreType, searchType);

		ArrayList<String> list1 = new ArrayList<String>();
		list1.add("出库日期");
		list1.add("状态");
		list1.add("出库单号");
		list1.add("出库数量");
		list1.add("生产批号");
		list1.add("生产日期");
		bindSpinner(list1, oder);
	}

	private void initListeners() {
		// 搜索
		search.setOnClickListener(this);
		// 高级搜索
		superSearch.setOnClickListener(this);

		xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), AddOutActivity.class);
				intent.putExtra("title", "出库单详情");
				intent.putExtra("outid_edit", list.get(position).getOuterId());
				// Request code 101 is the case onActivityResult handles, by redrawing the list.
				startActivityForResult(intent, 101);

			}
		});
		refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to page 1 and emptying the list makes showData take its first-page
				// branch and build a fresh adapter.
				PageIndex = 1;
				list.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				loadData();
				// The indicator is hidden after a fixed 1 s, whether or not the reply has arrived.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						refresh.setRefreshing(false);
					}
				}, 1000);
			}

		});
		refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
			@Override
			public void onLoad() {
				// The next page is requested only while PageIndex is below iPageTotal. With
				// iPageTotal 3, pages 2 and 3 follow page 1; after that the toast shows.
				if (PageIndex < iPageTotal) {
					PageIndex++;
					loadData();
				} else {
					Toast.makeText(getContext(), "已无更多数据", Toast.LENGTH_SHORT)
							.show();
				}
				// Jumps to the last row; with 24 rows loaded that is position 23.
				xlv.setSelection(xlv.getCount() - 1);
				// After 1 s the list is redrawn and the loading state ends, in both the paging and
				// no-more-data cases.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						refresh.setLoading(false);
					}
				}, 1000);
			}
		});
	}

	/**
	 * Each call builds a new ArrayAdapter and stores it in the ScoreTypeAdapter field, so after
	 * initSpinners the field holds the sort spinner's adapter.
	 */
	private void bindSpinner(ArrayList<String> scoreType, Spinner spinner) {
		ScoreTypeAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, scoreType);
		ScoreTypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(ScoreTypeAdapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	/**
	 * Wraps the list it is given without copying it; addItem appends to that same list.
	 */
	class OuterAdapter extends BaseAdapter {

		private Context context;
		private List<OuterData> items;
		private LayoutInflater inflater;

		public OuterAdapter(Context context, List<OuterData> items) {
			this.context = context;
			this.items = items;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int i) {
			return items.get(i);
		}

		@Override
		public long getItemId(int i) {
			// Row ids are simply positions.
			return i;
		}

		public void addItem(OuterData outerData) {
			items.add(outerData);
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder = null;
			// Views are looked up once per inflated row and kept in its tag; a recycled row reuses
			// them.
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.item_outdetail, null);
				holder.tvGoodsName = (TextView) view
						.findViewById(R.id.out_detail_goodsname);
				holder.tvOuterCode = (TextView) view
						.findViewById(R.id.out_detail_outercode);
				holder.tvOuterDate = (TextView) view
						.findViewById(R.id.out_detail_outerdate);
				holder.tvRemark = (TextView) view
						.findViewById(R.id.out_detail_remark);
				holder.tvState = (TextView) view
						.findViewById(R.id.out_detail_state);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			OuterData data = items.get(i);
			holder.tvGoodsName.setText(data.getGoodstypeName());
			holder.tvOuterCode.setText(data.getOuterCode());
			holder.tvOuterDate.setText(data.getOuterdate());
			holder.tvRemark.setText(data.getRemark());
			holder.tvState.setText(data.getStatustext());

			// Three status texts pick yellow, red or blue; any other clears the colour, so a
			// recycled row does not keep the previous row's background.
			if (data.getStatustext().equals("草稿暂存")) {
				holder.tvState.setBackgroundColor(Color.YELLOW);
			} else if (data.getStatustext().equals("已撤销")) {
				holder.tvState.setBackgroundColor(Color.RED);
			} else if (data.getStatustext().equals("已出库")) {
				holder.tvState.setBackgroundColor(Color.BLUE);
			} else {
				holder.tvState.setBackgroundColor(Color.TRANSPARENT);
			}

			return view;
		}

		class ViewHolder {
			private TextView tvGoodsName, tvOuterCode, tvOuterDate, tvRemark,
					tvState;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 搜索
		case R.id.search_bt_search:

			break;
		// 高级搜索
		case R.id.search_bt_super_search:

			break;

		default:
			break;
		}
	}

	private void loadData() {
		// Each load creates a new dialog; it can be closed with back but not by touching outside,
		// and showData cancels whichever dialog pd holds last.
		pd = new ProgressDialog(getActivity());
		pd.setCanceledOnTouchOutside(false);
		pd.setCancelable(true);
		pd.setMessage("正在加载,请稍候...");
		pd.show();
		// The request names the current farm, the table, the page number and a page size.
		String baseUrl = APIContants.API_BASE + "GetX6TableManager.ashx?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
		map.put("TableName", "Inventory_GoodsOuter");
		map.put("PageIndex", String.valueOf(PageIndex));
		// Pages hold 24 records; request code 40 routes the result to onCallbackFromThread.
		map.put("PageSize", "24");
		// The reply arrives through onCallbackFromThread of this fragment, passed as the callback.
		network.TaskRunner.execute(this, APIContants.STOCKOUT_LIST_TASK, map, baseUrl, true);
	}

	@Override
	public void onCallbackFromThread(ResultData resultData, int requestCode) {
		switch (requestCode) {
		case APIContants.STOCKOUT_LIST_TASK:
			// showData runs before the page numbers are read. The page total comes in ErrFlagMsg
			// and the page count in IsSuccess. Both must be integer strings; otherwise, or for a
			// null result, the previous values are kept.
			showData(resultData);
			if (resultData != null) {
				try {
					iPageTotal = Integer.parseInt(resultData.getErrFlagMsg());
					iPageCount = Integer.parseInt(resultData.getIsSuccess());
				} catch (NumberFormatException e) {
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * On the first page or after a refresh list is empty, so the page replaces it and a new
	 * adapter is set; otherwise rows are appended. Two pages of 24 give 24 rows, then 48.
	 */
	private void showData(ResultData data) {
		// The dialog is closed even when the reply is null.
		if (pd != null && pd.isShowing()) {
			pd.cancel();
		}
		if (data != null) {
			ArrayList<OuterData> o = data.getArrayList();
			// An empty page comes back with no list.
			if (o == null) {
				o = new ArrayList<OuterData>();
			}
			if (list.size() == 0) {
				list = o;
				adapter = new OuterAdapter(getActivity(), list);
				xlv.setAdapter(adapter);
			} else {
				// Appending through the adapter grows the shared list too, since both hold the
				// same object.
				for (int i = 0; i < o.size(); i++) {
					adapter.addItem(o.get(i));
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

}
