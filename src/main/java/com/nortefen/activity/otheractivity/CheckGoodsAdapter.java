/*
 * Binds a list of CheckGoods to ListView rows inflated from item_check_goods, and reuses each
 * row's looked-up views through a holder stored as the view's tag. Each row shows the goods name,
 * supplier, code, spec, counts before and after the check, batch, check code and check info, plus
 * a status label whose text and colour come from statusID. addGoods does not notify the view
 * itself, so the caller must call notifyDataSetChanged to refresh the list.
 */
package com.nortefen.activity.otheractivity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortefen.bean.CheckGoods;
import com.xnzn2017.R;

import java.util.ArrayList;

class CheckGoodsAdapter extends BaseAdapter {

	/**
	 * Backing list, kept by reference rather than copied; getCount, getItem, getView and addGoods
	 * all read or change this same instance, and so can the caller.
	 */
	private ArrayList<CheckGoods> goodsList;
	private Context context;

	public CheckGoodsAdapter(ArrayList<CheckGoods> goodsList,
			Context context) {
		super();
		this.goodsList = goodsList;
		this.context = context;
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
		// The row position doubles as the id, so an item's id changes when items are inserted
		// before it.
		return position;
	}
	
	
	/**
	 * Appends to the shared list without notifying the adapter; adding the same goods twice gives
	 * two separate rows.
	 */
	public void addGoods(CheckGoods goods){
		goodsList.add(goods);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated once
		// and its ten TextViews are cached in the holder; otherwise the holder saved with setTag
		// is reused and findViewById is skipped.
		if (convertView == null) {
			holder = new GoodsViewHolder();
			// Inflated with a null parent, so the layout params on the item's root are not
			// resolved against the ListView.
			convertView = View.inflate(context, R.layout.item_check_goods,
					null);
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.outlist_goodsname);
			holder.supplierName = (TextView) convertView
					.findViewById(R.id.outlist_supiner);
			holder.goodsCode = (TextView) convertView
					.findViewById(R.id.check_goodscode);
			holder.spec = (TextView) convertView
					.findViewById(R.id.checkitem_spec);
			holder.beforeCheckNum = (TextView) convertView
					.findViewById(R.id.check_before);
			holder.afterCheckNum = (TextView) convertView
					.findViewById(R.id.check_after);
			holder.batchNum = (TextView) convertView
					.findViewById(R.id.checkitem_butchnum);
			holder.checkCode = (TextView) convertView
					.findViewById(R.id.checkitem_checkcode);
			holder.checkState = (TextView) convertView
					.findViewById(R.id.checkitm_checkstate);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.state);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		// Every field is rewritten on each call, because a recycled row still shows the previous
		// item's values.
		CheckGoods goods = goodsList.get(position);
		holder.goodsName.setText(goods.getGoods_Name());
		holder.supplierName.setText(goods.getSupplier_Name());
		holder.goodsCode.setText(goods.getGoods_Code());
		holder.spec.setText(goods.getGoods_Spec());
		holder.batchNum.setText(goods.getBatchNum());// 批次号
		holder.checkCode.setText(goods.getCheck_Code());// 盘点单号
		holder.beforeCheckNum.setText(goods.getBeforeCheck_Num());// 盘点前数量
		holder.afterCheckNum.setText(goods.getAfterCheck_Num());// 盘点后数量
		holder.checkState.setText(goods.getCheck_Info());// 盘点情况
		// statusID must be non-null. Every branch sets both text and colour, so a recycled row
		// never keeps an old status. "3" shows the item's own status text in red. Any value other
		// than "1", "2" or "3", including an empty one, is shown as settled in green.
		String statusID = goods.getStatusID();
		if (statusID.equals("1")) {// statusID 1--草稿暂存 2--已盘点 3--已撤销 其他--已结算
			holder.statusText.setText("草稿暂存");
			holder.statusText.setBackgroundColor(Color.YELLOW);
		} else if (statusID.equals("2")) {
			holder.statusText.setText("已盘点");
			holder.statusText.setBackgroundColor(Color.BLUE);
		} else if (statusID.equals("3")) {
			holder.statusText.setText(goods.getStatusText());
			holder.statusText.setBackgroundColor(Color.RED);
		} else {
			holder.statusText.setText("已结算");
			holder.statusText.setBackgroundColor(Color.GREEN);
		}
		return convertView;
	}

	/**
	 * Caches a row's TextViews so findViewById runs once per inflated row rather than on every
	 * bind.
	 */
	static class GoodsViewHolder {
		public TextView goodsName;

		public TextView supplierName;

		public TextView goodsCode;

		public TextView spec;

		public TextView beforeCheckNum;

		public TextView afterCheckNum;

		public TextView batchNum;

		public TextView checkCode;

		public TextView checkState;

		public TextView statusText;

	}
}
