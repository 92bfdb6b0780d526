/*
 * Records the recovery of a dead teat quarter for one or more cows and posts it to the farm
 * server. prepareData sets the title and reads the farm name and the passed ear number, or a
 * placeholder prompt. initVariable fills the position picker with the four quarters, initContent
 * shows the values and builds the date popup, and initEvent wires the clicks. Ear numbers and the
 * reporter come back from other screens through onActivityResult. Save calls saveRecord with mark
 * "0", and a server warning lets the user resend with mark "1".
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortefen.bean.APIContants;
import com.nortefen.cattle.RemarkFragment;
import com.nortefen.cattle.TableFragment;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtil2;

import widget.TitleLayout;

/**
 * 死亡区乳头恢复的录入
 */
public class TeatRecoverActivity extends BasicActivity{
    @Bind(R.id.txt_teatrecover_farmname)
    TextView txtTeatrecoverFarmname;//牧场名称
    @Bind(R.id.txt_teatrecover_earnum)
    TextView txtTeatrecoverEarnum;//输入或扫描耳号
    @Bind(R.id.lin_teatrecover_erhao)
    LinearLayout linTeatrecoverErhao;//扫描耳号的布局
    @Bind(R.id.edt_teatrecover_date)
    EditText edtTeatrecoverDate;//恢复时间
    @Bind(R.id.spi_teatrecover_Position)
    MultiSpinner spiTeatrecoverPosition;//恢复位置
    @Bind(R.id.edt_teatrecover_baogao)
    EditText edtTeatrecoverBaogao;//报告人(单选)
    @Bind(R.id.edt_teatrecover_reason)
    EditText edtTeatrecoverReason;//恢复原因
    @Bind(R.id.edt_teatrecover_remark)
    EditText edtTeatrecoverRemark;//备  注
    @Bind(R.id.edt_teatrecover_save)
    TextView edtTeatrecoverSave;//保存按钮

