/*
 * Binds inbound goods test records to a RecyclerView using three row kinds: a placeholder when the
 * list is empty, a progress row for a null entry, and a data row otherwise. getItemCount reports
 * one row for an empty list so the placeholder appears, and getItemViewType picks the kind that
 * onCreateViewHolder uses to choose the layout. onBindViewHolder then fills data rows from the
 * matching record and sets progress rows to indeterminate.
 */
package com.nortefen.activity.otheractivity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nortefen.activity.workactivity.WorkItem;
import com.nortefen.bean.EnterGoods;
import com.xnzn2017.R;

import java.util.ArrayList;

public class EnterGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored by setOnLoadMoreListener.
     */
    private WorkItem loadMoreListener;
    private ArrayList<EnterGoods> items = new ArrayList<EnterGoods>();
    private LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Created lazily from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // Type 1 is the empty placeholder, type 2 the progress row, and any other value (0 from
        // the default getItemViewType) a data row.
        if (viewType == 1) {
            viewHolder = new EmptyViewHolder(inflater.inflate(R.layout.empty_view, parent, false));
        } else if (viewType == 2) {
            viewHolder = new ProgressViewHolder(inflater.inflate(R.layout.progressbar_item, parent, false));
        } else {
            viewHolder = new ViewHolder(inflater.inflate(R.layout.layout_entergoods_item, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows bind nothing; their text comes from the empty_view layout.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.enterTestCodeText.setText(items.get(position).getEnterTest_Code());
            viewHolder.enterCodeText.setText(items.get(position).getEnter_Code());
            viewHolder.testDateText.setText(items.get(position).getTestDate());
            viewHolder.goodsTypeNameText.setText(items.get(position).getGoodsType_Name());
            viewHolder.goodsCodeText.setText(items.get(position).getGoods_Code());
            viewHolder.goodsNameText.setText(items.get(position).getGoods_Name());
            viewHolder.testClassText.setText(items.get(position).getTestClass());
            viewHolder.creatorText.setText(items.get(position).getCreator());

        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            //不确定加载
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, so position 0 exists and getItemViewType returns 1
        // for it.
        return items.size() > 0 ? items.size() : 1;
    }


    public void setOnLoadMoreListener(WorkItem loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        //当成员为空时候，显示空数据的提醒页面
        if (items.size() == 0) {
            return 1;
        } else {
            // A null entry marks where the progress row goes.
            if (items.get(position) != null) {
                // The default type is 0, which onCreateViewHolder maps to a data row.
                return super.getItemViewType(position);
            } else {
                return 2;
            }
        }
    }


    /**
     * One data row with eight text fields, each taking one property of the record at its position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView enterTestCodeText, enterCodeText, testDateText, goodsTypeNameText, goodsCodeText, goodsNameText, testClassText, creatorText;


        public ViewHolder(View contactView) {
            super(contactView);
            enterTestCodeText = (TextView) contactView.findViewById(R.id.entergoods_item_EnterTest_Code);
            enterCodeText = (TextView) contactView.findViewById(R.id.entergoods_item_Enter_Code);
            testDateText = (TextView) contactView.findViewById(R.id.entergoods_item_TestDate);
            goodsTypeNameText = (TextView) contactView.findViewById(R.id.entergoods_item_GoodsType_Name);
            goodsCodeText = (TextView) contactView.findViewById(R.id.entergoods_item_Goods_Code);
            goodsNameText = (TextView) contactView.findViewById(R.id.entergoods_item_Goods_Name);
            testClassText = (TextView) contactView.findViewById(R.id.entergoods_item_TestClasse);
            creatorText = (TextView) contactView.findViewById(R.id.entergoods_item_Creator);
        }
    }

    /**
     * Row shown for a null entry; only its progress bar is set when bound.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadingLabel;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
            loadingLabel = (TextView) view.findViewById(R.id.textView5);
        }
    }

    /**
     * Row shown when there are no records; its text is left as the layout defines it.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public TextView emptyText;


        public EmptyViewHolder(View view) {
            super(view);
            emptyText = (TextView) view.findViewById(R.id.textView4);

        }
    }
}
