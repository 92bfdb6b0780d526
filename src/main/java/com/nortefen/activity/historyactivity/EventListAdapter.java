/*
 * A list adapter that shows one row per event record, with the event name, the record's day1 value
 * and one adapter-wide date string. Rows are recycled through a ViewHolder kept in each row's tag.
 * HistoryFragment reads that holder back to attach click handlers to individual cells.
 */
package com.nortefen.activity.historyactivity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortefen.bean.CCattleGroupEventInfo;
import com.xnzn2017.R;

import java.util.ArrayList;

public class EventListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<CCattleGroupEventInfo> events;
    /**
     * The same string goes into the second day column of every row. HistoryFragment passes its
     * currently selected day here.
     */
    private  String date;

	public EventListAdapter(Activity context, ArrayList<CCattleGroupEventInfo> event,
                            String date) {
		events = event;
		inflater = ((Activity) context).getLayoutInflater();
		this.date=date;
	}

	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means a new row is inflated and its TextViews are cached in a holder
		// stored as the tag. A recycled row reuses its holder, so the findViewById lookups run
		// once per row view.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.main_eventlistitem_view,
					null);
			//设置默认字段
			holder.eventNameView = (TextView) convertView.findViewById(R.id.txt_eventmain_eventname_value);
			holder.day1View = (TextView) convertView.findViewById(R.id.txt_eventmain_day1_value);
			holder.day2View = (TextView) convertView.findViewById(R.id.txt_eventmain_day2_value);
			holder.day3View = (TextView) convertView.findViewById(R.id.txt_eventmain_day3_value);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		String eventName=events.get(position).getEventName();
		holder.eventNameView.setText(eventName);
		String day1=events.get(position).getDay1();
		holder.day1View.setText(day1);
		// The second column is filled from the adapter-wide date, not from the row's day2 value,
		// so every row shows the same text there. The third column is never set and keeps its
		// layout default.
		String day2=events.get(position).getDay2();
		holder.day2View.setText(date);
		return convertView;
	}

	/**
	 * Public so HistoryFragment can cast a row's tag to it and reach day1View.
	 */
	public final class ViewHolder {
		public TextView eventNameView;
		public TextView day1View;
		public TextView day2View;
		public TextView day3View;
	}

}
