/*
 * Lets the user add, edit or view one stocktaking record (CheckGoods). If no "item" extra is
 * passed, it creates a new draft. If the record's status text is the draft status, it opens in
 * edit mode; any other status opens read-only. Choosing goods opens TableFragment with request
 * code 18, and the returned OutListData is copied into both checkGoods and the form. A watcher on
 * the after-count view, plus the same code in fillFromOutListData, sets the money view to after
 * minus before and the info view to gain, loss or normal. The title's right button checks the
 * form, copies it back into checkGoods and returns the record with result code 12.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import com.nortefen.activity.historyactivity.PopupItemAdapter;
import com.nortefen.bean.CheckGoods;
import com.nortefen.bean.OutListData;
import com.nortefen.cattle.TableFragment;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.Collections;

import widget.TitleLayout;

/**
 * 盘点物资：添加、编辑、查看
 */

public class CheckAddEditActivity extends BasicActivity implements View.OnClickListener{

    /**
     * 盘点物资实例
     */
    private CheckGoods checkGoods;
    /**
     * Built once, on the first showPopupWindow call, and reused on later calls.
     */
    PopupWindow popupWindow;
    View popupView;
    ListView popupListView;

    /**
     * 启动本页面的Intent
     */
    private Intent intent;
    /**
     * 物资编号
     */
    private EditText goodsCodeEdit;
    /**
     * 物资名称
     */
    private EditText goodsNameEdit;
    /**
     * 供应商
     */
    private EditText supplierEdit;
    /**
     * 物资规格
     */
    private EditText goodsSpecEdit;
    /**
     * 单位
     */
    private EditText goodsUnitEdit;
    /**
     * 数量
     */
    private EditText outGoodsNumEdit;
    /**
     * 是否有批号
     */
    private EditText isBatchEdit;
    /**
     * 批号
     */
    private EditText batchNumEdit;
    /**
     * 备注
     */
    private EditText remarkEdit;
    /**
     * 保存按钮
     */
    private TextView rightTitleView;
    /**
     * 库存数量
     */
    private TextView beforeCheckNumView;
    /**
     * 盘点后数量
     */
    private TextView afterCheckNumView;
    /**
     * 盘点原因
     */
    private TextView checkReasonView;
    /**
     * 盘点信息
     */
    private TextView checkInfoView;
    /**
     * 盘点金额
     */
    private TextView checkMoneyView;
    /**
     * 错误信息
     */
    private TextView errorEdit;
    /**
     * Containers for the pre-count and money rows; setFieldsReadOnly only changes their focus, not
     * their children.
     */
    private LinearLayout enterNumLayout;
    private LinearLayout errorLayout;
    private LinearLayout enterMoneyLayout;
    /**
     * The last item returned by the goods picker; it is overwritten on each successful pick.
     */
    private OutListData outListData;

    private LinearLayout  nameTableLayout;

