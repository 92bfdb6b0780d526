/*
 * Records a hoof trim event for one or more cattle and posts it to the farm API. Setup fills the
 * farm name, the ear-number text, a date popup and four choice spinners that share one adapter.
 * Tapping the ear-number row or the vet field opens other screens, and onActivityResult copies
 * their results back. Saving checks the input, joins the ear numbers with "|", and sends a JSON
 * Info payload with MarkID "0". A warning reply opens a confirm dialog that resends the same form
 * with MarkID "1".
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
import com.nortefen.bean.APIContants;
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
 * 修蹄
 */
public class AddTrimActivity extends BasicActivity {
    @Bind(R.id.txt_trim_farmname)
    TextView txtTrimFarmname;
    @Bind(R.id.txt_trim_earnum)
    TextView txtTrimEarnum;
    @Bind(R.id.lin_trim_erhao)
    LinearLayout linTrimErhao;
    @Bind(R.id.edt_trim_date)
    EditText edtTrimDate;
    @Bind(R.id.edt_trim_doctor)
    EditText edtTrimDoctor;
    @Bind(R.id.Spinner_trim1)
    Spinner SpinnerTrim1;
    @Bind(R.id.spr_trim2)
    Spinner sprTrim2;
    @Bind(R.id.Spinner_trim3)
    Spinner SpinnerTrim3;
    @Bind(R.id.spr_trim4)
    Spinner sprTrim4;
    /**
     * A single adapter backs all four hoof spinners, so they all offer the same options in the
     * same order.
     */
    private ArrayAdapter<String> spinnerAdapter;
    @Bind(R.id.edt_trim_mcount)
    EditText edtTrimMcount;
    @Bind(R.id.edt_trim_remark)
    EditText edtTrimRemark;
    @Bind(R.id.edt_trim_save)
    TextView edtTrimSave;

    private DatePickerPopup datePopup;

