/*
 * Records a first pregnancy check for one or more cows: it loads the result choices from the
 * server into a spinner, lets the user fill the other fields through a date popup and child
 * pick-list or text-entry screens, then posts the form as JSON. Network calls run on plain
 * background threads and report back through handler message codes: 1 for loaded choices, 2 for
 * error text, 3 for failure, 4 for saved and 5 for a warning. The handler turns these into spinner
 * contents, toasts or dialogs on the main thread. A save first goes out with MarkID "0", and a
 * warning reply opens a confirmation dialog whose OK button resends the same form with MarkID "1".
 * Values picked on child screens come back through onActivityResult, routed by request codes 6 to
 * 11.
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

public class InitialSurveyActivity extends BasicActivity implements View.OnClickListener {
    private Spinner resultSpinner;
    private ArrayAdapter<String> spinnerAdapter;
    private DatePickerPopup datePopup;
    private TextView saveButton;
    private TextView earNumText;
    private String farmNameStr;
    private TextView farmNameText;
    private TextView dateText;
    private View erhaoButton;
    private TextView checkerText;
    private TextView wayText;
    private TextView conceiveSideText;
    private TextView assistantText;
    private TextView uterusStatusText;
    private TextView remarkText;
    /**
     * Ear numbers passed in through the "cattlenums" extra, or the placeholder prompt when none
     * were passed; save() treats that prompt text the same as an empty field.
     */
    private String cattleNums;

    /**
     * Replaced as a whole by the handler once the dropdown loads; entry i here is entry i+1 in the
     * spinner because of the blank first entry.
     */
    private List<ScoreInfo> scoreList = new ArrayList<ScoreInfo>();
    /**
     * Created by save() and cancelled by the handler when any message arrives, so each reply the
     * save thread posts also dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * Written by the loader thread and read by the handler for message 1; the thread posts that
     * message only after a non-null parse, so the handler finds it set.
     */
    private ResultData resultData = null;
    /**
     * Pipe-joined ear numbers built by save() on the main thread and read by the save worker
     * thread when it builds the JSON; it is rebuilt on every save, including the MarkID "1"
     * resend.
     */
    String earNums = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initialsurvey_layout);
        init();
    }

    @Override
    protected void prepareData() {
        // initContent displays farmNameStr and cattleNums, which are only assigned here.
        farmNameStr = APIContants.Curren_FarmInfo.FarmName.toString();
        TitleLayout.setTitle("初检");
        cattleNums = getIntent().getStringExtra("cattlenums");
        // Without the extra the field shows the placeholder prompt; the ear-number click handler
        // and save() compare against this exact text, so all three copies must stay identical.
        if (cattleNums == null) {
            cattleNums = "点击输入耳号";
        }
    }

    @Override
    protected void initVariable() {
        resultSpinner = (Spinner) findViewById(R.id.initial_svrvey_Spinner);

        earNumText = (TextView) findViewById(R.id.txt_InitialSurvey_earnum);
        farmNameText = (TextView) findViewById(R.id.txt_InitialSurvey_farmname);
        dateText = (TextView) findViewById(R.id.edt_InitialSurvey_PD1Date);

        checkerText = (TextView) findViewById(R.id.edt_InitialSurvey_PD1Checker);
        wayText = (TextView) findViewById(R.id.edt_InitialSurvey_PD1Way);
        conceiveSideText = (TextView) findViewById(R.id.edt_InitialSurvey_ConceiveSide);
        assistantText = (TextView) findViewById(R.id.edt_InitialSurvey_PD1Assistant);
        uterusStatusText = (TextView) findViewById(R.id.edt_InitialSurvey_StatusUterus);
        remarkText = (TextView) findViewById(R.id.edt_InitialSurvey_Remark);
        erhaoButton = findViewById(R.id.initialsurvey_btn_erhao);
        saveButton = (TextView) findViewById(R.id.edt_InitialSurvey_save);

    }

    @Override
    protected void initContent() {
        datePopup = new DatePickerPopup(this);
        datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup's date is copied to the field only when it closes with submitted set, so
        // closing it any other way keeps the previous date.
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (datePopup.submitted) {
                    dateText.setText(datePopup.date);
                }
            }
        });
        // Fills the field with the popup's current date value before the user ever opens the
        // picker.
        dateText.setText(datePopup.date);

        // Starts the asynchronous dropdown load; the spinner has no adapter until the handler
        // receives message 1.
        loadDropDown();

        earNumText.setText(cattleNums);
        farmNameText.setText(farmNameStr);
    }

    private void loadDropDown() {
        // The request runs off the main thread, and message 1 is posted only when the reply parses
        // and is not the NETWORKERR marker. On any failure nothing is posted, so the spinner stays
        // empty and save() stops at the result check.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    String url = APIContants.API_BASE + "DropDown/Getcombox.ashx?";

                    HashMap<String, String> apiParams = new HashMap<String, String>();
                    apiParams.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    apiParams.put("Dropdown_Id", "1562");
                    apiParams.put("Form", "Core");
                    apiParams.put("Logkey", APIContants.loginKey);

                    String response = HttpUtil.postRequest(url, apiParams);
                    Log.i("hello", "获取体况评分里面评分类型的接口" + response);

                    resultData = ResultParser.parseScoreInfoList(response);
                    // Parsing happens before the NETWORKERR test, so the parser also receives the
                    // marker text; a null parse or the marker ends the thread without posting.
                    if ((resultData == null) || response.equals("NETWORKERR")) {
                        return;
                    } else {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Created without a looper argument while the activity is built on the main thread, so
     * handleMessage runs on the UI thread, where the spinner, toasts and dialogs are set up.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            // The null check covers message 1, which can arrive before any save has created the
            // dialog.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
            switch (msg.what) {
                case 1:
                    scoreList = resultData.getArrayList3();
                    List<String> types = new ArrayList<String>();
                    for (int i = 0; i < scoreList.size(); i++) {
                        types.add(i, scoreList.get(i).getName());
                    }
                    // A blank entry is put first so that nothing is chosen by default; for server
                    // names A and B the spinner holds "", A, B, and save() rejects a form still
                    // set to the blank.
                    types.add(0, "");
                    spinnerAdapter = new ArrayAdapter<String>(
                            InitialSurveyActivity.this, android.R.layout.simple_spinner_item,
                            types);
                    spinnerAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    resultSpinner.setAdapter(spinnerAdapter);

                    break;
                // Server error text is shown unchanged in a dialog that offers only a cancel
                // button.
                case 2:
                    String data2 = msg.getData().getString("response");
                    showMessage(data2);
                    break;

                case 3:
                    Toast.makeText(InitialSurveyActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(InitialSurveyActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    break;
                // A warning reply goes to confirmSave, which can resend the form as a confirmed
                // save.
                case 5:
                    String data5 = msg.getData().getString("response");
                    confirmSave(data5);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void initEvent() {
        erhaoButton.setOnClickListener(this);
        dateText.setOnClickListener(this);
        checkerText.setOnClickListener(this);
        wayText.setOnClickListener(this);
        conceiveSideText.setOnClickListener(this);
        assistantText.setOnClickListener(this);
        remarkText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.initialsurvey_btn_erhao:
                Intent intent = new Intent(InitialSurveyActivity.this, RemarkFragment.class);
                intent.putExtra("field_type", "InitialSurvey_EarNum");
                String num = earNumText.getText().toString();
                // The placeholder is not passed as existing data, so the entry screen opens blank
                // rather than prefilled with the prompt.
                if (!num.equals("点击输入耳号")) {
                    intent.putExtra("data", num);
                }
                startActivityForResult(intent, 6);
                break;
            case R.id.edt_InitialSurvey_PD1Date:
                datePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.edt_InitialSurvey_PD1Checker:
                Intent intent3 = new Intent(InitialSurveyActivity.this, TableFragment.class);
                intent3.putExtra("field_type", "InitialSurvey_PD1Checker");
                startActivityForResult(intent3, 7);
                break;
            case R.id.edt_InitialSurvey_PD1Way:
                Intent intent4 = new Intent(InitialSurveyActivity.this, TableFragment.class);
                intent4.putExtra("field_type", "InitialSurvey_PD1Way");
                startActivityForResult(intent4, 8);
                break;
            case R.id.edt_InitialSurvey_ConceiveSide:
                Intent intent5 = new Intent(InitialSurveyActivity.this, TableFragment.class);
                intent5.putExtra("field_type", "InitialSurvey_ConceiveSide");
                startActivityForResult(intent5, 9);
                break;
            case R.id.edt_InitialSurvey_PD1Assistant:
                Intent intent6 = new Intent(InitialSurveyActivity.this, TableFragment.class);
                intent6.putExtra("field_type", "InitialSurvey_PD1Assistant");
                startActivityForResult(intent6, 10);
                break;
            case R.id.edt_InitialSurvey_Remark:
                Intent intent7 = new Intent(InitialSurveyActivity.this, RemarkFragment.class);
                intent7.putExtra("field_type", "InitialSurvey_Remark");
                String remark = remarkText.getText().toString();
                // An empty remark is left out of the intent, so the entry screen receives no data
                // extra.
                if (!remark.equals("")) {
                    intent7.putExtra("data", remark);
                }
                startActivityForResult(intent7, 11);
                break;
            case R.id.edt_InitialSurvey_save:
                // A save started by the user always goes out unconfirmed as MarkID "0"; only the
                // warning dialog sends "1".
                save("0");
                break;
        }
    }

    public void showToast(String str) {
        Toast.makeText(InitialSurveyActivity.this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Validates the form in a fixed order and stops at the first failure with a toast: ear number,
     * then date, result, checker and way; conceive side, assistant, uterine status and remark may
     * be empty. When all checks pass it shows a progress dialog and posts the form on a background
     * thread, mapping the reply text to handler message 4, 5, 2 or 3.
     */
    private void save(final String markId) {
        if (earNumText.getText().toString().equals("点击输入耳号") || earNumText.getText().toString().equals("")) {
            showToast("耳号不能为空!");
        } else {

            // Join the entered ear numbers with '|'
            String[] resultList = earNumText.getText().toString().split(",|，|\r\n|\n|\t|;|、| ");
            earNums = "";
            for (int i = 0; i < resultList.length; i++) {
                if (!resultList[i].equals("")) {
                    earNums += resultList[i] + "|";
                }
            }
            // Removes the one trailing pipe the loop leaves after the last kept piece.
            if (earNums.endsWith("|")) {
                earNums = earNums.substring(0, earNums.lastIndexOf("|"));
            }
            // The ear-number text is rebuilt before the remaining checks, so earNums is already
            // current when the worker thread reads it.
            if (dateText.getText().toString().equals("")) {
                showToast("时间不能为空!");
            } else if (resultSpinner.getSelectedItem() == null
                    || resultSpinner.getSelectedItem().toString().equals("")) {
                showToast("初检结果不能为空!");
            } else if (checkerText.getText().toString().equals("")) {
                showToast("初检员不能为空!");
            } else if (wayText.getText().toString().equals("")) {
                showToast("初检方式不能为空!");
            } else {

                // A new dialog replaces any earlier reference; back press can cancel it but an
                // outside touch cannot, and the handler cancels it when a reply message arrives.
                progressDialog = new ProgressDialog(InitialSurveyActivity.this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("正在保存信息,请稍候...");
                progressDialog.show();
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            String bsc = APIContants.API_BASE + "Events/Event_Add_PD1.ashx?";

                            HashMap<String, String> apiParams = new HashMap<String, String>();
                            apiParams.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                            apiParams.put("EventsCode", "DairyCow_PD1");
                            // MarkID carries the caller's flag: "0" from the save button and "1"
                            // after the user accepts a warning.
                            apiParams.put("MarkID", markId);
                            apiParams.put("Logkey", APIContants.loginKey);

                            // The form travels as one JSON string in the Info parameter, next to
                            // the farm, event code and login key; optional fields are sent even
                            // when empty.
                            JSONObject obj = new JSONObject();
                            obj.put("EarNum", earNums);
                            obj.put("PD1Date", dateText.getText().toString());
                            obj.put("PD1Result", resultSpinner.getSelectedItem().toString());
                            obj.put("PD1Checker", checkerText.getText().toString());
                            obj.put("PD1Way", wayText.getText().toString());
                            obj.put("ConceiveSide", conceiveSideText.getText().toString());
                            obj.put("PD1Assistant", assistantText.getText().toString());
                            obj.put("StatusUterus", uterusStatusText.getText().toString());
                            obj.put("Remark", remarkText.getText().toString());

                            apiParams.put("Info", obj.toString());

                            String response = HttpUtil.postRequest(bsc, apiParams);
                            Log.i("hello", "Bsc" + response);
                            // Checked in this order: success text anywhere, then warning, then
                            // error.
                            if (response.contains("保存成功")) {
                                Message msg = new Message();
                                msg.what = 4;
                                msg.getData().putString("response", response);
                                handler.sendMessage(msg);
                            } else if (response.indexOf("警告") >= 0) {
                                Message msg = new Message();
                                msg.what = 5;
                                msg.getData().putString("response", response);
                                handler.sendMessage(msg);
                            } else if (response.indexOf("错误") >= 0) {
                                Message msg = new Message();
                                msg.what = 2;
                                msg.getData().putString("response", response);
                                handler.sendMessage(msg);
                            } else {
                                Message msg2 = new Message();
                                msg2.what = 3;
                                handler.sendMessage(msg2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }

    }

    private void confirmSave(String response) {
        AlertDialog.Builder bd = new AlertDialog.Builder(InitialSurveyActivity.this);
        bd.setMessage(response + "确定要保存吗？");
        bd.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resends through save(), so validation runs again on the current field values
                // before the MarkID "1" request goes out.
                save("1");
            }
        });
        // Cancel only closes the dialog and leaves the form unsaved and editable.
        bd.setNegativeButton("取消", null);
        bd.show();

    }

    /**
     * Used for error replies: it shows the server text with a single dismiss button and offers no
     * retry.
     */
    private void showMessage(String message) {
        AlertDialog.Builder bd = new AlertDialog.Builder(InitialSurveyActivity.this);
        bd.setMessage(message);
        bd.setNegativeButton("取消", null);
        bd.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code each child screen sets and also checks the request code, so
        // a result changes only the field whose screen was opened with that code; the extra name
        // read is different for each field.
        switch (resultCode) {
            case 213:
                // Replaces the whole ear-number text, which save() later splits into separate
                // numbers.
                if (requestCode == 6) {
                    earNumText.setText(data.getStringExtra("initialSurvey_EarNum"));
                }
                break;
            case 214:
                if (requestCode == 11) {
                    remarkText.setText(data.getStringExtra("InitialSurvey_Remark"));
                }
                break;
            case 224:
                if (requestCode == 7) {
                    checkerText.setText(data.getStringExtra("Sperm_Name"));
                }
            case 225:
                if (requestCode == 8) {
                    wayText.setText(data.getStringExtra("InitialSurvey_PD1Way_Name"));
                }
                break;
            case 226:
                if (requestCode == 9) {
                    conceiveSideText.setText(data.getStringExtra("InitialSurvey_ConceiveSide"));
                }
                break;
            case 227:
                if (requestCode == 10) {
                    assistantText.setText(data.getStringExtra("PD1Assistant_Name"));
                }
                break;
            default:
                break;
        }
    }
}
