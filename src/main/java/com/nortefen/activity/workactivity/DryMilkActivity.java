/*
 * Records a dry-off event for one or more cows. The form holds ear numbers, a date, an operator,
 * three reason dropdowns, four CMT results and a remark, and sends them as one JSON field to the
 * Event_Add_Dry endpoint. Three background requests fill the dropdowns and post their parsed lists
 * to the shared handler, which fills the matching spinner on the thread that owns it. Saving
 * checks the form, shows a progress dialog and posts on a worker thread; the reply is mapped to
 * handler codes 4 to 7. A warning reply asks the user to confirm, then resubmits with mark "1".
 * Picker screens started for a result fill the text fields.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ScoreInfo;
import com.nortefen.cattle.RemarkFragment;
import com.nortefen.cattle.TableFragment;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.HttpUtil;
import network.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

import widget.TitleLayout;

/**
 * Serves as the click listener for every tappable field and the save button, so one switch on the
 * view id routes all taps.
 */
public class DryMilkActivity extends BasicActivity  implements View.OnClickListener{
    private TextView saveButton;

    private TextView dryDateView;
    private TextView dryOperatorView;
    View earNumLayout;

    private Spinner earlyDryReasonSpinner;
    private Spinner lateDryReasonSpinner;
    private Spinner noPregDryReasonSpinner;
    private TextView productNameView;
    private TextView cmtResultZQView;
    private TextView cmtResultYQView;
    private TextView cmtResultZHView;
    private TextView cmtResultYHView;
    private TextView remarkView;

    /**
     * Created in initContent; its date text seeds the date field and replaces it only when a pick
     * is submitted.
     */
    private DatePickerPopup datePopup;

    /**
     * Created anew by each save; the handler closes it when any message arrives.
     */
    ProgressDialog progressDialog;

    /**
     * Rebuilt by each dropdown reply, so after all three replies it only points at the adapter of
     * whichever reply came last.
     */
    private ArrayAdapter<String> adapter;

    private TextView earNumView;
    private TextView farmNameView;

    /**
     * Holds the extra passed to start, or the placeholder prompt when none was given; save treats
     * that prompt the same as an empty field.
     */
    private String cattleNums;
    String farmName;

    /**
     * Overwritten by each dropdown reply in turn, so it only keeps the last list handled, not a
     * list per spinner.
     */
    private List<ScoreInfo> scoreInfos = new ArrayList<ScoreInfo>();
    /**
     * Each dropdown thread keeps its own parsed result and carries it in its message. Handler cases
     * 1 to 3 read that message value, not this field.
     */
    private ResultData resultData = null;

    /**
     * Launches this screen with an optional comma- or space-separated ear number string that
     * prefills the ear number field.
     */
    public static void start(Context context, String cattleNums) {
        Intent intent = new Intent(context, DryMilkActivity.class);
        intent.putExtra("cattlenums", cattleNums);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drymilk_layout);