    private String farmName;
    private String cattleNums;
    /**
     * Holds the pipe-joined ear numbers built by the latest save() call; it is reset at the start
     * of each save.
     */
    private String earNums = "";
    /**
     * Replaced on every save; the HTTP callbacks cancel whichever dialog this field holds when
     * they run.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_trim);
        // Binding must come before init() so the annotated view fields are populated before any
        // setup step reads them.
        ButterKnife.bind(this);
        init();
    }


    @Override
    protected void prepareData() {
        TitleLayout.setTitle("修蹄");
        farmName = APIContants.Curren_FarmInfo.FarmName.toString();
        cattleNums = getIntent().getStringExtra("cattlenums");
        // Without a "cattlenums" extra the label shows the placeholder text, which save() and the
        // ear-number click handler treat as "no ear numbers entered".
        if (cattleNums == null) {
            cattleNums = "点击输入耳号";
        }
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initContent() {
        // 设置牧场名称
        txtTrimFarmname.setText(farmName);
        // 设置耳号
        txtTrimEarnum.setText(cattleNums);
        // 设置时间选择器
        datePopup = new DatePickerPopup(this);
        datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup without submitting leaves the date text unchanged.
                if (datePopup.submitted) {
                    edtTrimDate.setText(datePopup.date);
                    Log.i("hello",datePopup.date);
                }
            }
        });
        // Starts the date field with the popup's current date value, so the field is filled before
        // the user opens the picker.
        edtTrimDate.setText(datePopup.date);
        //设置下拉
        List<String> list = new ArrayList<>();
        // The empty first entry is the default selection, so an untouched spinner sends an empty
        // string for its hoof.
        list.add("");
        list.add("常规护理");
        list.add("有病理发现并治疗");
        list.add("蹄病");
        spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sprTrim4.setAdapter(spinnerAdapter);
        sprTrim2.setAdapter(spinnerAdapter);
        SpinnerTrim1.setAdapter(spinnerAdapter);
        SpinnerTrim3.setAdapter(spinnerAdapter);
    }

    @Override
    protected void initEvent() {
        edtTrimDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click view is only the anchor for the popup's window; BOTTOM gravity places
                // the popup at the bottom of the screen.
                datePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });

        linTrimErhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddTrimActivity.this, RemarkFragment.class);
                // 用于返回后判断字段
                intent.putExtra("field_type", "trim_EarNum");
                String str = txtTrimEarnum.getText().toString();
                // The placeholder is not forwarded, so the ear-number screen only receives real
                // previous input to edit.
                if (!str.equals("点击输入耳号")) {
                    intent.putExtra("data", str);
                }
                // Request code 5 is the only request for which onActivityResult accepts a returned
                // ear-number list.
                startActivityForResult(intent, 5);
            }
        });
        edtTrimDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TableFragment.class);
                intent.putExtra("field_type", "trim_doctor");
                startActivityForResult(intent, 6);
            }
        });

        edtTrimSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first attempt uses MarkID "0"; only the warning confirm dialog resends with
                // "1".
                save("0");
            }
        });
    }

    private void save(String markId) {
        if (txtTrimEarnum.getText().toString().equals("点击输入耳号") | txtTrimEarnum.getText().toString().equals("")) {
            showToast("耳号不能为空!");
            return;
        }
        // Splits on ASCII or full-width commas, line breaks, tabs, semicolons, the list comma and
        // spaces. For example, "A1, A2" gives ["A1", "", "A2"], because the comma and the space
        // each split.
        String[] earNumArr = txtTrimEarnum.getText().toString().split(",|，|\r\n|\n|\t|;|、| ");

        // Empty pieces from adjacent separators are skipped, so "A1, A2" builds "A1|A2|".
        earNums = "";
        for (int i = 0; i < earNumArr.length; i++) {
            if (!earNumArr[i].equals("")) {
                earNums = earNums + earNumArr[i] + "|";
            }
        }
        // 只有分隔符时没有耳号
        if (earNums.equals("")) {
            showToast("耳号不能为空!");
            return;
        }
        // Removes the trailing pipe, so "A1|A2|" becomes "A1|A2". The check above guarantees there
        // is at least one pipe.
        earNums = earNums.substring(0, earNums.lastIndexOf("|"));

        if (edtTrimDate.getText().toString().equals("")) {
            showToast("时间不能为空!");
            return;
        }
        if (edtTrimDoctor.getText().toString().equals("")) {
            showToast("修蹄兽医不能为空!");
            return;
        }

        // Cancelable by the back key but not by an outside touch; cancelling only hides the
        // dialog, and the request still completes.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);

        progressDialog.setMessage("正在保存信息,请稍候...");
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("EarNum", earNums);
            jsonObject.put("TrimDate", edtTrimDate.getText().toString());
            jsonObject.put("Trimmer", edtTrimDoctor.getText().toString());
            jsonObject.put("Medicine_Sum", edtTrimMcount.getText().toString());
            // Each hoof value is read from its spinner, so layout spinners 1 to 4 map to ZQ, YQ,
            // ZH and YH in that order.
            jsonObject.put("TrimZQ", SpinnerTrim1.getSelectedItem().toString());
            jsonObject.put("TrimZH", SpinnerTrim3.getSelectedItem().toString());
            jsonObject.put("TrimYQ", sprTrim2.getSelectedItem().toString());
            jsonObject.put("TrimYH", sprTrim4.getSelectedItem().toString());
            jsonObject.put("Remark", edtTrimRemark.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The ear numbers, form values and remark travel inside the single Info parameter as JSON
        // text, beside the farm id, event code, MarkID and login key.
        OkHttpUtils.post()
                .url(APIContants.API_BASE + APIContants.Event_Add_Trim)
                .addParams("Farm_Id", APIContants.Curren_FarmInfo.FarmID)
                .addParams("EventsCode", "DairyCow_Trim")
                .addParams("MarkID", markId)
                .addParams("Logkey", APIContants.loginKey)
                .addParams("Info", jsonObject.toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call httpCall, Exception e, int id) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                showToast("网络连接错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil2.logVerbose(response);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                // The reply is classified by substring in this order, so a body that contains both
                // the success text and the warning text counts as success.
                if (response.contains("保存成功")) {
                    showToast("保存成功");
                } else if (response.indexOf("警告") >= 0) {
                    showToast(response);
                    // The confirm dialog can resend the request, which rereads the current form
                    // fields rather than the values sent the first time.
                    showConfirmDialog(response);
                } else if (response.indexOf("错误") >= 0) {
                    showErrorDialog(response);
                } else {
                    showToast("保存失败");
                }
            }
        });
    }

    private void showConfirmDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg + "确定要保存吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Resends with MarkID "1", running all validation and building the payload again
                // from the current field values.
                save("1");
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void showErrorDialog(String errorMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(errorMsg);
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is by result code. 994 fills the vet whatever the request code was, while 233
        // is accepted only for request 5.
        switch (resultCode) {
            case 994:
                // Both branches read extras from data, so the returning screen must supply an
                // Intent with these result codes.
                edtTrimDoctor.setText(data.getStringExtra("doctor"));
                break;
            case 233:
                if (requestCode == 5) {
                    txtTrimEarnum.setText(data.getStringExtra("trim_EarNum"));
                }
                break;
            default:
                break;
        }
    }
}
