/*
 * Shows group report rows built from GroupReportBean.ListBean items, each with name, type, report
 * date, head count, a default amount and a formatted rate. getView inflates grout_rot_item only
 * when no recycled row is given and keeps its views in a ViewHolder tag. It then fills the text
 * and decides for each item whether the default and other sections are visible. formatRate turns
 * the rate string into a two-decimal number.
 */
package com.nortefen.activity.otheractivity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nortefen.bean.GroupReportBean;
import com.xnzn2017.R;

import java.text.DecimalFormat;
import java.util.List;

public class GroupReportAdapter extends BaseAdapter {


    private Context context;
    private List<GroupReportBean.ListBean> groups;
    private LayoutInflater inflater;
    private ListView listView;

    public GroupReportAdapter(Context context, List<GroupReportBean.ListBean> list, ListView listView) {
        this.context = context;
        this.groups = list;
        this.listView = listView;

        // Created once here; getView inflates through View.inflate and does not use it.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the XML root's layout parameters are not applied.
            convertView = View.inflate(context, R.layout.grout_rot_item, null);
            holder.groupNameView = (TextView) convertView.findViewById(R.id.rot_groupname);
            holder.groupTypeView = (TextView) convertView.findViewById(R.id.rot_grouptype);
            holder.cowCountView = (TextView) convertView.findViewById(R.id.rot_cowcount);
            holder.defaultCowCountView = (TextView) convertView.findViewById(R.id.rot_defaultcowcount);
            holder.otherCowCountView = (TextView) convertView.findViewById(R.id.rot_othercowcount);
            holder.rptDateView = (TextView) convertView.findViewById(R.id.rot_rptdate);

            //分组
            holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.rot_ll);
            //默认头数
            holder.defaultLayout = (LinearLayout) convertView.findViewById(R.id.rot_ll_default);
            //其他头数
            holder.otherLayout = (LinearLayout) convertView.findViewById(R.id.rot_ll_other);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GroupReportBean.ListBean model = groups.get(position);
        //分组
        holder.groupNameView.setText(model.getGroup_Name());
        //分组类型
        holder.groupTypeView.setText(model.getGroup_Type());
        //更新日期
        holder.rptDateView.setText(model.getRptDate());
        //分群数
        holder.cowCountView.setText(model.getCowCount());
        //默认头数
        holder.defaultCowCountView.setText(model.getGroup_MaxAmount());
        //其他头数
        holder.otherCowCountView.setText(formatRate(model.getGroup_MaxAmountRate()));

        // A group named "栋舍未分配" hides the default and other sections. Both branches set visibility
        // because a recycled row keeps whatever the previous item set. A null group name throws
        // here.
        if (model.getGroup_Name().equals("栋舍未分配")) {
            //默认头数
            holder.defaultLayout.setVisibility(View.GONE);
            //其他头数
            holder.otherLayout.setVisibility(View.GONE);
        } else {
            //默认头数
            holder.defaultLayout.setVisibility(View.VISIBLE);
            //其他头数
            holder.otherLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    /**
     * Returns countRate unchanged when it is null or empty. Otherwise it parses the value and
     * formats it with exactly two decimals, so "0.5" becomes "0.50" and "3" becomes "3.00". A
     * non-numeric value throws NumberFormatException.
     */
    public String formatRate(String countRate) {

        String str = countRate;

        if (!TextUtils.isEmpty(countRate)) {

            Double rate = Double.parseDouble(countRate);

            DecimalFormat df = new DecimalFormat("0.00");

            str = df.format(rate);
        }
        return str;
    }

    /**
     * Static holder, tagged on each inflated row so recycled rows reuse its nine lookups.
     */
    static class ViewHolder {
        public TextView groupNameView;
        public TextView groupTypeView;
        public TextView cowCountView;
        public TextView defaultCowCountView;
        public TextView otherCowCountView;
        public TextView rptDateView;

        public LinearLayout groupLayout;
        public LinearLayout defaultLayout;
        public LinearLayout otherLayout;
    }
}
