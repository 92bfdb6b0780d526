/*
 * Stock filter screen. It loads the last saved filter values from the "stockRemember" preferences
 * into its text fields, type spinner and three switches, and writes them back when the user saves.
 * Saving returns result code 0 and closes the screen, and StockActivity reloads with the stored
 * filter when it gets that result. Reset stores cleared values and reruns restoreFilters so the
 * form empties. The static getSqlFilter turns the stored values into the where clause that
 * StockActivity sends. Key names, including the capitalised "Goods_Name", must match in both
 * activities.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import basic.BasicActivity;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.StockData;
import com.nortefen.bean.ThreadCallBack;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.List;

import widget.TitleLayout;

/**
 * 功能描述：库存筛选页面
 */
public class SearchActivity extends BasicActivity implements View.OnClickListener, ThreadCallBack {
    private EditText goods_code,goods_name,goods_pinyin,goods_spec,supplier_name,batchNum;
    private Spinner goodsType_name,isBatchNum,goods_enable;
    private TextView search;
    private Switch stock_0,stock_isBatch,stock_stop;
    private Button save, reset;
    private ProgressDialog pd;
    private List<StockData> list = new ArrayList<StockData>();
    private ArrayAdapter<String> ScoreTypeAdapter;
    /**
     * Opened in initContent. Every save, reset and restore reads or writes through it, so those
     * paths need initContent to have run first.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();
    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("筛选");

    }

    @Override
    protected void initVariable() {
        goods_code = (EditText) findViewById(R.id.search_Goods_Code);
        goods_name = (EditText) findViewById(R.id.search_Goods_Name);
        goods_pinyin = (EditText) findViewById(R.id.search_Goods_Pinyin);
        goods_spec = (EditText) findViewById(R.id.search_Goods_Spec);
        supplier_name = (EditText) findViewById(R.id.search_Supplier_Name);
        batchNum = (EditText) findViewById(R.id.search_BatchNum);
        goodsType_name = (Spinner) findViewById(R.id.search_GoodsType_name);
        isBatchNum = (Spinner) findViewById(R.id.search_IsBatchNum) ;
        goods_enable = (Spinner) findViewById(R.id.search_Goods_Enable);
        search = (TextView) findViewById(R.id.titleLayout_tv_right);
        stock_0 = (Switch) findViewById(R.id.switch_stock_0);
        stock_isBatch = (Switch) findViewById(R.id.switch_stock_isBatch);
        stock_stop = (Switch) findViewById(R.id.switch_stock_stop);
        save = (Button) findViewById(R.id.bt_stock_search_save);
        reset = (Button)findViewById(R.id.bt_stock_search_reset);


    }

    @Override
    protected void initContent() {
        // StockActivity uses the same preference file and clears it in its onDestroy, so restored
        // values last only while the stock list screen is alive.
        sharedPreferences = getSharedPreferences("stockRemember", MODE_PRIVATE);
        // restoreFilters uses widgets bound in initVariable, so initVariable must run before
        // initContent.
        restoreFilters(sharedPreferences);

    }
    /**
     * Fills the form from stored values when isRemember is true and blanks it otherwise. Both
     * branches rebuild the spinner adapter, so a reset after a save also gets a fresh adapter.
     */
    private void restoreFilters(SharedPreferences sharedPreferences) {
        ArrayList<String> types = new ArrayList<String>();
        // The empty first entry means "any type": getSqlFilter adds no GoodsType_Name condition
        // for an empty string.
        types.add("");
        types.add("饲料");
        types.add("兽药");
        types.add("冻精");
        types.add("低值易耗品");
        types.add("器械");
        types.add("劳保");
        types.add("实验室用品");
        types.add("办公用品");
        types.add("备品备件");

        boolean isRemember = sharedPreferences.getBoolean("isRemember", false);
        if (isRemember) {
            goods_code.setText(sharedPreferences.getString("goods_code", ""));
            goods_pinyin.setText(sharedPreferences.getString("goods_pinyin", ""));
            goods_name.setText(sharedPreferences.getString("Goods_Name", ""));
            supplier_name.setText(sharedPreferences.getString("supplier_name", ""));
            fillSpinner(types,goodsType_name);//商品类型
            // Selects the entry equal to the stored type. For example, a stored "兽药" selects index
            // 2. If nothing matches, the spinner keeps the selection it got from the new adapter.
            for (int i=0;i<types.size();i++){
                if (types.get(i).equals(sharedPreferences.getString("goodsType_name", ""))){
                    goodsType_name.setSelection(i);
                }
            }
            stock_0.setChecked(sharedPreferences.getBoolean("stock_0", false));
            stock_isBatch.setChecked(sharedPreferences.getBoolean("stock_isBatch", false));
            stock_stop.setChecked(sharedPreferences.getBoolean("stock_stop", false));

        } else {
            fillSpinner(types,goodsType_name);//商品类型
            goods_code.setText("");
            goods_name.setText("");
            goods_pinyin.setText("");
            supplier_name.setText("");

            stock_0.setChecked(false);
            stock_isBatch.setChecked(false);
            stock_stop.setChecked(false);
        }
    }

