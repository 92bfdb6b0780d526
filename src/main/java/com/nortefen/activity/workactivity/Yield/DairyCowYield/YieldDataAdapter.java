/*
 * Backs a RecyclerView of milk yield records, one card per YieldData.ListBean, with a checkbox
 * whose state is kept in the record rather than in the view. Each holder's checkbox listener
 * writes the select flag of whatever record the holder shows at that moment, and binding copies
 * the flag back into the checkbox, so selections survive row recycling. The adapter reads the
 * caller's list directly and never notifies itself, so whoever changes the list must tell the
 * adapter.
 */
package com.nortefen.activity.workactivity.Yield.DairyCowYield;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nortefen.bean.YieldData;
import com.xnzn2017.R;

import java.util.List;

public class YieldDataAdapter extends RecyclerView.Adapter<YieldDataAdapter.YieldViewHolder> {

    private List<YieldData.ListBean> items;
    private Context context;
    private int layoutId;

    public YieldDataAdapter(List<YieldData.ListBean> items, Context context, int itemLayoutId) {
        setItems(items);
        this.context = context;
        this.layoutId = itemLayoutId;
    }

    @Override
    public YieldViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params and
        // leaves adding the row to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        final YieldViewHolder holder = new YieldViewHolder(view);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the box changes, not when the holder is made, because
                // a recycled holder shows a different record each time it is bound.
                int position = holder.getAdapterPosition();
                YieldData.ListBean item = items.get(position);
                if (isChecked) {
                    //如果点击的是选中状态
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(YieldViewHolder holder, int position) {
        // Binding reads items at the given position, so the list must not shrink between a change
        // and the matching notify call.
        YieldData.ListBean item = items.get(position);
        holder.earNum.setText(item.getEarNum());
        holder.fertilityStatus.setText(item.getFertilityStatus());
        holder.milkDay.setText(item.getMilkDay());
        holder.afterCalvingDay.setText(item.getData_AfterCalvingDay());
        holder.lactationNumber.setText(item.getLactationNumber());
        holder.milkDate.setText(item.getMilkDate());
        holder.season1.setText(item.getSeason1());
        holder.season2.setText(item.getSeason2());
        holder.season3.setText(item.getSeason3());
        holder.season4.setText(item.getSeason4());
        holder.dayYield.setText(item.getDayYield());
        // When this differs from the box's current state, setChecked fires the listener above,
        // which writes the same value back into this record, so rebinding leaves the flag as it
        // was.
        holder.checkBox.setChecked(item.isSelect());
    }

    @Override
    public int getItemCount() {
        // The count is the live list size, so adding to the list and notifying is enough to show
        // new rows.
        return items.size();
    }

    /**
     * Stores the list by reference without notifying; a later notifyDataSetChanged is needed
     * before the new list is shown.
     */
    public void setItems(List<YieldData.ListBean> items) {
        this.items = items;
    }

    /**
     * Holds the card's views, found once per inflated card, so binding does no lookups.
     */
    static class YieldViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public CheckBox checkBox;
        public TextView earNum;
        public TextView fertilityStatus;
        public TextView milkDay;
        public TextView afterCalvingDay;
        public TextView lactationNumber;
        public TextView milkDate;
        public TextView season1;
        public TextView season2;
        public TextView season3;
        public TextView season4;
        public TextView dayYield;
        public TextView differFromLastDay;
        public TextView createDate;
        public TextView modifyDate;

        public YieldViewHolder(View itemView) {
            super(itemView);
            cardView = ((CardView) itemView.findViewById(R.id.cardview_yielddata));
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_yield_select);
            earNum = (TextView) itemView.findViewById(R.id.yielddata_tv_earnum);
            fertilityStatus = (TextView) itemView.findViewById(R.id.yielddata_tv_FertilityStatus);
            milkDay = (TextView) itemView.findViewById(R.id.yielddata_tv_milkday);
            afterCalvingDay = (TextView) itemView.findViewById(R.id.yielddata_tv_Data_AfterCalvingDay);
            lactationNumber = (TextView) itemView.findViewById(R.id.yielddata_tv_LactationNumber);
            milkDate = (TextView) itemView.findViewById(R.id.yielddata_tv_milkdate);
            season1 = (TextView) itemView.findViewById(R.id.yielddata_tv_season1);
            season2 = (TextView) itemView.findViewById(R.id.yielddata_tv_season2);
            season3 = (TextView) itemView.findViewById(R.id.yielddata_tv_season3);
            season4 = (TextView) itemView.findViewById(R.id.yielddata_tv_season4);
            dayYield = (TextView) itemView.findViewById(R.id.yielddata_tv_DayYield);
            differFromLastDay = (TextView) itemView.findViewById(R.id.yielddata_tv_DifferFromLastDay);
            createDate = (TextView) itemView.findViewById(R.id.yielddata_tv_createdate);
            modifyDate = (TextView) itemView.findViewById(R.id.yielddata_tv_modifydate);
        }
    }
}
