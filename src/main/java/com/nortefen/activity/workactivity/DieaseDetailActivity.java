/*
 * Shows one Goods passed in the "goods" parcelable extra and lets the user replace it by picking
 * an item in TableFragment with request code 28. The goods field holds the current item: it is set
 * in prepareData, replaced when a pick returns, and read by save. Saving builds a new Goods from
 * the displayed texts plus the current item's ID and batch flag, returns it as "returnGoods" with
 * result code 0X102, and finishes.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import basic.BasicActivity;

import com.nortefen.bean.Goods;
import com.nortefen.cattle.TableFragment;
import com.xnzn2017.R;

import widget.TitleLayout;

//单个疾病的详细界面
public class DieaseDetailActivity extends BasicActivity implements View.OnClickListener{
    private Context context;

    private Goods goods;
    private TextView goodsCodeView;
    private TextView goodsNameView;
    private TextView goodsNumView;
    private TextView goodsSpecView;
    private TextView supplierNameView;
    private TextView goodsUnitView;
    private LinearLayout goodsNameArrow;
    private TextView saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_dieasedetail);
            init();
    }

    @Override
    protected void prepareData() {
        //设置标题
        TitleLayout.setTitle("明细列表");

        Bundle bundle =getIntent().getExtras();
        // The caller must put a Goods under "goods". showGoods reads it as soon as initContent
        // runs.
        Goods goodstemp = bundle.getParcelable("goods");
        goods = (Goods)goodstemp;
    }

    @Override
    protected void initVariable() {
        //获得所有控件初始化
        goodsCodeView = (TextView) findViewById(R.id.diseasedetail_Goods_Code);
        goodsNameView = (TextView) findViewById(R.id.diseasedetail_Goods_Name);
        goodsNumView = (TextView) findViewById(R.id.diseasedetail_Goods_Num);
        goodsSpecView = (TextView) findViewById(R.id.diseasedetail_Goods_Spec);
        supplierNameView = (TextView) findViewById(R.id.diseasedetail_Supplier_Name);
        saveButton = (TextView) findViewById(R.id.edt_dieasedetail_save);
        goodsUnitView = (TextView) findViewById(R.id.diseasedetail_Goods_Unit);
        goodsNameArrow = (LinearLayout) findViewById(R.id.Goods_Name_rightarrow);
    }
    @Override
    protected void initContent() {
        showGoods(goods);
    }
    /**
     * Writes all six text fields from the given Goods, so a newly picked item fully replaces what
     * is shown.
     */
    private void showGoods(Goods goods) {
        goodsCodeView.setText(goods.getGoods_Code());
        goodsCodeView.setText(goods.getGoods_Code());
        goodsNameView.setText(goods.getGoods_Name());
        goodsNumView.setText(goods.getGoods_Num());
        goodsSpecView.setText(goods.getGoods_Spec());
        goodsUnitView.setText(goods.getGoods_Unit());
        supplierNameView.setText(goods.getSupplier_Name());
    }

    @Override
    protected void initEvent() {
        // These views share this activity's onClick. Only the arrow and save ids have cases there,
        // so clicks on the other views reach the default branch.
        goodsNameArrow.setOnClickListener(this);
        goodsCodeView.setOnClickListener(this);
        goodsNumView.setOnClickListener(this);
        goodsSpecView.setOnClickListener(this);
        supplierNameView.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // The name view opens the same picker as the arrow, with the same field type and request
        // code, so both routes return through the same onActivityResult case.
        goodsNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableFragment(DieaseDetailActivity.this,"Diseasedetail_Goods_Name",28);
            }
        });

    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Goods_Name_rightarrow:
                //打开新的界面
                openTableFragment(DieaseDetailActivity.this,"Diseasedetail_Goods_Name",28);
                break;
            case R.id.edt_dieasedetail_save:
                //保存所有数据并返回

                Goods good= new Goods();
                good.setGoods_Code(goodsCodeView.getText().toString());
                good.setGoods_Name(goodsNameView.getText().toString());
                good.setGoods_Num(goodsNumView.getText().toString());
                good.setGoods_Unit(goodsUnitView.getText().toString());
                good.setGoods_Spec(goodsSpecView.getText().toString());
                // ID and batch flag are taken from the goods object, not from the views. After a
                // pick they follow the picked item, even if the shown texts were changed.
                good.setGoods_ID(goods.getGoods_ID());
                good.setIsBatchNum(goods.getIsBatchNum());
                good.setSupplier_Name(supplierNameView.getText().toString());

                Intent intent = new Intent();
                intent.putExtra("returnGoods", good);
                // The caller has to check for result code 0X102 to receive "returnGoods".
                DieaseDetailActivity.this.setResult(0X102, intent);
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * The activity argument is only the Intent's context. The result always comes back to this
     * activity, because this activity's own startActivityForResult is called.
     */
    public void openTableFragment(Activity activity, String fieldtype, int REQUEST_CODE) {
        Intent intent = new Intent(activity, TableFragment.class);
        intent.putExtra("field_type", fieldtype);

        startActivityForResult(intent, REQUEST_CODE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // Only result code 123125 with request 28 is handled. The picked Goods replaces goods
            // and is shown again, so a later save uses its ID and batch flag.
            case 123125:
            switch (requestCode) {
                case 28:  //这个是requestCode;
                    Log.i("hello","成功 = " + data.getParcelableExtra("Diseasedetail_Goods_Name"));
                    goods = data.getParcelableExtra("Diseasedetail_Goods_Name");
                    showGoods(goods);
                    break;
            }
            break;
        }
    }
}
