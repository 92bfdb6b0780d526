/*
 * Records a cattle abortion event. The form collects ear numbers, a date from a popup picker, and
 * several fields filled by picker or free-text screens started for a result, then posts everything
 * to the server on a worker thread. Each field opens its own screen with its own request code, and
 * onActivityResult copies a value back only when both the result code and that request code match.
 * saveRecord checks the form, joins the ear numbers with "|" and sends the request; the worker
 * reports back through handler by message code, and a server warning leads to a dialog that
 * resends the form with MarkID "1".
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
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import com.nortefen.bean.APIContants;
import com.nortefen.cattle.RemarkFragment;
import com.nortefen.cattle.TableFragment;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import java.util.HashMap;

import network.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import widget.TitleLayout;

public class MiscarryActivity extends BasicActivity implements View.OnClickListener {

    private EditText dateEdit, reasonEdit, offspringTypeEdit, reporterEdit, findMannerEdit, recheckerEdit, witnessEdit, remarkEdit;
    private GridView photoGrid;
    private TextView saveButton, earNumText, farmNameText;
    private DatePickerPopup datePopup;
    /**
     * Ear numbers passed in by the launching intent; prepareData replaces a missing extra with the
     * placeholder text, so it is not null after that.
     */
    private String cattleNums = "";
    /**
     * Ear numbers joined with "|" by saveRecord; kept in a field because the worker thread reads
     * it when building the request.
     */
    String earNums = "";
    String farmName = "";
    /**
     * Shown while a save is in flight; the handler cancels it before acting on any result code.
     */
    ProgressDialog progressDialog;
    View earNumLayout;

    /**
     * Runs on the main thread and turns the worker's message codes into UI: 1 is a server warning
     * (confirm and resend), 2 is a server error shown as text, 3 is any other reply, 4 is success.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            // Each outcome ends the save in flight, so the progress dialog is closed before the
            // result is shown.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            switch (msg.what) {
                case 1:
                    String tip = msg.getData().getString("response");
                    // Confirming this dialog calls saveRecord again with MarkID "1".
                    showConfirmDialog(tip);
                    break;
                case 2:
                    String tip2 = msg.getData().getString("response");
                    showResultDialog(tip2);
                    break;
                case 3:
                    Toast.makeText(MiscarryActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(MiscarryActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miscarry_layout);
        init();
    }

    @Override
    protected void prepareData() {
        cattleNums = getIntent().getStringExtra("cattlenums");
        TitleLayout.setTitle("流产");

        // The placeholder also acts as the empty marker: the ear-number click and saveRecord both
        // treat it as no input.
        if (cattleNums == null) {
            cattleNums = "点击输入耳号";
        }
        farmName = APIContants.Curren_FarmInfo.FarmName.toString();
    }

    @Override
    protected void initVariable() {
        datePopup = new DatePickerPopup(this);
        datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dateEdit = findViewById(R.id.edt_miscarry_date);
        reasonEdit = findViewById(R.id.edt_miscarry_AbortionReason);
        offspringTypeEdit = findViewById(R.id.edt_miscarry_OffspringType);
        reporterEdit = findViewById(R.id.edt_miscarry_AbortionReporter);
        findMannerEdit = findViewById(R.id.edt_miscarry_AbortionFindManner);
        recheckerEdit = findViewById(R.id.edt_miscarry_AbortionRechecker);
        witnessEdit = findViewById(R.id.edt_miscarry_AbortionWitness);
        remarkEdit = findViewById(R.id.edt_miscarry_Remark);
        photoGrid = findViewById(R.id.edt_miscarry_AbortionPhoto);
        earNumLayout = findViewById(R.id.lin_miscarry_erhao);
        farmNameText = findViewById(R.id.txt_miscarry_farmname);
        saveButton = findViewById(R.id.edt_miscarry_save);
        earNumText = findViewById(R.id.txt_miscarry_earnum);

    }

    @Override
    protected void initEvent() {
        dateEdit.setOnClickListener(this);
        reasonEdit.setOnClickListener(this);
        earNumText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        offspringTypeEdit.setOnClickListener(this);
        earNumLayout.setOnClickListener(this);
        reporterEdit.setOnClickListener(this);
        findMannerEdit.setOnClickListener(this);
        recheckerEdit.setOnClickListener(this);
        witnessEdit.setOnClickListener(this);
        remarkEdit.setOnClickListener(this);
    }

    @Override
    protected void initContent() {
        datePopup = new DatePickerPopup(this);
        datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Copies the picked date into the field only when the popup was closed through its submit
        // path; any other dismissal keeps the previous text.
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (datePopup.submitted) {
                    dateEdit.setText(datePopup.date);
                    Log.i("hello", datePopup.date);
                }
            }
        });
        // Pre-fills the date field with whatever date the popup holds before the user picks one.
        dateEdit.setText(datePopup.date);
        farmNameText.setText(farmName);
        // Reads the value prepareData set; an empty extra leaves the layout's own text in place.
        if (!cattleNums.equals("")) {
            earNumText.setText(cattleNums);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity itself, rather than being consumed by a child view, hide
        // the soft keyboard of the focused view.
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
        View focus = getCurrentFocus();
        if (focus != null) {
            manager.hideSoftInputFromWindow(focus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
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
        // Each field screen gets its own request code (5, 6, 7, 8, 9, 13, 15, 16) and a field_type
        // extra naming the field; onActivityResult pairs these request codes with the screen's
        // result codes.
        switch (v.getId()) {
            case R.id.lin_miscarry_erhao:
                Intent intent1 = new Intent(MiscarryActivity.this,
                        RemarkFragment.class);
                intent1.putExtra("field_type", "miscarry_EarNum");
                String data = earNumText.getText().toString();
                // The placeholder is not real input, so it is not passed on as data to prefill the
                // editor.
                if (!data.equals("点击输入耳号")) {
                    intent1.putExtra("data", data);
                }
                startActivityForResult(intent1, 5);
                break;
            case R.id.edt_miscarry_date:
                datePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.edt_miscarry_AbortionReason:
                Intent intent2 = new Intent(MiscarryActivity.this,
                        TableFragment.class);
                intent2.putExtra("field_type", "miscarry_AbortionReason");
                startActivityForResult(intent2, 6);
                break;
            case R.id.edt_miscarry_OffspringType:
                Intent intent3 = new Intent(MiscarryActivity.this,
                        TableFragment.class);
                intent3.putExtra("field_type", "miscarry_OffspringType");
                startActivityForResult(intent3, 7);
                break;
            case R.id.edt_miscarry_AbortionReporter:
                Intent intent4 = new Intent(MiscarryActivity.this,
                        TableFragment.class);
                intent4.putExtra("field_type", "miscarry_AbortionReporter");
                startActivityForResult(intent4, 8);
                break;
            case R.id.edt_miscarry_AbortionFindManner:
                Intent intent5 = new Intent(MiscarryActivity.this,
                        TableFragment.class);
                intent5.putExtra("field_type", "miscarry_AbortionFindManner");
                startActivityForResult(intent5, 9);
                break;
            case R.id.edt_miscarry_AbortionRechecker:
                Intent intent6 = new Intent(MiscarryActivity.this,
                        TableFragment.class);
                intent6.putExtra("field_type", "miscarry_AbortionRechecker");
                startActivityForResult(intent6, 13);
                break;
            case R.id.edt_miscarry_AbortionWitness:
                Intent intent7 = new Intent(MiscarryActivity.this,
                        TableFragment.class);
                intent7.putExtra("field_type", "miscarry_AbortionWitness");
                startActivityForResult(intent7, 15);
                break;

            case R.id.edt_miscarry_Remark:
                Intent intent8 = new Intent(MiscarryActivity.this,
                        RemarkFragment.class);
                intent8.putExtra("field_type", "miscarry_Remark");
                String data2 = remarkEdit.getText().toString();
                // Only a non-empty remark is handed to the editor as existing text.
                if (!data2.equals("")) {
                    intent8.putExtra("data", data2);
                }
                startActivityForResult(intent8, 16);
                break;
            case R.id.edt_miscarry_save:
                // A first save sends MarkID "0"; only the warning confirmation sends "1".
                saveRecord("0");
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, which the launched screen sets per field, and then checks
        // the request code so a result fills only the field that asked for it; for example result
        // 240 with request 8 fills the reporter from the extra AbortionReporter_Name.
        switch (resultCode) {
            case 221://RemarkFragment

                if (requestCode == 5) {
                    earNumText.setText(data.getStringExtra("miscarry_EarNum"));
                }
                break;
            case 222://RemarkFragment
                if (requestCode == 16) {
                    remarkEdit.setText(data.getStringExtra("miscarry_Remark"));
                }
                break;
            case 238://TableFragment
                if (requestCode == 6) {
                    reasonEdit.setText(data.getStringExtra("miscarry_AbortionReason"));
                }
                break;
            case 239://TableFragment
                if (requestCode == 7) {
                    offspringTypeEdit.setText(data.getStringExtra("miscarry_OffspringType"));
                }
                break;
            case 240://TableFragment
                if (requestCode == 8) {
                    reporterEdit.setText(data.getStringExtra("AbortionReporter_Name"));
                }
                break;
            case 241://TableFragment
                if (requestCode == 9) {
                    findMannerEdit.setText(data.getStringExtra("miscarry_AbortionFindManner"));
                }
                break;
            case 243://TableFragment
                if (requestCode == 15) {
                    witnessEdit.setText(data.getStringExtra("AbortionWitness_Name"));
                }
                break;
            case 244://TableFragment
                if (requestCode == 13) {
                    recheckerEdit.setText(data.getStringExtra("AbortionRechecker_Name"));
                }
                break;
        }
    }

    private void saveRecord(final String markId) {
        // Both the placeholder and an empty text count as no ear number.
        if (earNumText.getText().toString().equals("点击输入耳号") || earNumText.getText().toString().equals("")) {
            showToast("耳号不能为空!");
        } else {
            // Splits on ASCII and full-width commas, line breaks, tabs, semicolons, the
            // enumeration comma and spaces, then keeps the non-empty parts; for example "A01，A02
            // A03" gives A01, A02, an empty part and A03, which the loop turns into
            // "A01|A02|A03|".
            String[] ss = earNumText.getText().toString().split(",|，|\r\n|\n|\t|;|、| ");
            earNums = "";
            for (int i = 0; i < ss.length; i++) {
                if (!ss[i].equals("")) {
                    earNums += ss[i] + "|";
                }
            }
            // Input made only of separators leaves no ear number
            int lastSeparator = earNums.lastIndexOf("|");
            if (lastSeparator < 0) {
                showToast("耳号不能为空!");
                return;
            }
            // Cuts the trailing "|" left by the loop, so "A01|A02|A03|" becomes "A01|A02|A03".
            earNums = earNums.substring(0, lastSeparator);
            // Only date, reason and reporter are required; the other fields are sent even when
            // empty.
            if (dateEdit.getText().toString().equals("")) {
                showToast("时间不能为空!");
            } else if (reasonEdit.getText().toString().equals("")) {
                showToast("流产原因不能为空!");
            } else if (reporterEdit.getText().toString().equals("")) {
                showToast("发现人不能为空!");
            } else {
                // Back can cancel this dialog but touches outside cannot; cancelling does not stop
                // the worker, whose reply still reaches the handler.
                progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("正在保存信息,请稍候...");
                progressDialog.show();

                // The HTTP post runs off the main thread; its outcome comes back only through
                // handler messages.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            String uri = APIContants.API_BASE + "Events/Event_Add_Abortion.ashx?";
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                            params.put("EventsCode", "DairyCow_Abortion");
                            params.put("Logkey", APIContants.loginKey);
                            params.put("MarkID", markId);
                            // Info carries the ear numbers, date, reason, reporter and the other
                            // fields of the form.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("EarNum", earNums);
                            jsonObject.put("AbortionDate", dateEdit.getText().toString());
                            jsonObject.put("AbortionReason", reasonEdit.getText().toString());
                            jsonObject.put("AbortionReporter", reporterEdit.getText().toString());
                            jsonObject.put("OffspringType", offspringTypeEdit.getText().toString());
                            jsonObject.put("AbortionFindManner", findMannerEdit.getText().toString());
                            jsonObject.put("AbortionRechecker", recheckerEdit.getText().toString());
                            jsonObject.put("AbortionWitness", witnessEdit.getText().toString());
                            jsonObject.put("Remark", remarkEdit.getText().toString());
                            params.put("Info", jsonObject.toString());
                            String res = HttpUtil.postRequest(uri, params);
                            // The reply is matched by substring in this order, so a reply holding
                            // the success text counts as success even if it also holds warning or
                            // error text; a reply matching none of the three becomes code 3
                            // without its text.
                            if (res.contains("保存成功")) {
                                Message m = new Message();
                                m.what = 4;
                                m.getData().putString("response", res);
                                handler.sendMessage(m);
                            } else if (res.indexOf("警告") >= 0) {
                                Message m = new Message();
                                m.what = 1;
                                m.getData().putString("response", res);
                                handler.sendMessage(m);
                            } else if (res.indexOf("错误") >= 0) {
                                Message m = new Message();
                                m.what = 2;
                                m.getData().putString("response", res);
                                handler.sendMessage(m);
                            } else {
                                Message m = new Message();
                                m.what = 3;
                                handler.sendMessage(m);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }).start();
            }
        }
    }

    private void showConfirmDialog(String tip) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // The server's warning text is followed by a save question; OK resends the same form with
        // MarkID "1", and Cancel drops the save.
        dialog.setMessage(tip + "确定要保存吗?");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                saveRecord("1");
            }

        });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    private void showResultDialog(String tip) {
        // Shows the server's error text as it is with a single dismiss button; nothing is resent.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(tip);
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    public void showToast(String hint) {
        Toast.makeText(this, hint, Toast.LENGTH_SHORT).show();
    }

}
