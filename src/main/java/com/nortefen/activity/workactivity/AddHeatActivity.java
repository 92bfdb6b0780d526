/*
 * Collects an event form for one or more ear numbers and posts it as JSON to the server.
 * prepareData reads the current farm and any ear numbers passed in the intent, and starts a
 * request that fills sprHeatProject. initContent then shows those values and sets up the date
 * popup and the manner spinner, and initEvent wires the picker screens and the save button. Picker
 * screens hand values back through onActivityResult, keyed by result code. Saving first sends
 * MarkID "0"; if the reply contains the warning text, the user can confirm and the form is sent
 * again with MarkID "1".
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.Gson;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.HeatTypeData;
import com.nortefen.cattle.RemarkFragment;
import com.nortefen.cattle.TableFragment;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtil2;

import widget.TitleLayout;

/**
 * 发情未配
 *
 */
public class AddHeatActivity extends BasicActivity {

    /**
     * Filled in prepareData and shown in initContent, so prepareData must run before initContent
     * reads them.
     */
    private  String farmName;
    private  String cattleNums;
    private DatePickerPopup datePopup;
    /**
     * Reassigned both by the project request and by initContent, so it ends up holding whichever
     * adapter was created last; each spinner keeps the adapter it was given.
     */
    private  ArrayAdapter<String> spinnerAdapter;
    private ProgressDialog progressDialog;

