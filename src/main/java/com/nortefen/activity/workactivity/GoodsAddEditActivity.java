/*
 * Shows a form for one goods line item and returns the entered values to the calling screen, with
 * behavior chosen by the "title" extra of the launching Intent. prepareData reads the extras into
 * intent, enterGoods and statusText, and initVariable looks up the views. initContent then fills,
 * shows, locks or unlocks fields per title, reading an OutListData in the goods modes or the
 * EnterGoods item in the stock-in modes. Tapping the goods name opens TableFragment for a result,
 * and onActivityResult copies the picked goods into the form through fillFromGoods. The title's
 * right button builds an OutListData or EnterGoods from the current field text, sets a
 * title-specific result code with it, and finishes.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.nortefen.bean.EnterGoods;
import com.nortefen.bean.OutListData;
import com.nortefen.cattle.TableFragment;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.Collections;

import widget.TitleLayout;

/**
 * Acts as its own click listener for the title's right button and the batch-flag field; onClick
 * tells them apart by view id.
 */
public class GoodsAddEditActivity extends BasicActivity implements View.OnClickListener {

    private TextView rightButton;
    private Intent intent;
    private LinearLayout nameTableLayout;
    private LinearLayout outNumLayout;
    /**
     * isBatchEdit shows the batch flag as the text "否" or "是"; the goods modes map it to and from
     * "0" and "1", while the stock-in modes store the shown text as is.
     */
    private EditText goodsNameEdit, supplierEdit, specEdit, unitEdit, outNumEdit, errorEdit, goodsCodeEdit, isBatchEdit, batchNumEdit, remarkEdit;
    private TextView msgText, enterNumText, enterMoneyText ,productDateText,validityDaysText,validityDateText;
    private LinearLayout mistakeLayout, enterNumLayout, enterMoneyLayout,productDateLayout,validityDaysLayout,validityDateLayout,errorLayout;
    /**
     * goodsData holds the goods being shown or the one being returned. sourceGoods supplies the
     * goods id and type fields of a saved result; edit mode sets it from the incoming item, and
     * every successful name pick replaces it.
     */
    private OutListData goodsData, sourceGoods;
    /**
     * Stock-in item from the "item" extra; only the "入库单查看" mode reads it, so in other modes it
     * may be null.
     */
    private EnterGoods enterGoods;

    /**
     * In the "入库单查看" mode, decides between an editable draft ("草稿暂存") and a locked record.
     */
    private String statusText;