    private String farmName;//牧场名称
    /**
     * Holds the placeholder prompt when the starting intent has no "cattlenums" extra, so the
     * label always starts with some text.
     */
    private String earNum;//从上一个界面传过来的耳号
    private DatePickerPopup datePopup;
    /**
     * Each save attempt rebuilds this as the pipe-joined ear numbers it sends to the server.
     */
    private String earNums = "";//耳号
    /**
     * A new dialog is created for each request, and either callback cancels it if it is still
     * showing.
     */
    private ProgressDialog progressDialog;//保存时的一个进度条
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teat_recover);
        ButterKnife.bind(this);
        init();
    }
    @Override
    protected void initContent() {
        // prepareData fills farmName and earNum, so it must run before this method or both labels
        // get null.
        txtTeatrecoverFarmname.setText(farmName);//设置牧场名称
        txtTeatrecoverEarnum.setText(earNum);//设置传过来的默认耳号

        datePopup = new DatePickerPopup(this);
        datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only a submitted pick changes the field; dismissing the popup any other way
                // keeps the previous date.
                if (datePopup.submitted) {
                    edtTeatrecoverDate.setText(datePopup.date);
                    Log.i("hello", datePopup.date);
                }
            }
        });
        // Puts the popup's initial date in the field before the user makes any pick.
        edtTeatrecoverDate.setText(datePopup.date);
    }

    @Override
    protected void initEvent() {
        edtTeatrecoverDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        //设置扫描耳号的布局监听
        linTeatrecoverErhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeatRecoverActivity.this, RemarkFragment.class);
                intent.putExtra("field_type", "teatrecover_EarNum");
                String earnums = txtTeatrecoverEarnum.getText().toString();
                // The placeholder prompt is not passed on, so the input screen receives existing
                // text only when real ear numbers were already entered.
                if (!earnums.equals("点击输入耳号")) {
                    intent.putExtra("data", earnums);
                }

                // onActivityResult matches request code 5 to write the returned ear numbers back
                // into the label.
                startActivityForResult(intent, 5);
            }
        });
        //设置报告人栏目的监听
        edtTeatrecoverBaogao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TableFragment.class);
                intent.putExtra("field_type", "teatrecover_fuze");
                // onActivityResult matches request code 6 to put the chosen reporter into the
                // reporter field.
                startActivityForResult(intent, 6);
            }
        });
        //设置保存按钮的监听
        edtTeatrecoverSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mark "0" asks for a normal save, and the server may answer with a warning
                // instead of saving.
                saveRecord("0");
            }
        });
    }
    /*
    * 显示警告信息，可以点击确定按钮来强制保存
    * */
    private void showConfirmDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg + "确定要保存吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Resends the same form with mark "1", the forced save that the warning offers.
                saveRecord("1");
            }
        });
        // Cancel only closes the dialog and sends nothing.
        builder.setNegativeButton("取消", null);
        builder.show();
    }
    /*
* 显示错误消息，通常要阻止保存
* */
    private void showMessageDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        // This dialog offers only a dismiss button, so the user cannot override an error response
        // from here.
        builder.setNegativeButton("取消", null);
        builder.show();
    }
    /*
     * markid:当前的保存操作是否要强制保存
     * */
    private void saveRecord(String markid) {
        //判断耳号是否为空
        if (txtTeatrecoverEarnum.getText().toString().equals("点击输入耳号") || txtTeatrecoverEarnum.getText().toString().equals("")) {
            // An empty label and the untouched placeholder both count as having no ear number.
            showToast("耳号不能为空!");
        } else {
            // Splits on ASCII and full-width commas, line breaks, tabs, semicolons, the
            // ideographic comma and single spaces. A run of separators leaves empty pieces, and
            // the loop drops them. For example, "A01，A02  A03" splits into A01, A02, "" and A03
            // and becomes "A01|A02|A03|".
            String[] skins = txtTeatrecoverEarnum.getText().toString().split(",|\uff0c|\r\n|\n|\t|;|\u3001| ");
            earNums = "";
            for (int i = 0; i < skins.length; i++) {
                if (!skins[i].equals("")) {
                    earNums = earNums + skins[i] + "|";
                }
            }
            // Input made only of separators leaves nothing behind, so it is rejected the same way
            // as an empty label.
            if (earNums.equals("")) {
                showToast("耳号不能为空!");
                return;
            }
            // Removes the pipe added after the last number, which turns the example above into
            // "A01|A02|A03".
            earNums = earNums.substring(0, earNums.lastIndexOf("|"));
            //判断日期
            if (edtTeatrecoverDate.getText().toString().equals("")) {
                showToast("时间不能为空!");
            } else if (spiTeatrecoverPosition.getText().toString().equals("")) {//判断恢复位置是否为空
                showToast("恢复位置不能为空!");
            } else {
                //加载动画进度条
                progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
                // Back can dismiss the dialog but a touch outside cannot, and the request keeps
                // running either way.
                progressDialog.setCancelable(true);
                progressDialog.setMessage("正在保存信息,请稍候...");
                progressDialog.show();

                // Info carries the form as a JSON object. Reporter, reason and remark are sent
                // even when they are empty strings.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("EarNum", earNums);
                    jsonObject.put("RecoverDate", edtTeatrecoverDate.getText().toString());
                    jsonObject.put("RecoverLocation", spiTeatrecoverPosition.getText().toString());
                    jsonObject.put("RecoverPrincipal", edtTeatrecoverBaogao.getText().toString());
                    jsonObject.put("RecoverReason", edtTeatrecoverReason.getText().toString());
                    jsonObject.put("Remark", edtTeatrecoverRemark.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The farm id, event code, mark and login key travel as separate form parameters
                // alongside the JSON in Info.
                com.zhy.http.okhttp.OkHttpUtils.post().url(APIContants.API_BASE + APIContants.Event_Add_DeadteatRecover)
                        .addParams("Farm_Id", APIContants.Curren_FarmInfo.FarmID)
                        .addParams("EventsCode", "DairyCow_DeadteatRecover")
                        .addParams("MarkID", markid)
                        .addParams("Logkey", APIContants.loginKey)
                        .addParams("Info", jsonObject.toString()).build()
                        .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                            @Override
                            public void onError(okhttp3.Call call, Exception e, int id) {
                                // The null and showing checks cover a dialog the user has already
                                // dismissed with Back.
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
                                // The checks run in this order: success first, then warning, then
                                // error.
                                if (response.contains("保存成功")) {//保存成功
                                    showToast("保存成功");
                                } else if (response.indexOf("警告") >= 0) {
                                    // A warning appears both as a toast and in a confirm dialog
                                    // that can resend the form with mark "1".
                                    showToast(response);
                                    showConfirmDialog(response);
                                } else if (response.indexOf("错误") >= 0) {//其他错误状态
                                    showMessageDialog(response);
                                } else {
                                    // Any reply that contains none of the three keywords counts as
                                    // a failure.
                                    showToast("保存失败");
                                }
                            }
                        });
            }
        }
    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("瞎乳区恢复");//设置标题
        // Reads the current farm's name from the shared farm info.
        farmName=APIContants.Curren_FarmInfo.FarmName.toString();//获取当前牧场的名称
        earNum = getIntent().getStringExtra("cattlenums");
        if(earNum==null){
            earNum="点击输入耳号";
        }
    }

    @Override
    protected void initVariable() {
        spiTeatrecoverPosition.setTitle("恢复位置");
        //恢复位置选项
        ArrayList<LabelValue> lables1 = new ArrayList<LabelValue>();
        LabelValue labels = new LabelValue();
        labels.setLabel("左前");
        labels.setValue("左前");
        LabelValue labels1 = new LabelValue();
        labels1.setLabel("右前");
        labels1.setValue("右前");
        LabelValue labels2 = new LabelValue();
        labels2.setLabel("左后");
        labels2.setValue("左后");
        LabelValue labels3 = new LabelValue();
        labels3.setLabel("右后");
        labels3.setValue("右后");
        lables1.add(labels);
        lables1.add(labels1);
        lables1.add(labels2);
        lables1.add(labels3);
        // Each of the four options uses the same string for its label and its value.
        spiTeatrecoverPosition.setDataList(lables1);
    }

    //扫描耳号返回过度的Activity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 239 with request 5 updates the ear numbers, and only 1000 with request 6
        // updates the reporter. Any other pairing, including a cancelled screen, leaves the form
        // unchanged.
        if (resultCode == 239) {//表示当前成功返回耳号的字符串
            if (requestCode == 5) {
                // Replaces the whole ear-number text with the string returned under the same key
                // that was sent as the field type.
                txtTeatrecoverEarnum.setText(data.getStringExtra("teatrecover_EarNum"));
            }
        } else if (resultCode == 1000) {
            if (requestCode == 6) {//表示获取的是报告人
                edtTeatrecoverBaogao.setText(data.getStringExtra("teatrecover_fuze"));
            }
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