    @Override
    protected void initEvent() {
        save.setOnClickListener(this);
        reset.setOnClickListener(this);
        stock_0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }

        });
        stock_isBatch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }

        });
        stock_stop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }

        });
        // The title bar's right-hand text stores the current form the same way the save button
        // does, but it leaves this screen open and sets no result.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {





                editor = sharedPreferences.edit();
                editor.putBoolean("isRemember", true);
                editor.putString("goods_code", goods_code.getText().toString());
                editor.putString("Goods_Name", goods_name.getText().toString());
                editor.putString("goods_pinyin", goods_pinyin.getText().toString());
                editor.putString("supplier_name", supplier_name.getText().toString());
                // getSelectedItem returns one of the Strings from types, so the stored value is
                // always an entry that restoreFilters can match back to an index.
                editor.putString("goodsType_name", goodsType_name.getSelectedItem().toString());//商品类型

                editor.putBoolean("stock_0", stock_0.isChecked());
                editor.putBoolean("stock_isBatch", stock_isBatch.isChecked());
                editor.putBoolean("stock_stop", stock_stop.isChecked());

                editor.apply();

            }
        });
    }

    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }
    private void fillSpinner(ArrayList<String> types,Spinner spinner)//加载下拉框
    {
        // Each call builds a new adapter over the given list and replaces the one held in
        // ScoreTypeAdapter.
        ScoreTypeAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,types);
        ScoreTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(ScoreTypeAdapter);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCallbackFromThread(ResultData result, int threadID) {
        // Only SEARCH_TASK results are handled; any other id has no effect.
        switch (threadID) {
            case APIContants.SEARCH_TASK:
                handleResult(result);
                break;

        }
    }
    private void handleResult(ResultData result) {
        if (result != null) {
            // The unchecked cast requires the result's array list to hold StockData items.
            list = (List<StockData>) result.getArrayList();
            Log.d("tag1","0");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_stock_search_save:
                // Stores the same keys as the title-bar handler, so either path leaves the same
                // stored filter for StockActivity.
                editor = sharedPreferences.edit();
                editor.putBoolean("isRemember", true);
                editor.putString("goods_code", goods_code.getText().toString());
                editor.putString("Goods_Name", goods_name.getText().toString());
                editor.putString("goods_pinyin", goods_pinyin.getText().toString());
                editor.putString("supplier_name", supplier_name.getText().toString());
                editor.putString("goodsType_name", goodsType_name.getSelectedItem().toString());//商品类型

                editor.putBoolean("stock_0", stock_0.isChecked());
                editor.putBoolean("stock_isBatch", stock_isBatch.isChecked());
                editor.putBoolean("stock_stop", stock_stop.isChecked());

                editor.apply();

                 // StockActivity.onActivityResult answers result code 0 by resetting its paging
                 // and reloading. apply() has already updated the in-memory preferences, so that
                 // reload reads the values just stored.
                 setResult(0, new Intent());
                finish();
                break;

            case R.id.bt_stock_search_reset:
                editor = sharedPreferences.edit();
                // With isRemember false, restoreFilters takes its blanking branch and
                // StockActivity.prepareData uses the empty filter.
                editor.putBoolean("isRemember", false);
                editor.putString("goods_code", "");
                editor.putString("Goods_Name", "");
                editor.putString("goods_pinyin", "");
                editor.putString("supplier_name", "");
                editor.putString("goodsType_name", "");//商品类型

                editor.putBoolean("stock_0", false);
                editor.putBoolean("stock_isBatch", false);
                editor.putBoolean("stock_stop", false);

                editor.apply();
                // onClick already runs on the UI thread, so runOnUiThread runs restoreFilters at
                // once instead of queuing it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        restoreFilters(sharedPreferences);
                    }
                });
                break;
            default:
                break;
        }
    }
    /**
     * Builds the clause from left to right, ending each condition with " and", then cuts off the
     * last three characters. With all strings empty and all flags false, "1=1 and Position_Num!=0
     * and Goods_Enable=1 and" becomes "1=1 and Position_Num!=0 and Goods_Enable=1 ".
     */
    public static String getSqlFilter(String goods_pinyin,String goods_name,String goodstype_name,String supplier_name,String  goods_code,boolean stock_0,boolean stock_isbatch,boolean stock_stop) {
        // The leading 1=1 keeps the clause valid when no condition is added. With stock_0 and
        // stock_stop true and everything else empty or false, the result is "1=1 ".
        String sql="1=1 and";
        // single quotes are doubled so user input stays inside the SQL string literals
        if (!TextUtils.isEmpty(goods_pinyin)) {
            // This branch assigns rather than appends. It runs first, while sql still holds only
            // the prefix, so the result is the same as appending.
            sql="1=1 and Goods_Pinyin like'%"+goods_pinyin.replace("'", "''")+"%' and";
        }
        if (!TextUtils.isEmpty(goodstype_name)) {
            sql=sql+" GoodsType_Name='"+goodstype_name.replace("'", "''")+"' and";
        }
        if (!TextUtils.isEmpty(supplier_name)) {
            sql=sql+" Supplier_Name like'%"+supplier_name.replace("'", "''")+"%' and";
        }
        if (!TextUtils.isEmpty(goods_name)) {
            sql=sql+" Goods_Name like'%"+goods_name.replace("'", "''")+"%' and";
        }

        if (!TextUtils.isEmpty(goods_code)) {
            sql=sql+" Goods_Code like'%"+goods_code.replace("'", "''")+"%' and";
        }

        // The switches act in opposite directions. stock_isbatch on adds a condition for
        // batch-tracked goods. stock_0 and stock_stop on each remove a condition, which lets
        // zero-stock rows and disabled goods through.
        if (stock_isbatch) {
            sql=sql+" IsBatchNum!=0 and";
        }
        if (!stock_0) {
            sql=sql+" Position_Num!=0 and";
        }
        if (!stock_stop) {
            sql=sql+" Goods_Enable=1 and";

        }


        // Removes the final "and" and keeps the space before it.
        return sql.substring(0,sql.length()-3);
    }

}
