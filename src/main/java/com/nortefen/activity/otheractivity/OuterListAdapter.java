/*
 * Turns a list of OuterData records into swipeable list rows, with the listType string given at
 * construction deciding both which row layout is inflated and which views are bound.
 * BaseSwipeAdapter calls generateView to create or reuse a row, then fillValues to look up its
 * child views and wire its click handlers. Only types "1" and "4" copy record fields into text.
 * items is the caller's list, held by reference, so changes made through addItem or from outside
 * show up after notifyDataSetChanged. A message with what 1 sent to refreshHandler refreshes the
 * rows and resizes the hosting ListView.
 */
package com.nortefen.activity.otheractivity;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.nortefen.activity.workactivity.CalvingActivity;
import com.nortefen.bean.OuterData;
import com.xnzn2017.R;

import java.util.List;

public class OuterListAdapter extends BaseSwipeAdapter {

	/**
	 * Backing list shared with the caller; getCount, getItem and fillValues all index into it by
	 * row position.
	 */
	private List<OuterData> items;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * "0" and "3" use item_outlist, "1" uses item_outdetail, "4" uses item_outdetail2, and
	 * anything else uses the entergoods layout. equals is called on it for every row, so a null
	 * value fails on the first row.
	 */
	private String listType = "";
	int lastPosition = 0;
	/**
	 * Passed to CalvingActivity.setListViewHeightBasedOnChildren when refreshHandler handles a
	 * refresh.
	 */
	private ListView listView;
	/**
	 * One listener instance is shared by every row; fillValues removes it and then adds it again,
	 * so a recycled row never holds it twice.
	 */
	private final SimpleSwipeListener swipeListener = new SimpleSwipeListener() {
		@Override
		public void onOpen(SwipeLayout layout) {

		}
	};

	/**
	 * Stores references only; nothing is inflated until the first row is requested.
	 */
	public OuterListAdapter(Context context, List<OuterData> items,
			String listType, ListView listView) {
		this.context = context;
		this.items = items;
		this.listType = listType;
		this.listView = listView;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Every layout variant must contain a SwipeLayout with id swipe, because both the base
		// adapter and fillValues find it by this id.
		return R.id.swipe;
	}

	/**
	 * Appends to the shared list without notifying; the caller must call notifyDataSetChanged
	 * before the new row appears.
	 */
	public void addItem(OuterData dataItem) {
		items.add(dataItem);
	}

