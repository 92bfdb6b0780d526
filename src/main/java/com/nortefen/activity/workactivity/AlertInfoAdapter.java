/*
 * Binds a list of alert records to rows of a horizontal list, showing each record's trimmed
 * project name beside a round progress bar set from its amount. A row is inflated fresh on every
 * getView call. The amount must be an integer string, because Integer.parseInt throws
 * NumberFormatException otherwise.
 */
package com.nortefen.activity.workactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortefen.bean.AlartInfo;
import com.xnzn2017.R;

import java.util.ArrayList;

public class AlertInfoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<AlartInfo> alertInfos;

	public AlertInfoAdapter(Context context, ArrayList<AlartInfo> alertInfos) {
		this.inflater = LayoutInflater.from(context);
		this.alertInfos = alertInfos;
	}

	@Override
	public int getCount() {
		return alertInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return alertInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the row id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.horizontal_list_item, null);
		TextView textView = (TextView) convertView
				.findViewById(R.id.text_list_item);
		RoundProgressBar roundProgress = (RoundProgressBar) convertView
				.findViewById(R.id.item_roundProgressbar);
		roundProgress.setProgress(Integer.parseInt(alertInfos
				.get(position).getAmount()));
		textView.setText(alertInfos.get(position).getProjectName()
				.trim());
		return convertView;
	}
}