    /**
     * Yes/no labels for the popup list; filled the first time the popup is built.
     */
    ArrayList<String> options = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_add_edit);

        init();
    }

    @Override
    protected void prepareData() {

        intent = getIntent();
        // Null when the caller passes no "item" extra, which makes initContent take the new-record
        // branch.
        checkGoods = (CheckGoods) intent.getSerializableExtra("item");

        TitleLayout.setRight("完成");

    }

    @Override
    protected void initVariable() {

        goodsCodeEdit = (EditText) this.findViewById(R.id.gaea_et_goodscode);
        goodsNameEdit = (EditText) this.findViewById(R.id.gaea_et_goodsname);
        supplierEdit = (EditText) this.findViewById(R.id.gaea_et_supplier);
        goodsSpecEdit = (EditText) this.findViewById(R.id.gaea_et_spec);
        goodsUnitEdit = (EditText) this.findViewById(R.id.gaea_et_unit);
        outGoodsNumEdit = (EditText) this.findViewById(R.id.gaea_out_goodsnum);
        isBatchEdit = (EditText) this.findViewById(R.id.gaea_et_isbutch);
        batchNumEdit = (EditText) this.findViewById(R.id.gaea_et_batchnum);
        remarkEdit = (EditText) this.findViewById(R.id.eada_remark);
        errorLayout = (LinearLayout)findViewById(R.id.gaea_et_llerror);
        errorEdit = (EditText) this.findViewById(R.id.gaea_et_error);
        rightTitleView = (TextView) this.findViewById(R.id.titleLayout_tv_right);
        afterCheckNumView = (TextView) this.findViewById(R.id.goods_add_edit_checkafternum);
        nameTableLayout = (LinearLayout) findViewById(R.id.gaea_nametable);
        checkInfoView = (TextView) this.findViewById(R.id.goods_add_edit_checkinfo);
        beforeCheckNumView = (TextView) this.findViewById(R.id.goods_add_edit_EnterNum);
        checkReasonView = (TextView)this.findViewById(R.id.goods_add_edit_ykReson);
        enterNumLayout = (LinearLayout)findViewById(R.id.goods_add_edit_ll_EnterNum);
        checkMoneyView = (TextView) findViewById(R.id.goods_add_edit_EnterMoney);
        enterMoneyLayout = (LinearLayout)findViewById(R.id.goods_add_edit_ll_EnterMoney);
    }

    @Override
    protected void initContent() {


        // Three modes: an existing draft (editable), an existing record with any other status
        // (read-only), or a new record (null). Each existing record must carry a non-null status
        // text, because equals is called on it directly.
        if(checkGoods != null) {

            if(checkGoods.getStatusText().equals("草稿暂存")) {
                //草稿暂存：可编辑
                TitleLayout.setTitle("盘点物资编辑");
                if (checkGoods.getMsg() != null) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorEdit.setText(checkGoods.getMsg());
                    errorEdit.setTextColor(getResources().getColor(R.color.red));
                }

                goodsNameEdit.setText(checkGoods.getGoods_Name());
                supplierEdit.setText(checkGoods.getSupplier_Name());
                goodsSpecEdit.setText(checkGoods.getGoods_Spec());
                goodsUnitEdit.setText(checkGoods.getGoods_Unit());
                goodsCodeEdit.setText(checkGoods.getGoods_Code());

                remarkEdit.setText(checkGoods.getRemark());
                beforeCheckNumView.setText(checkGoods.getBeforeCheck_Num());
                afterCheckNumView.setText(checkGoods.getAfterCheck_Num());
                // The money view is filled only when an after-count is stored; otherwise it stays
                // blank until the watcher computes it.
                if(!TextUtils.isEmpty(checkGoods.getAfterCheck_Num())) {
                    checkMoneyView.setText(checkGoods.getCheck_Num());
                }

                checkInfoView.setText(checkGoods.getCheck_Info());

                //为盘点后数据添加监听
                afterCheckNumView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The recalculation runs only after goods have been chosen, because
                        // Goods_ID is set in onActivityResult or comes with the stored draft. If
                        // the after-count text is not a number, the method returns and both views
                        // keep their old values. Example: before "10", after "7" gives delta -3.0,
                        // so the money view shows "-3.0" and the info view shows loss (盘亏).
                        if (checkGoods.getGoods_ID() != null) {
                            //获取盘点后数量
                            double after;
                            try {
                                after = afterCheckNumView.getText().toString().isEmpty() ? 0 : Double.parseDouble(afterCheckNumView.getText().toString());
                            } catch (NumberFormatException e) {
                                return;
                            }
                            //获取盘点前库存
                            double before = beforeCheckNumView.getText().toString().isEmpty() ? 0 : Double.parseDouble(beforeCheckNumView.getText().toString());
                            //根据盘点前和盘点后数量作差盈亏
                            double delta = after - before;
                            //显示盘点金额
                            checkMoneyView.setText(delta+"");
                            // An exact zero difference is the only case classed as normal (正常).
                            if(delta > 0) {
                                checkInfoView.setText("盘盈");
                            }else if(delta < 0) {
                                checkInfoView.setText("盘亏");
                            }else if(delta == 0) {
                                checkInfoView.setText("正常");
                            }
                        }
                    }
                });
                checkReasonView.setText(checkGoods.getCheckReaso());
            }else if(checkGoods != null && !checkGoods.getStatusText().equals("草稿暂存")){
                //其他状态：只读查看
                TitleLayout.setTitle("盘点物资查看");
                // The save button is hidden, so the read-only view offers no save path; onClick is
                // only reachable when the button is visible.
                TitleLayout.setRightVisable(View.GONE);

                //初始化组件可否编辑状态
                setFieldsReadOnly();

                if (checkGoods.getMsg() != null) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorEdit.setText(checkGoods.getMsg());
                    errorEdit.setTextColor(getResources().getColor(R.color.red));
                }

                goodsNameEdit.setText(checkGoods.getGoods_Name());
                supplierEdit.setText(checkGoods.getSupplier_Name());
                goodsSpecEdit.setText(checkGoods.getGoods_Spec());
                goodsUnitEdit.setText(checkGoods.getGoods_Unit());
                goodsCodeEdit.setText(checkGoods.getGoods_Code());
                remarkEdit.setText(checkGoods.getRemark());
                checkReasonView.setText(checkGoods.getCheckReaso());
                beforeCheckNumView.setText(checkGoods.getBeforeCheck_Num());
                afterCheckNumView.setText(checkGoods.getAfterCheck_Num());
                // Unlike the edit mode, no watcher is attached here, and the after-count cannot
                // take focus, so the stored money and info values are shown unchanged.
                afterCheckNumView.setFocusable(false);
                afterCheckNumView.setFocusableInTouchMode(false);

                checkInfoView.setText(checkGoods.getCheck_Info());
                checkMoneyView.setText(checkGoods.getCheck_Num());
                checkInfoView.setFocusable(false);
                checkInfoView.setFocusableInTouchMode(false);
            }
        } else {

            //新增物资
            TitleLayout.setTitle("添加物资");
            // A new record starts as a draft. The char plus String concatenation gives the same
            // text that initContent compares against, and status ID "1" is the value onClick
            // checks before copying the form into the record.
            checkGoods = new CheckGoods();
            checkGoods.setStatusText('草'+"稿暂存");
            checkGoods.setStatusID("1");

            //盘点原因
            checkReasonView.setText(checkGoods.getCheckReaso());

            remarkEdit.setText(checkGoods.getRemark());
            beforeCheckNumView.setText(checkGoods.getBeforeCheck_Num());
            afterCheckNumView.setText(checkGoods.getAfterCheck_Num());
            if(!TextUtils.isEmpty(checkGoods.getAfterCheck_Num())) {
                checkMoneyView.setText(checkGoods.getCheck_Num());
            }

            checkInfoView.setText(checkGoods.getCheck_Info());

            // Same calculation as the draft branch. Because a new record has no Goods_ID, typing
            // an after-count does nothing until a goods item has been picked.
            afterCheckNumView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (checkGoods.getGoods_ID() != null) {
                        //获取盘点后数量
                        double after;
                        try {
                            after = afterCheckNumView.getText().toString().isEmpty() ? 0 : Double.parseDouble(afterCheckNumView.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        //获取盘点前库存
                        double before = beforeCheckNumView.getText().toString().isEmpty() ? 0 : Double.parseDouble(beforeCheckNumView.getText().toString());
                        //根据盘点前和盘点后数量作差盈亏
                        double delta = after - before;
                        //显示盘点金额
                        checkMoneyView.setText("" + delta);
                        if (delta > 0) {
                            checkInfoView.setText("盘盈");
                        } else if (delta < 0) {
                            checkInfoView.setText("盘亏");
                        } else if (delta == 0) {
                            checkInfoView.setText("正常");
                        }
                    }
                }
            });

            //不显示错误信息
            errorLayout.setVisibility(View.GONE);

            //默认打开焦点
            remarkEdit.setFocusableInTouchMode(true);
            remarkEdit.setFocusable(true);
        }
    }


    /**
     * Disables the name row and the remark field, and makes the two number-row containers
     * non-focusable.
     */
    private void setFieldsReadOnly() {
        //所有组件均不可编辑
        nameTableLayout.setEnabled(false);
        remarkEdit.setEnabled(false);

        enterNumLayout.setFocusable(false);
        enterNumLayout.setFocusableInTouchMode(false);

        enterMoneyLayout.setFocusable(false);
        enterMoneyLayout.setFocusableInTouchMode(false);
    }

    @Override
    protected void initEvent() {
        // The row and the name field both open the same picker; request code 18 is the only code
        // onActivityResult handles.
        nameTableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableForResult(CheckAddEditActivity.this, "gaea_CheckGoods_Name", 18);
            }
        });

        goodsNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableForResult(CheckAddEditActivity.this, "gaea_CheckGoods_Name", 18);
            }
        });

        //设置保存按钮事件监听
        rightTitleView.setOnClickListener(this);

    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * 打开字段选择表页面
     */
    public void openTableForResult(Activity activity, String field_type, int requestcode) {
        // 打开表页面
        Intent intent = new Intent(activity, TableFragment.class);
        intent.putExtra("field_type", field_type);
        startActivityForResult(intent, requestcode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code first: only 123126 together with request code 18 is treated
        // as a picked goods item, and any other combination is ignored.
        switch (resultCode) {
            case 123126:

                if (requestCode == 18) {
                    //根据名称对应的键值名称来获取数值
                    Log.i("hello", "成功 = " + data.getSerializableExtra("gaea_CheckGoods_Name"));
                    // The picker returns the item under the same key that was sent as field_type.
                    outListData = (OutListData) data.getSerializableExtra("gaea_CheckGoods_Name");

                    checkGoods.setGoodsType_Name(outListData.getGoodstypeName());
                    checkGoods.setGoodsType_ID(outListData.getGoodstypeId());
                    checkGoods.setGoods_ID(outListData.getGoodsId());
                    checkGoods.setGoods_Code(outListData.getGoodsCode());
                    checkGoods.setGoods_Name(outListData.getGoodsName());
                    checkGoods.setGoods_Spec(outListData.getGoodsSpec());
                    checkGoods.setGoods_Unit(outListData.getGoodsUnit());

                    checkGoods.setSupplier_Name(outListData.getSupplierName());
                    if (outListData.getSupplierId().equals("")) {
                        checkGoods.setSupplier_ID("");
                    }else {
                        checkGoods.setSupplier_ID(outListData.getSupplierId());
                    }

                    checkGoods.setPosition_Num(outListData.getPosition_Num());
                    //批号
                    if (outListData.getBatchnum().equals("")) {
                        checkGoods.setBatchNum("");
                    }else {
                        checkGoods.setBatchNum(outListData.getBatchnum());
                    }
                    //是否有批号
                    checkGoods.setIsBatchNum(outListData.getIsbatchnum());

                    //盘点前库存取库存数量
                    checkGoods.setBeforeCheck_Num(outListData.getPosition_Num());

                    // The form has to be refilled and recalculated here: setting the pre-count
                    // view's text does not fire the watcher, which listens only to the after-count
                    // view.
                    fillFromOutListData(outListData);
                }
                break;
            default:
                break;
        }
    }

    private void fillFromOutListData(final OutListData outData) {

        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                //从outData中提取各组件需要的字段，然后填充对应的组件
                goodsCodeEdit.setText(outData.getGoodsCode());
                goodsNameEdit.setText(outData.getGoodsName());
                goodsSpecEdit.setText(outData.getGoodsSpec());
                goodsUnitEdit.setText(outData.getGoodsUnit());
                supplierEdit.setText(outData.getSupplierName());
                batchNumEdit.setText(outData.getBatchnum());
                beforeCheckNumView.setText(outData.getPosition_Num());

                // The error row is made visible in both cases; with no message it shows empty
                // text.
                if (outData.getMsg() != null) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorEdit.setText(outData.getMsg());
                    errorEdit.setTextColor(getResources().getColor(R.color.red));
                }else{
                    errorLayout.setVisibility(View.VISIBLE);
                    errorEdit.setText("");
                }

                // Repeats the watcher's difference so that an after-count entered before picking
                // goods is measured against the new stock figure. An unparsable after-count leaves
                // the money and info views as they were.
                double after;
                try {
                    after = afterCheckNumView.getText().toString().isEmpty() ? 0 : Double.parseDouble(afterCheckNumView.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                double before = beforeCheckNumView.getText().toString().isEmpty() ? 0 : Double.parseDouble(beforeCheckNumView.getText().toString());
                double delta = after - before;
                checkMoneyView.setText(delta + "");
                if (delta > 0) {
                    checkInfoView.setText("盘盈");
                }else if (delta < 0) {
                    checkInfoView.setText("盘亏");
                }else if (delta == 0){
                    checkInfoView.setText("正常");
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Each failed check shows a toast and breaks out of the switch, so the activity stays open
        // and nothing is returned.
        switch (view.getId()) {
            case R.id.titleLayout_tv_right:

                // 对当前物资数据进行是否可以保存校验

                //物资名称不能为空
                if (TextUtils.isEmpty(goodsNameEdit.getText().toString())) {
                    Toast.makeText(this, "请选择物资名称", Toast.LENGTH_SHORT).show();
                    break;
                }

                //盘点后库存数量不能为空
                if (TextUtils.isEmpty(afterCheckNumView.getText().toString())) {
                    Toast.makeText(this, "盘点后库存数量不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }

                intent.getStringExtra("title");

                //保存并返回列表界面
                if (checkGoods.getStatusID().equals("1")) {

                    //暂存按钮同时直接完成按钮，应该对checkGoods的各个字段进行赋值
                    checkGoods.setGoods_Code(goodsCodeEdit.getText().toString());
                    checkGoods.setGoods_Name(goodsNameEdit.getText().toString());
                    checkGoods.setGoods_Spec(goodsSpecEdit.getText().toString());
                    checkGoods.setSupplier_Name(supplierEdit.getText().toString());
                    checkGoods.setGoods_Unit(goodsUnitEdit.getText().toString());
                    checkGoods.setAfterCheck_Num(afterCheckNumView.getText().toString().trim());
                    checkGoods.setBeforeCheck_Num(beforeCheckNumView.getText().toString().trim());
                    // The money view's text, which holds the computed difference, is stored as
                    // Check_Num; initContent reads it back into the same view.
                    checkGoods.setCheck_Num(checkMoneyView.getText().toString().trim());
                    checkGoods.setCheck_Info(checkInfoView.getText().toString());
                    checkGoods.setCheckReaso(checkReasonView.getText().toString().trim());
                    checkGoods.setRemark(remarkEdit.getText().toString());
                    // Clears the error message before returning the record, so an error shown
                    // earlier is not kept.
                    checkGoods.setMsg("");

                    Intent intent = new Intent();
                    intent.putExtra("returnEnterGoods", checkGoods);
                    // The caller reads the record under "returnEnterGoods" when the result code is
                    // 12.
                    this.setResult(12, intent);
                    finish();
                }else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The anchor must be an EditText, because the chosen label is written into it by a cast.
     */
    public void showPopupWindow(final View anchor) {
        // The popup and its list are built only once, sized from the anchor on first use: the
        // anchor's width and three times its height.
        if (popupWindow == null) {
            LayoutInflater layoutInflaterm = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            popupView = layoutInflaterm.inflate(R.layout.group_list, null);
            popupListView = (ListView) popupView.findViewById(R.id.popupwindow_lv);

            options = new ArrayList<>();
            options.add("否");
            options.add("是");
            // After the reverse the list reads "是", "否", so position 0 is yes and position 1 is
            // no.
            Collections.reverse(options);
            PopupItemAdapter adapter = new PopupItemAdapter(this, options);
            popupListView.setAdapter(adapter);

            popupWindow = new PopupWindow(popupView, anchor.getWidth(), anchor.getHeight() * 3);
        }
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响popWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Centres the popup under the anchor. Because the popup is built as wide as the anchor,
        // this is 0 for an anchor of the same width; for example, with width 301, -301/2 + 301/2 =
        // -150 + 150 = 0.
        int offX = (-popupWindow.getWidth()) / 2 + anchor.getWidth() / 2;
        popupWindow.showAsDropDown(anchor, offX, 4);

        // The listener is replaced on every show so that it writes into the anchor of the latest
        // call, not the first one.
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((EditText) anchor).setText(options.get(position));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

    }
}
