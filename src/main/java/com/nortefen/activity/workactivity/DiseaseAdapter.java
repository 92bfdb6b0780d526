/*
 * Shows a list of strings in a RecyclerView, one row per entry. Each row is inflated from
 * disease_item and shows its string in disease_name.
 */
package com.nortefen.activity.workactivity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.List;

//疾病名称适配器
public class DiseaseAdapter extends RecyclerView.Adapter {
    private List<String> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        bindItem((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent,viewType);
    }

    @Override
    public int getItemCount() {
        // The row count follows the items list. An empty list shows no rows.
        return items.size();
    }

    public void bindItem(ViewHolder holder,int position) {
        String name = items.get(position);
        holder.nameText.setText(name);
    }

    public ViewHolder createItemHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.disease_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View rowView;
        TextView nameText;

        public ViewHolder(View rowView) {
            super(rowView);
            this.rowView = rowView;
            // The name view is looked up once per holder and reused each time the row is bound
            // again.
            nameText = (TextView) rowView.findViewById(R.id.disease_name);
        }
    }

}
