/*
 * Screen for adding, editing or viewing one stock-entry goods record, passed in as the "item"
 * extra. With no extra, it starts a new record marked "草稿暂存". A record with that status opens
 * editable; any other status opens read-only, with the title's right action hidden. Tapping the
 * name row opens TableFragment for a result, and the picked record's identity fields are copied
 * into currentGoods and shown in the form. For a draft, the right action copies every field back
 * into currentGoods and returns it with result code 12. Dates use popup pickers, and the batch
 * flag uses a two-row drop-down.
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
import com.nortefen.cattle.TableFragment;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.Collections;

import widget.TitleLayout;
import widget.TextPickerPopup;

/**
 * Implements OnClickListener so the title's right text, the batch-flag field and the batch-number
 * field can all share the onClick switch below.
 */
public class GoodsEnterAddEditActivity extends BasicActivity implements View.OnClickListener {
    private Intent intent;
    /**
     * The record being edited and finally returned. It comes from the intent or is created in
     * initContent when absent, so it is non-null once initContent has run.
     */
    private EnterGoods currentGoods;
    private EditText goodsCodeEdit;
    private EditText goodsNameEdit;
    private EditText supplierEdit;
    private EditText specEdit;
    private EditText unitEdit;
    private EditText goodsNumEdit;
    private EditText batchFlagEdit;
    private EditText batchNumEdit;
    private EditText remarkEdit;
    private TextView titleRightText;


    /**
     * Last record chosen in the goods table; onActivityResult copies its identity, supplier and
     * batch fields into currentGoods.
     */
    private EnterGoods pickedGoods;


