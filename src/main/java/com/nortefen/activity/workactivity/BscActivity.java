/*
 * Records a body condition score for one or more cattle on the current farm and posts it to the
 * server. onCreate sets the layout and calls init. Values for the scorer, recorder, remark and ear
 * number fields come back from child screens through onActivityResult. The list of score types and
 * the save request each run on their own background thread. Results are sent to the main-thread
 * handler as message codes 1 to 5, and the handler updates the spinner or shows a toast or dialog.
 * A save whose response contains the warning marker opens a confirm dialog, which calls saveRecord
 * again with mark id "1" instead of "0".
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
import android.text.InputType;
import android.text.method.DigitsKeyListener;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.HttpUtil;
import network.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

import widget.TitleLayout;

/**
 * Serves as the click listener for every clickable field, so onClick dispatches on the view id.
 */
public class BscActivity extends BasicActivity implements View.OnClickListener {
    View erHaoButton;

    String farmName;
    @Override
    protected Context getContext() {
        return null;
    }


    ProgressDialog progressDialog;

    @Override
    protected Activity getActivity() {
        return null;
    }

    private TextView saveButton;
    private TextView dateView;
    private TextView currentScoreView;
    private Spinner scoreTypeSpinner;

    private TextView scorerView;
    private TextView recorderView;
    private TextView remarkView;

