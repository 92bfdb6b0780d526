/*
 * Records cows leaving the herd. The form's fields are filled by picker screens and by two
 * spinners loaded from the server, and a submit checks the form and posts the exit event. Picker
 * fields start TableFragment or RemarkFragment with a request code, and onActivityResult writes
 * the returned value back into the matching TextView. Background threads make every network call
 * and report to the main-thread handler by message code; the handler fills the spinners, closes
 * the progress dialog and shows the outcome. A save first posts with MarkID 0, and a response
 * containing 警告 asks for confirmation, then posts again with MarkID 1.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.Customer;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ScoreInfo;
import com.nortefen.cattle.RemarkFragment;
import com.nortefen.cattle.TableFragment;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.HttpUtil;
import network.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

import util.NumberUtil;

import widget.TitleLayout;

/**
 * This activity is its own click listener for every view registered in initEvent, and onClick
 * dispatches on the view id. Its fields hold the form views, the dropdown data loaded from the
 * server and the state of the current submit.
 */
public class AddStrayActivity extends BasicActivity implements View.OnClickListener {

    private TextView saveText;
    private TextView dateText;
    private TextView farmNameText;
    private TextView earNumText;
    private TextView exitType1Text;
    private Spinner insuranceSpinner;
    private Spinner exitDestinationSpinner;
    private Spinner exitVoluntarySpinner;
    private TextView insuranceCompanyText;
    private TextView insuranceCodeText;
    private TextView toFarmText;
    private TextView toFarmCodeText;
    private TextView customerIdText;
    private TextView customerCodeText;
    private TextView customerNameText;
    private TextView exitTypeText;
    private TextView exitReasonText;
    private TextView exitReasonDetailText;
    private TextView remarkText;
    private TextView exitPriceText;
    private TextView exitWeightText;
    private TextView exitTruckNumText;
    private TextView approvedByText;
    private TextView operatorText;
    /**
     * These row containers are hidden as a group in initContent for YL system users. Their child
     * TextViews stay in place, and submitExit still reads their text and sends it.
     */
    private LinearLayout insuranceLayout;
    private LinearLayout insuranceCompanyLayout;
    private LinearLayout insuranceCodeLayout;
    private LinearLayout toFarmLayout;
    private LinearLayout toFarmCodeLayout;
    private LinearLayout customerIdLayout;
    private LinearLayout customerCodeLayout;
    private LinearLayout customerNameLayout;
    private LinearLayout exitVoluntaryLayout;
    private LinearLayout exitPriceLayout;
    private LinearLayout exitWeightLayout;
    private LinearLayout exitTruckNumLayout;

    /**
     * Parsed dropdown results. The loader threads write them, and the handler reads them only
     * after the matching message 1 or 2 arrives.
     */
    private ResultData destinationData = null;
    private ResultData voluntaryData = null;
    View earNumButton;
    private SharedPreferences preferences;
    private String addressUrlName;

    DatePickerPopup datePopup;
    /**
     * Shared by both spinners. Each handler case replaces it with a new adapter over that
     * spinner's own list.
     */
    private ArrayAdapter<String> spinnerAdapter;
    ProgressDialog progressDialog;
    /**
     * Ear numbers joined with |. Each call to submitExit rebuilds this value before its worker
     * thread reads it.
     */
    String joinedEarNums = "";
    String farmName;
    /**
     * Initial ear-number text: either the cattlenums extra or the placeholder. submitExit treats
     * the placeholder the same as empty input.
     */
    private String earNums;

