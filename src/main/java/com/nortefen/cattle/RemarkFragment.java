/*
 * A single-field edit screen: it reads a field type and the field's current value from the
 * launching Intent, sets the title, hint and keyboard type for that field, and hands the trimmed
 * text back to the caller. The text goes back through setResult, with an extra key and result code
 * chosen per field type, so one caller can tell which field came back. initContent and onClick
 * both depend on prepareData having filled fieldType and initVariable having bound the views, so
 * those two must run first. The user can also paste from the clipboard, and the soft keyboard
 * opens on its own shortly after start. For imgadd_EarNum the screen closes only after a
 * background request to the farm API confirms the ear number exists; failures are shown as toasts
 * through messageHandler.
 */
package com.nortefen.cattle;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import com.nortefen.bean.APIContants;
import com.xnzn2017.R;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import network.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each accepted field type appears twice, once in initContent for the labels and once in onClick
 * for the result mapping, so a new field type needs a branch in both chains.
 */
public class RemarkFragment extends BasicActivity implements View.OnClickListener {
    /**
     * Key read from the "field_type" extra; every branch in initContent and onClick compares
     * against it with equals, so it must be non-null.
     */
    String fieldType;
    /**
     * Initial text from the "data" extra; several ear-number branches compare it with the
     * placeholder text a caller passes when no value has been entered yet.
     */
    String editData;
    private EditText remarkEdit;
    private ImageView backIcon;
    private TextView titleView;
    private Button clipButton;
    ClipboardManager clipboardManager;
    /**
     * Created on the thread that builds the activity, so the checkEarExists thread can show toasts
     * by sending messages here: what 1 means the ear number was not found, what 2 means the input
     * held a space and was rejected before any request.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toast.makeText(getApplicationContext(), "你输入的牛不存在", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(getApplicationContext(), "仅限输入一个耳号(无空格符号)", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init so that the findViewById calls in initVariable find
        // the views.
        setContentView(R.layout.fragment_editsinge);
        init();
    }

    @Override
    protected void prepareData() {
        // Both extras are read once; if the caller leaves out "field_type", fieldType stays null.
        fieldType = getIntent().getStringExtra("field_type");
        editData = getIntent().getStringExtra("data");
    }

    @Override
    protected void initVariable() {
        // The back icon's listener is set again in initEvent; both point to this activity's
        // onClick.
        findViewById(R.id.iv_left_direction).setOnClickListener(this);
        findViewById(R.id.tv_complete_edit_field).setOnClickListener(this);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        backIcon = (ImageView) findViewById(R.id.iv_left_direction);
        titleView = (TextView) findViewById(R.id.tv_edit_title);
        clipButton = (Button) findViewById(R.id.bt_clip);
    }

    @Override
    protected void initContent() {
        // The current value is shown first; branches below may clear it again when it is only the
        // placeholder.
        remarkEdit.setText(editData);
        // Branches for free-text fields such as remarks and scores clear the hint; ear-number
        // branches leave whatever hint the layout defines. An unmatched type keeps the layout's
        // default title.
        if (fieldType.equals("bsc_Remark")) {
            titleView.setText("编辑备注");
            remarkEdit.setHint("");

        } else if (fieldType.equals("bsc_CurrentScore")) {
            titleView.setText("编辑评分");
            remarkEdit.setHint("");
        } else if (fieldType.equals("bsc_EarNum")) {
            titleView.setText("编辑耳号");
        } else if (fieldType.equals("Breeding_EarNum")) {
            titleView.setText("编辑耳号");
        } else if (fieldType.equals("breeding_SemenUseAmount")) {
            titleView.setText("编辑数量");
            remarkEdit.setHint("");
        } else if (fieldType.equals("InitialSurvey_EarNum")) {
            titleView.setText("编辑耳号");
        } else if (fieldType.equals("InitialSurvey_Remark")) {
            titleView.setText("编辑备注");
            remarkEdit.setHint("");
        } else if (fieldType.equals("Recheck_EarNum")) {
            titleView.setText("编辑耳号");
        } else if (fieldType.equals("Recheck_Remark")) {
            titleView.setText("编辑备注");
            remarkEdit.setHint("");
        } else if (fieldType.equals("ToneGroup_EarNum")) {
            titleView.setText("编辑耳号");
        } else if (fieldType.equals("ToneGroup_TurnGroupAssistant")) {
            titleView.setText("编辑备注");
            remarkEdit.setHint("");
        } else if (fieldType.equals("Stray_EarNum")) {

            titleView.setText("编辑耳号");
            // A caller with no ear number yet passes the placeholder prompt as data, so it is
            // cleared here rather than left for the user to delete.
            if (editData.equals("点击输入牛号") || editData.equals("")) {
                remarkEdit.setText("");
            }
        } else if (fieldType.equals("Disease_EarNum")) {
            titleView.setText("编辑耳号");
            if (editData.equals("点击输入牛号")) {
                remarkEdit.setText("");
            }
        } else if (fieldType.equals("Calving_EarNum")) {
            titleView.setText("编辑牛号");
            if (editData.equals("") || editData.equals("点击输入牛号")) {
                remarkEdit.setText("");
            }
        } else if (fieldType.equals("childcalving_EarNum")) {
            titleView.setText("编辑耳号");
            if (editData.equals("点击输入牛号")) {
                remarkEdit.setText("");
            }

        } else if (fieldType.equals("stray_InsuranceCompany")) {
            titleView.setText("保险公司");
            remarkEdit.setHint("");
        } else if (fieldType.equals("stray_InsuranceCode")) {
            titleView.setText("保险号");
            remarkEdit.setHint("");
        } else if (fieldType.equals("Stray_ExitPrice")) {
            titleView.setText("离群金额(元)");
            remarkEdit.setHint("");
            // Numeric keyboard that also allows a decimal point and a sign, so values such as
            // "1250.5" or "-3" can be typed.
            remarkEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else if (fieldType.equals("Stray_ExitWeight")) {
            titleView.setText("离群体重(kg)");
            remarkEdit.setHint("");
            // Same numeric keyboard as the exit price; the text is still returned as a string and
            // not parsed here.
            remarkEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else if (fieldType.equals("Stray_ExitTruckNum")) {
            titleView.setText("离群运牛车号");
            remarkEdit.setHint("");
        } else if (fieldType.equals("DryMilk_EarNum")) {
            titleView.setText("编辑耳号");
        } else if (fieldType.equals("DryMilk_Remark")) {
            titleView.setText("编辑备注");
            remarkEdit.setHint("");
        } else if (fieldType.equals("miscarry_EarNum")) {
            titleView.setText("编辑耳号");
        } else if (fieldType.equals("miscarry_Remark")) {
            titleView.setText("编辑备注");
            remarkEdit.setHint("");
        } else if (fieldType.equals("HeatInseminated_EarNum")) {
            titleView.setText("编辑耳号");
        } else if (fieldType.equals("HeatInseminated_remark")) {
            titleView.setText("编辑备注");
            remarkEdit.setHint("");
        } else if (fieldType.equals("Stray_Remark")) {
            titleView.setText("编辑备注");
            remarkEdit.setHint("");
        } else if (fieldType.equals("Calving_Remark")) {
            titleView.setText("产犊备注");
            remarkEdit.setHint("");
        } else if (fieldType.equals("childcalving_Remark")) {
            titleView.setText("编辑备注");
            remarkEdit.setHint("");
        } else if (fieldType.equals("imgadd_EarNum")) {
            titleView.setText("编辑耳号");
        } else if (fieldType.equals("heat_EarNum")) {
            titleView.setText("编辑耳号");
        } else if (fieldType.equals("trim_EarNum")) {
            titleView.setText("编辑耳号");
        } else if (fieldType.equals("wean_EarNum")) {
            titleView.setText("编辑耳号");
        } else if (fieldType.equals("cm_EarNum")) {
            titleView.setText("编辑耳号");
        } else if (fieldType.equals("forbid_EarNum")) {
            titleView.setText("编辑耳号");
        } else if (fieldType.equals("cforbid_EarNum")) {
            titleView.setText("编辑耳号");
        } else if (fieldType.equals("deadteat_EarNum")) {
            titleView.setText("编辑耳号");
        } else if (fieldType.equals("teatrecover_EarNum")) {
            titleView.setText("编辑耳号");
        }
    }

    /**
     * Focus is requested at once, but the keyboard is shown only after a 500 ms delay, giving the
     * window time to attach and take focus. The timer cancels itself inside its only run, so its
     * background thread ends after that one call.
     */
    private void showKeyboard() {
        remarkEdit.setFocusable(true);
        remarkEdit.setFocusableInTouchMode(true);
        remarkEdit.requestFocus();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                // The input method service comes from the EditText's own context, which here is
                // this activity.
                InputMethodManager inputManager =
                        (InputMethodManager) remarkEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(remarkEdit, 0);
            }
        }, 500);
    }

    @Override
    protected void initEvent() {
        backIcon.setOnClickListener(this);
        // Pastes the first clipboard item into the field and replaces whatever was typed.
        clipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A missing clip or a non-text first item throws here, and the catch below
                    // shows the same empty-clipboard toast as an empty string does.
                    clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    ClipData.Item item = clipData.getItemAt(0);
                    String content = item.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        showToast("剪切板上无复制内容！");
                    } else {
                        remarkEdit.setText(content);
                        // Moves the cursor to the end, e.g. after pasting "A1023" the caret sits
                        // after position 5.
                        remarkEdit.setSelection(content.length());
                    }
                } catch (Exception e) {
                    showToast("剪切板上无复制内容！");
                }
            }
        });
        // Runs last, after the listeners are set, so the keyboard opens on a fully wired screen.
        showKeyboard();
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
    public void onClick(View v) {
        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED and no
        // data.
        switch (v.getId()) {
            case R.id.iv_left_direction:
                finish();
                break;
            case R.id.tv_complete_edit_field:
                // Each matching branch puts the trimmed text under its own key and sets its own
                // result code. For example, "  A123 " typed for trim_EarNum returns "A123" under
                // "trim_EarNum" with code 233. If no branch matches, setResult is never called and
                // the caller gets RESULT_CANCELED.
                Intent intent = new Intent();
                if (fieldType.equals("bsc_Remark")) {
                    intent.putExtra("Remark", remarkEdit.getText().toString().trim());
                    setResult(125, intent);
                } else if (fieldType.equals("bsc_CurrentScore")) {
                    remarkEdit.setHint("输入多个耳号请使用空格隔开");
                    intent.putExtra("CurrentScore", remarkEdit.getText().toString().trim());
                    setResult(126, intent);
                } else if (fieldType.equals("bsc_EarNum")) {
                    intent.putExtra("EarNum", remarkEdit.getText().toString().trim());
                    setResult(127, intent);
                } else if (fieldType.equals("Breeding_EarNum")) {
                    intent.putExtra("EarNum", remarkEdit.getText().toString().trim());
                    setResult(211, intent);
                } else if (fieldType.equals("breeding_SemenUseAmount")) {
                    intent.putExtra("SemenUseAmount", remarkEdit.getText().toString().trim());
                    setResult(212, intent);
                } else if (fieldType.equals("InitialSurvey_EarNum")) {
                    intent.putExtra("initialSurvey_EarNum", remarkEdit.getText().toString().trim());
                    setResult(213, intent);
                } else if (fieldType.equals("InitialSurvey_Remark")) {
                    intent.putExtra("InitialSurvey_Remark", remarkEdit.getText().toString().trim());
                    setResult(214, intent);
                } else if (fieldType.equals("Recheck_EarNum")) {
                    intent.putExtra("Recheck_EarNum", remarkEdit.getText().toString().trim());
                    setResult(215, intent);
                } else if (fieldType.equals("Recheck_Remark")) {
                    intent.putExtra("Recheck_Remark", remarkEdit.getText().toString().trim());
                    setResult(216, intent);
                } else if (fieldType.equals("ToneGroup_EarNum")) {
                    intent.putExtra("ToneGroup_EarNum", remarkEdit.getText().toString().trim());
                    setResult(217, intent);
                } else if (fieldType.equals("ToneGroup_TurnGroupAssistant")) {
                    intent.putExtra("ToneGroup_Remark", remarkEdit.getText().toString().trim());
                    setResult(218, intent);
                } else if (fieldType.equals("Stray_EarNum")) {
                    intent.putExtra("Stray_EarNum", remarkEdit.getText().toString().trim());
                    setResult(218, intent);
                } else if (fieldType.equals("Disease_EarNum")) {
                    intent.putExtra("Disease_EarNum", remarkEdit.getText().toString().trim());
                    setResult(773, intent);
                } else if (fieldType.equals("childcalving_EarNum")) {
                    intent.putExtra("childcalving_EarNum", remarkEdit.getText().toString().trim());
                    setResult(301, intent);
                } else if (fieldType.equals("Calving_EarNum")) {
                    intent.putExtra("Calving_EarNum", remarkEdit.getText().toString().trim());
                    setResult(300, intent);
                } else if (fieldType.equals("DryMilk_EarNum")) {
                    intent.putExtra("DryMilk_EarNum", remarkEdit.getText().toString().trim());
                    setResult(219, intent);
                } else if (fieldType.equals("DryMilk_Remark")) {
                    intent.putExtra("DryMilk_EarNum", remarkEdit.getText().toString().trim());
                    setResult(220, intent);
                } else if (fieldType.equals("miscarry_EarNum")) {
                    intent.putExtra("miscarry_EarNum", remarkEdit.getText().toString().trim());
                    setResult(221, intent);
                } else if (fieldType.equals("miscarry_Remark")) {
                    intent.putExtra("miscarry_Remark", remarkEdit.getText().toString().trim());
                    setResult(222, intent);
                } else if (fieldType.equals("HeatInseminated_EarNum")) {
                    intent.putExtra("HeatInseminated_EarNum", remarkEdit.getText().toString().trim());
                    setResult(223, intent);
                } else if (fieldType.equals("HeatInseminated_remark")) {
                    intent.putExtra("HeatInseminated_remark", remarkEdit.getText().toString().trim());
                    setResult(224, intent);
                } else if (fieldType.equals("Stray_Remark")) {
                    intent.putExtra("Stray_Remark", remarkEdit.getText().toString().trim());
                    setResult(225, intent);
                } else if (fieldType.equals("Calving_Remark")) {
                    intent.putExtra("Calving_Remark", remarkEdit.getText().toString().trim());
                    setResult(232, intent);
                } else if (fieldType.equals("childcalving_Remark")) {
                    intent.putExtra("childcalving_Remark", remarkEdit.getText().toString().trim());
                    setResult(300, intent);
                } else if (fieldType.equals("imgadd_EarNum")) {
                    // Return the ear number only once the farm confirms it exists
                    checkEarExists(remarkEdit.getText().toString().trim());
                    // Leaves the switch before the shared finish, so the screen stays open until
                    // checkEarExists either finishes it or shows an error toast.
                    break;
                } else if (fieldType.equals("stray_InsuranceCompany")) {
                    intent.putExtra("stray_InsuranceCompany", remarkEdit.getText().toString().trim());
                    setResult(227, intent);
                } else if (fieldType.equals("stray_InsuranceCode")) {
                    intent.putExtra("stray_InsuranceCode", remarkEdit.getText().toString().trim());
                    setResult(228, intent);
                } else if (fieldType.equals("Stray_ExitPrice")) {
                    intent.putExtra("Stray_ExitPrice", remarkEdit.getText().toString().trim());
                    setResult(229, intent);
                } else if (fieldType.equals("Stray_ExitWeight")) {
                    intent.putExtra("Stray_ExitWeight", remarkEdit.getText().toString().trim());
                    setResult(230, intent);
                } else if (fieldType.equals("Stray_ExitTruckNum")) {
                    intent.putExtra("Stray_ExitTruckNum", remarkEdit.getText().toString().trim());
                    setResult(231, intent);
                } else if (fieldType.equals("heat_EarNum")) {
                    intent.putExtra("heat_EarNum", remarkEdit.getText().toString().trim());
                    setResult(232, intent);
                } else if (fieldType.equals("trim_EarNum")) {
                    intent.putExtra("trim_EarNum", remarkEdit.getText().toString().trim());
                    setResult(233, intent);
                } else if (fieldType.equals("wean_EarNum")) {
                    intent.putExtra("wean_EarNum", remarkEdit.getText().toString().trim());
                    setResult(234, intent);
                } else if (fieldType.equals("cm_EarNum")) {
                    intent.putExtra("cm_EarNum", remarkEdit.getText().toString().trim());
                    setResult(235, intent);
                } else if (fieldType.equals("forbid_EarNum")) {
                    intent.putExtra("forbid_EarNum", remarkEdit.getText().toString().trim());
                    setResult(236, intent);
                } else if (fieldType.equals("cforbid_EarNum")) {
                    intent.putExtra("cforbid_EarNum", remarkEdit.getText().toString().trim());
                    setResult(237, intent);
                } else if (fieldType.equals("deadteat_EarNum")) {
                    intent.putExtra("deadteat_EarNum", remarkEdit.getText().toString().trim());
                    setResult(238, intent);
                } else if (fieldType.equals("teatrecover_EarNum")) {
                    intent.putExtra("teatrecover_EarNum", remarkEdit.getText().toString().trim());
                    setResult(239, intent);
                }
                // Finishing delivers whatever result the branch above set.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Network calls cannot run on the main thread, so the check runs on a new thread. It reports
     * failures through messageHandler or runOnUiThread. If no farm is selected, the thread returns
     * without sending anything and the screen stays open.
     */
    private void checkEarExists(final String earNum) {
        new Thread(new Runnable() {
            public void run() {
                if (APIContants.Curren_FarmInfo != null) {
                    String url = APIContants.API_BASE + "IsExists.ashx?";
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    data.put("Logkey", APIContants.loginKey);
                    // Removing spaces and comparing catches any space in the input: "A1 B2"
                    // becomes "A1B2", which differs, so message 2 is sent and no request is made.
                    if (earNum.equals(earNum.replace(" ", ""))) {
                        data.put("EarNum", earNum);
                    } else {
                        Message message = new Message();
                        message.what = 2;
                        messageHandler.sendMessage(message);
                        return;
                    }
                    // GET request carrying Farm_Id, Logkey and EarNum as parameters.
                    String result = HttpUtil.getRequest(url, data);
                    try {
                        JSONObject object = new JSONObject(result);
                        JSONObject object2 = object.getJSONObject("Result");
                        String existsFlag = object2.getString("IsExits");
                        // Only the string "1", after trimming, counts as existing; any other
                        // value, such as "0", shows the not-found toast and leaves the screen open
                        // for another try.
                        if (!existsFlag.trim().equals("1")) {
                            Message message = new Message();
                            message.what = 1;
                            messageHandler.sendMessage(message);

                        } else {
                            // The result is set and the activity finished on the UI thread, with
                            // the ear number under "imgadd_EarNum" and code 226.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.putExtra("imgadd_EarNum", earNum);
                                    setResult(226, intent);
                                    finish();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // Reached when the response is not JSON or lacks the Result object or its
                        // IsExits field; the user sees a connection-failure toast and can try
                        // again.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
