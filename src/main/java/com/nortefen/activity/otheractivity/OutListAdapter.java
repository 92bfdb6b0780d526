/*
 * Backs a swipeable ListView of outbound goods records and picks the row layout from a type
 * string: "0" and "3" use the outbound-list row, "1" uses the detail row, and any other value uses
 * the goods-entry row. generateView inflates that layout for a new row. fillValues then looks up
 * the same type's views and fills them from the OutListData at that position, so the two methods
 * must agree on how types map to layouts. Checkbox changes write straight back into the shared
 * data list. A Handler message 1 refreshes the adapter and resizes the host ListView through
 * CalvingActivity.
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
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.swipe.SwipeLayout;
import com.nortefen.activity.workactivity.CalvingActivity;
import com.nortefen.bean.OutListData;
import com.xnzn2017.R;

import java.util.List;

public class OutListAdapter extends com.daimajia.swipe.adapters.BaseSwipeAdapter {

	int index = 0;
	// 刷新列表并重新计算ListView高度
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				OutListAdapter.this.notifyDataSetChanged();
				// The height is recomputed after notifyDataSetChanged, so it is measured against
				// the updated set of rows.
				CalvingActivity.setListViewHeightBasedOnChildren(OutListAdapter.this.listView);
				break;
			default:
				break;
			}
		}
	};
	private Context context;
	private List<OutListData> dataList;
	private String listType;
	private LayoutInflater inflater;
	private ListView listView;
	/**
	 * A single listener instance is shared by every row and its onOpen does nothing; because it is
	 * shared, fillValues can remove and re-add it on recycled rows without piling up
	 * registrations.
	 */
	private final com.daimajia.swipe.SimpleSwipeListener swipeListener = new com.daimajia.swipe.SimpleSwipeListener() {
		@Override
		public void onOpen(SwipeLayout layout) {
		}
	};
	
	/**
	 * Keeps the caller's list by reference, so changes made through addItem or the checkboxes show
	 * in the caller's list; type must be non-null because generateView and fillValues call equals
	 * on it.
	 */
	public OutListAdapter(Context context, List<OutListData> datalist,String type,ListView listView) {
		this.context = context;
		this.dataList = datalist;
		this.listType = type;
		this.listView = listView;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Every row uses the same swipe container id, whatever its position.
		return R.id.swipe;
	}

	/**
	 * Appends without notifying, so the new row appears only after notifyDataSetChanged is called,
	 * for example through handler message 1.
	 */
	public void addItem(OutListData data){
		dataList.add(data);
	}
	
	@Override
	public View generateView(int position, View convertView, ViewGroup parent) {
		// The holder carries no fields and is stored only as the view tag, so fillValues looks the
		// row's views up again on every bind.
		OutListViewHolder holder = null;
		if (convertView == null) {
			holder = new OutListViewHolder();
			// Types "0" and "3" share one layout, and any type other than 0, 1 or 3 falls through
			// to the goods-entry layout.
			if (listType.equals("0")) {
				convertView = inflater.inflate(
						R.layout.item_outlist,
						parent, false);

			} else if (listType.equals("1")){
				convertView = inflater.inflate(
						R.layout.item_outdetail,
						parent, false);
			}else if (listType.equals("3")) {
				convertView = inflater.inflate(
						R.layout.item_outlist,
						parent, false);
				
			} else {
				convertView = inflater.inflate(
						R.layout.layout_entergoods_item,
						parent, false);
			}
			convertView.setTag(holder);
		} else {
			holder = (OutListViewHolder) convertView.getTag();
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so an item's id changes when rows are inserted
		// before it.
		return position;
	}

	/**
	 * 绑定view ，重写
	 */
	@Override
	public void fillValues(final int position, final View convertView) {
			// Every local starts as null and only the branch for the current type assigns it; the
			// filling code further down reads only the views its own type assigned.
			TextView goods_name = null;
			TextView goods_brand = null;
			TextView goods_model = null;
			TextView good_type = null;
			TextView goods_num = null;
			TextView goods_unit = null;
			TextView goods_outerCode = null;
			TextView goods_code = null;
			TextView out_state = null;
			TextView out_batchnum = null;
			TextView outlist_ProductDate = null;
			TextView outlist_txt_productdate = null;
			CheckBox outlist_item_cb = null;
			TextView out_detail_remark = null;
			TextView out_detail_state = null;
			TextView out_detail_goodsname = null;
			TextView out_detail_outercode = null;
			TextView out_detail_outerdate = null;

			if (listType.equals("0")) {
				goods_name = (TextView) convertView.findViewById(R.id.outlist_goodsname);
				goods_brand = (TextView) convertView.findViewById(R.id.outlist_supiner);
				goods_model = (TextView) convertView.findViewById(R.id.outlist_spec);
				good_type = (TextView) convertView.findViewById(R.id.outlist_goodstype);
				goods_num = (TextView) convertView.findViewById(R.id.outlist_goodsnum);
				goods_unit = (TextView) convertView.findViewById(R.id.outlist_danwei);
				goods_outerCode = (TextView) convertView.findViewById(R.id.outlist_outer_code);
				goods_code = (TextView) convertView.findViewById(R.id.outlist_goodscode);
				TextView out_date = (TextView) convertView.findViewById(R.id.outlist_outdate);
				out_state = (TextView) convertView.findViewById(R.id.state);
				out_batchnum = (TextView) convertView.findViewById(R.id.outlist_butchnum);
				outlist_ProductDate = (TextView) convertView.findViewById(R.id.outlist_ProductDate);
				outlist_txt_productdate = (TextView) convertView.findViewById(R.id.outlist_txt_productdate);
				TextView out_item_red_exclamation = (TextView) convertView.findViewById(R.id.outlist_item_red_exclamation);
				outlist_item_cb = (CheckBox) convertView.findViewById(R.id.outlist_item_cb);
			}

			if (listType.equals("3")) {
				goods_name = (TextView) convertView.findViewById(R.id.outlist_goodsname);
				goods_brand = (TextView) convertView.findViewById(R.id.outlist_supiner);
				goods_model = (TextView) convertView.findViewById(R.id.outlist_spec);
				good_type = (TextView) convertView.findViewById(R.id.outlist_goodstype);
				goods_num = (TextView) convertView.findViewById(R.id.outlist_goodsnum);
				goods_unit = (TextView) convertView.findViewById(R.id.outlist_danwei);
				goods_outerCode = (TextView) convertView.findViewById(R.id.outlist_outer_code);
				goods_code = (TextView) convertView.findViewById(R.id.outlist_goodscode);
				TextView out_date = (TextView) convertView.findViewById(R.id.outlist_outdate);
				out_state = (TextView) convertView.findViewById(R.id.state);
				out_batchnum = (TextView) convertView.findViewById(R.id.outlist_butchnum);
				outlist_ProductDate = (TextView) convertView.findViewById(R.id.outlist_ProductDate);
				outlist_txt_productdate = (TextView) convertView.findViewById(R.id.outlist_txt_productdate);
				TextView out_item_red_exclamation = (TextView) convertView.findViewById(R.id.outlist_item_red_exclamation);
				outlist_item_cb = (CheckBox) convertView.findViewById(R.id.outlist_item_cb);
			} else if (listType.equals("1")) {
				out_detail_goodsname = (TextView) convertView.findViewById(R.id.out_detail_goodsname);
				out_detail_outercode = (TextView) convertView.findViewById(R.id.out_detail_outercode);
				out_detail_outerdate = (TextView) convertView.findViewById(R.id.out_detail_outerdate);
				out_detail_remark = (TextView) convertView.findViewById(R.id.out_detail_remark);
				out_detail_state = (TextView) convertView.findViewById(R.id.out_detail_state);
			} else {
				TextView entergoods_item_EnterTest_Code = (TextView) convertView.findViewById(R.id.entergoods_item_EnterTest_Code);
				TextView entergoods_item_Enter_Code = (TextView) convertView.findViewById(R.id.entergoods_item_Enter_Code);
				TextView entergoods_item_TestDate = (TextView) convertView.findViewById(R.id.entergoods_item_TestDate);
				TextView entergoods_item_GoodsType_Name = (TextView) convertView.findViewById(R.id.entergoods_item_GoodsType_Name);
				TextView entergoods_item_Goods_Code = (TextView) convertView.findViewById(R.id.entergoods_item_Goods_Code);
				TextView entergoods_item_Goods_Name = (TextView) convertView.findViewById(R.id.entergoods_item_Goods_Name);
				TextView entergoods_item_TestClasse = (TextView) convertView.findViewById(R.id.entergoods_item_TestClasse);
				TextView entergoods_item_Creator = (TextView) convertView.findViewById(R.id.entergoods_item_Creator);
			}

			// These three views are looked up for every type and have methods called on them
			// directly below, so each row layout is expected to contain all three ids.
			SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
			LinearLayout ll_menu = (LinearLayout) convertView.findViewById(R.id.ll_menu);
			LinearLayout ll_breeding = (LinearLayout) convertView.findViewById(R.id.ll_breeding);
			// Removing the shared listener before adding it keeps a single registration when a
			// recycled row is bound again.
			swipeLayout.removeSwipeListener(swipeListener);
			swipeLayout.addSwipeListener(swipeListener);

			// Tapping the row shows a short toast; only when the swipe menu is open does it also
			// close the menu and refresh the list.
			swipeLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast.makeText(context, "###", Toast.LENGTH_SHORT).show();
					System.out.println(swipeLayout.getOpenStatus() == SwipeLayout.Status.Open);
					if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
						swipeLayout.close();
						OutListAdapter.this.notifyDataSetChanged();;
					}
				}
			});

			// The menu button always closes the swipe, shows a toast saying no check events exist
			// yet, and refreshes the list.
			ll_menu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					swipeLayout.close();
					Toast.makeText(context, "暂无检查事件", Toast.LENGTH_SHORT).show();
					OutListAdapter.this.notifyDataSetChanged();;
				}
			});

			ll_breeding.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});

			if (listType.equals("0")) {
				final OutListData data = dataList.get(position);
				goods_name.setText(data.getGoodsName());
				goods_brand.setText(data.getSupplierName());
				goods_model.setText(data.getGoodsSpec());
				good_type.setText(data.getGoodstypeName());
				goods_num.setText(data.getOuternum());
				goods_unit.setText(data.getGoodsUnit());
				goods_outerCode.setText(data.getOuterCode());
				goods_code.setText(data.getGoodsCode());
				// The listener is attached before setChecked. A recycled checkbox may still carry
				// a listener bound to an earlier item, and setting the state first would write
				// this row's value into that item. In this order the callback only writes the
				// item's own value back to it.
				outlist_item_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							data.setIsselect(true);
						} else {
							data.setIsselect(false);
						}
					}
				});
				outlist_item_cb.setChecked(data.isselect());
				out_state.setText(data.getStatustext());
				// Status text that matches none of these values shows no background colour.
				out_state.setBackgroundColor(Color.TRANSPARENT);
				// A null status leaves the background transparent; otherwise each of four status
				// texts picks yellow, red, blue or green.
				if (data.getStatustext() != null) {
					if (data.getStatustext().equals("草稿暂存")) {
						out_state.setBackgroundColor(Color.YELLOW);
					} else if (data.getStatustext().equals("已撤销")) {
						out_state.setBackgroundColor(Color.RED);
					} else if (data.getStatustext().equals("已出库")) {
						out_state.setBackgroundColor(Color.BLUE);
					} else if (data.getStatustext().equals("已结算")) {
						out_state.setBackgroundColor(Color.GREEN);
					}
				}
				out_batchnum.setText(data.getBatchnum());
				// "0" hides the product-date label and value and "1" shows them; any other value
				// leaves whatever visibility the recycled row already had.
				if (data.getIsbatchnum().equals("0")) {
					outlist_ProductDate.setVisibility(View.GONE);
					outlist_txt_productdate.setVisibility(View.GONE);
				} else if (data.getIsbatchnum().equals("1")) {
					outlist_ProductDate.setVisibility(View.VISIBLE);
					outlist_txt_productdate.setVisibility(View.VISIBLE);
				}
			} else if (listType.equals("3")) {
				
			} else if (listType.equals("1")) {
				OutListData data = dataList.get(position);
				out_detail_goodsname.setText(data.getGoodstypeName());
				out_detail_outercode.setText(data.getOuterCode());
				out_detail_remark.setText(data.getRemark());
				out_detail_state.setText(data.getStatustext());
				// Only the text before the first space is shown, so a value of "A B" displays as
				// "A".
				out_detail_outerdate.setText(data.getOuterdate().split(" ")[0]);
				// Follows the same reset-then-colour pattern as type "0", but only three statuses
				// are coloured here, and blue belongs to a different status text.
				out_detail_state.setBackgroundColor(Color.TRANSPARENT);
				if (data.getStatustext() != null) {
					if (data.getStatustext().equals("草稿暂存")) {
						out_detail_state.setBackgroundColor(Color.YELLOW);
					} else if (data.getStatustext().equals("已撤销")) {
						out_detail_state.setBackgroundColor(Color.RED);
					} else if (data.getStatustext().equals("已入库")) {
						out_detail_state.setBackgroundColor(Color.BLUE);
					}
				}
			}

		}

	/**
	 * An empty holder used only as the row view's tag.
	 */
	public class OutListViewHolder {
	}
	
}
