/*
 * Shows one row per worker, filling eight text fields of a row view with the worker's code, name,
 * work type, phone, sex, education, start date and remark. Rows are inflated from the layout
 * passed to the constructor and recycled through a holder kept in each view's tag, so the lookups
 * by id happen only once per inflated row.
 */
package com.nortefen.activity.mineactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nortefen.bean.WorkerInfo;
import com.xnzn2017.R;

import java.util.List;

public class WorkerAdapter extends ArrayAdapter<WorkerInfo> {

    /**
     * Holds the id given as textViewResourceId, which getView inflates as the whole row layout, so
     * it must name a layout containing all eight item_ ids used below.
     */
    private int layoutResId;

    public WorkerAdapter(Context context, int textViewResourceId, List<WorkerInfo> objects) {
        super(context, textViewResourceId, objects);
        this.layoutResId = textViewResourceId;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkerInfo workerInfo = getItem(position);
        View view;
        WorkerViewHolder viewHolder;
        if(convertView == null){
            // Inflated without a parent, so the layout_ attributes on the layout's root view are
            // ignored.
            view = LayoutInflater.from(getContext()).inflate(layoutResId,null);
            viewHolder = new WorkerViewHolder();
            viewHolder.staffCode = (TextView) view.findViewById(R.id.item_staffcode);
            viewHolder.staffName = (TextView) view.findViewById(R.id.item_staffname);
            viewHolder.staffType = (TextView) view.findViewById(R.id.item_stafftype);
            viewHolder.staffTel = (TextView) view.findViewById(R.id.item_stafftel);
            viewHolder.staffSex = (TextView) view.findViewById(R.id.item_staffsex);
            viewHolder.staffEducation = (TextView) view.findViewById(R.id.item_staffknow);
            viewHolder.staffStartDate = (TextView) view.findViewById(R.id.item_staffintime);
            viewHolder.staffRemark = (TextView) view.findViewById(R.id.item_staffmark);
            view.setTag(viewHolder);
        }else{
            // A recycled view already carries its holder in the tag, set when it was first
            // inflated.
            view = convertView;
            viewHolder = (WorkerViewHolder) view.getTag();
        }
        // Every field is rewritten on each bind so a recycled row shows none of the previous
        // worker's text.
        viewHolder.staffCode.setText(workerInfo.getWorker_Code());
        viewHolder.staffName.setText(workerInfo.getWorker());
        viewHolder.staffType.setText(workerInfo.getWorkType());
        viewHolder.staffTel.setText(workerInfo.getTel());
        viewHolder.staffSex.setText(workerInfo.getSex());
        viewHolder.staffEducation.setText(workerInfo.getEducation());
        viewHolder.staffStartDate.setText(workerInfo.getStartWorkDate());
        viewHolder.staffRemark.setText(workerInfo.getRemark());
        return view;
    }

    class WorkerViewHolder{
        TextView staffCode;
        TextView staffName;
        TextView staffType;
        TextView staffTel;
        TextView staffSex;
        TextView staffEducation;
        TextView staffStartDate;
        TextView staffRemark;
    }

}
