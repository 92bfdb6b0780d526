/*
 * Stock detail screen. It takes the StockData that StockActivity passes as the "StockDetail" extra
 * and copies its fields into edit texts. The batch and enabled flags show "否" for "0" and "是" for
 * anything else. prepareData must have read the extra, and initVariable bound the views, before
 * initContent fills them.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import basic.BasicActivity;

import com.nortefen.bean.StockData;
import com.xnzn2017.R;

import widget.TitleLayout;

public class StockDetailsActivity extends BasicActivity {

    private EditText goodsCode,goodsName,goodsPinyin,goodsSpec,goodsUnit,goodsTypeName,
            supplierName,positionNum,isBatchNum,batchNum,goodsEnable;
    StockData stockData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_details);
        init();
    }
    @Override
    protected void prepareData() {
        TitleLayout.setTitle("库存详情");
        Intent intent=getIntent();
        // initContent needs a non-null StockData here, so callers must supply the "StockDetail"
        // extra.
        stockData= (StockData) intent.getSerializableExtra("StockDetail");

    }

    @Override
    protected void initVariable() {
        goodsCode = (EditText) findViewById(R.id.detail_Goods_Code);
        goodsName = (EditText) findViewById(R.id.detail_Goods_Name);
        goodsPinyin = (EditText) findViewById(R.id.detail_Goods_Pinyin);
        goodsSpec = (EditText) findViewById(R.id.detail_Goods_Spec);
        goodsUnit = (EditText) findViewById(R.id.detail_Goods_Unit);
        goodsTypeName = (EditText) findViewById(R.id.detail_GoodsType_Name);
        supplierName = (EditText) findViewById(R.id.detail_Supplier_Name);
        positionNum = (EditText) findViewById(R.id.detail_Position_Num);
        isBatchNum = (EditText) findViewById(R.id.detail_IsBatchNum);
        batchNum = (EditText) findViewById(R.id.detail_BatchNum);
        goodsEnable = (EditText) findViewById(R.id.detail_Goods_Enable);

    }

    @Override
    protected void initContent() {
        // Each getter's value is shown as returned, with no formatting.
        goodsCode.setText(stockData.getGoodsCode());
        goodsName.setText(stockData.getGoodsName());
        goodsPinyin.setText(stockData.getGoodsPinyin());
        goodsSpec.setText(stockData.getGoodsSpec());
        goodsUnit.setText(stockData.getGoodsUnit());
        goodsTypeName.setText(stockData.getGoodstypeName());
        supplierName.setText(stockData.getSupplierName());
        positionNum.setText(stockData.getPositionNum());
        // Only the exact string "0" shows "否"; any other value, such as "1" or an empty string,
        // shows "是". The getter must not return null, since equals is called on its result.
        if (stockData.getIsbatchnum().equals("0")){
            isBatchNum.setText("否");
        }else {
            isBatchNum.setText("是");
        }
        batchNum.setText(stockData.getBatchnum());
        // The enabled flag follows the same "0" rule as the batch flag.
        if (stockData.getGoodsEnable().equals("0")){
            goodsEnable.setText("否");
        }else {
            goodsEnable.setText("是");
        }

    }

    /**
     * No listeners are set; the screen only displays values.
     */
    @Override
    protected void initEvent() {


    }

    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }


}
