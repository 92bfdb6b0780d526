/*
 * Collects a DairyCow_Deadteat event for one or more ear numbers and posts it to the server. The
 * farm name comes from the current farm info, ear numbers come from an Intent extra or a
 * RemarkFragment screen, the reporter comes from a TableFragment screen, the date comes from a
 * popup picker, and the position comes from a four-option MultiSpinner. save checks the required
 * fields, builds a JSON Info object and sends it with MarkID "0". If the reply holds a warning,
 * the user can confirm and the same data is posted again with MarkID "1". Both earNumList and
 * progressDialog are rebuilt on every save call.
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

public class DeadteatActivity extends BasicActivity {
    @Bind(R.id.txt_deadteat_farmname)
    TextView txtDeadteatFarmname;
    @Bind(R.id.txt_deadteat_earnum)
    TextView txtDeadteatEarnum;
    @Bind(R.id.lin_deadteat_erhao)
    LinearLayout linDeadteatErhao;
    @Bind(R.id.edt_deadteat_date)
    EditText edtDeadteatDate;
    @Bind(R.id.edt_deadteat_baogao)
    EditText edtDeadteatBaogao;
    @Bind(R.id.edt_deadteat_reason)
    EditText edtDeadteatReason;
    @Bind(R.id.edt_deadteat_remark)
    EditText edtDeadteatRemark;
    @Bind(R.id.edt_deadteat_save)
    TextView edtDeadteatSave;

    @Bind(R.id.spi_deadteat_Position)
    MultiSpinner spiDeadteatPosition;

    /**
     * Created in initContent and shown by the date field's click handler. Its dismiss listener
     * copies the chosen date back into the field.
     */
    private DatePickerPopup datePopup;

    private String farmName;
    /**
     * Holds the "cattlenums" extra, or the placeholder when there is none. It is the first text of
     * the ear-number view.
     */
    private String cattleNums;
    /**
     * Rebuilt on each save as the cleaned ear numbers joined with "|". It is the value sent under
     * the EarNum key.
     */
    private String earNumList = "";    //耳标号，可以是多个

    /**
     * A new dialog is created on each save. Both HTTP callbacks cancel it only if it is still
     * showing.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deadteat);
        // Binding comes before init() so the @Bind fields hold their views before any code that
        // init() triggers reads them.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("瞎乳区");
        // Reads the farm name from the static current-farm info, which must already be set when
        // this screen opens.
        farmName = APIContants.Curren_FarmInfo.FarmName.toString();
        Intent intent = getIntent();
        cattleNums = intent.getStringExtra("cattlenums");
        // This placeholder literal is compared in the ear-number click handler and in save. All
        // three copies must stay identical, or the placeholder is sent as an ear number.
        if (cattleNums == null) {
            cattleNums = "点击输入耳号";
        }
    }

    @Override
    protected void initVariable() {
        spiDeadteatPosition.setTitle("发病位置");
        // Each option uses the same string as label and value. The spinner's text is later sent
        // unchanged as DeadteatLocation.
        ArrayList<LabelValue> arrayListspi = new ArrayList<LabelValue>();
        LabelValue leftspi = new LabelValue();
        leftspi.setLabel("左前");
        leftspi.setValue("左前");

        LabelValue rightspi = new LabelValue();
        rightspi.setLabel("右前");
        rightspi.setValue("右前");

        LabelValue leftbackspi = new LabelValue();
        leftbackspi.setLabel("左后");
        leftbackspi.setValue("左后");

        LabelValue rightbackspi = new LabelValue();
        rightbackspi.setLabel("右后");
        rightbackspi.setValue("右后");

        arrayListspi.add(leftspi);
        arrayListspi.add(rightspi);
        arrayListspi.add(leftbackspi);
        arrayListspi.add(rightbackspi);

        spiDeadteatPosition.setDataList(arrayListspi);
    }

    @Override
    protected void initContent() {
        txtDeadteatFarmname.setText(farmName);
        txtDeadteatEarnum.setText(cattleNums);

        datePopup = new DatePickerPopup(DeadteatActivity.this);
        datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The field takes the picked date only when the popup's submitted flag is set. Any
                // other dismissal leaves the current text in place.
                if (datePopup.submitted) {
                    edtDeadteatDate.setText(datePopup.date);
                    Log.i("hello", datePopup.date);
                }
            }
        });
        // Seeds the field with the popup's current date value, so a date is present even if the
        // picker is never opened.
        edtDeadteatDate.setText(datePopup.date);
    }

    @Override
    protected void initEvent() {
        edtDeadteatDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        linDeadteatErhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 5 pairs with result code 238 in onActivityResult, which writes the
                // returned ear numbers back into the view.
                Intent intent = new Intent(DeadteatActivity.this, RemarkFragment.class);
                intent.putExtra("field_type", "deadteat_EarNum");
                String temp = txtDeadteatEarnum.getText().toString();
                // The current list is passed to the editor only when it is real input, so the
                // editor does not open pre-filled with the placeholder.
                if (!temp.equals("点击输入耳号")) {
                    intent.putExtra("data", temp);
                }
                startActivityForResult(intent, 5);
            }
        });

        edtDeadteatBaogao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 6 pairs with result code 999 in onActivityResult, which fills the
                // reporter field.
                Intent intent = new Intent(getContext(), TableFragment.class);
                intent.putExtra("field_type", "deadteat_baogao");
                startActivityForResult(intent, 6);
            }
        });
        edtDeadteatSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first attempt always uses MarkID "0". Only the warning confirmation sends
                // "1".
                save("0");
            }
        });
    }

    //服务器返回警告时确认是否仍然保存
    private void showSaveConfirm(String Error) {
        // Shows the server's warning text followed by a confirmation question. Confirming re-posts
        // the whole form with MarkID "1", while cancelling just closes the dialog without saving.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(Error + "确定要保存吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                save("1"); //保存操作
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Shows the server's error reply with only a cancel button, so no retry is offered.
     */
    private void showErrorDialog(String Error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(Error);
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Checks the fields in a fixed order: ear numbers, date, position, then reporter. Each failure
     * shows a toast and returns before any request is made. Reason and remark are optional and
     * sent as they are.
     */
    private void save(String markID) {
        if (txtDeadteatEarnum.getText().toString().equals("点击输入耳号") || txtDeadteatEarnum.getText().toString().equals("")) {
            showToast("耳号不能为空!");
            return;
        }
        String Ids = txtDeadteatEarnum.getText().toString();
        // Splits on ASCII or full-width commas, CRLF or LF, tab, semicolon, the enumeration comma
        // and space. For example, "A12, B7" splits into "A12", "", "B7", and the empty piece is
        // skipped in the loop below.
        String[] idlist = Ids.split(",|，|\r\n|\n|\t|;|、| ");  //可以是逗号
        earNumList = "";
        for (int i = 0; i < idlist.length; i++) {
            if (!idlist[i].equals("")) {
                earNumList += idlist[i] + "|";
            }
        }
        // Input made only of separators, such as ",,,", yields no pieces, so the ear-number check
        // repeats here after cleaning.
        if (earNumList.equals("")) {
            showToast("耳号不能为空!");
            return;
        }
        // Drops the trailing separator: "A12|B7|" becomes "A12|B7". This is always safe to do here
        // because the string is non-empty and ends with "|".
        earNumList = earNumList.substring(0, earNumList.lastIndexOf("|"));
        if (edtDeadteatDate.getText().toString().equals("")) {
            showToast("时间不能为空!");
            return;
        }
        if (spiDeadteatPosition.getText().toString().equals("")) {
            showToast("瞎乳区位置不能为空!");
            return;
        }
        if (edtDeadteatBaogao.getText().toString().equals("")) {
            showToast("报告人不能为空!");
            return;
        }
        // Back can cancel the dialog but an outside touch cannot. Nothing links the dialog to the
        // request, so cancelling only hides it while the post continues.
        progressDialog = new ProgressDialog(DeadteatActivity.this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在保存信息,请稍候...");
        progressDialog.show();
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("EarNum", earNumList);
            jsObj.put("DeadteatDate", edtDeadteatDate.getText().toString());
            jsObj.put("DeadteatLocation", spiDeadteatPosition.getText().toString());
            jsObj.put("DeadteatReporter", edtDeadteatBaogao.getText().toString());
            jsObj.put("DeadteatReason", edtDeadteatReason.getText().toString());
            jsObj.put("Remark", edtDeadteatRemark.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The form travels as one JSON string in Info. Farm id, event code, MarkID and login key
        // go as separate form parameters.
        com.zhy.http.okhttp.OkHttpUtils.post().url(APIContants.API_BASE + APIContants.Event_Add_Deadteat)
                .addParams("Farm_Id", APIContants.Curren_FarmInfo.FarmID)
                .addParams("EventsCode", "DairyCow_Deadteat")
                .addParams("MarkID", markID)
                .addParams("Logkey", APIContants.loginKey)
                .addParams("Info", jsObj.toString())
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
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
                        // The reply is classified by substring, and success is checked first. A
                        // reply that contains both the success text and a warning counts as saved.
                        // The warning branch shows the text as a toast and then asks whether to
                        // save anyway.
                        if (response.contains("保存成功")) {
                            showToast("保存成功");
                        } else if (response.indexOf("警告") >= 0) {
                            showToast(response);
                            showSaveConfirm(response);
                        } else if (response.indexOf("错误") >= 0) {
                            showErrorDialog(response);
                        } else {
                            showToast("保存失败");
                        }
                    }
                });
    }

    /**
     * Both overrides hand this activity to the base class wherever it asks for a context or an
     * activity.
     */
    @Override
    protected Context getContext() {
        return DeadteatActivity.this;
    }

    @Override
    protected Activity getActivity() {
        return DeadteatActivity.this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on the result code first and the request code second. Only 238 with request 5
        // and 999 with request 6 change a field. Any other pair, such as a screen closed with
        // back, leaves the fields as they were.
        switch (resultCode) {
            case 238:
                switch (requestCode) {
                    case 5:
                        txtDeadteatEarnum.setText(data.getStringExtra("deadteat_EarNum"));
                        break;
                }
                break;
            case 999:
                switch (requestCode) {
                    case 6:
                        edtDeadteatBaogao.setText(data.getStringExtra("deadteat_baogao"));
                        break;
                }
                break;
        }
    }
}
