/*
 * Shows goods records as checkable list rows and deletes the ticked ones after a confirmation
 * dialog. Ticking a row sets the record's select flag through a listener bound in getView.
 * deleteSelected counts those flags, lists their 1-based positions in the dialog message, and on 是
 * removes the flagged records. After each removal a message goes through the handler, which
 * refreshes the adapter and recomputes the owning ListView's height.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortefen.bean.Goods;
import com.xnzn2017.R;

import java.util.ArrayList;

public class GoodsListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<Goods> goods;
	private Context context;

	public GoodsListAdapter(Activity act, ArrayList<Goods> goods, ListView listView) {
		this.inflater = act.getLayoutInflater();
		this.goods = goods;
		this.context = act;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Set by deleteSelected and read later by the dialog's confirm listener, which uses it as the
	 * number of removal passes.
	 */
	int selectedCount = 0;

	public void deleteSelected() {

		// Collects the 1-based positions of selected rows for the dialog text, e.g. selected
		// indexes 0 and 2 give "1 3 ".
		StringBuffer sb = new StringBuffer();
		selectedCount = 0;
		for (int i = 0; i < goods.size(); i++) {
			if (goods.get(i).isselect()) {
				selectedCount = selectedCount + 1;
				sb.append(i + 1);
				sb.append(" ");
			}
		}

		if (selectedCount > 0) {
			String message = "确定删除第" + sb.toString() + "项吗？";
			new AlertDialog.Builder(context).setTitle("删除").setMessage(message)// 设置对话框标题和内容
					.setPositiveButton("是",// 确定键的监听
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									// Removing at index shifts the next record into that slot, and
									// the inner scan then moves past it, so one pass can miss a
									// selected neighbour. Repeating the scan selectedCount times
									// covers that, e.g. [A*, B*, C] loses A in pass one and B in
									// pass two.
									for (int i = 0; i < selectedCount; i++) {
										for (int index = 0; index < goods.size(); index++) {
											if (goods.get(index).isselect()) {
												goods.remove(index);
												Message msg = new Message();
												msg.what = 1;
												// dispatchMessage runs handleMessage on the calling
												// thread at once instead of queueing, so the list
												// refreshes after each single removal.
												handler.dispatchMessage(msg);
											}
										}
									}
								}
							}).setNegativeButton("否", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					}).show();
		} else {
			Toast.makeText(context, "没有选中任一项", Toast.LENGTH_SHORT).show();
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				notifyDataSetChanged();
				CalvingActivity.setListViewHeightBasedOnChildren(listView);
				break;
			default:
				break;
			}
		}
	};

	private ListView listView;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GoodsHolder goodsHolder;
		if (convertView == null) {
			goodsHolder = new GoodsHolder();
			convertView = inflater.inflate(R.layout.disease_goodslist_item, null);
			goodsHolder.goodsCodeView = (TextView) convertView.findViewById(R.id.goodsitem_tv_goods_code);
			goodsHolder.goodsNameView = (TextView) convertView.findViewById(R.id.goodsitem_tv_Goods_Name);
			goodsHolder.supplierNameView = (TextView) convertView.findViewById(R.id.goodsitem_tv_Supplier_Name);
			goodsHolder.goodsSpecView = (TextView) convertView.findViewById(R.id.goodsitem_tv_Goods_Spec);
			goodsHolder.goodsUnitView = (TextView) convertView.findViewById(R.id.goodsitem_tv_Goods_Unit);
			goodsHolder.goodsNumView = (TextView) convertView.findViewById(R.id.goodsitem_tv_Goods_Num);
			goodsHolder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.goodsitem_cb_selected);

			convertView.setTag(goodsHolder);
		} else {
			goodsHolder = (GoodsHolder) convertView.getTag();
		}

		goodsHolder.goodsCodeView.setText(goods.get(position).getGoods_Code());
		goodsHolder.goodsNameView.setText(goods.get(position).getGoods_Name());
		goodsHolder.supplierNameView.setText(goods.get(position).getSupplier_Name());
		goodsHolder.goodsSpecView.setText(goods.get(position).getGoods_Spec());
		goodsHolder.goodsUnitView.setText(goods.get(position).getGoods_Unit());
		goodsHolder.goodsNumView.setText(goods.get(position).getGoods_Num());

		// 对每条数据进行选中处理
		goodsHolder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean ischeck) {
				if (ischeck) {
					goods.get(position).setIsselect(true);
				} else {
					goods.get(position).setIsselect(false);
				}
			}

		});
		// The listener is replaced before setChecked, so checking a recycled row fires the
		// listener for this position, not the one previously bound to that view.
		goodsHolder.selectCheckBox.setChecked(goods.get(position).isselect());

		return convertView;
	}

	public final class GoodsHolder {
		public TextView goodsCodeView;// goods code
		public TextView goodsNameView;// goods name
		public TextView supplierNameView;// supplier name
		public TextView goodsSpecView;// spec
		public TextView goodsUnitView;// unit
		public TextView goodsNumView;// number
		public CheckBox selectCheckBox;// check box
	}
}
