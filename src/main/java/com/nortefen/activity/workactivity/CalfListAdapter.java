/*
 * Shows calf records as list rows, each with a checkbox that keeps the record's selection flag in
 * step with the screen. getView reuses recycled rows through a holder stored as the view tag. It
 * fills twelve text views from the calf at that position and maps the two semen flags to yes/no
 * text. The list passed in is kept by reference, so flags set by ticking rows are visible to
 * whoever owns that list.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nortefen.bean.Calf;
import com.xnzn2017.R;

import java.util.ArrayList;

public class CalfListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<Calf> calves;
	private Context context;

	public CalfListAdapter(Activity act, ArrayList<Calf> calves) {
		this.inflater = act.getLayoutInflater();
		this.calves = calves;
		this.context = act;
	}

	@Override
	public int getCount() {
		return calves.size();
	}

	@Override
	public Object getItem(int position) {
		return calves.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so row ids can't tell items apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CalfHolder calfHolder;
		// A null convertView means no recycled row is available, so the row is inflated once and
		// its child views are cached in a CalfHolder; later reuse then skips findViewById.
		if (convertView == null) {
			calfHolder = new CalfHolder();
			convertView = inflater.inflate(R.layout.calving_detaillist_item,
					null);
			calfHolder.offspringSexView = (TextView) convertView
					.findViewById(R.id.calving_item_tv_OffspringSex);
			calfHolder.exitReasonView = (TextView) convertView
					.findViewById(R.id.calving_item_tv_ExitReason);
			calfHolder.earNumView = (TextView) convertView
					.findViewById(R.id.calving_item_tv_EarNum);
			calfHolder.birthWeightView = (TextView) convertView
					.findViewById(R.id.calving_item_tv_BirthWeight);
			calfHolder.regIdView = (TextView) convertView
					.findViewById(R.id.calving_item_tv_RegID);
			calfHolder.sexedSemenView = (TextView) convertView
					.findViewById(R.id.calving_item_tv_SexedSemen);
			calfHolder.groupNameView = (TextView) convertView
					.findViewById(R.id.calving_item_tv_Group_Name);
			calfHolder.cloneSemenView = (TextView) convertView
					.findViewById(R.id.calving_item_tv_CloneSemen);
			calfHolder.colorView = (TextView) convertView
					.findViewById(R.id.calving_item_tv_Color);
			calfHolder.offspringStatusView = (TextView) convertView
					.findViewById(R.id.calving_item_tv_OffspringStatus);
			calfHolder.remarkView = (TextView) convertView
					.findViewById(R.id.calving_item_tv_Remark);
			calfHolder.offspringDestinationView = (TextView) convertView
					.findViewById(R.id.calving_item_tv_OffspringDestination);
			
			calfHolder.selectCheckBox = (CheckBox)convertView.findViewById(R.id.calving_item_cb);

			convertView.setTag(calfHolder);
		} else {
			calfHolder = (CalfHolder) convertView.getTag();
		}

		calfHolder.offspringSexView.setText(calves.get(position)
				.getOffspringSex());
		calfHolder.exitReasonView.setText(calves.get(position).getExitReason());
		calfHolder.earNumView.setText(calves.get(position).getEarNum());
		calfHolder.birthWeightView.setText(calves.get(position)
				.getBirthWeight());
		calfHolder.regIdView.setText(calves.get(position).getRegID());
		// The flag is compared as text: exactly "0" shows 否 (no) and any other value shows 是
		// (yes); a null flag throws NullPointerException.
		if(calves.get(position).getSexedSemen().equals("0")){
			calfHolder.sexedSemenView.setText("否");
		}else{
			calfHolder.sexedSemenView.setText("是");
		}
		
		calfHolder.groupNameView.setText(calves.get(position).getGroup_Name());
		// Follows the same rule as the sexed-semen flag: only "0" reads as no.
		if(calves.get(position).getCloneSemen().equals("0")){
			calfHolder.cloneSemenView.setText("否");
		}else{
			calfHolder.cloneSemenView.setText("是");
		}
		
		calfHolder.colorView.setText(calves.get(position).getColor());
		calfHolder.offspringStatusView.setText(calves.get(position)
				.getOffspringStatus());
		calfHolder.remarkView.setText(calves.get(position).getRemark());
		calfHolder.offspringDestinationView.setText(calves.get(position)
				.getOffspringDestination());
		
		//对每条数据进行选中处理
		calfHolder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean ischeck) {
                // Captures this bind's position, so it writes the flag of the calf this row was
                // last bound to.
                if (ischeck) {
                    calves.get(position).setIsselect(true);
                } else{
                	calves.get(position).setIsselect(false);
                }
            }
		
		});
        // The new listener must be attached before setChecked, because on a recycled row the old
        // listener still holds the previous position, and setChecked would fire it and change that
        // other calf's flag.
        calfHolder.selectCheckBox.setChecked(calves.get(position).isIsselect());
        
		return convertView;
	}

	/**
	 * Caches one row's child views as the row's tag, so a recycled row is rebound without repeated
	 * lookups.
	 */
	public final class CalfHolder {
		public TextView offspringSexView;
		public TextView exitReasonView;
		public TextView earNumView;
		public TextView birthWeightView;
		public TextView regIdView;
		public TextView sexedSemenView;
		public TextView groupNameView;
		public TextView cloneSemenView;
		public TextView colorView;
		public TextView offspringStatusView;
		public TextView remarkView;
		public TextView offspringDestinationView;
		public CheckBox selectCheckBox;
	}
}
