/*
 * Feeds CheckGoods rows into a ListView through the swipe library's BaseSwipeAdapter, which
 * inflates a row in generateView and binds it in fillValues. listType picks both the layout and
 * the views that get bound: "0" and "3" use item_outlist with a checkbox, "1" uses item_outdetail,
 * and other values use layout_entergoods_item. Checkbox changes are written straight back to the
 * bound CheckGoods through setIsselect, so the selection is kept in the shared list and survives
 * row recycling. Each row's SwipeLayout can be closed from the row or its menu, and those clicks
 * refresh the adapter; a Handler refreshes the list and resizes it when it gets message 1.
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
import com.nortefen.bean.CheckGoods;
import com.xnzn2017.R;

import java.util.List;

public class GoodsListAdapter2 extends com.daimajia.swipe.adapters.BaseSwipeAdapter {

	/**
	 * Held by reference, not copied; addGoods and the caller change the same list that getCount
	 * and fillValues read.
	 */
	private List<CheckGoods> goodsList;
	private LayoutInflater inflater;
	/**
	 * Compared with equals in generateView and fillValues, so it must be non-null.
	 */
	private String listType;
	private Context context;
	/**
	 * Used only by the handler, which passes it on to have its height recalculated.
	 */
	private ListView listView;
	int selectedCount = 0;
	/**
	 * One listener instance shared by all rows, so fillValues can remove it before adding it
	 * again; its onOpen does nothing.
	 */
	private final com.daimajia.swipe.SimpleSwipeListener swipeListener = new com.daimajia.swipe.SimpleSwipeListener() {
		@Override
		public void onOpen(SwipeLayout layout) {
		}
	};
	public GoodsListAdapter2(Context context, List<CheckGoods> goodsList,
			String listType, ListView listView){
		super();
		this.context = context;
		this.goodsList = goodsList;
		this.listType = listType;
		this.listView = listView;
	}
	
	/**
	 * Names the SwipeLayout inside each row; fillValues also looks up R.id.swipe and uses it
	 * without a null check, so every layout chosen by listType must contain it.
	 */
	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}
	
	/**
	 * Appends without notifying the adapter; the caller must call notifyDataSetChanged to show the
	 * new row.
	 */
	public void addGoods(CheckGoods goods){
		goodsList.add(goods);
	}
	
	@Override
	public View generateView(final int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated here and no text is set; the values are filled in by
		// fillValues.
		if(convertView==null){
			ViewHolder viewHolder = new ViewHolder();
			// Inflating with the parent and attachToRoot false gives the row the ListView's layout
			// params without adding it to the ListView.
			inflater = LayoutInflater.from(context);
			// For example, listType "3" gets the same item_outlist layout as "0", while "2" falls
			// through to layout_entergoods_item.
			if(listType.equals("0")){
				convertView = inflater.inflate(
						R.layout.item_outlist, parent, false);
			}else if(listType.equals("1")){
				convertView = inflater.inflate(R.layout.item_outdetail, parent,
						false);
			}else if(listType.equals("3")){
				convertView = inflater.inflate(R.layout.item_outlist, parent,
						false);
			}else{
				convertView = inflater.inflate(
						R.layout.layout_entergoods_item, parent, false);
			}
			convertView.setTag(viewHolder);
		}else{
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		}
		
		return convertView;
	}
	@Override
	public int getCount() {
		return goodsList.size();
	}


	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}


	@Override
	public long getItemId(int position) {
		// The position is the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public void fillValues(final int position, View view) {
		// Every view reference starts as null and is only looked up for the matching listType, so
		// the binding below must use the same group of views.
		TextView goods_name = null;
		TextView state = null;
		TextView butchnum = null;
		TextView sup_name = null;
		TextView goodsspec = null;
		TextView goodscode = null;
		TextView outdate = null;
		TextView goods_danwei = null;
		TextView ProductDate = null;
		TextView goods_Outercode = null;
		TextView goodstype = null;
		TextView goodsnum = null;
		TextView out_detail_goodsname = null;
		TextView out_detail_outercode = null;
		TextView out_detail_remark = null;
		TextView out_detail_outdate = null;
		TextView item_entertestcode = null;
		TextView item_entercode = null;
		TextView item_testdate = null;
		TextView item_goodscode = null;
		TextView item_goodstypename = null;
		TextView item_goodsname = null;
		TextView item_testclass = null;
		TextView item_creator = null;
		TextView productDateText = null;
		TextView tv_red_exclamation = null;
		CheckBox cb = null;
		if(this.listType.equals("0")){
			cb = (CheckBox) view.findViewById(R.id.outlist_item_cb);
			goods_name = (TextView) view.findViewById(R.id.outlist_goodsname);
			sup_name = (TextView) view.findViewById(R.id.outlist_supiner);
			goodsspec = (TextView) view.findViewById(R.id.outlist_spec);
			goodstype = (TextView) view
					.findViewById(R.id.outlist_goodstype);
			goodsnum = (TextView) view.findViewById(R.id.outlist_goodsnum);
			goods_danwei = (TextView) view.findViewById(R.id.outlist_danwei);
			goods_Outercode = (TextView) view
					.findViewById(R.id.outlist_outer_code);
			goodscode = (TextView) view
					.findViewById(R.id.outlist_goodscode);
			outdate = (TextView) view.findViewById(R.id.outlist_outdate);
			state = (TextView) view.findViewById(R.id.state);
			butchnum = (TextView) view
					.findViewById(R.id.outlist_butchnum);
			ProductDate = (TextView) view
					.findViewById(R.id.outlist_ProductDate);
			productDateText = (TextView) view
					.findViewById(R.id.outlist_txt_productdate);
			tv_red_exclamation = (TextView) view
					.findViewById(R.id.outlist_item_red_exclamation);
		}
		// Uses the same ids as listType "0", since both inflate item_outlist.
		if (this.listType.equals("3")) {
			cb = (CheckBox) view.findViewById(R.id.outlist_item_cb);
			goods_name = (TextView) view.findViewById(R.id.outlist_goodsname);
			sup_name = (TextView) view.findViewById(R.id.outlist_supiner);
			goodsspec = (TextView) view.findViewById(R.id.outlist_spec);
			goodstype = (TextView) view
					.findViewById(R.id.outlist_goodstype);
			goodsnum = (TextView) view.findViewById(R.id.outlist_goodsnum);
			goods_danwei = (TextView) view.findViewById(R.id.outlist_danwei);
			goods_Outercode = (TextView) view
					.findViewById(R.id.outlist_outer_code);
			goodscode = (TextView) view
					.findViewById(R.id.outlist_goodscode);
			outdate = (TextView) view.findViewById(R.id.outlist_outdate);
			state = (TextView) view.findViewById(R.id.state);
			butchnum = (TextView) view
					.findViewById(R.id.outlist_butchnum);
			ProductDate = (TextView) view
					.findViewById(R.id.outlist_ProductDate);
			productDateText = (TextView) view
					.findViewById(R.id.outlist_txt_productdate);
			tv_red_exclamation = (TextView) view
					.findViewById(R.id.outlist_item_red_exclamation);
		}
			
			else if(listType.equals("1")){
			// Detail rows have their own ids, and their status label is out_detail_state rather
			// than state.
			out_detail_goodsname = (TextView) view
					.findViewById(R.id.out_detail_goodsname);
			out_detail_outercode = (TextView) view
					.findViewById(R.id.out_detail_outercode);
			out_detail_outdate = (TextView) view
					.findViewById(R.id.out_detail_outerdate);
			out_detail_remark = (TextView) view
					.findViewById(R.id.out_detail_remark);
			state = (TextView) view.findViewById(R.id.out_detail_state);
		}else{
			// Looks up the fields of the layout_entergoods_item row.
			item_entertestcode = (TextView) view
					.findViewById(R.id.entergoods_item_EnterTest_Code);
			item_entercode = (TextView) view
					.findViewById(R.id.entergoods_item_Enter_Code);
			item_testdate = (TextView) view
					.findViewById(R.id.entergoods_item_TestDate);
			item_goodstypename = (TextView) view
					.findViewById(R.id.entergoods_item_GoodsType_Name);
			item_goodscode = (TextView) view
					.findViewById(R.id.entergoods_item_Goods_Code);
			item_goodsname = (TextView) view
					.findViewById(R.id.entergoods_item_Goods_Name);
			item_testclass = (TextView) view
					.findViewById(R.id.entergoods_item_TestClasse);
			item_creator = (TextView) view
					.findViewById(R.id.entergoods_item_Creator);
		}
		
		// These three views are used without null checks, so every row layout must contain swipe,
		// ll_menu and ll_breeding.
		final SwipeLayout swipe = (SwipeLayout) view.findViewById(R.id.swipe);
		
		final LinearLayout menuLayout = (LinearLayout) view
				.findViewById(R.id.ll_menu);
		final LinearLayout breedingLayout = (LinearLayout) view.findViewById(R.id.ll_breeding);
		// Removing before adding keeps a single copy of the shared listener when a recycled row is
		// bound again.
		swipe.removeSwipeListener(swipeListener);
		swipe.addSwipeListener(swipeListener);
		
		//监听项点击事件
		swipe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Toast.makeText(context, "###", 0).show();
				System.out.println(swipe.getOpenStatus()==SwipeLayout.Status.Open);
				// Only a row that is swiped open reacts, by closing and refreshing the list; a
				// closed row is left as it is.
				if(swipe.getOpenStatus()==SwipeLayout.Status.Open){
					swipe.close();
						notifyDataSetChanged();
				}
				
			}
		});
		
		menuLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The row is closed before the refresh, so it redraws in its closed state.
				swipe.close();
				Toast.makeText(context, "暂无检查事件", Toast.LENGTH_SHORT).show();
				notifyDataSetChanged();
			
			}
		});
		
		breedingLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		if (listType.equals("0")) {
			// Captured as final so the checkbox listener below updates the item this row is bound
			// to, not whichever item the view shows later.
			final CheckGoods goods = (CheckGoods) goodsList.get(position);

			goods_name.setText(goods.getGoods_Name());
			sup_name.setText(goods.getSupplier_Name());
			goodsspec.setText(goods.getGoods_Spec());
			goodstype.setText(goods.getGoodsType_Name());
			goodsnum.setText(goods.getEnterNum());
			goods_danwei.setText(goods.getGoods_Unit());
			goods_Outercode.setText(goods.getEnter_Code());
			goodscode.setText(goods.getGoods_Code());
			// Splitting on a space and taking index 0 keeps only the text before the first space;
			// a value without a space is shown whole, and ValidityDate must be non-null.
			outdate.setText(goods.getValidityDate().split(" ")[0]);
			// The new listener replaces the one left by the row's previous item before setChecked
			// runs, so restoring the stored state cannot change that earlier item; here it only
			// writes the same value back.
			cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						goods.setIsselect(true);
					} else {
						goods.setIsselect(false);
					}
				}

			});
			cb.setChecked(goods.isselect());
			state.setText(goods.getStatusText());
			// The background colour is set only when statusText is non-null and statusID is "1" to
			// "4"; otherwise setBackgroundColor is not called, and statusID must be non-null
			// whenever statusText is.
			if (goods.getStatusText() != null) {
				if (goods.getStatusID().equals("1")) {
					state.setBackgroundColor(Color.YELLOW);
				} else if (goods.getStatusID().equals("3")) {
					state.setBackgroundColor(Color.RED);
				} else if (goods.getStatusID().equals("2")) {
					state.setBackgroundColor(Color.BLUE);
				} else if (goods.getStatusID().equals("4")) {
					state.setBackgroundColor(Color.GREEN);
				}
			}
			butchnum.setText(goods.getBatchNum());
			// Keeps the text before the first space, the same way as the validity date;
			// ProductDate must be non-null.
			ProductDate.setText(goods.getProductDate().split(" ")[0]);

			// IsBatchNum "0" hides the production date and its label and "1" shows both; any other
			// value leaves their visibility as it was, and IsBatchNum must be non-null.
			if (goods.getIsBatchNum().equals("0")) {
				ProductDate.setVisibility(View.GONE);
				productDateText.setVisibility(View.GONE);
			} else if (goods.getIsBatchNum().equals("1")) {
				ProductDate.setVisibility(View.VISIBLE);
				productDateText.setVisibility(View.VISIBLE);
			}

		}else if(this.listType.equals("3")){
			final CheckGoods goods = (CheckGoods) goodsList.get(position);
			goods_name.setText(goods.getGoods_Name());
			sup_name.setText(goods.getSupplier_Name());
			goodsspec.setText(goods.getGoods_Spec());
			goodstype.setText(goods.getGoodsType_Name());
			goodsnum.setText(goods.getEnterNum());
			goods_danwei.setText(goods.getGoods_Unit());
			goods_Outercode.setText(goods.getEnter_Code());
			goodscode.setText(goods.getGoods_Code());
			// A non-empty message shows the red exclamation mark; getMsg must not return null,
			// since isEmpty is called on it.
			if (!goods.getMsg().isEmpty()) {
				tv_red_exclamation.setVisibility(View.VISIBLE);
			} else {
				tv_red_exclamation.setVisibility(View.GONE);
			}
			outdate.setText(goods.getValidityDate().split(" ")[0]);
			cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						goods.setIsselect(true);
					} else {
						goods.setIsselect(false);
					}
				}

			});
			cb.setChecked(goods.isselect());
			butchnum.setText(goods.getBatchNum());
			ProductDate.setText(goods.getProductDate().split(" ")[0]);

			if (goods.getIsBatchNum().equals("0")) {
				ProductDate.setVisibility(View.GONE);
				productDateText.setVisibility(View.GONE);
			} else if (goods.getIsBatchNum().equals("1")) {
				ProductDate.setVisibility(View.VISIBLE);
				productDateText.setVisibility(View.VISIBLE);
			}

		}
		else if (listType.equals("1")) {
			// Detail rows show the goods type name in the name field and the check code in the
			// code field.
			final CheckGoods goods = (CheckGoods) goodsList.get(position);
			out_detail_goodsname.setText(goods.getGoodsType_Name());
			out_detail_outercode.setText(goods.getCheck_Code());
			out_detail_remark.setText(goods.getRemark());
			state.setText(goods.getStatusText());
			// Shows only the text before the first space of CheckDate, which must be non-null.
			out_detail_outdate.setText(goods.getCheckDate().split(" ")[0]);
			if (goods.getStatusText() != null) {
				if (goods.getStatusID().equals("1")) {
					state.setBackgroundColor(Color.YELLOW);
				} else if (goods.getStatusID().equals("3")) {
					state.setBackgroundColor(Color.RED);
				} else if (goods.getStatusID().equals("2")) {
					state.setBackgroundColor(Color.BLUE);
				} else if (goods.getStatusID().equals("4")) {
					state.setBackgroundColor(Color.GREEN);
				}
			}

		} else {
			// This branch reads the item from goodsList once for each field; it sets no checkbox
			// and no status colour.
			item_entercode.setText(goodsList.get(position).getCheck_Code());
			item_testdate.setText(goodsList.get(position).getTestDate());
			item_goodstypename.setText(goodsList.get(position)
					.getGoodsType_Name());
			item_goodscode.setText(goodsList.get(position).getGoods_Code());
			item_goodsname.setText(goodsList.get(position).getGoods_Name());
			item_testclass.setText(goodsList.get(position).getTestClass());
			item_creator.setText(goodsList.get(position).getCreator());
		}

	}

	public class ViewHolder{

	}

	/**
	 * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
	 * creates the adapter; message 1 refreshes the rows before listView is handed to
	 * CalvingActivity, and other message codes are ignored.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				notifyDataSetChanged();
				//设置listview的高度
				CalvingActivity.setListViewHeightBasedOnChildren(listView);
				break;

			default:
				break;
			}
		}
	};
}
