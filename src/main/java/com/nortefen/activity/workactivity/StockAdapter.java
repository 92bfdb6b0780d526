/*
 * Shows stock records in a list widget, one row per StockData, and fills seven text views in each
 * row from the record's getters. getView reuses recycled rows through a holder stored in the
 * view's tag, so the view lookups happen once per row view rather than on every bind. The adapter
 * keeps the caller's list itself, so both addItem and any outside change alter what it shows.
 */
package com.nortefen.activity.workactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortefen.bean.StockData;
import com.xnzn2017.R;

import java.util.List;

public class StockAdapter extends BaseAdapter {

    private Context context;
    private List<StockData> items;
    private LayoutInflater inflater;

    public StockAdapter(Context context, List<StockData> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends to the same list the adapter reads from; the list widget only redraws after the
     * caller signals a data change, for example through notifyDataSetChanged.
     */
    public void addItem(StockData item){
        items.add(item);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StockViewHolder viewholder ;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // seven views are found and cached in a new holder; otherwise the holder saved in the tag
        // is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_stock_item, null);
            viewholder = new StockViewHolder();
            viewholder.goodsCode = (TextView) convertView.findViewById(R.id.goods_code);
            viewholder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            viewholder.goodsTypeName = (TextView) convertView.findViewById(R.id.goodstype_name);
            viewholder.positionNum = (TextView) convertView.findViewById(R.id.positionnum);
            viewholder.supplierName = (TextView) convertView.findViewById(R.id.stock_item_Supplier_Name);
            viewholder.goodsSpec = (TextView) convertView.findViewById(R.id.stock_item_Goods_Spec);
            viewholder.batchNum = (TextView) convertView.findViewById(R.id.stock_item_BatchNum);
            convertView.setTag(viewholder);
        } else {
            viewholder = (StockViewHolder) convertView.getTag();
        }
        StockData stockData = items.get(position);
        viewholder.goodsCode.setText(stockData.getGoodsCode());
        viewholder.goodsName.setText(stockData.getGoodsName());
        viewholder.goodsTypeName.setText(stockData.getGoodstypeName());
        viewholder.positionNum.setText(stockData.getPositionNum());
        viewholder.supplierName.setText(stockData.getSupplierName());
        viewholder.goodsSpec.setText(stockData.getGoodsSpec());
        viewholder.batchNum.setText(stockData.getBatchnum());
        return convertView;
    }

    /**
     * Caches the seven text views of one row, so rebinding a recycled row needs no findViewById
     * calls.
     */
    static class StockViewHolder {
        public TextView goodsCode;
        public TextView goodsName;
        public TextView goodsTypeName;
        public TextView positionNum;
        public TextView supplierName;
        public TextView goodsSpec;
        public TextView batchNum;
    }

}
