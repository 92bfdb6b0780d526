/*
 * Records a heat-without-insemination event for one cow. The screen gathers an ear number, a heat
 * date, a checker, a reporter, a reason, a remark and choices from two spinners, then posts the
 * entered values to the server. initContent fetches two dropdown lists on background threads. The
 * results come back to the main thread through handler, keyed by the message's what value, and
 * each fills its spinner. Text fields are edited in separate activities started for a result.
 * onActivityResult matches each returned result code with the request code sent in onClick and
 * writes the returned string into its view. The save button posts the values on another thread and
 * shows a toast when the save is confirmed.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.content.Context;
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

import util.DateUtil;

import widget.TitleLayout;

/**
 * 
 * 发情未配页面显示类<br>
 * 
 */
public class HeatInseminatedActivity extends BasicActivity implements
        View.OnClickListener {

    /**
     * View类的字段earNumButton<br>
     */
    View earNumButton;

    /**
     * 保存按钮
     */
    private TextView  saveButton;

    /**
     * View类的字段heatDateView,用于显示发情时间<br>
     */
    private TextView heatDateView;

    /**
     * View类的字段findMannerSpinner,用于显示发现方式<br>
     */
    private Spinner findMannerSpinner;
    /**
     * View类的字段heatTypeSpinner,用于显示发情类型<br>
     */
    private Spinner heatTypeSpinner;

    /**
     * View类的字段checkerView,用于显示检查员<br>
     */
    private TextView checkerView;

    /**
     * View类的字段reasonView,用于显示未配原因<br>
     */
    private TextView reasonView;

    /**
     * View类的字段heatReporterView,用于显示发情报告人<br>
     */
    private TextView heatReporterView;

    /**
     * View类的字段remarkView,用于显示备注<br>
     */
    private TextView remarkView;

    /**
     * 日期选择框
     */
    private DatePickerPopup datePopup;

    /**
     * spinner适配器
     */
    private ArrayAdapter<String> spinnerAdapter;

    /**
     * 牧场名
     */
    String farmName;

    /**
     * TextView类的字段earNumView<br>
     */
    private TextView earNumView;

    /**
     * TextView类的字段farmNameView<br>
     */
    private TextView farmNameView;

    /**
     * List类的字段scoreInfos<br>
     * 装解析结果的list
     */
    private List<ScoreInfo> scoreInfos = new ArrayList<ScoreInfo>();

    /**
     * ResultData类的字段resultData<br>
     * 用于调用解析结果
     */
    private ResultData resultData = null;


    /**
     * Handler类的字段handler<br>
     * 监听数据加载完成
     */
    Handler handler = new Handler() {
        // Runs on the main thread, because the handler is created with the activity and so is
        // bound to its looper. That is why the spinner adapters can be set here while the lists
        // themselves are fetched on worker threads.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The message carries its own list in obj. what 1 comes from dropdown "1558"
                    // (find manner) and fills findMannerSpinner.
                    scoreInfos = ((ResultData) msg.obj).getArrayList3();

                    // Only each item's name is copied into the spinner list, so a spinner position
                    // equals that item's index in the reply. Adding at index i to a list being
                    // built in order is a plain append. An empty reply gives an empty spinner.
                    List<String> spinnerData = new ArrayList<String>();
                    for (int i = 0; i < scoreInfos.size(); i++) {
                        spinnerData.add(i, scoreInfos.get(i).getName());
                    }
                    spinnerAdapter = new ArrayAdapter<String>(HeatInseminatedActivity.this,
                            android.R.layout.simple_spinner_item, spinnerData);
                    // 设置下拉列表的风格
                    spinnerAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // 将adapter 添加到spinner中
                    findMannerSpinner.setAdapter(spinnerAdapter);
                    break;

                // Same steps as case 1, for the list that loadDropdown tags with what 2 (dropdown
                // "1559"), which fills heatTypeSpinner. scoreInfos and spinnerAdapter are shared
                // by both cases, so after both replies they hold whichever list was handled last.
                // Each spinner keeps its own adapter.
                case 2:
                    scoreInfos = ((ResultData) msg.obj).getArrayList3();

                    List<String> spinnerData2 = new ArrayList<String>();
                    for (int i = 0; i < scoreInfos.size(); i++) {

                        spinnerData2.add(i, scoreInfos.get(i).getName());
                    }
                    spinnerAdapter = new ArrayAdapter<String>(HeatInseminatedActivity.this,
                            android.R.layout.simple_spinner_item, spinnerData2);
                    // 设置下拉列表的风格
                    spinnerAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // 将adapter 添加到spinner中
                    heatTypeSpinner.setAdapter(spinnerAdapter);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init(), because findViewById returns null until a content
        // view exists.
        setContentView(R.layout.activity_heatinseminated);
        init();
    }

    /**
     * @see basic.BasicActivity#prepareData()
     */
    @Override
    protected void prepareData() {
        // Kept in a field because initContent writes it into farmNameView.
        farmName = APIContants.Curren_FarmInfo.FarmName.toString();
        TitleLayout.setTitle("发情未配");
    }

    /**
     * @see basic.BasicActivity#initVariable()
     */
    @Override
    protected void initVariable() {
        // Binds the views of activity_heatinseminated. Several of these TextViews serve as click
        // targets, and their text is filled by code from onActivityResult or the date popup.
        earNumView = (TextView) findViewById(R.id.txt_HeatInseminated_earnum);
        farmNameView = (TextView) findViewById(R.id.txt_HeatInseminated_farmname);
        earNumButton = findViewById(R.id.HeatInseminated_btn_erhao);
        heatDateView = (TextView) findViewById(R.id.edt_HeatInseminated_HeatDate);
        checkerView = (TextView) findViewById(R.id.edt_HeatInseminated_Checker);
        reasonView = (TextView) findViewById(R.id.edt_HeatInseminated_ReasonNotInseminated);
        heatReporterView = (TextView) findViewById(R.id.edt_HeatInseminated_HeatReporter);
        remarkView = (TextView) findViewById(R.id.edt_HeatInseminated_remark);
        findMannerSpinner = (Spinner) findViewById(R.id.Spinner_HeatInseminated_FindManner);
        heatTypeSpinner = (Spinner) findViewById(R.id.Spinner_HeatInseminated_HeatType);
        saveButton = (TextView) findViewById(R.id.edt_HeatInseminated_save);

    }

    /**
     * @see basic.BasicActivity#initContent()
     */
    @Override
    protected void initContent() {
        // The popup reports back through two fields that are read on dismiss: submitted tells
        // whether a date was confirmed, and date holds its text.
        datePopup = new DatePickerPopup(this);
        datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A popup closed without submitting leaves the previous heat date unchanged.
                if (datePopup.submitted) {
                    heatDateView.setText(datePopup.date);
                }
            }
        });

        // Starts with today's date, so a save made without opening the picker still sends a heat
        // date.
        heatDateView.setText(DateUtil.getCurrentDate());
        farmNameView.setText(farmName);

        // 调用异步线程方法加载发现方法数据
        loadDropdown("1558");

        // 调用异步线程方法加载发情类型数据
        loadDropdown("1559");

    }

    /**
     * <br>
     * 该方法用于动态加载Sqinner数据<br>
     */
    private void loadDropdown(final String dropdownId) {
        // Each call starts its own thread. The two calls from initContent therefore race, and
        // their replies can reach handler in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // url地址
                    String url = APIContants.API_BASE + "DropDown/Getcombox.ashx?";
                    // 参数
                    HashMap<String, String> prams3 = new HashMap<String, String>();
                    prams3.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    prams3.put("Dropdown_Id", dropdownId);
                    prams3.put("Form", "Core");
                    prams3.put("Logkey", APIContants.loginKey);
                    // A blocking HTTP POST, which is why it runs on the worker thread. The reply
                    // text is parsed before the network-error check below.
                    String str3 = HttpUtil.postRequest(url, prams3);
                    Log.i("hello", "获取体况评分里面评分类型的接口" + str3);
                    ResultData resultData = ResultParser.parseScoreInfoList(str3);
                    // A reply of "NETWORKERR" or a null parse result sends no message, so that
                    // spinner stays empty. Any exception is only printed.
                    if (resultData != null && !str3.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.obj = resultData;
                        // Any id other than "1558" or "1559" sends what 0, which handleMessage
                        // ignores.
                        if(dropdownId.equals("1558")) {
                            msg.what = 1;
                        }else if(dropdownId.equals("1559")) {
                                msg.what = 2;
                        }
                            handler.sendMessage(msg);
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * @see basic.BasicActivity#initEvent()
     */
    @Override
    protected void initEvent() {
        earNumButton.setOnClickListener(this);
        heatDateView.setOnClickListener(this);
        checkerView.setOnClickListener(this);
        heatReporterView.setOnClickListener(this);
        reasonView.setOnClickListener(this);
        remarkView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // A single click handler serves every bound view. Each editor that opens another activity
        // passes a request code from 5 to 9, which onActivityResult checks against the matching
        // result code.
        Intent intent = null;
        String value = null;
        switch (view.getId()) {
        // 耳号输入框:开启自定义组件的Activity，获取输入的字符串并显示
            case R.id.HeatInseminated_btn_erhao:
                intent = new Intent(HeatInseminatedActivity.this,RemarkFragment.class);
                intent.putExtra("field_type", "HeatInseminated_EarNum");
                value = earNumView.getText().toString();
                // The placeholder text is not passed to the editor, so the editor opens empty
                // until a real ear number has been entered.
                if (!value.equals("点击输入耳号")) {
                    intent.putExtra("data", value);
                }
                startActivityForResult(intent, 5);

                break;

            case R.id.edt_HeatInseminated_HeatDate:// 日期选择框
                // Shown at the bottom of the window. The chosen date is copied back by the dismiss
                // listener set up in initContent.
                datePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
        // 单选列表的ListFragment开启以及数据的返回
            case R.id.edt_HeatInseminated_Checker:
                // A list picker receives only a field_type. The name read back in onActivityResult
                // sits under that field_type plus "_Name", for example
                // "HeatInseminated_Checker_Name".
                intent = new Intent(HeatInseminatedActivity.this,TableFragment.class);
                intent.putExtra("field_type", "HeatInseminated_Checker");
                startActivityForResult(intent, 6);
                break;
            case R.id.edt_HeatInseminated_ReasonNotInseminated:
                intent = new Intent(HeatInseminatedActivity.this,TableFragment.class);
                intent.putExtra("field_type", "HeatInseminated_ReasonNotInseminated");
                startActivityForResult(intent, 8);
                break;
            case R.id.edt_HeatInseminated_HeatReporter:
                intent = new Intent(HeatInseminatedActivity.this,TableFragment.class);
                intent.putExtra("field_type", "HeatInseminated_HeatReporter");
                startActivityForResult(intent, 7);
                break;
            case R.id.edt_HeatInseminated_remark:
                intent = new Intent(HeatInseminatedActivity.this,RemarkFragment.class);
                intent.putExtra("field_type", "HeatInseminated_remark");
                value = remarkView.getText().toString();
                // An empty remark passes no data extra, in the same way that the ear-number
                // placeholder is skipped.
                if (!value.equals("")) {
                    intent.putExtra("data", value);
                }
                startActivityForResult(intent, 9);
                break;

            case R.id.edt_HeatInseminated_save:
                saveHeat();
                break;

            default:
                break;
        }
    }

    /**
     * <br>
     * 该方法提交数据到后台进行保存<br>
     */
    private void saveHeat() {
        // The POST runs off the main thread, and the view values are read when this worker thread
        // runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = APIContants.API_BASE
                            + "Events/Event_Add_Heat.ashx";

                    HashMap<String, String> paramsSubmit1 = new HashMap<String, String>();
                    // The top-level form fields identify the farm, the event code and the session.
                    // The event's own values travel as one JSON string under Info.
                    paramsSubmit1.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    paramsSubmit1.put("EventsCode", "DairyCow_Heat");
                    paramsSubmit1.put("Checker", "0");
                    paramsSubmit1.put("Logkey", APIContants.loginKey);

                    // Holds the values sent under Info: ear number, heat date, reason, reporter
                    // and find manner, each taken as the text currently shown.
                    JSONObject paramValues = new JSONObject();
                    paramValues.put("EarNum", earNumView.getText().toString());
                    paramValues.put("HeatDate",heatDateView.getText().toString());
                    paramValues.put("ReasonNotInseminated", reasonView.getText().toString());
                    paramValues.put("HeatReporter", heatReporterView.getText().toString());
                    // getSelectedItem() returns null on a spinner with no items; then "" is sent.
                    Object findManner = findMannerSpinner.getSelectedItem();
                    paramValues.put("FindManner", findManner == null ? "" : findManner.toString());
                    paramsSubmit1.put("Info", paramValues.toString());

                    String bsc_1 = HttpUtil.postRequest(url, paramsSubmit1);
                    // Only the reply "保存成功" (postRequest ends each line it reads with '\n')
                    // shows a toast. Any other reply, including "NETWORKERR", is only logged.
                    if (bsc_1.trim().equals("保存成功")) {
                        // Toast只能在主线程显示
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(HeatInseminatedActivity.this, "保存成功",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    Log.i("hello", "Bsc" + bsc_1);

                } catch (JSONException e) {
                    // A JSONException while building Info stops the run before the request is
                    // sent, and the exception is only printed.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 回调方法，根据activity的返回调用，对字段进行赋值<br>
     * 
     * @see android.app.Activity#onActivityResult(int, int, Intent)
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String str = null;
        // Dispatches on the result code first and then checks the request code, so a field is
        // written only when both match the pair used in onClick: 5/223 ear number, 9/224 remark,
        // 6/245 checker, 7/246 reporter, 8/247 reason. A cancelled or unknown result falls to
        // default and changes nothing.
        switch (resultCode) {
            case 223:
                if (requestCode == 5) {
                    str = data.getStringExtra("HeatInseminated_EarNum");
                    earNumView.setText(str);
                }
                break;

            case 224:
                if (requestCode == 9) {
                    str = data.getStringExtra("HeatInseminated_remark");
                    remarkView.setText(str);
                }
                break;

            case 245:
                if (requestCode == 6) {
                    str = data.getStringExtra("HeatInseminated_Checker_Name");
                    checkerView.setText(str);
                }
                break;

            case 246:
                if (requestCode == 7) {
                    str = data.getStringExtra("HeatInseminated_HeatReporter_Name");
                    heatReporterView.setText(str);
                }
                break;

            case 247:
                if (requestCode == 8) {
                    str = data
                            .getStringExtra("HeatInseminated_ReasonNotInseminated_Name");
                    reasonView.setText(str);
                }
                break;
            default:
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

}