    @Bind(R.id.txt_heat_farmname) TextView txtHeatFarmname;//牧场
    @Bind(R.id.txt_heat_earnum)  TextView txtHeatEarnum;//耳号
    @Bind(R.id.lin_heat_erhao) LinearLayout linHeatErhao;
    @Bind(R.id.edt_heat_date) EditText date;//日期
    @Bind(R.id.edt_heat_shenhe) EditText edtHeatShenhe;//审核员
    @Bind(R.id.edt_heat_faxian) EditText edtHeatFaxian;//发现人
    @Bind(R.id.Spinner_heat_findtype) Spinner SpinnerHeatFindtype;//方式
    @Bind(R.id.edt_heat_reason) EditText edtHeatReason;//原因
    @Bind(R.id.edt_heat_remark) EditText edtHeatRemark; //备注
    @Bind(R.id.edt_heat_save)    TextView edtHeatSave;
    @Bind(R.id.spr_heat_project) Spinner sprHeatProject;
    /**
     * Pipe-joined ear numbers rebuilt on every save attempt; it holds the value sent in the last
     * request.
     */
    private  String earNums="";
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_heat);
        ButterKnife.bind(this);
        // init comes from BasicActivity; the views must already be bound here because the setup
        // methods below use them.
        init();
    }
    @Override
    protected void prepareData() {
        TitleLayout.setTitle("发情未配");
         // Throws if no current farm has been set in APIContants, since FarmName is dereferenced
         // directly.
         farmName=APIContants.Curren_FarmInfo.FarmName.toString();
        cattleNums=  getIntent().getStringExtra("cattlenums");
        // With no ear numbers in the intent, the placeholder prompt is shown instead; saveHeat and
        // the ear-number picker both treat that exact text as "no value".
        if(cattleNums==null){
            cattleNums="点击输入耳号";
        }
        loadProjects();
    }
    private void loadProjects(){
     // The query string already ends in "?" and the builder adds the parameters; the reply is
     // expected to be a bare JSON array of named items.
     OkHttpUtils.get().url(APIContants.API_BASE+"DropDown/Getcombox.ashx?")
             .addParams("Farm_Id",APIContants.Curren_FarmInfo.FarmID)
             .addParams("Dropdown_Id","1559")
             .addParams("SearchKey","")
             .addParams("Logkey",APIContants.loginKey)
             .addParams("Form","Core")
             .build()
             .execute(new StringCallback() {
                 @Override
                 public void onError(Call call, Exception e, int id) {
                     // On a network failure no adapter is ever set, so sprHeatProject has no
                     // selection and saveHeat sends an empty HeatType.
                     e.printStackTrace();
                 }

                 @Override
                 public void onResponse(String response, int id) {
                     LogUtil2.logVerbose(response);
                     try {


                         Gson gson = new Gson();


                         // The array reply is wrapped as {"list": ...} so Gson can read it into
                         // HeatTypeData's list. For a reply like [{"Name":"X"}], the spinner gets
                         // the entries "" and "X".
                         HeatTypeData heatTypeData = gson.fromJson("{\"list\":"+response+"}", HeatTypeData.class);
                         List<String> list = new ArrayList<String>();
                         // A leading empty entry makes "no project" the default selection.
                         list.add("");
                         for(HeatTypeData.ListBean listBean :heatTypeData.getList() ){
                              list.add(listBean.getName());
                        }
                         spinnerAdapter = new ArrayAdapter<String>(AddHeatActivity.this, android.R.layout.simple_spinner_item, list);
                         spinnerAdapter
                                 .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                         sprHeatProject.setAdapter(spinnerAdapter);
                    } catch (Exception e) {
                         List<String> list = new ArrayList<String>();
                         list.add("");
                         spinnerAdapter = new ArrayAdapter<String>(AddHeatActivity.this, android.R.layout.simple_spinner_item, list);
                         spinnerAdapter
                                 .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                         sprHeatProject.setAdapter(spinnerAdapter);
                     }
                 }
             });

    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initContent() {
        txtHeatFarmname.setText(farmName);
        txtHeatEarnum.setText(cattleNums);

        datePopup = new DatePickerPopup(AddHeatActivity.this);
        datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The date field changes only when the popup was closed through its submit path;
        // dismissing it any other way keeps the old text.
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (datePopup.submitted) {
                    date.setText(datePopup.date);
                    Log.i("hello", datePopup.date);
                }
            }
        });

        // Shows the popup's initial date right away, so the date field starts filled.
        date.setText(datePopup.date);

        // The empty first entry is the default, and because this adapter always has items,
        // getSelectedItem on this spinner is never null in saveHeat.
        List<String> list = new ArrayList<String>();
        list.add("");
        list.add("计步器");
        list.add("喷漆");
        list.add("直检");
        list.add("爬跨");
        spinnerAdapter= new ArrayAdapter<String>(AddHeatActivity.this, android.R.layout.simple_spinner_item, list);
        //创建数组适配器
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //设置下拉列表的风格
        SpinnerHeatFindtype.setAdapter(spinnerAdapter);//添加数据源
    }


    @Override
    protected void initEvent() {
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });


        //选择耳号
        linHeatErhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddHeatActivity.this, RemarkFragment.class);
                intent.putExtra("field_type", "heat_EarNum");
                String oldData = txtHeatEarnum.getText().toString();
                // Existing ear numbers are passed on so the editor can start from them, but the
                // placeholder prompt is never passed as data.
                if (!oldData.equals("点击输入耳号")) {
                    intent.putExtra("data", oldData);
                }
                // Request codes 5 to 8 mark which picker was opened, but onActivityResult checks a
                // request code only for the ear-number result.
                startActivityForResult(intent, 5);
            }
        });

        //审核员
        edtHeatShenhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TableFragment.class);
                intent.putExtra("field_type", "heat_shenhe");
                startActivityForResult(intent, 7);
            }
        });
        //发现人
        edtHeatFaxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TableFragment.class);
                intent.putExtra("field_type", "heat_faxian");
                startActivityForResult(intent, 6);
            }
        });
        //原因
        edtHeatReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TableFragment.class);
                intent.putExtra("field_type", "heat_reason");
                startActivityForResult(intent, 8);
            }
        });

        edtHeatSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ordinary saves use MarkID "0"; only the warning confirmation resends with "1".
                saveHeat("0");
            }
        });


    }
    /**
     * Checks the fields in a fixed order (ear numbers, date, reason, checker, reporter), shows a
     * toast for the first empty one, and posts only when all are present. The form is read again
     * on each call, so a confirmed resend uses whatever the fields hold at that moment.
     */
    private  void saveHeat(String markID){
        if (txtHeatEarnum.getText().toString().equals("点击输入耳号") || txtHeatEarnum.getText().toString().equals("")) {
            showToast("耳号不能为空!");
        } else {

            // Splits on comma, full-width comma, CRLF, LF, tab, semicolon, enumeration comma and
            // space. Because CRLF is tried before LF, a Windows line break counts as one
            // separator.
            String[] txts = txtHeatEarnum.getText().toString().split(",|，|\r\n|\n|\t|;|、| ");
            earNums = "";
            // Adjacent separators produce empty pieces, which are skipped. For example "A1, A2;A3"
            // splits into A1, "", A2, A3 and builds "A1|A2|A3|".
            for (int i = 0; i < txts.length; i++) {
                if (!txts[i].equals("")) {
                    earNums += txts[i] + "|";
                }
            }
            // only separators were entered
            if (earNums.equals("")) {
                showToast("耳号不能为空!");
                return;
            }
            // Drops the trailing pipe, so "A1|A2|A3|" becomes "A1|A2|A3".
            earNums = earNums.substring(0, earNums.lastIndexOf("|"));
            if (date.getText().toString().equals("")) {
                showToast("时间不能为空!");
            } else if (edtHeatReason.getText().toString().equals("")) {
                showToast("未配原因不能为空!");
            } else if (edtHeatShenhe.getText().toString().equals("")) {
                showToast("审核员不能为空!");
            } else if (edtHeatFaxian.getText().toString().equals("")) {
                showToast("发现人不能为空!");
            } else {
                progressDialog = new ProgressDialog(AddHeatActivity.this);
                progressDialog.setCanceledOnTouchOutside(false);
                // The user can dismiss the dialog with back, but that does not stop the request
                // already sent.
                progressDialog.setCancelable(true);
                progressDialog.setMessage("正在保存信息,请...");
                progressDialog.show();
                JSONObject obj = new JSONObject();
                // A JSONException is only printed, and the request is still sent with whatever
                // keys were added before it.
                try {
                    obj.put("EarNum", earNums);
                    obj.put("HeatDate", date.getText().toString());
                    obj.put("Checker", edtHeatShenhe.getText().toString());
                    obj.put("HeatReporter", edtHeatFaxian.getText().toString());
                    obj.put("ReasonNotInseminated", edtHeatReason.getText().toString());
                    obj.put("FindManner",SpinnerHeatFindtype.getSelectedItem().toString()) ;
                    // sprHeatProject may have no adapter if its request failed, so a null
                    // selection is sent as an empty string.
                    obj.put("HeatType",sprHeatProject.getSelectedItem() == null ? "" : sprHeatProject.getSelectedItem().toString()) ;

                    obj.put("Remark", edtHeatRemark.getText().toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // The form goes as a single JSON string in the Info parameter, alongside the farm
                // id, the event code and the MarkID.
                OkHttpUtils.post().url(APIContants.API_BASE+APIContants.Event_Add_Heat)
                        .addParams("Farm_Id",APIContants.Curren_FarmInfo.FarmID)
                           .addParams("EventsCode","DairyCow_Heat")
                        .addParams("MarkID",markID)
                        .addParams("Logkey", APIContants.loginKey)
                        .addParams("Info", obj.toString()
                        )
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The dialog is closed on both outcomes before any message is
                                // shown.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                showToast("网络连接错误");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                // The reply is classified by the text it contains, tested in this
                                // order: success, then warning, then error. A reply that contains
                                // both the success and the warning text counts as success.
                                if (response.contains("保存成功")) {
                                    showToast("保存成功");

                                } else if (response.indexOf("警告") >= 0) {
                                    showToast(response);
                                    // A warning reply shows the text as a toast and also opens a
                                    // dialog that lets the user resend the same form.
                                    showSaveConfirm(response);
                                } else if (response.indexOf("错误") >= 0) {
                                    showError(response);
                                } else {
                                    showToast("保存失败");
                                }
                            }
                        });
            }
        }
    }

    private void showSaveConfirm(String waringTip) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddHeatActivity.this);
        // The server's warning is shown with a confirmation question appended; only the positive
        // button resends, with MarkID "1".
        builder.setMessage(waringTip + "确定要保存吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                saveHeat("1");
            }

            ;
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Shows the server's error text with only a cancel button, so the user must change the form
     * and save again.
     */
    private void showError(String errorInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddHeatActivity.this);
        builder.setMessage(errorInfo);
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode,  int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code set by the picker screen, not on the request code. Each code
        // fills one field from its own extra, and unknown codes change nothing.
        switch (resultCode) {
            case 232:
                // Result 232 updates the ear numbers only when it answers request 5, the
                // ear-number picker.
                if (requestCode == 5) {
                    txtHeatEarnum.setText(data.getStringExtra("heat_EarNum"));
                }
                break;
            case 991:
                edtHeatShenhe.setText(data.getStringExtra("shenhe"));
                break;
            case 992:
                edtHeatFaxian.setText(data.getStringExtra("faxian"));
                break;
            case 993:
                edtHeatReason.setText(data.getStringExtra("reason"));
                break;
            default:
                break;
        }

    }
    @Override
    protected Context getContext() {
        return this;
    }
    @Override
    protected Activity getActivity() {
        return this;
    }
}