        init();
    }

    @Override
    protected void prepareData() {
        // Reads the current farm from shared constants, so a farm must already be chosen before
        // this screen opens.
        farmName = APIContants.Curren_FarmInfo.FarmName.toString();
        TitleLayout.setTitle("干奶");

        // A missing extra leaves null here; the placeholder replaces it so the field never shows
        // the word null.
        cattleNums = getIntent().getStringExtra("cattlenums");
        if (cattleNums == null) {
            cattleNums = "点击输入耳号";
        }
    }

    @Override
    protected void initVariable() {
        saveButton = (TextView)findViewById(R.id.edt_DryMilk_save);
        dryDateView = (TextView)findViewById(R.id.edt_DryMilk_DryDate);
        dryOperatorView = (TextView)findViewById(R.id.edt_DryMilk_DryOperator);

        earlyDryReasonSpinner = (Spinner)findViewById(R.id.Spinner_DryMilk_EarlyDryReason);
        lateDryReasonSpinner = (Spinner)findViewById(R.id.Spinner_DryMilk_LateDryReason);
        noPregDryReasonSpinner = (Spinner)findViewById(R.id.Spinner_DryMilk_NoPregDryReason);
        productNameView = (TextView)findViewById(R.id.DryMilk_Product_name);
        cmtResultZQView = (TextView)findViewById(R.id.edt_DryMilk_CMTResultZQ);
        cmtResultYQView = (TextView)findViewById(R.id.edt_DryMilk_CMTResultYQ);
        cmtResultZHView = (TextView)findViewById(R.id.edt_DryMilk_CMTResultZH);
        cmtResultYHView = (TextView)findViewById(R.id.edt_DryMilk_CMTResultYH);
        remarkView = (TextView)findViewById(R.id.edt_DryMilk_remark);

        earNumView = (TextView)findViewById(R.id.txt_DryMilk_earnum);
        farmNameView = (TextView)findViewById(R.id.txt_DryMilk_farmname);
        earNumLayout = findViewById(R.id.lin_DryMilk_erhao);
    }

    @Override
    protected void initContent() {
        // Expects initVariable and prepareData to have run first, since it uses the found views
        // and cattleNums.
        datePopup = new DatePickerPopup(this);
        datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Cancelling the popup leaves the field as it was; only a submitted pick updates
                // it.
                if (datePopup.submitted) {
                    dryDateView.setText(datePopup.date);
                }
            }
        });

        // Shows the popup's starting date before the user picks one, so the date check in save
        // passes as long as the popup supplies a non-empty date.
        dryDateView.setText(datePopup.date);

        earNumView.setText(cattleNums);
        farmNameView.setText(farmName);

        // Starts three separate requests at once; their replies can arrive in any order, and each
        // is routed to its spinner by its message code.
        loadDropDown("1843");
        loadDropDown("1567");
        loadDropDown("1568");

    }

    private void loadDropDown(final String dropdownId) {
        new Thread(new Runnable(){

            @Override
            public void run() {
                try {
                    // Each request posts the farm id, dropdown id, a fixed form name and the login
                    // key, and parses the reply as a list of named items.
                    String api = APIContants.API_BASE+"DropDown/Getcombox.ashx?";
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Farm_Id",APIContants.Curren_FarmInfo.FarmID);
                    params.put("Dropdown_Id", dropdownId);
                    params.put("Form", "Core");
                    params.put("Logkey", APIContants.loginKey);
                    String response = HttpUtil.postRequest(api, params);
                    Log.i("hello", "获取体况评分里面评分类型的接口"+response);
                    ResultData resultData = ResultParser.parseScoreInfoList(response);
                    // Parsing runs before the literal "NETWORKERR" test; when either the parsed
                    // result is null or that reply came back, no message is sent and that spinner
                    // keeps no adapter.
                    if (resultData == null || response.equals("NETWORKERR")) {
                        return;
                    }
                    Message msg = new Message();
                    // Maps each dropdown id to handler codes 1, 2 and 3; only these three ids are
                    // ever passed, so the code is always set.
                    if (dropdownId.equals("1843")) {
                        msg.what = 1;
                    } else if (dropdownId.equals("1567")) {
                        msg.what = 2;
                    } else if (dropdownId.equals("1568")) {
                        msg.what = 3;
                    }
                    msg.obj = resultData;

                    // Worker threads must not touch views, so the result is handed to the handler
                    // instead.
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }}).start();
    }

    /**
     * Created when the activity is constructed, so it is tied to that thread's looper, and
     * handleMessage runs there where views may be updated.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, including dropdown replies, so a dropdown reply can close a
            // save dialog before the save reply arrives.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            switch (msg.what) {
            case 6://错误
                // An error reply is shown as-is with only a cancel button; nothing is resent.
                String tishi_1 = msg.getData().getString("response");
                showMessageDialog(tishi_1);
                break;
            case 5://警告
                String tishi = msg.getData().getString("response");
                // A warning reply opens a confirm dialog whose OK button calls save with mark "1".
                showConfirmDialog(tishi);
                break;
            case 4:// 保存成功
                Toast.makeText(DryMilkActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                break;
            case 7:// 保存失败
                // Code 7 means the reply held none of the success, warning or error keywords.
                Toast.makeText(DryMilkActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                scoreInfos = ((ResultData) msg.obj).getArrayList3();
                List<String> list = new ArrayList<String>();
                // Item names keep the server's order, then a blank entry goes in front. Example:
                // names X and Y give the list "", X, Y, so the spinner starts blank and
                // selectedText returns "".
                for (int i = 0; i < scoreInfos.size(); i ++) {
                    list.add(i, scoreInfos.get(i).getName());
                }
                list.add(0,"");
                adapter = new ArrayAdapter<String>(DryMilkActivity.this, android.R.layout.simple_spinner_item, list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                earlyDryReasonSpinner.setAdapter(adapter);

                break;
            case 2:
                scoreInfos = ((ResultData) msg.obj).getArrayList3();
                List<String> list2 = new ArrayList<String>();
                for (int i = 0; i < scoreInfos.size(); i ++) {
                    list2.add(i, scoreInfos.get(i).getName());
                }
                list2.add(0,"");
                adapter = new ArrayAdapter<String>(DryMilkActivity.this, android.R.layout.simple_spinner_item, list2);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                lateDryReasonSpinner.setAdapter(adapter);
                break;
            case 3:
                scoreInfos = ((ResultData) msg.obj).getArrayList3();
                List<String> list3 = new ArrayList<String>();
                for (int i = 0; i < scoreInfos.size(); i ++) {
                    list3.add(i, scoreInfos.get(i).getName());
                }
                list3.add(0,"");
                adapter = new ArrayAdapter<String>(DryMilkActivity.this, android.R.layout.simple_spinner_item, list3);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                noPregDryReasonSpinner.setAdapter(adapter);
                break;
            }

        }

    };

    @Override
    protected void initEvent() {
        // The ear number row, not the text inside it, takes the tap, so the whole row opens the
        // ear number editor.
        earNumLayout.setOnClickListener(this);
        dryDateView.setOnClickListener(this);
        dryOperatorView.setOnClickListener(this);
        cmtResultZQView.setOnClickListener(this);
        cmtResultYQView.setOnClickListener(this);
        cmtResultZHView.setOnClickListener(this);
        cmtResultYHView.setOnClickListener(this);
        remarkView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each field opens a picker or text screen with its own request code; the chosen value
        // comes back through onActivityResult.
        switch (v.getId()) {
        case R.id.lin_DryMilk_erhao:
            Intent earIntent = new Intent(this, RemarkFragment.class);
            earIntent.putExtra("field_type", "DryMilk_EarNum");
            String data = earNumView.getText().toString();
            // The placeholder prompt and a blank field are not passed as prefill, so the editor
            // opens empty in both cases.
            if (!data.equals("点击输入耳号") && !data.equals("")) {
                earIntent.putExtra("data", data);
            }
            startActivityForResult(earIntent, 5);
            break;
        case R.id.edt_DryMilk_DryDate:
            datePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            break;
        case R.id.edt_DryMilk_DryOperator:
            Intent intent = new Intent(this, TableFragment.class);
            intent.putExtra("field_type", "DryMilk_DryOperator");
            startActivityForResult(intent, 6);
            break;
        case R.id.edt_DryMilk_CMTResultZQ:
            Intent intent1 = new Intent(this, TableFragment.class);
            intent1.putExtra("field_type", "DryMilk_CMTResultZQ");
            // The CMT request codes are 7, 9, 8 and 10 for ZQ, YQ, ZH and YH; onActivityResult
            // pairs them with result codes 234, 236, 235 and 237, so both sides must change
            // together.
            startActivityForResult(intent1, 7);
            break;
        case R.id.edt_DryMilk_CMTResultYQ:
            Intent intent2 = new Intent(this, TableFragment.class);
            intent2.putExtra("field_type", "DryMilk_CMTResultYQ");
            startActivityForResult(intent2, 9);
            break;
        case R.id.edt_DryMilk_CMTResultZH:
            Intent intent3 = new Intent(this, TableFragment.class);
            intent3.putExtra("field_type", "DryMilk_CMTResultZH");
            startActivityForResult(intent3, 8);
            break;
        case R.id.edt_DryMilk_CMTResultYH:
            Intent intent4 = new Intent(this, TableFragment.class);
            intent4.putExtra("field_type", "DryMilk_CMTResultYH");
            startActivityForResult(intent4, 10);
            break;
        case R.id.edt_DryMilk_remark:
            Intent remarkIntent = new Intent(this, RemarkFragment.class);
            remarkIntent.putExtra("field_type", "DryMilk_Remark");
            String remark = remarkView.getText().toString();

            if (!remark.equals("")) {
                remarkIntent.putExtra("data", remark);
            }
            startActivityForResult(remarkIntent, 11);
            break;
        case R.id.edt_DryMilk_save:

            // A first submission always uses mark "0"; only the warning confirm path sends "1".
            save("0");
            break;
            default:
        }
    }

    public void showToast(String str) {
        Toast.makeText(DryMilkActivity.this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns "" when the spinner has no adapter yet or nothing is selected, so saving before the
     * dropdowns load sends empty reasons.
     */
    private static String selectedText(Spinner spinner) {
        Object item = spinner.getSelectedItem();
        return item == null ? "" : item.toString();
    }

    /**
     * Written by save on the UI thread and read later by the save worker, which uses whatever
     * value the field holds when its thread runs.
     */
    String earNums = "";
    private void save(final String markId) {
        // Checks run in order: ear numbers, then date, then operator; the first failure shows a
        // toast and stops before any dialog or request.
        if (earNumView.getText().toString().equals("点击输入耳号") || earNumView.getText().toString().equals("")) {
            showToast("耳号不能为空!");
            return;
        }else{
            // Splits on comma, full-width comma, CRLF, LF, tab, semicolon, enumeration comma or
            // space, one character at a time. Example: "A1, A2\nA3" gives A1, an empty token, A2
            // and A3; empties are skipped, giving "A1|A2|A3|".
            String[] earNumsArray = earNumView.getText().toString().split(",|，|\r\n|\n|\t|;|、| ");
            earNums = "";
            for (int i = 0; i < earNumsArray.length; i++) {
                if(!earNumsArray[i].equals("")){
                    earNums += earNumsArray[i] + "|";
                }
            }
            // Input made only of separators leaves no tokens, so it fails the same way as an empty
            // field.
            if (earNums.equals("")) {
                showToast("耳号不能为空!");
                return;
            }
            // Drops the trailing pipe, so "A1|A2|A3|" becomes "A1|A2|A3".
            earNums=earNums.substring(0, earNums.lastIndexOf("|"));
        }
        if (dryDateView.getText().toString().equals("")) {
            showToast("时间不能为空!");
            return;
        } else if (dryOperatorView.getText().toString().equals("")) {
            showToast("干奶员不能为空!");
            return;
        }

        progressDialog = new ProgressDialog(DryMilkActivity.this);
        progressDialog.setCanceledOnTouchOutside(false);
        // Back can dismiss the dialog, but the request thread keeps running and its reply is still
        // handled.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在保存信息,请稍候...");
        progressDialog.show();

        new Thread(new Runnable(){

            @Override
            public void run() {
                try {
                    // The fixed event code and mark go in as plain parameters; all form values go
                    // in as one JSON string under Info.
                    String url = APIContants.API_BASE+"Events/Event_Add_Dry.ashx?";
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    params.put("EventsCode","DairyCow_Dry");
                    params.put("MarkID",markId);
                    params.put("Logkey", APIContants.loginKey);
                    JSONObject json = new JSONObject();
                    json.put("EarNum", earNums);
                    json.put("DryDate", dryDateView.getText().toString());
                    json.put("DryOperator", dryOperatorView.getText().toString());
                    // Reasons are sent as the displayed item names, not ids; a blank first entry
                    // sends "".
                    json.put("EarlyDryReason", selectedText(earlyDryReasonSpinner));
                    json.put("LateDryReason", selectedText(lateDryReasonSpinner));
                    json.put("NoPregDryReason", selectedText(noPregDryReasonSpinner));

                    json.put("Product_Name", productNameView.getText().toString());
                    json.put("CMTResultZQ", cmtResultZQView.getText().toString());
                    json.put("CMTResultYQ", cmtResultYQView.getText().toString());
                    json.put("CMTResultZH", cmtResultZHView.getText().toString());
                    json.put("CMTResultYH", cmtResultYHView.getText().toString());
                    json.put("Remark", remarkView.getText().toString());

                    params.put("Info",json.toString());

                    String response = HttpUtil.postRequest(url, params);
                    // The order of these checks matters. Success is tested first with contains.
                    // Warning and error then match the keyword anywhere in the reply.
                    if (response.contains("保存成功")) {// 保存成功
                        Message msg = new Message();
                        msg.what = 4;
                        msg.getData().putString("response", response);
                        handler.sendMessage(msg);
                    } else if(response.indexOf("警告")>=0){
                        Message msg = new Message();
                        msg.what = 5;
                        msg.getData().putString("response", response);
                        handler.sendMessage(msg);
                    }else if(response.indexOf("错误")>=0){
                        Message msg = new Message();
                        msg.what = 6;
                        msg.getData().putString("response", response);
                        handler.sendMessage(msg);
                    } else {// 失败
                        Message msg = new Message();
                        msg.what = 7;
                        handler.sendMessage(msg);
                    }
                    Log.i("hello", "Bsc"+response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }}).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code first, then requires the matching request code, so a value
        // is applied only when both match the pair used in onClick.
        switch (resultCode) {
        case 219:
            if (requestCode == 5) {
                earNumView.setText(data.getStringExtra("DryMilk_EarNum"));
            }
            break;
        case 220://返回备注标示
            if (requestCode == 11) {
                remarkView.setText(data.getStringExtra("DryMilk_EarNum"));
            }
            break;
        case 233://干奶员
            if (requestCode == 6) {
                // The operator picker returns its value under a key that differs from its
                // field_type name.
                dryOperatorView.setText(data.getStringExtra("DryOperator_Name"));
            }
            break;
        case 234:
            if (requestCode == 7) {
                cmtResultZQView.setText(data.getStringExtra("DryMilk_CMTResultZQ"));
            }
            break;
        case 235:
            if (requestCode == 8) {
                cmtResultZHView.setText(data.getStringExtra("DryMilk_CMTResultZH"));
            }
            break;
        case 236:
            if (requestCode == 9) {
                cmtResultYQView.setText(data.getStringExtra("DryMilk_CMTResultYQ"));
            }
            break;
        case 237:
            if (requestCode == 10) {
                cmtResultYHView.setText(data.getStringExtra("DryMilk_CMTResultYH"));
            }
            break;
        }
    }

    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }

    /**
     * Puts the server's warning text before the confirm question; OK starts a fresh save with mark
     * "1", and cancel leaves the form unchanged.
     */
    private void showConfirmDialog(String tip){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(tip+"确定要保存吗？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                save("1");
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    /**
     * Only a cancel button is offered, so after an error the user must change the form and press
     * save again.
     */
    private void showMessageDialog(String tip){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(tip);
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }
}