    private DatePickerPopup datePopup;
    private ArrayAdapter<String> scoreTypeAdapter;
    private TextView earNumView;
    private TextView farmNameView;
    /**
     * Holds the ear numbers passed in under the "cattlenums" extra, or the placeholder prompt when
     * none were passed.
     */
    private String cattleNums;
    private List<ScoreInfo> scoreInfoList = new ArrayList<>();
    /**
     * Set by the score type loader thread and read by the handler when it gets code 1, so the
     * loader must assign it before sending that message.
     */
    private ResultData resultData = null;
    /**
     * Rebuilt on each save as ear numbers joined by "|" and read by the save thread when it builds
     * the request.
     */
    String earNumList = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bsc_layout);
        init();
    }

    @Override
    protected void prepareData() {
        // Taken from the global current-farm info, so a farm must already be selected before this
        // screen opens.
        farmName = APIContants.Curren_FarmInfo.FarmName.toString();
        TitleLayout.setTitle("体况评分");
        cattleNums = this.getIntent().getStringExtra("cattlenums");
        // The placeholder text also serves as the marker for "no ear number"; saveRecord and the
        // ear number click handler compare against this exact string.
        if (cattleNums == null) {
            cattleNums = "点击输入耳号";
        }
    }

    @Override
    protected void initVariable() {
        saveButton = (TextView) findViewById(R.id.edt_bsc_save);
        dateView = (TextView) findViewById(R.id.edt_bsc_date);
        currentScoreView = (TextView) findViewById(R.id.edt_bsc_CurrentScore);
        scoreTypeSpinner = (Spinner) findViewById(R.id.Spinner_bsc_ScoreType);
        scorerView = (TextView) findViewById(R.id.edt_bsc_Scorer);
        recorderView = (TextView) findViewById(R.id.edt_bsc_Recorder);
        remarkView = (TextView) findViewById(R.id.edt_bsc_remark);
        erHaoButton = findViewById(R.id.bsc_btn_erhao);

        earNumView = (TextView) findViewById(R.id.txt_bsc_earnum);
        farmNameView = (TextView) findViewById(R.id.txt_bsc_farmname);
    }

    @Override
    protected void initContent() {
        //设置时间选择器
        datePopup = new DatePickerPopup(this);
        datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup without submitting keeps the date that was shown before.
                if (datePopup.submitted)
                    dateView.setText(datePopup.date);
            }
        });

        // Fills the date field with the popup's starting date, so a save can go ahead without
        // opening the picker.
        dateView.setText(datePopup.date);
        farmNameView.setText(farmName);
        currentScoreView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The key listener replaces the numeric-only filter, so the score field accepts digits,
        // ASCII letters and the dot.
        currentScoreView.setKeyListener(DigitsKeyListener.getInstance(
                "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ."));

        earNumView.setText(cattleNums);
        loadScoreTypes();
    }

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks the inputs on the calling thread, then posts the score on a new thread; markId goes
     * to the server as MarkID, "0" on a first attempt and "1" after the user confirms a warning.
     */
    private void saveRecord(final String markId) {


        // Returns at once on the placeholder or on empty text, before any splitting.
        if (earNumView.getText().toString().equals("点击输入耳号") || earNumView.getText().toString().equals(""))
        {
            showToast("耳号不能为空!");

        } else {


            // Splits on comma, full-width comma, line breaks, tab, semicolon, the enumeration
            // comma and space; for example "A01, A02" gives "A01", "", "A02", because two
            // separators in a row leave an empty piece.
            String[] earNums =
                    earNumView.getText().toString().split(",|，|\r\n|\n|\t|;|、| ");
            earNumList = "";
            for (int i = 0; i < earNums.length; i++) {
                // Empty pieces from adjacent separators are skipped, so "A01, A02" becomes
                // "A01|A02|" at this point.
                if (!earNums[i].equals("") ) {
                    earNumList += earNums[i] + "|";

                }

            }
            // Input made only of separators leaves no ear number
            if (earNumList.equals("")) {
                showToast("耳号不能为空!");
                return;
            }
            // Removes the trailing "|" left by the loop, turning "A01|A02|" into "A01|A02".
            earNumList = earNumList.substring(0, earNumList.lastIndexOf("|"));
            if (dateView.getText().toString().equals("")) {
                showToast("时间不能为空!");


            } else if (currentScoreView.getText().toString().equals("")) {
                showToast("当前评分不能为空!");

            } else {

                // Stored in a field so the handler can close it whatever the response turns out to
                // be.
                progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("正在保存信息,请稍候...");
                progressDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String url = APIContants.API_BASE + "Events/Event_Add_BodyCondition.ashx?";

                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                            params.put("EventsCode", "DairyCow_BodyCondition");
                            params.put("MarkID", markId);
                            params.put("Logkey", APIContants.loginKey);

                            JSONObject object = new JSONObject();
                            object.put("EarNum", earNumList);
                            object.put("ScoreDate", dateView.getText().toString());

                            // No item is selected while the score types are not loaded yet
                            Object scoreType = scoreTypeSpinner.getSelectedItem();
                            object.put("ScoreType", scoreType == null ? "" : scoreType.toString());

                            try {
                                // Only the scorer, recorder and remark values are URL-encoded as
                                // UTF-8; the ear numbers, date, score type and score are sent as
                                // plain text.
                                object.put("Scorer", URLEncoder.encode(scorerView.getText().toString(), "UTF-8"));
                                object.put("Recorder", URLEncoder.encode(recorderView.getText().toString(), "UTF-8"));
                                object.put("Remark", URLEncoder.encode(remarkView.getText().toString(), "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            object.put("CurrentScore", currentScoreView.getText().toString());


                            params.put("Info", object.toString());

                            // Sends the request with the whole record as one JSON string in the
                            // "Info" parameter.
                            String jsonString = HttpUtil.postRequest(url, params);


                            // The success marker is checked before the warning and error markers,
                            // so a response that contains more than one takes the first branch
                            // that matches.
                            if (jsonString.contains("保存成功")) {


                                Message message = new Message();
                                message.what = 4;
                                message.getData().putString("response", jsonString);
                                handler.sendMessage(message);
                            }
                            else if (jsonString.indexOf("警告") >= 0) {
                                // Code 5 carries the response text so the confirm dialog can show
                                // it as the reason before the question.
                                Message message = new Message();
                                message.what = 5;
                                message.getData().putString("response", jsonString);
                                handler.sendMessage(message);
                            } else if (jsonString.indexOf("错误") >= 0) {
                                Message message = new Message();
                                message.what = 2;
                                message.getData().putString("response", jsonString);
                                handler.sendMessage(message);
                            } else {
                                // Any response that has none of the three markers is reported as a
                                // failed save, with no text attached.
                                Message message = new Message();
                                message.what = 3;
                                handler.sendMessage(message);
                            }
                            Log.i("hello","Bsc"+jsonString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }


    @Override
    protected void initEvent() {
        saveButton.setOnClickListener(this);
        dateView.setOnClickListener(this);

        scorerView.setOnClickListener(this);
        recorderView.setOnClickListener(this);

        remarkView.setOnClickListener(this);

        erHaoButton.setOnClickListener(this);
    }

    /**
     * Each child screen is started with its own request code (1 scorer, 2 recorder, 3 remark, 5
     * ear number), which onActivityResult uses to route the value back to its field.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bsc_btn_erhao:
                Intent intentEr = new Intent(this, RemarkFragment.class);
                intentEr.putExtra("field_type", "bsc_EarNum");
                String erhao = earNumView.getText().toString();
                // The placeholder is not passed on, so the ear number screen opens empty and not
                // with the prompt text.
                if (!erhao.equals("点击输入耳号"))
                    intentEr.putExtra("data", erhao);
                startActivityForResult(intentEr, 5);
                break;

            case R.id.edt_bsc_date:
                datePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;


            case R.id.edt_bsc_Scorer:
                Intent intentScorer = new Intent(this, TableFragment.class);
                intentScorer.putExtra("field_type", "bsc_Scorer");
                startActivityForResult(intentScorer, 1);
                break;


            case R.id.edt_bsc_Recorder:
                Intent intentRecorder = new Intent(this, TableFragment.class);
                intentRecorder.putExtra("field_type", "bsc_Recorder");
                startActivityForResult(intentRecorder, 2);
                break;

            case R.id.edt_bsc_remark:
                Intent intentRemark = new Intent(this, RemarkFragment.class);
                intentRemark.putExtra("field_type", "bsc_Remark");

                String remark = remarkView.getText().toString();
                // An empty remark is not passed, so the remark screen gets a "data" extra only
                // when there is text to edit.
                if (!remark.equals(""))
                    intentRemark.putExtra("data", remark);
                startActivityForResult(intentRemark, 3);
                break;

            case R.id.edt_bsc_save:
                // A save started from the button always begins with mark id "0".
                saveRecord("0");


                break;
            default:
                break;
        }

    }

    /**
     * Loads the score type options for the spinner on a background thread, with the dropdown id
     * "1842"; any exception is only printed, so the spinner stays empty and getSelectedItem stays
     * null.
     */
    private void loadScoreTypes() {

        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String url = APIContants.API_BASE + "DropDown/Getcombox.ashx?";

                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                            params.put("Dropdown_Id", "1842");
                            params.put("Form", "Core");
                            params.put("Logkey", APIContants.loginKey);
                            String jsonString = HttpUtil.postRequest(url, params);

                            Log.i("hello","获取体况评分里面评分类型的接口"+jsonString);
                            resultData = ResultParser.parseScoreInfoList(jsonString);
                            // Code 1 is sent only when parsing gave a result and the body is not
                            // the "NETWORKERR" text.
                            if (resultData != null && (!jsonString.equals("NETWORKERR"))) {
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
     * Runs on the main thread, where it does all the view work for both background threads.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closes the progress dialog on every message, including code 1 from the score type
            // loader.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
            switch (msg.what) {
                case 1:
                    // Reads resultData, which the loader thread filled in before it sent this
                    // message.
                    scoreInfoList = resultData.getArrayList3();
                    List<String> scoreTypes = new ArrayList<String>();
                    for (int i = 0; i < scoreInfoList.size(); i++) {
                        scoreTypes.add(i,
                                scoreInfoList.get(i).getName());
                    }
                    // The blank entry goes in front after the names are added, so ["A", "B"]
                    // becomes ["", "A", "B"] and the first item selected is the empty type.
                    scoreTypes.add(0, "");
                    scoreTypeAdapter = new ArrayAdapter<String>(
                            BscActivity.this, android.R.layout.simple_spinner_item,
                            scoreTypes);
                    scoreTypeAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    scoreTypeSpinner.setAdapter(scoreTypeAdapter);
                    break;

                case 2:
                    String error1 = msg.getData().getString("response");
                    showMessageDialog(error1);
                    break;

                case 4:
                    Toast.makeText(BscActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                break;

                // Asks the user whether to save despite the warning.
                case 5:
                    String error2 = msg.getData().getString("response");
                    showConfirmDialog(error2);
                break;
                case 3:

                    Toast.makeText(BscActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                break;

                default:
                break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on the result code first; a value is used only when its request code matches
        // too, for example result 123 with request 1 for the scorer, so any other pair is ignored.
        switch (resultCode) {
            case 123:
                if (requestCode == 1) {
                    scorerView.setText(data.getStringExtra("Worker"));
                }
                break;

            case 124:
                if (requestCode == 2) {
                    recorderView.setText(data.getStringExtra("Worker"));
                }
                break;

            case 125:
                if (requestCode == 3)
                    remarkView.setText(data.getStringExtra("Remark"));
                break;

            case 127:
                if (requestCode == 5)
                    earNumView.setText(data.getStringExtra("EarNum"));
                break;

            default:
                break;
        }

    }

    /**
     * Shows the server's warning text followed by the question; confirming calls saveRecord("1"),
     * which checks the inputs again as they stand now, and cancelling drops the record.
     */
    private void showConfirmDialog(String errorTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(errorTitle + "确定要保存吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                BscActivity.this.saveRecord("1");
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Shows the server's error text with just a dismiss button, so the record is not saved again
     * from here.
     */
    private void showMessageDialog(String errorTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(errorTitle);
        builder.setNegativeButton("取消", null);
        builder.show();
    }

}
