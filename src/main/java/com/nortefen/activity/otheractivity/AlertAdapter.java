/*
 * Feeds a list view with alert rows, each showing an alert name and its amount. The adapter keeps
 * the caller's list by reference, so rows show whatever that list holds when the view redraws. Row
 * views are reused through a holder stored as the view tag.
 */
package com.nortefen.activity.otheractivity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortefen.bean.CCattleGroupAlertInfo;
import com.xnzn2017.R;

import java.util.ArrayList;

public class AlertAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<CCattleGroupAlertInfo> alerts;

    public AlertAdapter(Activity context, ArrayList<CCattleGroupAlertInfo> alerts) {
        this.inflater = context.getLayoutInflater();
        this.alerts = alerts;
    }

    @Override
    public int getCount() {
        return alerts.size();
    }

    @Override
    public Object getItem(int position) {
        return alerts.get(position);
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        AlertViewHolder holder = null;
        // A new row is inflated and its two text views are looked up only once. Recycled rows take
        // the holder back from their tag, which skips the findViewById lookups.
        if (convertView == null) {
            holder = new AlertViewHolder();
            convertView = inflater.inflate(R.layout.main_alertlistitem_view, null);
            holder.alertNameView = (TextView) convertView.findViewById(R.id.txt_alertmain_alertname_value);
            holder.amountView = (TextView) convertView.findViewById(R.id.txt_alertmain_amount_value);
            convertView.setTag(holder);
        } else {
            holder = (AlertViewHolder) convertView.getTag();
        }
        holder.alertNameView.setText(alerts.get(position).getAlertName());
        holder.amountView.setText(alerts.get(position).getAlertAmount());
        return convertView;
    }

    public final class AlertViewHolder {
        public TextView alertNameView;
        public TextView amountView;
    }
}