	/**
	 * Inflates a new row only when convertView is null. The layout chosen here must match the ids
	 * that fillValues looks up for the same listType.
	 */
	@Override
	public View generateView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			inflater = LayoutInflater.from(context);
			if (listType.equals("0")) {
				view = inflater.inflate(R.layout.item_outlist, parent, false);
			} else if (listType.equals("1")) {
				view = inflater.inflate(R.layout.item_outdetail, parent, false);
			}
			else if (listType.equals("3")) {
				view = inflater.inflate(R.layout.item_outlist, parent, false);
			}
			else if (listType.equals("4")) {
				view = inflater.inflate(R.layout.item_outdetail2, parent, false);
			}
			else {
				view = inflater.inflate(R.layout.layout_entergoods_item, parent, false);
			}
			// The tag holds an empty ViewHolder, so a recycled row caches no views and fillValues
			// searches with findViewById on every bind.
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) convertView.getTag();
		}
		return view;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when rows are inserted or
		// removed before it.
		return position;
	}

	/**
	 * Called for both new and recycled rows. It finds the views for the current listType, wires
	 * the swipe and click handlers, then copies fields from items.get(position) only for types "1"
	 * and "4". For "0", "3" and the default type the lookups run but no text is set, so those rows
	 * show their layout's own content.
	 */
	@Override
	public void fillValues(final int position, View convertView) {
		TextView goodsname = null, supiner = null, spec = null, goodstype = null, goodsnum = null, danwei = null, outer_code = null, goodscode = null, outdate = null, state = null, buthcnum = null, productDate = null, txt_productdate = null, item_red_exclamation = null, out_detail_goodsname = null, out_detail_outercode = null, out_detail_outerdate = null, out_detail_remark = null, EnterTest_Code = null, Enter_Code = null, TestDate=null, GoodsType_Name=null, Goods_Code=null, Goods_Name=null, TestClasse=null, Creator = null
				,DeptGroupType_Name=null,OuterType=null;
 		
		CheckBox cb = null;
		if (listType.equals("0")) {
			// initialization
			goodsname = (TextView) convertView.findViewById(R.id.outlist_goodsname);
			supiner = (TextView) convertView.findViewById(R.id.outlist_supiner);
			spec = (TextView) convertView.findViewById(R.id.outlist_spec);
			goodstype = (TextView) convertView.findViewById(R.id.outlist_goodstype);
			goodsnum = (TextView) convertView.findViewById(R.id.outlist_goodsnum);
			danwei = (TextView) convertView.findViewById(R.id.outlist_danwei);
			outer_code = (TextView) convertView.findViewById(R.id.outlist_outer_code);
			goodscode = (TextView) convertView.findViewById(R.id.outlist_goodscode);
			outdate = (TextView) convertView.findViewById(R.id.outlist_outdate);
			state = (TextView) convertView.findViewById(R.id.state);
			buthcnum = (TextView) convertView.findViewById(R.id.outlist_butchnum);
			productDate = (TextView) convertView.findViewById(R.id.outlist_ProductDate);
			txt_productdate = (TextView) convertView.findViewById(R.id.outlist_txt_productdate);
			item_red_exclamation = (TextView) convertView.findViewById(R.id.outlist_item_red_exclamation);
			cb = (CheckBox) convertView.findViewById(R.id.outlist_item_cb);
		}
		
		 // This chain starts a new if rather than continuing the one above, so type "0" also
		 // reaches the final else branch below and runs its entergoods lookups.
		 if (listType.equals("3")) {
			// initialization
			goodsname = (TextView) convertView.findViewById(R.id.outlist_goodsname);
			supiner = (TextView) convertView.findViewById(R.id.outlist_supiner);
			spec = (TextView) convertView.findViewById(R.id.outlist_spec);
			goodstype = (TextView) convertView.findViewById(R.id.outlist_goodstype);
			goodsnum = (TextView) convertView.findViewById(R.id.outlist_goodsnum);
			danwei = (TextView) convertView.findViewById(R.id.outlist_danwei);
			outer_code = (TextView) convertView.findViewById(R.id.outlist_outer_code);
			goodscode = (TextView) convertView.findViewById(R.id.outlist_goodscode);
			outdate = (TextView) convertView.findViewById(R.id.outlist_outdate);
			state = (TextView) convertView.findViewById(R.id.state);
			buthcnum = (TextView) convertView.findViewById(R.id.outlist_butchnum);
			productDate = (TextView) convertView.findViewById(R.id.outlist_ProductDate);
			txt_productdate = (TextView) convertView.findViewById(R.id.outlist_txt_productdate);
			item_red_exclamation = (TextView) convertView.findViewById(R.id.outlist_item_red_exclamation);
			cb = (CheckBox) convertView.findViewById(R.id.outlist_item_cb);
		}
		else if (listType.equals("1")) {
			// initialization outdetail
			out_detail_goodsname = (TextView) convertView.findViewById(R.id.out_detail_goodsname);
			out_detail_outercode = (TextView) convertView.findViewById(R.id.out_detail_outercode);
			out_detail_outerdate = (TextView) convertView.findViewById(R.id.out_detail_outerdate);
			out_detail_remark = (TextView) convertView.findViewById(R.id.out_detail_remark);
			state = (TextView) convertView.findViewById(R.id.out_detail_state);
		}
		else if (listType.equals("4")) {
			// initialization outdetail
			out_detail_goodsname = (TextView) convertView.findViewById(R.id.out_detail2_DeptGroupType_Name);
			out_detail_outercode = (TextView) convertView.findViewById(R.id.out_detail2_outercode);
			out_detail_outerdate = (TextView) convertView.findViewById(R.id.out_detail2_outerdate);
			goodstype = (TextView) convertView.findViewById(R.id.out_detail2_GoodsType_Name);
			OuterType = (TextView) convertView.findViewById(R.id.out_detail2_OuterType);
			out_detail_remark = (TextView) convertView.findViewById(R.id.out_detail_remark);
			state = (TextView) convertView.findViewById(R.id.out_detail_state);
		}
		else {
			// initialization entergoods_item
			EnterTest_Code = (TextView) convertView
					.findViewById(R.id.entergoods_item_EnterTest_Code);// 编号
			Enter_Code = (TextView) convertView
					.findViewById(R.id.entergoods_item_Enter_Code);// 单据号
			TestDate = (TextView) convertView
					.findViewById(R.id.entergoods_item_TestDate);// 检查日期
			GoodsType_Name = (TextView) convertView
					.findViewById(R.id.entergoods_item_GoodsType_Name);// 物品类型
			Goods_Code = (TextView) convertView
					.findViewById(R.id.entergoods_item_Goods_Code);// 物品编号
			Goods_Name = (TextView) convertView
					.findViewById(R.id.entergoods_item_Goods_Name);// 物品名称
			TestClasse = (TextView) convertView
					.findViewById(R.id.entergoods_item_TestClasse);// 检查类型
			Creator = (TextView) convertView
					.findViewById(R.id.entergoods_item_Creator);// 检查人员
		}
		
		// Every layout must contain swipe, ll_menu and ll_breeding, because the calls below use
		// these views without a null check.
		final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
		LinearLayout llMenuView = (LinearLayout) convertView.findViewById(R.id.ll_menu);
		LinearLayout llBreedingView = (LinearLayout) convertView.findViewById(R.id.ll_breeding);
		// Recycled rows come back still holding the listener from their earlier binding, so it is
		// removed before being added again.
		swipeLayout.removeSwipeListener(swipeListener);
		swipeLayout.addSwipeListener(swipeListener);
		// Clicking the row body only acts when the row is open: it closes the row and refreshes
		// the list. A closed row just shows the toast.
		swipeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(context, "###", Toast.LENGTH_SHORT).show();
				System.out.println(swipeLayout.getOpenStatus() == SwipeLayout.Status.Open);
				if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
					swipeLayout.close();
					notifyDataSetChanged();
				}
			}
		});
		// Closes the row, shows a message and refreshes the list; it does not read the row's item.
		llMenuView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				swipeLayout.close();
				Toast.makeText(context, "暂无检查事件", Toast.LENGTH_SHORT).show();
				notifyDataSetChanged();
			}
		});
		llBreedingView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		if (listType.equals("1")) {
			OuterData data = items.get(position);
			out_detail_goodsname.setText(data.getGoodstypeName());
			out_detail_outercode.setText(data.getOuterCode());
			out_detail_remark.setText(data.getRemark());
			state.setText(data.getStatustext());
			// Keeps only the text before the first space, so a value shaped like "yyyy-MM-dd
			// HH:mm:ss" shows as "yyyy-MM-dd". A null date throws here.
			out_detail_outerdate.setText(data.getOuterdate().split(" ")[0]);
			// Only these four status texts set a colour. Any other status leaves the background
			// transparent.
			state.setBackgroundColor(Color.TRANSPARENT);
			if (data.getStatustext() != null) {
				if (data.getStatustext().equals("草稿暂存")) {
					state.setBackgroundColor(Color.YELLOW);
				} else if (data.getStatustext().equals("已撤销")) {
					state.setBackgroundColor(Color.RED);
				} else if (data.getStatustext().equals("已出库")) {
					state.setBackgroundColor(Color.BLUE);
				} else if (data.getStatustext().equals("已结算")) {
					state.setBackgroundColor(Color.GREEN);
				}
			}
		}
		else if (listType.equals("4")) {
			 
	 		// Binds through fresh lookups of the out_detail2 ids rather than through the locals
	 		// assigned earlier for type "4".
	 		TextView out_detail2_DeptGroupType_Name = (TextView) convertView.findViewById(R.id.out_detail2_DeptGroupType_Name);
			TextView out_detail2_outercode = (TextView) convertView.findViewById(R.id.out_detail2_outercode);
			TextView out_detail2_outerdate = (TextView) convertView.findViewById(R.id.out_detail2_outerdate);
			TextView out_detail2_GoodsType_Name = (TextView) convertView.findViewById(R.id.out_detail2_GoodsType_Name);
			TextView out_detail2_OuterType = (TextView) convertView.findViewById(R.id.out_detail2_OuterType);
			TextView out_detail2_remark = (TextView) convertView.findViewById(R.id.out_detail2_remark);
			TextView out_detail2_state = (TextView) convertView.findViewById(R.id.out_detail2_state);
			
			OuterData data = items.get(position);
			out_detail2_DeptGroupType_Name.setText(data.getGrouptypeName());
			out_detail2_outercode.setText(data.getOuterCode());
			out_detail2_GoodsType_Name.setText(data.getGoodstypeName());
			out_detail2_OuterType.setText(data.getOutertype());
			out_detail2_remark.setText(data.getRemark());
			out_detail2_state.setText(data.getStatustext());
			out_detail2_outerdate.setText(data.getOuterdate().split(" ")[0]);
			// Resets recycled rows first, then applies the same status-to-colour rule as type "1".
			out_detail2_state.setBackgroundColor(Color.TRANSPARENT);
			if (data.getStatustext() != null) {
				if (data.getStatustext().equals("草稿暂存")) {
					out_detail2_state.setBackgroundColor(Color.YELLOW);
				} else if (data.getStatustext().equals("已撤销")) {
					out_detail2_state.setBackgroundColor(Color.RED);
				} else if (data.getStatustext().equals("已出库")) {
					out_detail2_state.setBackgroundColor(Color.BLUE);
				} else if (data.getStatustext().equals("已结算")) {
					out_detail2_state.setBackgroundColor(Color.GREEN);
				}
			}
		} 
	}

	/**
	 * Created without a Looper argument, so messages run on the thread that constructed the
	 * adapter. Only what == 1 is handled; it refreshes the rows and then re-measures the ListView
	 * height, and any other code is ignored.
	 */
	Handler refreshHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 1:

				notifyDataSetChanged();
				CalvingActivity.setListViewHeightBasedOnChildren(listView);
				break;
			}
		}
	};

	/**
	 * Holds no fields; it is only stored as the row tag in generateView.
	 */
	public class ViewHolder {
	}

}
