/*
 * Binds a list of farms to rows holding a name and a check box, and makes ticking a box switch the
 * app's current farm. Each bind reattaches the box listener and then sets the box from whether the
 * row's farm ID matches APIContants.Curren_FarmInfo, so only rows matching the current farm show
 * ticked. A tick stores the farm as current, saves its code to shared preferences and refreshes
 * the whole list so other rows lose their tick.
 */
package com.nortefen.activity.mineactivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.CFarmInfo;
import com.xnzn2017.R;

import java.util.ArrayList;

public class FarmAdapter extends BaseAdapter {

	private ArrayList<CFarmInfo> farmList;
	private LayoutInflater inflater;
	private boolean isSelectEnabled = false;
	private Context context;
	private SharedPreferences prefs;

	/**
	 * <p>
	 * Title: ViewHolder
	 * </p>
	 * <p>
	 * Description: 列表项的相关控件
	 * </p>
	 */
	public final class FarmViewHolder {
		public TextView farmName;
		public ImageView selectFlag;
		public CheckBox checkBox;
		public LinearLayout itemView;

	}

	/**
	 * The list is held by reference, not copied; setFarmList swaps it, but the caller must still
	 * call notifyDataSetChanged to redraw.
	 */
	public FarmAdapter(Context context,ArrayList<CFarmInfo> farmList) {
		this.farmList = farmList;
		this.context=context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return farmList.size();
	}

	@Override
	public Object getItem(int position) {
		return farmList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		FarmViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new FarmViewHolder();
			view = inflater.inflate(R.layout.changefarm_listitem_view, null);
			viewHolder.farmName = (TextView) view.findViewById(R.id.txtchangefarmlistitem_farmname);
			viewHolder.selectFlag = (ImageView) view.findViewById(R.id.img_isselectflag);
			viewHolder.checkBox= (CheckBox) view.findViewById(R.id.changefarm_checkBox);
			viewHolder.itemView = (LinearLayout)view.findViewById(R.id.ll_itemview);

			view.setTag(viewHolder);
		} else {
			viewHolder = (FarmViewHolder) view.getTag();
		}

		final CFarmInfo farmInfo = farmList.get(position);
		final String farmName = farmInfo.FarmName;
		viewHolder.farmName.setText(farmName);

		// Set on every bind because a recycled view keeps the listener of the row it last showed,
		// whose captured position would point at another farm.
		viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					farmList.get(position).setIsSelect(true);
					// 更新当前农场
					APIContants.Curren_FarmInfo=farmList.get(position);
					// Test users and normal users keep the farm code in separate preference files,
					// both under the key farm_code.
					if (APIContants.isTestUser) {
						prefs = context.getSharedPreferences("testLoginRemember", Context.MODE_PRIVATE);
						prefs.edit().putString("farm_code", APIContants.Curren_FarmInfo.getFarmCode()).apply();
					} else {
						prefs = context.getSharedPreferences("remeberSharedpreferences", Context.MODE_PRIVATE);
						prefs.edit().putString("farm_code", APIContants.Curren_FarmInfo.getFarmCode()).apply();// 保存牧场CODE
					}

					// Rebinding every row re-runs the ID comparison below, which unchecks the
					// previously current farm.
					notifyDataSetChanged();
				}else{
					farmList.get(position).setIsSelect(false);
				}

			}
		});

		// 勾选当前农场
		if(farmList.get(position).getFarmID().equals(APIContants.Curren_FarmInfo.getFarmID())){
			viewHolder.checkBox.setChecked(true);
		}else{
			viewHolder.checkBox.setChecked(false);
		}

		return view;
	}

	public void setFarmList(ArrayList<CFarmInfo> farmList) {
		this.farmList = farmList;
	}
}