    private TextView enterNumText;
    private TextView enterMoneyText;
    private TextView productDateText;
    private TextView validityDaysText;
    private TextView validityDateText;
    private TextView errorEdit;
    private LinearLayout nameLayout;
    private LinearLayout enterNumLayout;
    private LinearLayout enterMoneyLayout;
    private LinearLayout productDateLayout;
    private LinearLayout validityDaysLayout;
    private LinearLayout validityDateLayout;
    private LinearLayout errorLayout;
    /**
     * setContentView must come before init() so any view lookups made during initialisation find
     * this layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsenter_add_edit);
        init();
    }

    @Override
    protected void prepareData() {
        intent = getIntent();
        // Null when the screen is opened to add a new item; initContent branches on that.
        currentGoods = (EnterGoods) intent.getSerializableExtra("item");
        TitleLayout.setRight("完成");
    }

    @Override
    protected void initVariable() {
        goodsCodeEdit = (EditText)findViewById(R.id.gaea_et_goodscode);
        goodsNameEdit = (EditText)findViewById(R.id.gaea_et_goodsname);
        supplierEdit = (EditText)findViewById(R.id.gaea_et_supplier);
        specEdit = (EditText)findViewById(R.id.gaea_et_spec);
        unitEdit = (EditText)findViewById(R.id.gaea_et_unit);
        goodsNumEdit = (EditText)findViewById(R.id.gaea_out_goodsnum);
        batchFlagEdit = (EditText)findViewById(R.id.gaea_et_isbutch);
        batchNumEdit = (EditText)findViewById(R.id.gaea_et_batchnum);
        remarkEdit = (EditText)findViewById(R.id.eada_remark);

        errorLayout = (LinearLayout)findViewById(R.id.gaea_et_llerror);
        errorEdit = (EditText)findViewById(R.id.gaea_et_error);

        titleRightText = (TextView)findViewById(R.id.titleLayout_tv_right);

        nameLayout = (LinearLayout)findViewById(R.id.gaea_nametable);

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
        // Three modes: editable draft, read-only record, or a new blank draft when no record was
        // passed.
        if(currentGoods != null)
        {
            // getStatusText() must be non-null for a passed record, since equals is called on it
            // directly.
            if(currentGoods.getStatusText().equals("草稿暂存")) {
                TitleLayout.setTitle("入库物资编辑");

                batchNumEdit.setFocusable(true);
                batchNumEdit.setOnClickListener(this);
                batchNumEdit.setFocusableInTouchMode(true);

                batchFlagEdit.setOnClickListener(this);

                validityDaysText.setText(currentGoods.getValidityDays());
                // Pickers are bound before the stored dates are written, so the blank-out each
                // bind performs on an EditText anchor cannot erase them.
                bindDatePicker(productDateText);
                bindTextPicker(validityDateText);
                // Keeps the text before the first space and turns slashes into dashes. A value
                // shaped like yyyy/MM/dd HH:mm:ss shows as yyyy-MM-dd, and a value with no space
                // is kept whole.
                String produceDate = currentGoods.getProductDate().split(" ")[0].replace("/", "-");
                productDateText.setText(produceDate.toString());
                String validDate = currentGoods.getValidityDate().split(" ")[0].replace("/", "-");
                validityDateText.setText(validDate.toString());

                if (!TextUtils.isEmpty(currentGoods.getMsg())) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorEdit.setText(currentGoods.getMsg());
                    errorEdit.setTextColor(getResources().getColor(R.color.red));
                }
                goodsNameEdit.setText(currentGoods.getGoods_Name());
                supplierEdit.setText(currentGoods.getSupplier_Name());
                specEdit.setText(currentGoods.getGoods_Spec());
                unitEdit.setText(currentGoods.getGoods_Unit());

                // Accepts both the code form (0/1) and the display form (否/是), because a draft
                // saved by this screen stores batchFlagEdit's display text. Any other value leaves
                // the field as laid out.
                if (currentGoods.getIsBatchNum().equals("0") || currentGoods.getIsBatchNum().equals("否")) {
                    batchFlagEdit.setText("否");
                } else if (currentGoods.getIsBatchNum().equals("1") || currentGoods.getIsBatchNum().equals("是")) {
                    batchFlagEdit.setText("是");
                }
                goodsCodeEdit.setText(currentGoods.getGoods_Code());
                batchNumEdit.setText(currentGoods.getBatchNum());
                remarkEdit.setText(currentGoods.getRemark());

                enterNumText.setText(currentGoods.getEnterNum());
                enterMoneyText.setText(currentGoods.getEnterMoney());
                validityDaysText.setFocusableInTouchMode(true);
                validityDaysText.setFocusable(true);
            }else if(currentGoods != null && !currentGoods.getStatusText().equals("草稿暂存")){
                TitleLayout.setTitle("入库物资查看");
                TitleLayout.setRightVisable(View.GONE);
                lockFieldsForView();
                String produceDate = currentGoods.getProductDate().split(" ")[0].replace("/", "-");
                productDateText.setText(produceDate.toString());
                validityDaysText.setText(currentGoods.getValidityDays());
                String validDate = currentGoods.getValidityDate().split(" ")[0].replace("/", "-");
                validityDateText.setText(validDate.toString());
                if (!TextUtils.isEmpty(currentGoods.getMsg())) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorEdit.setText(currentGoods.getMsg());
                    errorEdit.setTextColor(getResources().getColor(R.color.red));
                }
                goodsNameEdit.setText(currentGoods.getGoods_Name());
                supplierEdit.setText(currentGoods.getSupplier_Name());
                specEdit.setText(currentGoods.getGoods_Spec());
                unitEdit.setText(currentGoods.getGoods_Unit());
                // Only the code form is mapped in this branch, so a stored 否 or 是 leaves
                // batchFlagEdit as laid out.
                if (currentGoods.getIsBatchNum().equals("0")) {
                    batchFlagEdit.setText("否");
                } else if (currentGoods.getIsBatchNum().equals("1")) {
                    batchFlagEdit.setText("是");
                }
                goodsCodeEdit.setText(currentGoods.getGoods_Code());
                batchNumEdit.setText(currentGoods.getBatchNum());
                remarkEdit.setText(currentGoods.getRemark());

                enterNumText.setText(currentGoods.getEnterNum());
                enterNumText.setFocusable(false);
                enterNumText.setFocusableInTouchMode(false);
                enterMoneyText.setText(currentGoods.getEnterMoney());
                enterMoneyText.setFocusable(false);
                enterMoneyText.setFocusableInTouchMode(false);
            }

        }else {
            TitleLayout.setTitle("添加物资");
            // A new record gets the draft status so the finish handler in onClick takes the save
            // path.
            currentGoods = new EnterGoods();
            currentGoods.setStatusText("草稿暂存");

            bindDatePicker(productDateText);
            bindTextPicker(validityDateText);

            batchNumEdit.setFocusable(true);
            batchNumEdit.setOnClickListener(this);
            batchNumEdit.setFocusableInTouchMode(true);

            batchFlagEdit.setOnClickListener(this);
            errorLayout.setVisibility(View.GONE);

            remarkEdit.setFocusableInTouchMode(true);
            remarkEdit.setFocusable(true);
            validityDaysText.setFocusableInTouchMode(true);
            validityDaysText.setFocusable(true);
        }
    }

    /**
     * Turns off focus or clicks on the inputs for view mode. Disabling the name row and name field
     * stops their clicks from opening the goods table.
     */
    private void lockFieldsForView(){
        validityDateText.setFocusable(false);
        validityDateText.setFocusableInTouchMode(false);
        batchNumEdit.setFocusable(false);
        batchNumEdit.setFocusableInTouchMode(false);
        nameLayout.setEnabled(false);
        goodsNameEdit.setEnabled(false);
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
     * Creates one TextPickerPopup per anchor and shows it at the bottom of the screen on every
     * click. On dismiss it writes the picker's text back only when submitted is set, so closing
     * without submitting leaves the field unchanged.
     */
    private void bindTextPicker(final View anchor) {
        final TextPickerPopup picker = new TextPickerPopup(this);
        // INPUT_METHOD_NEEDED with ADJUST_RESIZE lets the soft keyboard open for the popup and
        // resize the window around it.
        picker.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        picker.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (picker.submitted) {
                    if (anchor instanceof EditText) {
                        ((EditText) anchor).setText(picker.text);
                    }

                }
            }
        });
        // Clears the anchor only when it is an EditText; other views keep their text.
        if (anchor instanceof EditText) {

            ((EditText) anchor).setText("");
        }
    }
    /**
     * Same wiring as bindTextPicker, but the value written back on a submitted dismiss is the
     * picker's date field.
     */
    private void bindDatePicker(final View anchor) {
        final DatePickerPopup picker = new DatePickerPopup(this);
        picker.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        picker.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                if (picker.submitted) {
                    if (anchor instanceof EditText) {
                        ((EditText) anchor).setText(picker.date);
                    }

                }
            }
        });
        if (anchor instanceof EditText) {
            ((EditText) anchor).setText("");
        }
    }
    @Override
    protected void initEvent() {
        // Both the row and the name field open the goods table with request code 19, the code
        // onActivityResult matches.
        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableForResult(GoodsEnterAddEditActivity.this,"gaea_EnterGoods_Name",19);
            }
        });
        goodsNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableForResult(GoodsEnterAddEditActivity.this,"gaea_EnterGoods_Name",19);
            }
        });

        // Routed to onClick below, which either saves a draft or just closes.
        titleRightText.setOnClickListener(this);
    }

    @Override
    protected Context getContext() {
        return GoodsEnterAddEditActivity.this;
    }

    @Override
    protected Activity getActivity() {
        return GoodsEnterAddEditActivity.this;
    }


    /**
     * Sends the type as the field_type extra; onActivityResult then reads the chosen record from
     * an extra with this same name.
     */
    public void openTableForResult(Activity context,String type,int requestCode){
        Intent intent = new Intent(context, TableFragment.class);
        intent.putExtra("field_type", type);
        startActivityForResult(intent,requestCode);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code first; any other result code, a cancel included, leaves the
        // form unchanged.
        switch (resultCode) {
            // result code of a successful selection
            case 123128: {
                if (requestCode == 19) {
                    Log.i("hello","成功 = "+data.getSerializableExtra("gaea_Goods_Name"));
                    // data must carry an EnterGoods under this key, because the copy below
                    // dereferences it without a check.
                    pickedGoods = (EnterGoods) data.getSerializableExtra("gaea_EnterGoods_Name");

                    // Only identity, supplier and batch fields are taken over; quantity, money,
                    // dates and remark already in the form are kept. Text fields are overwritten
                    // from the form again on save, so only IDs, type and pinyin persist from this
                    // copy alone.
                    currentGoods.setGoodsType_Name(pickedGoods.getGoodsType_Name());
                    currentGoods.setGoodsType_ID(pickedGoods.getGoodsType_ID());
                    currentGoods.setGoods_ID(pickedGoods.getGoods_ID());
                    currentGoods.setGoods_Code(pickedGoods.getGoods_Code());
                    currentGoods.setGoods_Name(pickedGoods.getGoods_Name());
                    currentGoods.setGoods_Spec(pickedGoods.getGoods_Spec());
                    currentGoods.setGoods_Unit(pickedGoods.getGoods_Unit());
                    currentGoods.setSupplier_Name(pickedGoods.getSupplier_Name());
                    currentGoods.setSupplier_ID(pickedGoods.getSupplier_ID());
                    currentGoods.setGoods_Pinyin(pickedGoods.getGoods_Pinyin());
                    currentGoods.setIsBatchNum(pickedGoods.getIsBatchNum());
                    currentGoods.setBatchNum(pickedGoods.getBatchNum());
                    fillFormFromGoods(pickedGoods);
                }
                break;
            }
        }
    }
    private void fillFormFromGoods(final EnterGoods goods) {
        // onActivityResult runs on the main thread, where runOnUiThread executes the runnable at
        // once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                goodsCodeEdit.setText(goods.getGoods_Code());
                goodsNameEdit.setText(goods.getGoods_Name());
                specEdit.setText(goods.getGoods_Spec());
                unitEdit.setText(goods.getGoods_Unit());
                supplierEdit.setText(goods.getSupplier_Name());

                // Only shows the error panel; a record with no message leaves the panel in
                // whatever state it already had.
                if (!TextUtils.isEmpty(goods.getMsg())) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorEdit.setText(goods.getMsg());
                    errorEdit.setTextColor(getResources().getColor(R.color.red));
                }
                // getIsBatchNum() must be non-null here. Values other than 0 and 1 leave the flag
                // text unchanged.
                if (goods.getIsBatchNum().equals("0")) {
                    batchFlagEdit.setText("否");
                } else if (goods.getIsBatchNum().equals("1")) {
                    batchFlagEdit.setText("是");
                }
            }
        });
    }

    /**
     * Handles the finish text and the batch-flag field; a click on batchNumEdit matches no case
     * and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLayout_tv_right: {
                // The goods name is the only field required before leaving through the finish
                // action.
                if (TextUtils.isEmpty(goodsNameEdit.getText().toString())) {
                    Toast.makeText(GoodsEnterAddEditActivity.this, "请选择物资名称", Toast.LENGTH_SHORT).show();
                } else {
                    intent.getStringExtra("title");
                    // Only a draft is written back; any other status closes without setting a
                    // result.
                    if (currentGoods.getStatusText().toString().trim().equals("草稿暂存")) {
                        currentGoods.setGoods_Code(goodsCodeEdit.getText().toString());
                        currentGoods.setGoods_Name(goodsNameEdit.getText().toString());
                        currentGoods.setSupplier_Name(supplierEdit.getText().toString());
                        currentGoods.setGoods_Unit(unitEdit.getText().toString());
                        currentGoods.setGoods_Spec(specEdit.getText().toString());
                        currentGoods.setEnterNum(enterNumText.getText().toString());
                        currentGoods.setEnterMoney(enterMoneyText.getText().toString());
                        // Stores the display text 否 or 是, which is why the draft branch of
                        // initContent accepts those values too.
                        currentGoods.setIsBatchNum(batchFlagEdit.getText().toString());
                        currentGoods.setBatchNum(batchNumEdit.getText().toString());
                        currentGoods.setProductDate(productDateText.getText().toString());
                        currentGoods.setValidityDays(validityDaysText.getText().toString());
                        currentGoods.setValidityDate(validityDateText.getText().toString());
                        currentGoods.setRemark(remarkEdit.getText().toString());
                        // Clears any earlier error message so the returned draft carries none.
                        currentGoods.setMsg("");
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("returnEnterGoods", currentGoods);
                        // The caller receives result code 12 with the record under
                        // returnEnterGoods. finish() follows so the result is delivered.
                        setResult(12, returnIntent);
                        finish();
                    } else {
                        finish();
                    }
                }
                break;
            }
            case R.id.gaea_et_isbutch: {
                showPopupWindow(v);
                break;
            }
        }
    }


    /**
     * Batch-flag drop-down, built on first use and reused afterwards.
     */
    PopupWindow popupWindow;
    View popupView;
    ListView optionListView;
    /**
     * Option texts shown in the drop-down; also used to map the tapped row index back to text.
     */
    ArrayList<String> options = null;


    public void showPopupWindow(final View anchor) {
        // Built once, so its size comes from the anchor at the first show: the anchor's width and
        // three times its height.
        if (popupWindow == null) {
            popupView = ((LayoutInflater) GoodsEnterAddEditActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.group_list, null);
            optionListView = (ListView) popupView.findViewById(R.id.popupwindow_lv);
            options = new ArrayList<String>();
            options.add("否");
            options.add("是");
            // After reversing, the list is [是, 否], so row 0 writes 是 and row 1 writes 否.
            Collections.reverse(options);
            PopupItemAdapter mAdapter = new PopupItemAdapter(GoodsEnterAddEditActivity.this,options);
            optionListView.setAdapter(mAdapter);
            popupWindow = new PopupWindow(popupView, anchor.getWidth(), anchor.getHeight() * 3);
        }
        // Being focusable and outside-touchable with a background drawable lets a touch outside
        // the popup, or Back, dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // centre the drop-down horizontally under the anchor
        int xPos = -popupWindow.getWidth() / 2 + anchor.getWidth() / 2;
        // With a popup as wide as the anchor, for example 300 px, xPos is -150 + 150 = 0, so it
        // sits flush under the anchor, 4 px below it.
        popupWindow.showAsDropDown(anchor, xPos, 4);
        // The listener is replaced on every show so it writes into this call's anchor, which must
        // be an EditText for the cast.
        optionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ((EditText) anchor).setText(options.get(i));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }
}