    /**
     * Backing lists for the two spinners. Once the handler fills a list, index 0 holds a blank
     * entry, so nothing is chosen by default.
     */
    ArrayList<String> destinationOptions = new ArrayList<String>();
    ArrayList<String> voluntaryOptions = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addstray_layout);
        init();
    }

    @Override
    protected void prepareData() {

        // The farm name comes from global state and is shown read-only in the header field by
        // initContent.
        farmName = APIContants.Curren_FarmInfo.FarmName.toString();
        TitleLayout.setTitle("离群");
        earNums = getIntent().getStringExtra("cattlenums");
        // This placeholder is both shown to the user and tested by submitExit to reject a save
        // that has no ear numbers.
        if (earNums == null)
            earNums = "点击输入牛号";
        preferences = getSharedPreferences("remeberSharedpreferences", MODE_PRIVATE);
        // The default is an empty string, which never contains the YL marker, so every row stays
        // visible when the key is missing.
        addressUrlName = preferences.getString("AddressUrlName", "");

    }


    @Override
    protected void initVariable() {

        // Only binds views to fields and sets no listeners or data. initContent and initEvent use
        // these references, so this method has to run before them.
        saveText = (TextView) findViewById(R.id.edt_Stray_save);
        dateText = (TextView) findViewById(R.id.edt_Stray_date);
        farmNameText = (TextView) findViewById(R.id.txt_stray_farmname);
        earNumText = (TextView) findViewById(R.id.txt_stray_earnum);

        //ExitType1 分类
        exitType1Text = (TextView) findViewById(R.id.edt_stray_ExitType1);

        //IfInsurance 是否保险
        insuranceSpinner = (Spinner) findViewById(R.id.edt_stray_IfInsurance);

        //InsuranceCompany 保险公司
        insuranceCompanyText = (TextView) findViewById(R.id.edt_stray_InsuranceCompany);

        //InsuranceCode 保险号
        insuranceCodeText = (TextView) findViewById(R.id.edt_stray_InsuranceCode);

        //ToFarm 转入牧场
        toFarmText = (TextView) findViewById(R.id.edt_stray_ToFarm);

        //ToFarmCode 场区号
        toFarmCodeText = (TextView) findViewById(R.id.edt_stray_ToFarmCode);

        //Customer_ID 收购人
        customerIdText = (TextView) findViewById(R.id.edt_stray_Customer_Id);

        // Customer id, code and name are filled together from one Customer object returned by the
        // name picker.
        customerCodeText = (TextView) findViewById(R.id.edt_stray_Customer_Code);

        customerNameText = (TextView) findViewById(R.id.edt_stray_Customer_Name);

        //ExitType 离群原因
        exitTypeText = (TextView) findViewById(R.id.edt_stray_ExitType);

        //ExitReason 离群原因分类
        exitReasonText = (TextView) findViewById(R.id.edt_stray_ExitReason);


        //ExitDestination 销售去向
        exitDestinationSpinner = (Spinner) findViewById(R.id.stray_ExitDestination);

        //ExitVoluntary 是否自愿
        exitVoluntarySpinner = (Spinner) findViewById(R.id.Spinner_stray_ExitVoluntary);

        //ExitReasonDetail 离群疾病明细
        exitReasonDetailText = (TextView) findViewById(R.id.edt_stray_ExitReasonDetail);

        //Remark 备注
        remarkText = (TextView) findViewById(R.id.edt_Stray_remark);

        //ExitPrice 离群金额
        exitPriceText = (TextView) findViewById(R.id.edt_Stray_ExitPrice);

        //ExitWeight 离群体重
        exitWeightText = (TextView) findViewById(R.id.edt_Stray_ExitWeight);

        //ExitTruckNum 离群运牛车号
        exitTruckNumText = (TextView) findViewById(R.id.edt_Stray_ExitTruckNum);

        //ExitApprovedBy 批准人
        approvedByText = (TextView) findViewById(R.id.edt_Stray_ExitApprovedBy);

        //ExitOperator 操作人
        operatorText = (TextView) findViewById(R.id.edt_Stray_ExitOperator);
        // The ear-number button opens the picker. earNumText only displays the result and is not
        // registered as clickable.
        earNumButton = findViewById(R.id.stray_btn_erhao);

        insuranceLayout = (LinearLayout) findViewById(R.id.LL_stray_IfInsurance);
        insuranceCompanyLayout = (LinearLayout) findViewById(R.id.LL_stray_InsuranceCompany);
        insuranceCodeLayout = (LinearLayout) findViewById(R.id.LL_stray_InsuranceCode);

        toFarmLayout = (LinearLayout) findViewById(R.id.LL_stray_ToFarm);
        toFarmCodeLayout = (LinearLayout) findViewById(R.id.LL_stray_ToFarmCode);

        customerIdLayout = (LinearLayout) findViewById(R.id.LL_stray_Customer_Id);
        customerCodeLayout = (LinearLayout) findViewById(R.id.LL_stray_Customer_Code);
        customerNameLayout = (LinearLayout) findViewById(R.id.LL_stray_Customer_Name);
        exitVoluntaryLayout = (LinearLayout) findViewById(R.id.LL_stray_ExitVoluntary);

        exitPriceLayout = (LinearLayout) findViewById(R.id.LL_Stray_ExitPrice);
        exitWeightLayout = (LinearLayout) findViewById(R.id.LL_Stray_ExitWeight);
        exitTruckNumLayout = (LinearLayout) findViewById(R.id.LL_Stray_ExitTruckNum);

    }


    @Override
    protected void initContent() {
        // Only visibility changes here. Hidden fields keep their text, and submitExit still sends
        // that text.
        if (addressUrlName.contains("YL系统用户")) {
            insuranceLayout.setVisibility(View.GONE);
            insuranceCompanyLayout.setVisibility(View.GONE);
            insuranceCodeLayout.setVisibility(View.GONE);

            toFarmLayout.setVisibility(View.GONE);
            toFarmCodeLayout.setVisibility(View.GONE);

            customerIdLayout.setVisibility(View.GONE);
            customerCodeLayout.setVisibility(View.GONE);
            customerNameLayout.setVisibility(View.GONE);

            exitVoluntaryLayout.setVisibility(View.GONE);

            exitPriceLayout.setVisibility(View.GONE);
            exitWeightLayout.setVisibility(View.GONE);
            exitTruckNumLayout.setVisibility(View.GONE);
        }


        // Copying the popup's date at setup makes the field start filled. The dismiss listener
        // replaces it only when the user submitted, so closing the popup any other way keeps the
        // previous date.
        datePopup = new DatePickerPopup(AddStrayActivity.this);
        datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (datePopup.submitted)
                    dateText.setText(datePopup.date);
            }
        });
        dateText.setText(datePopup.date);


        farmNameText.setText(farmName);
        earNumText.setText(earNums);

        // The insurance spinner is built from the isno array. Later code reads the selected item
        // id, which for an ArrayAdapter is the position: 0 is treated as insured and 1 as not
        // insured.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(AddStrayActivity.this, R.array.isno, android.R.layout.simple_spinner_item);
        adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        insuranceSpinner.setAdapter(adapter);

        // Selection changes are not acted on here. submitExit reads the current selection when
        // saving.
        insuranceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //加载两个spinner
        loadDestinationDropdown("1612");
        // Dropdown id 1612 feeds the destination spinner and 1619 feeds the voluntary spinner.
        // Both load on separate threads, so either spinner may fill first.
        loadVoluntaryDropdown("1619");
    }

    // spinner's value 销售去向
    private void loadDestinationDropdown(final String dropdown_Id) {
        // Posts to the combobox endpoint on a new thread and reports success as message 1. Nothing
        // is posted to the handler when parsing returns null, when the result is NETWORKERR or
        // when an exception is thrown. In those cases the spinner keeps no adapter,
        // getSelectedItem stays null, and submitExit sends an empty ExitDestination.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = "";
                try {
                    String url = APIContants.API_BASE + "DropDown/Getcombox.ashx?";
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    params.put("Dropdown_Id", dropdown_Id);
                    params.put("Form", "Core");
                    // 登陆验证的key
                    params.put("Logkey", APIContants.loginKey);
                    result = HttpUtil.postRequest(url, params);
                    // Stored in the field before the check, because the handler reads the data
                    // from this field rather than from the message.
                    destinationData = ResultParser.parseScoreInfoList(result);
                    if (destinationData != null && !result.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // spinner's value 是否自愿
    private void loadVoluntaryDropdown(final String dropdown_Id) {
        // Same request as the destination loader, but it stores into voluntaryData and signals
        // message 2. On failure the voluntary spinner stays empty and ExitVoluntary is sent as 0.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = "";
                try {
                    String url = APIContants.API_BASE + "DropDown/Getcombox.ashx?";
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    params.put("Dropdown_Id", dropdown_Id);
                    params.put("Form", "Core");
                    // 登陆验证的key
                    params.put("Logkey", APIContants.loginKey);
                    result = HttpUtil.postRequest(url, params);
                    voluntaryData = ResultParser.parseScoreInfoList(result);
                    if (voluntaryData != null && !result.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    protected void initEvent() {
        // Every listener is this activity, so what each view does is decided only by the switch in
        // onClick. A view with no case there falls through to default and does nothing.
        saveText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        remarkText.setOnClickListener(this);
        earNumButton.setOnClickListener(this);
        approvedByText.setOnClickListener(this);
        operatorText.setOnClickListener(this);

        exitType1Text.setOnClickListener(this);
        exitTypeText.setOnClickListener(this);
        exitReasonText.setOnClickListener(this);
        exitReasonDetailText.setOnClickListener(this);
        insuranceCompanyText.setOnClickListener(this);
        insuranceCodeText.setOnClickListener(this);
        toFarmText.setOnClickListener(this);
        toFarmCodeText.setOnClickListener(this);
        customerIdText.setOnClickListener(this);
        customerCodeText.setOnClickListener(this);
        customerNameText.setOnClickListener(this);
        exitPriceText.setOnClickListener(this);
        exitWeightText.setOnClickListener(this);
        exitTruckNumText.setOnClickListener(this);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Hides the soft keyboard on any touch that reaches the activity without being consumed by
        // a child view, then passes the event on to the base class.
        InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm2.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches first on resultCode, then checks the requestCode that onClick used to start
        // the picker, so a value is applied only when both numbers match. For example, ear numbers
        // need result 218 from request 11. A cancelled picker returns RESULT_CANCELED (0), which
        // matches no case, so the field keeps its text.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 218:
                if (requestCode == 11) {
                    earNumText.setText(data.getStringExtra("Stray_EarNum"));
                }
                break;

            case 250:
                if (requestCode == 14) {
                    exitType1Text.setText(data.getStringExtra("stray_ExitType1_Name"));
                }
                break;

            case 248:
                if (requestCode == 12) {
                    approvedByText.setText(data.getStringExtra("Stray_ExitApprovedBy_Name"));
                }
                break;

            case 249:
                if (requestCode == 13) {
                    operatorText.setText(data.getStringExtra("Stray_ExitOperator_Name"));
                }
                break;

            case 225:
                if (requestCode == 3) {
                    remarkText.setText(data.getStringExtra("Stray_Remark"));
                }
                break;

            case 251:
                if (requestCode == 15) {
                    exitTypeText.setText(data.getStringExtra("stray_ExitType_Name"));
                }
                break;

            case 252:
                if (requestCode == 16) {
                    exitReasonText.setText(data.getStringExtra("stray_ExitReason_Name"));
                }
                break;

            case 253:
                if (requestCode == 17) {
                    exitReasonDetailText.setText(data.getStringExtra("stray_ExitReasonDetail_Name"));
                }
                break;

            case 664:
                if (requestCode == 446) {
                    // Only the customer's name is shown, and this display text is what submitExit
                    // sends as InsuranceCompany.
                    Customer InsuranceCompany = (Customer) data.getSerializableExtra("stray_InsuranceCompany");
                    insuranceCompanyText.setText(InsuranceCompany.getCustomer_Name());
                }
                break;

            case 228:
                if (requestCode == 112) {
                    insuranceCodeText.setText(data.getStringExtra("stray_InsuranceCode"));
                }
                break;

            case 123124:
                if (requestCode == 113) {
                    // One Customer object supplies both the destination farm and its farm-area
                    // code.
                    Customer ToFarm = (Customer) data.getSerializableExtra("Stray_ToFarm");
                    toFarmText.setText(ToFarm.getToFarm());
                    toFarmCodeText.setText(ToFarm.getToFarmCode());
                }
                break;

            case 123123:
                if (requestCode == 114) {
                    // Name, id and code are all taken from this one object, so the three buyer
                    // fields always describe the same customer.
                    Customer customerName = (Customer) data.getSerializableExtra("Stray_Customer_Name");
                    customerIdText.setText(customerName.getCustomer_Id());
                    customerCodeText.setText(customerName.getCustomer_Code());
                    customerNameText.setText(customerName.getCustomer_Name());
                }
                break;

            case 229:
                if (requestCode == 661) {
                    exitPriceText.setText(data.getStringExtra("Stray_ExitPrice"));
                }
                break;

            case 230:
                if (requestCode == 662) {
                    exitWeightText.setText(data.getStringExtra("Stray_ExitWeight"));
                }
                break;

            case 231:
                if (requestCode == 663) {
                    exitTruckNumText.setText(data.getStringExtra("Stray_ExitTruckNum"));
                }
                break;


        }

    }


    /**
     * The handler is created on the main thread together with the activity, so handleMessage runs
     * there and may update views. Every message first closes the progress dialog if it is showing,
     * including the dropdown messages. Codes 1 and 2 fill the spinners, 3 means the save failed, 4
     * means it succeeded, 5 is a warning that needs confirmation and 6 is a server error.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.cancel();

            switch (msg.what) {
                case 1:
                    // 销售去向 加载数据
                    List<ScoreInfo> list = destinationData.getArrayList3();
                    // add(i, x) with i equal to the current size appends, so names keep the
                    // server's order. For example, [A, B] becomes [A, B] and then ["", A, B] after
                    // the blank is inserted at the front.
                    for (int i = 0; i < list.size(); i++) {
                        destinationOptions.add(i, list.get(i).getName());
                    }
                    destinationOptions.add(0, "");
                    spinnerAdapter = new ArrayAdapter<String>(AddStrayActivity.this, android.R.layout.simple_spinner_item,
                            destinationOptions);
                    spinnerAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    exitDestinationSpinner.setAdapter(spinnerAdapter);
                    break;

                case 2:
                    // 是否自愿 加载数据
                    List<ScoreInfo> list2 = voluntaryData.getArrayList3();
                    for (int i = 0; i < list2.size(); i++) {
                        voluntaryOptions.add(i, list2.get(i).getName());
                    }
                    // Drops the third server entry before inserting the blank. For example, [X, Y,
                    // Z] becomes [X, Y] and then ["", X, Y], so the server list is expected to
                    // hold at least three entries.
                    voluntaryOptions.remove(2);
                    voluntaryOptions.add(0, "");
                    spinnerAdapter = new ArrayAdapter<String>(AddStrayActivity.this, android.R.layout.simple_spinner_item,
                            voluntaryOptions);
                    spinnerAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    exitVoluntarySpinner.setAdapter(spinnerAdapter);
                    break;

                case 3:
                    Toast.makeText(AddStrayActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(AddStrayActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    // The server's warning text becomes the start of the confirmation question.
                    String response = msg.getData().getString("response");
                    showSaveConfirm(response);
                    break;
                case 6:
                    String error = msg.getData().getString("response");
                    showErrorDialog(error);
                    break;
            }
        }


    };

    @Override
    public void onClick(View v) {

        // Each picker is started with a fixed request code that onActivityResult pairs with a
        // result code. Changing either side means changing the other.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.stray_btn_erhao:
                // Passes the current ear-number text, which may still be the placeholder, as the
                // picker's data.
                openPickerActivity(AddStrayActivity.this, RemarkFragment.class, "Stray_EarNum", earNumText, 11);
                break;
            case R.id.edt_Stray_date:
                datePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.edt_Stray_remark:
                openPickerActivity(AddStrayActivity.this, RemarkFragment.class, "Stray_Remark", remarkText, 3);
                break;

            case R.id.edt_stray_ExitType1:
                openFieldTableForCode("stray_ExitType1", 14);
                break;
            case R.id.edt_Stray_ExitApprovedBy:
                openFieldTableForCode("Stray_ExitApprovedBy", 12);
                break;
            case R.id.edt_Stray_ExitOperator:
                openFieldTableForCode("Stray_ExitOperator", 13);
                break;

            case R.id.edt_stray_ExitType:
                // Cascading pickers: each level receives the text chosen at the level above, under
                // the key of that upper level. For example, opening ExitType sends ExitType1's
                // current text as stray_ExitType1. An empty parent is passed as an empty string.
                openFieldTableWithValue("stray_ExitType", "stray_ExitType1",
                        exitType1Text.getText().toString(), 15);
                break;
            case R.id.edt_stray_ExitReason:
                openFieldTableWithValue("stray_ExitReason", "stray_ExitType",
                        exitTypeText.getText().toString(), 16);
                break;
            case R.id.edt_stray_ExitReasonDetail:
                openFieldTableWithValue("stray_ExitReasonDetail", "stray_ExitReason",
                        exitReasonText.getText().toString(), 17);
                break;

            case R.id.edt_stray_InsuranceCompany:
                openFieldTable("stray_InsuranceCompany", 446);
                break;

            case R.id.edt_stray_InsuranceCode:
                openPickerActivity(AddStrayActivity.this, RemarkFragment.class, "stray_InsuranceCode", insuranceCodeText, 112);
                break;

            case R.id.edt_stray_ToFarm:
                openFieldTableForCode("Stray_ToFarm", 113);
                break;

            case R.id.edt_stray_Customer_Name:
                openFieldTableForCode("Stray_Customer_Name", 114);
                break;




            case R.id.edt_Stray_save:
                // A first save uses mark 0. Only accepting a warning in showSaveConfirm resubmits
                // with mark 1.
                submitExit("0");
                break;


            default:
                break;
        }

    }


    /**
     * Starts the table picker for one field type. The chosen value arrives in onActivityResult
     * under request_value.
     */
    private void openFieldTable(String field_type, int request_value) {
        Intent intent = new Intent(this, TableFragment.class);
        intent.putExtra("field_type", field_type);
        startActivityForResult(intent, request_value);
    }

    private void openFieldTableForCode(String field_type,int request_value) {
        Intent intent = new Intent(this, TableFragment.class);
        intent.putExtra("field_type", field_type);
        startActivityForResult(intent, request_value);
    }

    /**
     * Works like the plain table picker, but also passes the parent field's current text under
     * value_key.
     */
    private void openFieldTableWithValue(String field_type, String value_key, String value, int request_value) {
        Intent intent = new Intent(this, TableFragment.class);
        intent.putExtra("field_type", field_type);
        intent.putExtra(value_key, value);
        startActivityForResult(intent, request_value);
    }


    /**
     * Generic launcher that sends the field type and the view's current text as data. The view
     * changes only later, in onActivityResult.
     */
    private void openPickerActivity(Context context, Class<?> cls, String requestFields, TextView index, int requestValue) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("field_type", requestFields);
        intent.putExtra("data", index.getText().toString());
        startActivityForResult(intent, requestValue);
    }

    /**
     * Checks the form on the main thread and stops at the first failed rule with a toast. When
     * every rule passes, it shows a progress dialog and posts the event from a worker thread. Dept
     * 7 and 8 get extra rules before the common ones. Every early return leaves no dialog open and
     * sends nothing.
     */
    private void submitExit(final String mark_Id) {

        // Extra rules for Dept 7 and 8. Price and weight must pass NumberUtil.isNumber here even
        // when the exit type needs neither. These checks also come before the Double.valueOf calls
        // in the 死亡 branch below, which have no isNumber check of their own.
        if (APIContants.Dept_Id.trim().equals("7") || APIContants.Dept_Id.trim().equals("8")) {
            // An exit whose reason is 内部场 must name the farm the cow moves to.
            if (exitReasonText.getText().toString().trim().equals("内部场")) {
                if (TextUtils.isEmpty(toFarmText.getText())) {
                    showToast("转入牧场必填!");
                    return;
                }
            }
            if (!NumberUtil.isNumber(exitPriceText.getText().toString())) {
                showToast("离群金额错误");
                return;
            }
            if (!NumberUtil.isNumber(exitWeightText.getText().toString())) {
                showToast("离群体重错误");
                return;
            }
            // An ExitType1 containing 淘汰 needs a truck number, a buyer, and a price and weight
            // strictly above zero. For example, a price of 0 can pass isNumber but fails the > 0
            // test.
            if (exitType1Text.getText().toString().contains("淘汰")) {
                if (exitTruckNumText.getText().toString().equals("")) {
                    showToast("离群运牛车号必填!");
                    return;
                }
                if (customerNameText.getText().toString().equals("")) {
                    showToast("离群运牛车号必填!");
                    return;
                }
                if (TextUtils.isEmpty(exitPriceText.getText().toString()) || !
                        NumberUtil.isNumber(exitPriceText.getText().toString())
                        || !(Double.valueOf(exitPriceText.getText().toString()) > 0)) {
                    showToast("离群金额>0!");
                    return;
                }
                if (TextUtils.isEmpty(exitWeightText.getText().toString()) || !
                        NumberUtil.isNumber(exitWeightText.getText().toString())
                        || !(Double.valueOf(exitWeightText.getText().toString()) > 0)) {
                    showToast("离群体重>0!");
                    return;
                }
            } else if (exitType1Text.getText().toString().contains("疾病")) {
                if (exitReasonText.getText().toString().equals("")) {
                    showToast("离群原因分类必填!");
                    return;
                }
                if (exitReasonDetailText.getText().toString().equals("")) {
                    showToast("离群疾病明细!");
                    return;
                }

            }
            // Spinner position 0 means insured. It requires the company, the policy code and the
            // truck number, and it is allowed only when ExitType1 contains 死亡, which also needs
            // price and weight above zero. Any other exit type with position 0 is refused.
            if (insuranceSpinner.getSelectedItemId() == 0) {
                if (TextUtils.isEmpty(insuranceCompanyText.getText())) {
                    showToast("保险公司必填!");
                    return;
                }
                if (TextUtils.isEmpty(insuranceCodeText.getText())) {
                    showToast("保险号必填!");
                    return;
                }
                if (TextUtils.isEmpty(exitTruckNumText.getText())) {
                    showToast("离群运牛车号必填!");
                    return;
                }

                if (exitType1Text.getText().toString().contains("死亡")) {
                    if (TextUtils.isEmpty(exitPriceText.getText().toString()) || !
                            (Double.valueOf(exitPriceText.getText().toString()) > 0)) {
                        showToast("离群金额>0!");
                        return;
                    }

                    if (TextUtils.isEmpty(exitWeightText.getText().toString()) || !
                            (Double.valueOf(exitWeightText.getText().toString()) > 0)) {
                        showToast("离群体重>0!");
                        return;
                    }

                } else {
                    showToast("只有离群类别为死亡时，是否保险才能选择为 是");
                    return;
                }
            }
        }


        // Both blank text and the placeholder set in prepareData count as no ear numbers.
        if (earNumText.getText().toString().equals("点击输入牛号") || earNumText.getText().toString().equals("")) {
            showToast("耳号不能为空!");
            return;
        }
        // Splits on an ASCII or full-width comma, CRLF or LF, tab, semicolon, 、 or a single space,
        // then joins the non-empty pieces with |. For example, "A1, A2\nA3" splits into [A1, "",
        // A2, A3] and becomes A1|A2|A3. CRLF is listed before LF, so CRLF counts as one separator.
        String[] list = earNumText.getText().toString().split(",|，|\r\n|\n|\t|;|、| ");
        joinedEarNums = "";
        for (int i = 0; i < list.length; i++) {
            if (!list[i].equals("")) {
                joinedEarNums = joinedEarNums + list[i] + "|";
            }
        }
        // only separators were entered
        if (joinedEarNums.isEmpty()) {
            showToast("耳号不能为空!");
            return;
        }
        // Removes the trailing | added after the last number. The empty check above ensures there
        // is at least one |.
        joinedEarNums = joinedEarNums.substring(0, joinedEarNums.lastIndexOf("|"));

        // These common required fields apply to every department and are checked only after the
        // ear numbers.
        if (dateText.getText().toString().equals("")) {
            showToast("时间不能为空!");
            return;
        }

        if (exitType1Text.getText().toString().equals("")) {
            showToast("离群类别不能为空!");
            return;
        }

        if (exitTypeText.getText().toString().equals("")) {
            showToast("离群原因不能为空!");
            return;
        }

        if (exitType1Text.getText().toString().equals("")) {
            showToast("原因类型不能为空!");
            return;
        }

        // The dialog can be cancelled with back but not by touching outside it. Cancelling only
        // hides it; the worker thread still posts and reports its result.
        progressDialog = new ProgressDialog(AddStrayActivity.this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在保存信息,请稍候...");
        progressDialog.show();


        // Reads the form views on this worker thread and makes the blocking POST. Results reach
        // the UI only through handler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    String url = APIContants.API_BASE + "Events/Event_Add_Exit.ashx?";
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    params.put("EventsCode", "DairyCow_Exit");
                    params.put("MarkID", mark_Id);
                    // 登陆验证的key
                    params.put("Logkey", APIContants.loginKey);

                    // Info is a JSON string sent as one form parameter. Most text fields are
                    // URL-encoded as UTF-8 inside the JSON. The insurance, farm, customer and
                    // remark fields are sent as they appear.
                    JSONObject object = new JSONObject();

                    object.put("EarNum", joinedEarNums);
                    object.put("ExitDate", dateText.getText().toString());
                    //ExitType1 分类
                    try {
                        object.put("ExitType1", URLEncoder.encode(exitType1Text.getText().toString(), "UTF-8"));
                        object.put("ExitType", URLEncoder.encode(exitTypeText.getText().toString(), "UTF-8"));
                        object.put("ExitReason", URLEncoder.encode(exitReasonText.getText().toString(), "UTF-8"));
                        object.put("ExitReasonDetail", URLEncoder.encode(exitReasonDetailText.getText().toString(), "UTF-8"));
                        // A spinner with no loaded list has no selected item, so an empty
                        // destination is sent.
                        object.put("ExitDestination", URLEncoder.encode(exitDestinationSpinner.getSelectedItem() == null ? "" : exitDestinationSpinner.getSelectedItem().toString(), "UTF-8"));
                        object.put("ExitApprovedBy", URLEncoder.encode(approvedByText.getText().toString(), "UTF-8"));
                        object.put("ExitOperator", URLEncoder.encode(operatorText.getText().toString(), "UTF-8"));

                        // Same department split as the checks above. In the insured case where
                        // ExitType1 lacks 死亡, no IfInsurance key is added, and the rule is shown
                        // through runOnUiThread, because a toast needs a looper thread.
                        if (APIContants.Dept_Id.trim().equals("7") || APIContants.Dept_Id.trim().equals("8")) {

                            if (insuranceSpinner.getSelectedItemId() == 0) {
                                if (exitType1Text.getText().toString().contains("死亡")) {
                                    Log.i("hello", "IfInsurance.getSelectedItemId = " + insuranceSpinner.getSelectedItemId());
                                    object.put("IfInsurance", "1");
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast("只有离群类别为死亡时，是否保险才能选择为 是");
                                        }
                                    });
                                }
                            } else if (insuranceSpinner.getSelectedItemId() == 1) {
                                Log.i("hello", "IfInsurance.getSelectedItemId = " + insuranceSpinner.getSelectedItemId());
                                object.put("IfInsurance", "0");
                            }

                        } else {
                            // Other departments map position 0 to 1 and position 1 to 0, with no
                            // condition on the exit type. Any other id, such as the one returned
                            // when nothing is selected, leaves IfInsurance out.
                            if (insuranceSpinner.getSelectedItemId() == 0) {
                                object.put("IfInsurance", "1");
                            } else if (insuranceSpinner.getSelectedItemId() == 1) {
                                object.put("IfInsurance", "0");
                            }
                        }

                        object.put("InsuranceCompany", insuranceCompanyText.getText().toString());
                        object.put("InsuranceCode", insuranceCodeText.getText().toString());
                        object.put("ToFarm", toFarmText.getText().toString());
                        object.put("ToFarmCode", toFarmCodeText.getText().toString());
                        object.put("Customer_Id", customerIdText.getText().toString());
                        object.put("Customer_Code", customerCodeText.getText().toString());
                        object.put("Customer_Name", customerNameText.getText().toString());
                        object.put("ExitPrice", URLEncoder.encode(exitPriceText.getText().toString(), "UTF-8"));
                        object.put("ExitWeight", URLEncoder.encode(exitWeightText.getText().toString(), "UTF-8"));
                        object.put("ExitTruckNum", URLEncoder.encode(exitTruckNumText.getText().toString(), "UTF-8"));
                        // ExitVoluntary is 1 only when the selected item is exactly "是". The blank
                        // first entry, every other choice and a list not yet loaded give 0. It is
                        // sent as a number, not a string.
                        if ("是".equals(exitVoluntarySpinner.getSelectedItem())) {
                            object.put("ExitVoluntary", 1);
                        } else {
                            object.put("ExitVoluntary", 0);
                        }
                        object.put("Remark", remarkText.getText().toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    params.put("Info", object.toString());

                    String response = HttpUtil.postRequest(url, params);
                    // The response is classified in this order: containing 保存成功 gives 4, 警告 gives
                    // 5, 错误 gives 6, and anything else gives 3.
                    if (response.contains("保存成功")) {
                        Message msg = new Message();
                        msg.what = 4;
                        // Message 4 also carries the response, but the handler shows only a fixed
                        // success toast for it.
                        msg.getData().putString("response", response);
                        handler.sendMessage(msg);
                    } else if (response.indexOf("警告") >= 0) {
                        Message msg = new Message();
                        msg.what = 5;
                        msg.getData().putString("response", response);
                        handler.sendMessage(msg);
                    } else if (response.indexOf("错误") >= 0) {
                        Message msg = new Message();
                        msg.what = 6;
                        msg.getData().putString("response", response);
                        handler.sendMessage(msg);
                    } else {
                        // The failure message carries no text, so the user sees only a fixed
                        // toast.
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                    Log.i("hello", "Bsc" + response);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Asks whether to save despite the server's warning. Confirming calls submitExit again with
     * mark 1, which re-runs every check and shows a new progress dialog. Cancelling just closes
     * the dialog.
     */
    private void showSaveConfirm(String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddStrayActivity.this);
        builder.setMessage(error + "确定要保存吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitExit("1");
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Shows the server's error text with only a cancel button. Nothing is resubmitted.
     */
    private void showErrorDialog(String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddStrayActivity.this);
        builder.setMessage(error);
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    @Override
    protected Context getContext() {
        return null;
    }


    /**
     * Shows a short toast. It must run on the main thread, which is why the save worker uses
     * runOnUiThread for its toast.
     */
    public void showToast(String content) {
        Toast.makeText(AddStrayActivity.this, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Activity getActivity() {
        return null;
    }

}