    /**
     * Popup list widgets for the yes/no batch choice; showPopupWindow builds them on its first
     * call and reuses them afterwards.
     */
    ListView popuplistview;
    View popuplistwindow;
    PopupWindow popupwindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before init so that view lookups made from it can find these ids.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_add_edit);
        init();
    }


    @Override
    protected void prepareData() {
        // Kept in a field because initContent and onClick read the title from it again later.
        intent = getIntent();
        String title = intent.getStringExtra("title");
        enterGoods = (EnterGoods) intent.getSerializableExtra("item");
        statusText = intent.getStringExtra("StatusText");
        // The right-hand "完成" text is the button that onClick handles under the id
        // titleLayout_tv_right.
        TitleLayout.setTitle(title);
        TitleLayout.setRight("完成");
    }

    @Override
    protected void initVariable() {
        goodsCodeEdit = (EditText)findViewById(R.id.gaea_et_goodscode);
        goodsNameEdit = (EditText) findViewById(R.id.gaea_et_goodsname);
        supplierEdit = (EditText) findViewById(R.id.gaea_et_supplier);
        specEdit = (EditText) findViewById(R.id.gaea_et_spec);
        unitEdit = (EditText) findViewById(R.id.gaea_et_unit);
        outNumEdit = (EditText) findViewById(R.id.gaea_out_goodsnum);
        isBatchEdit = (EditText) findViewById(R.id.gaea_et_isbutch);
        batchNumEdit = (EditText) findViewById(R.id.gaea_et_batchnum);
        remarkEdit = (EditText) findViewById(R.id.eada_remark);
        errorLayout = (LinearLayout)findViewById(R.id.gaea_et_llerror);
        errorEdit = (EditText)findViewById(R.id.gaea_et_error);
        // The title bar's right text view, found in this activity's layout; initEvent registers
        // this activity as its click listener.
        rightButton = (TextView) findViewById(R.id.titleLayout_tv_right);
        nameTableLayout = (LinearLayout) findViewById(R.id.gaea_nametable);
        outNumLayout = (LinearLayout) findViewById(R.id.gaea_out_num);
        msgText = (TextView) findViewById(R.id.eada_msg);
        mistakeLayout = (LinearLayout) findViewById(R.id.gaea_mistake);
        /*下面为新的入库单的布局*/
        enterNumText = (TextView)findViewById(R.id.goods_add_edit_EnterNum);
        enterNumLayout = (LinearLayout)findViewById(R.id.goods_add_edit_ll_EnterNum);
        enterMoneyText = (TextView)findViewById(R.id.goods_add_edit_EnterMoney);
        enterMoneyLayout = (LinearLayout)findViewById(R.id.goods_add_edit_ll_EnterMoney);
        productDateText = (TextView)findViewById(R.id.goods_add_edit_ProductDate);
        productDateLayout = (LinearLayout)findViewById(R.id.goods_add_edit_ll_ProductDate);
        validityDaysText = (TextView)findViewById(R.id.goods_add_edit_ValidityDays);
        validityDaysLayout = (LinearLayout)findViewById(R.id.goods_add_edit_ll_ValidityDays);
        validityDateText = (TextView)findViewById(R.id.goods_add_edit_ValidityDate);
        validityDateLayout = (LinearLayout)findViewById(R.id.goods_add_edit_ll_ValidityDate);
    }

    @Override
    protected void initContent() {
        // Needs intent set by prepareData and the views found by initVariable, and expects a
        // non-null title. Titles with no branch here, such as "物资添加" and "新建入库单", keep the
        // layout's default field state.
        String title = intent.getStringExtra("title");
        // Detail mode shows the "goodsEdit" item with its out quantity; only the name row, name,
        // out quantity and remark are disabled, and the other fields keep their default state.
        if (title.equals("物资详情")) {
            outNumLayout.setVisibility(View.VISIBLE);
            goodsData = (OutListData) intent.getSerializableExtra("goodsEdit");
            nameTableLayout.setEnabled(false);
            goodsNameEdit.setEnabled(false);
            outNumEdit.setEnabled(false);
            remarkEdit.setEnabled(false);
            goodsNameEdit.setText(goodsData.getGoodsName());
            supplierEdit.setText(goodsData.getSupplierName());
            specEdit.setText(goodsData.getGoodsSpec());
            unitEdit.setText(goodsData.getGoodsUnit());
            // "0" shows "否" and enables batch input, "1" shows "是" and disables it; any other
            // value leaves both the text and the enabled state as they were.
            if (goodsData.getIsbatchnum().equals("0")) {
                isBatchEdit.setText("否");
                batchNumEdit.setEnabled(true);
            } else if (goodsData.getIsbatchnum().equals("1")) {
                isBatchEdit.setText("是");
                batchNumEdit.setEnabled(false);
            }
            goodsCodeEdit.setText(goodsData.getGoodsCode());
            batchNumEdit.setText(goodsData.getBatchnum());
            outNumEdit.setText(goodsData.getOuternum());
            remarkEdit.setText(goodsData.getRemark());
        } else if (title.equals("物资编辑")) {
            outNumLayout.setVisibility(View.VISIBLE);
            // The same reference is kept as sourceGoods, so a save keeps the original goods id and
            // type unless the user picks another goods.
            goodsData = (OutListData) intent.getSerializableExtra("stockdetails");
            sourceGoods = goodsData;
            goodsNameEdit.setText(goodsData.getGoodsName());
            supplierEdit.setText(goodsData.getSupplierName());
            specEdit.setText(goodsData.getGoodsSpec());
            unitEdit.setText(goodsData.getGoodsUnit());
            // A null or empty flag skips the mapping here.
            if (!TextUtils.isEmpty(goodsData.getIsbatchnum())) {
                if (goodsData.getIsbatchnum().equals("0")) {
                    isBatchEdit.setText("否");
                    batchNumEdit.setEnabled(true);
                } else if (goodsData.getIsbatchnum().equals("1")) {
                    isBatchEdit.setText("是");
                    batchNumEdit.setEnabled(false);
                }
            }
            goodsCodeEdit.setText(goodsData.getGoodsCode());
            batchNumEdit.setText(goodsData.getBatchnum());
            outNumEdit.setText(goodsData.getOuternum());
            remarkEdit.setText(goodsData.getRemark());
            // The "mistake" extra, false when absent, reveals the item's message; fillFromGoods
            // hides this row again after a new pick.
            boolean mistake = intent.getBooleanExtra("mistake", false);
            if (mistake) {
                mistakeLayout.setVisibility(View.VISIBLE);
                msgText.setText(goodsData.getMsg());
            }
        } else if (title.equals("入库单详情")) {

            /*新的入库单详情的布局*/
            enterNumLayout.setVisibility(View.VISIBLE);
            // Stock-in detail mode shows the entry fields and binds date pickers to both date
            // views. isBatchEdit clicks go to onClick, which opens the yes/no popup.
            enterMoneyLayout.setVisibility(View.VISIBLE);
            productDateLayout.setVisibility(View.VISIBLE);
            bindDatePicker(productDateText);
            bindDatePicker(validityDateText);
            validityDaysLayout.setVisibility(View.VISIBLE);
            validityDateLayout.setVisibility(View.VISIBLE);
            batchNumEdit.setFocusable(true);
            // onClick has no case for the batch number's id, so this listener only makes the click
            // reach onClick without further action.
            batchNumEdit.setOnClickListener(this);
            batchNumEdit.setFocusableInTouchMode(true);
            isBatchEdit.setOnClickListener(this);
        }else if (title.equals("入库单查看")){
            // View mode always shows the error row; statusText then picks between an editable
            // draft and a locked record.
            enterNumLayout.setVisibility(View.VISIBLE);
            enterMoneyLayout.setVisibility(View.VISIBLE);
            productDateLayout.setVisibility(View.VISIBLE);
            validityDaysLayout.setVisibility(View.VISIBLE);
            validityDateLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
            // Only the exact status "草稿暂存" keeps fields editable and binds date pickers; any other
            // status takes the locked branch below.
            if (statusText.equals("草稿暂存")){
                // Keeps the text before the first space and turns slashes into dashes, so "Y/M/D
                // hh:mm:ss" becomes "Y-M-D"; a value without a space keeps its whole text apart
                // from the slash swap.
                String date = enterGoods.getProductDate().split(" ")[0].replace("/", "-");
                productDateText.setText(date.toString());
                validityDaysText.setText(enterGoods.getValidityDays());
                bindDatePicker(productDateText);
                bindDatePicker(validityDateText);
                String days = enterGoods.getValidityDate().split(" ")[0].replace("/", "-");
                validityDateText.setText(days.toString());
                // A null or empty message leaves the error text unset.
                if (!TextUtils.isEmpty(enterGoods.getMsg())){
                    errorLayout.setVisibility(View.VISIBLE);
                    errorEdit.setText(enterGoods.getMsg());
                    //设置字体颜色
                    errorEdit.setTextColor(getResources().getColor(R.color.red));
                }
                goodsNameEdit.setText(enterGoods.getGoods_Name());
                supplierEdit.setText(enterGoods.getSupplier_Name());
                specEdit.setText(enterGoods.getGoods_Spec());
                unitEdit.setText(enterGoods.getGoods_Unit());
                if (enterGoods.getIsBatchNum().equals("0")) {
                    isBatchEdit.setText("否");
                    batchNumEdit.setEnabled(true);
                } else if (enterGoods.getIsBatchNum().equals("1")) {
                    isBatchEdit.setText("是");
                    batchNumEdit.setEnabled(false);
                }
                goodsCodeEdit.setText(enterGoods.getGoods_Code());
                batchNumEdit.setText(enterGoods.getBatchNum());
                // The stored entry quantity and money are shown in their entry fields.
                enterNumText.setText(enterGoods.getEnterNum());
                enterMoneyText.setText(enterGoods.getEnterMoney());
                remarkEdit.setText(enterGoods.getRemark());
            }else {
                // Non-draft records hide the "完成" button, so the save path in onClick is not
                // offered, and lockFields runs before the values are filled in.
                TitleLayout.setRightVisable(View.GONE);
                lockFields();
                String date = enterGoods.getProductDate().split(" ")[0].replace("/", "-");
                productDateText.setText(date.toString());
                validityDaysText.setText(enterGoods.getValidityDays());
                String days = enterGoods.getValidityDate().split(" ")[0].replace("/", "-");
                validityDateText.setText(days.toString());
                if (!TextUtils.isEmpty(enterGoods.getMsg())){
                    errorLayout.setVisibility(View.VISIBLE);
                    errorEdit.setText(enterGoods.getMsg());
                    //设置字体颜色
                    errorEdit.setTextColor(getResources().getColor(R.color.red));
                }
                goodsNameEdit.setText(enterGoods.getGoods_Name());
                supplierEdit.setText(enterGoods.getSupplier_Name());
                specEdit.setText(enterGoods.getGoods_Spec());
                unitEdit.setText(enterGoods.getGoods_Unit());
                if (enterGoods.getIsBatchNum().equals("0")) {
                    isBatchEdit.setText("否");
                    batchNumEdit.setEnabled(true);
                } else if (enterGoods.getIsBatchNum().equals("1")) {
                    isBatchEdit.setText("是");
                    batchNumEdit.setEnabled(false);
                }
                goodsCodeEdit.setText(enterGoods.getGoods_Code());
                batchNumEdit.setText(enterGoods.getBatchNum());
                enterNumText.setText(enterGoods.getEnterNum());
                enterMoneyText.setText(enterGoods.getEnterMoney());
                remarkEdit.setText(enterGoods.getRemark());
            }
        }
    }

    /**
     * Clears focusability on the date, day, quantity and money views, clears clickability on the
     * days and validity date rows, and disables the name row, name, out quantity and remark. It
     * removes no listeners, so it fully locks only views that no picker was bound to, as in the
     * non-draft branch.
     */
    private void lockFields(){
        validityDateText.setFocusable(false);
        validityDateText.setFocusableInTouchMode(false);
        batchNumEdit.setFocusable(false);
        nameTableLayout.setEnabled(false);
        goodsNameEdit.setEnabled(false);
        outNumEdit.setEnabled(false);
        remarkEdit.setEnabled(false);
        enterNumLayout.setFocusable(false);
        enterNumLayout.setFocusableInTouchMode(false);
        enterMoneyLayout.setFocusable(false);
        enterMoneyLayout.setFocusableInTouchMode(false);
        productDateText.setFocusable(false);
        productDateText.setFocusableInTouchMode(false);
        validityDaysLayout.setClickable(false);
        validityDaysText.setFocusable(false);
        validityDaysText.setFocusableInTouchMode(false);
        validityDateLayout.setClickable(false);
    }

    /**
     * Creates one DatePickerPopup per target and shows it from the bottom of the screen on each
     * tap. When it closes, picker.date goes into the target only if picker.submitted is set and
     * the target is an EditText at runtime; a plain TextView is never written. The last block also
     * copies picker.date into an EditText target once at bind time.
     */
    private void bindDatePicker(final View target){
        final DatePickerPopup picker = new DatePickerPopup(this);
        // Lets the popup take the soft keyboard and resizes the window around it.
        picker.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        picker.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (picker.submitted){
                    if(target instanceof EditText){
                        EditText editText = (EditText)target;
                        editText.setText(picker.date);
                    }
                }
            }

        });
        if(target instanceof EditText){
            EditText editText = (EditText)target;
            editText.setText(picker.date);
        }
    }


    @Override
    protected void initEvent() {
        // Both the name row and the name field start the same picker with request code 18, the
        // value onActivityResult checks.
        nameTableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTableActivity(GoodsAddEditActivity.this, "gaea_Goods_Name", 18);
            }
        });

        goodsNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTableActivity(GoodsAddEditActivity.this, "gaea_Goods_Name", 18);
            }
        });
        // Handled by onClick under the case titleLayout_tv_right.
        rightButton.setOnClickListener(this);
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
     * fieldType is sent as "field_type" and is the same key under which onActivityResult reads the
     * picked goods. The activity argument serves only as the Intent's context; the request is
     * always started from this activity.
     */
    public void startTableActivity(Activity activity, String fieldType, int requestCode) {
        Intent intent = new Intent(activity, TableFragment.class);
        intent.putExtra("field_type", fieldType);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode: only result 123126 together with request 18 is
        // handled, and every other result, including a cancel, is ignored. The picked item must be
        // an OutListData stored under "gaea_Goods_Name".
        switch (resultCode) {
            case 123126: {
                if (requestCode == 18) {
                    Log.i("hello","成功 = "+data.getSerializableExtra("gaea_Goods_Name"));
                    // Replacing sourceGoods makes the next save in add or edit mode take the goods
                    // id and type from the newly picked item.
                    sourceGoods = (OutListData) data.getSerializableExtra("gaea_Goods_Name");
                    fillFromGoods(sourceGoods);
                }
            }
            break;
        }
    }

    /**
     * Copies name, supplier, spec, unit, code and batch number from goods into the form and maps
     * the flag the same way initContent does. Out quantity and remark are left untouched, and the
     * mistake row shown by edit mode is hidden.
     */
    private void fillFromGoods(OutListData goods) {
        goodsNameEdit.setText(goods.getGoodsName());
        supplierEdit.setText(goods.getSupplierName());
        specEdit.setText(goods.getGoodsSpec());
        unitEdit.setText(goods.getGoodsUnit());
        if(goods.getIsbatchnum().equals("0")){
            isBatchEdit.setText("否");
            batchNumEdit.setEnabled(true);
        }else if(goods.getIsbatchnum().equals("1")) {
            isBatchEdit.setText("是");
            batchNumEdit.setEnabled(false);
        }
        goodsCodeEdit.setText(goods.getGoodsCode());
        batchNumEdit.setText(goods.getBatchnum());
        mistakeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only two ids are handled: the batch-flag field opens the choice popup, and the right
        // button validates and saves; clicks from any other view do nothing here.
        switch (v.getId()) {
            case R.id.gaea_et_isbutch: {
                showPopupWindow(isBatchEdit);
            }
            break;
            case R.id.titleLayout_tv_right: {
                // An empty name blocks every mode, even the read-only detail mode, with a toast,
                // and the screen stays open.
                if (TextUtils.isEmpty(goodsNameEdit.getText().toString())) {
                    Toast.makeText(this, "请选择物资名称", Toast.LENGTH_SHORT).show();
                } else {
                    String title = intent.getStringExtra("title");
                    if (title.equals("物资详情")) {
                        // Detail mode returns result code 11 with no data.
                        setResult(11);
                        finish();
                    } else if (title.equals("物资添加")) {
                        // Add mode builds a new OutListData from the field text. "否" and "是" map
                        // back to "0" and "1", and any other text leaves the flag unset. The id
                        // and type come from sourceGoods, which in this mode only the name picker
                        // sets. The item is returned as "returnAddGoods" with code 21.
                        goodsData = new OutListData();
                        goodsData.setGoodsName(goodsNameEdit.getText().toString());
                        goodsData.setGoodsCode(goodsCodeEdit.getText().toString());
                        goodsData.setSupplierName(supplierEdit.getText().toString());
                        goodsData.setGoodsSpec(specEdit.getText().toString());
                        goodsData.setGoodsUnit(unitEdit.getText().toString());
                        goodsData.setBatchnum(batchNumEdit.getText().toString());
                        goodsData.setRemark(remarkEdit.getText().toString());
                        goodsData.setOuternum(outNumEdit.getText().toString());
                        if (isBatchEdit.getText().toString().equals("否")) {
                            goodsData.setIsbatchnum("0");
                        }else if (isBatchEdit.getText().toString().equals("是")){
                            goodsData.setIsbatchnum("1");
                        }
                        goodsData.setGoodsId(sourceGoods.getGoodsId());
                        goodsData.setGoodstypeId(sourceGoods.getGoodstypeId());
                        goodsData.setGoodstypeName(sourceGoods.getGoodstypeName());
                        Intent intent = new Intent();
                        intent.putExtra("returnAddGoods", goodsData);
                        setResult(21, intent);
                        finish();
                    } else if (title.equals("物资编辑")) {
                        // Edit mode builds the item the same way as add mode but returns it as
                        // "alter" with code 22; sourceGoods is still the incoming item unless
                        // another goods was picked.
                        goodsData = new OutListData();
                        goodsData.setGoodsName(goodsNameEdit.getText().toString());
                        goodsData.setGoodsCode(goodsCodeEdit.getText().toString());
                        goodsData.setSupplierName(supplierEdit.getText().toString());
                        goodsData.setGoodsSpec(specEdit.getText().toString());
                        goodsData.setGoodsUnit(unitEdit.getText().toString());
                        goodsData.setBatchnum(batchNumEdit.getText().toString());
                        goodsData.setRemark(remarkEdit.getText().toString());
                        goodsData.setOuternum(outNumEdit.getText().toString());
                        if (isBatchEdit.getText().toString().equals("否")) {
                            goodsData.setIsbatchnum("0");
                        }else if (isBatchEdit.getText().toString().equals("是")){
                            goodsData.setIsbatchnum("1");
                        }
                        goodsData.setGoodsId(sourceGoods.getGoodsId());
                        goodsData.setGoodstypeId(sourceGoods.getGoodstypeId());
                        goodsData.setGoodstypeName(sourceGoods.getGoodstypeName());
                        Intent intent = new Intent();
                        intent.putExtra("alter", goodsData);
                        setResult(22, intent);
                        finish();
                    }else if (title.equals("入库单详情")){
                        // Each stock-in mode returns a new EnterGoods as "returnEnterGoods" with
                        // code 12. The flag is stored as its shown text rather than "0" or "1",
                        // the dates are the text in the date views, spec is not copied, and the
                        // message is cleared to an empty string.
                        EnterGoods eg = new EnterGoods();
                        eg.setGoods_Code(goodsCodeEdit.getText().toString());
                        eg.setGoods_Name(goodsNameEdit.getText().toString());
                        eg.setSupplier_Name(supplierEdit.getText().toString());
                        eg.setGoods_Unit(unitEdit.getText().toString());
                        eg.setEnterNum(enterNumText.getText().toString());
                        eg.setEnterMoney(enterMoneyText.getText().toString());
                        eg.setIsBatchNum(isBatchEdit.getText().toString());
                        eg.setBatchNum(batchNumEdit.getText().toString());
                        eg.setProductDate(productDateText.getText().toString());
                        eg.setValidityDays(validityDaysText.getText().toString());
                        eg.setValidityDate(validityDateText.getText().toString());
                        eg.setRemark(remarkEdit.getText().toString());

                        eg.setMsg("");
                        Intent in = new Intent();
                        in.putExtra("returnEnterGoods", eg);
                        setResult(12, in);
                        finish();
                    }else if (title.equals("新建入库单")){
                        // "新建入库单" has no initContent branch, so its fields start in the layout's
                        // default state; the result is built exactly as in the detail mode.
                        EnterGoods eg = new EnterGoods();
                        eg.setGoods_Code(goodsCodeEdit.getText().toString());
                        eg.setGoods_Name(goodsNameEdit.getText().toString());
                        eg.setSupplier_Name(supplierEdit.getText().toString());
                        eg.setGoods_Unit(unitEdit.getText().toString());
                        eg.setEnterNum(enterNumText.getText().toString());
                        eg.setEnterMoney(enterMoneyText.getText().toString());
                        eg.setIsBatchNum(isBatchEdit.getText().toString());
                        eg.setBatchNum(batchNumEdit.getText().toString());
                        eg.setProductDate(productDateText.getText().toString());
                        eg.setValidityDays(validityDaysText.getText().toString());
                        eg.setValidityDate(validityDateText.getText().toString());
                        eg.setRemark(remarkEdit.getText().toString());
                        eg.setMsg("");
                        Intent in = new Intent();
                        in.putExtra("returnEnterGoods", eg);
                        setResult(12, in);
                        finish();
                    }else if (title.equals("入库单查看")){
                        // Reached only from a draft record, because the non-draft branch of
                        // initContent hides the button.
                        EnterGoods eg = new EnterGoods();
                        eg.setGoods_Code(goodsCodeEdit.getText().toString());
                        eg.setGoods_Name(goodsNameEdit.getText().toString());
                        eg.setSupplier_Name(supplierEdit.getText().toString());
                        eg.setGoods_Unit(unitEdit.getText().toString());
                        eg.setEnterNum(enterNumText.getText().toString());
                        eg.setEnterMoney(enterMoneyText.getText().toString());
                        eg.setIsBatchNum(isBatchEdit.getText().toString());
                        eg.setBatchNum(batchNumEdit.getText().toString());
                        eg.setProductDate(productDateText.getText().toString());
                        eg.setValidityDays(validityDaysText.getText().toString());
                        eg.setValidityDate(validityDateText.getText().toString());
                        eg.setRemark(remarkEdit.getText().toString());
                        eg.setMsg("");
                        Intent in = new Intent();
                        in.putExtra("returnEnterGoods", eg);
                        setResult(12, in);
                        finish();
                    }
                }
            }
            break;
        }
    }


    /**
     * Builds the popup on the first call only and sizes it from that call's anchor: its width is
     * the anchor's width and its height is three times the anchor's height. Later calls reuse it
     * unchanged and re-show it under the given view.
     */
    public void showPopupWindow(final View v) {
        if (popupwindow == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popuplistwindow = mLayoutInflater.inflate(R.layout.group_list, null);
            popuplistview = (ListView) popuplistwindow.findViewById(R.id.popupwindow_lv);

            optionValues = new ArrayList<String>();
            optionValues.add("否");
            optionValues.add("是");

            // After reversing, index 0 is "是" and index 1 is "否"; list positions index straight
            // into optionValues.
            Collections.reverse(optionValues);

            PopupItemAdapter adapter = new PopupItemAdapter(GoodsAddEditActivity.this, optionValues);
            popuplistview.setAdapter(adapter);
            //窗口的宽高
            popupwindow = new PopupWindow(popuplistwindow, v.getWidth(), v.getHeight() * 3);
        }
        //使其聚集(获取焦点)
        popupwindow.setFocusable(true);
        // Focus, outside touch and a background drawable together let a tap outside or the Back
        // key close the popup.
        popupwindow.setOutsideTouchable(true);
        //设置背景，按下Back键才会消失
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) getSystemService(
                Context.WINDOW_SERVICE);
        // Centers the popup under the anchor. With a popup of width 300 and an anchor of width
        // 300, xPos = -150 + 150 = 0; a later anchor of width 200 would give -150 + 100 = -50. The
        // popup then opens 4 pixels below the anchor.
        int xPos = -popupwindow.getWidth() / 2 + v.getWidth() / 2;
        //设置指定位置
        popupwindow.showAsDropDown(v, xPos, 4);

        //设置监听
        popuplistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // The listener is set again on every show so it captures the current anchor. The
            // clicked position indexes optionValues, the text is written into the anchor, which
            // must be an EditText, and the popup is dismissed.
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                ((EditText) v).setText(optionValues.get(arg2));
                if (popupwindow != null) {
                    popupwindow.dismiss();
                }
            }
        });
    }

    // 选择框item
    ArrayList<String> optionValues = null;
}
