/*
 * 考勤签到 screen: shows today's weekday and date, asks the server whether the user has signed in or
 * out today, and sets the two buttons to match. prepareData fills the header and calls
 * loadSignStatus, which sends a GET request and parses a successful reply into gpsBean.
 * updateSignButtons then reads gpsBean to enable sign-in, or to enable sign-out and show the
 * recorded times. Both buttons open PositionEditActivity. onRestart repeats the request when the
 * user comes back, so the labels follow the latest state. The reply and the loading dialog are
 * kept in fields shared by these methods.
 */
package com.nortefen.activity.mineactivity.position;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.Gson;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.GPSBeanData;
import com.xnzn2017.R;

import okhttp3.Call;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtil2;

import widget.TitleLayout;

/**
 * @describe:考勤签到
 */
public class GPSActivity extends BasicActivity {
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.include_tv1)
    TextView includeTv1;
    @Bind(R.id.include_tv2)
    TextView includeTv2;
    @Bind(R.id.is_signin)
    TextView isSignin;
    @Bind(R.id.signin_info)
    TextView signinInfo;
    @Bind(R.id.bt_signin)
    Button btSignin;
    @Bind(R.id.is_signout)
    TextView isSignout;
    @Bind(R.id.signout_info)
    TextView signoutInfo;
    @Bind(R.id.bt_signout)
    Button btSignout;
    /**
     * A new dialog replaces this one on each loadSignStatus call; the callbacks cancel whichever
     * dialog is stored when they run.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the last reply whose IsSuccess was "1"; it stays null until then, and the sign-out
     * click reads its first record.
     */
    private GPSBeanData gpsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps);
        // Views must be bound after setContentView, so the ids resolve, and before init(), because
        // later steps use the bound fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("考勤签到");
        icon.setImageResource(R.drawable.kaoqin);
        //设置时间
        includeTv1.setText(getWeekday());
        includeTv2.setText(getDate());
        loadSignStatus();
    }

    private void loadSignStatus() {
        // The user can dismiss the dialog with the back key but not by touching outside it;
        // dismissing it does not stop the request.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("请稍候...");
        progressDialog.show();
        // Sends Action=kaoqin and the stored login key; the callback below handles the string
        // reply.
        OkHttpUtils.get().url(APIContants.API_BASE + "PingGu/GPS_Helper.ashx?")
                .addParams("Action", "kaoqin")
                .addParams("Logkey", APIContants.loginKey).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request hides the dialog and then shows a warning whose only
                        // button closes this screen.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        //网络出现问题情况
                        showNetworkWarning();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil2.logVerbose("GPS_Helper*****" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString throws JSONException when IsSuccess is missing, and the
                            // catch block below handles that case.
                            if (object.getString("IsSuccess").equals("1")) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                Gson gson = new Gson();
                                // The same reply text is parsed a second time, this time into the
                                // typed bean that updateSignButtons reads.
                                gpsBean = gson.fromJson(response, GPSBeanData.class);
                                updateSignButtons();
                            } else {
                                // A missing Msg key throws JSONException, so that case also ends
                                // in the catch block.
                                showToast(object.getString("Msg"));
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                            }

                        } catch (JSONException e) {
                            // Malformed JSON or missing keys lead here: a toast, then the warning
                            // dialog that finishes the activity.
                            e.printStackTrace();
                            showToast("网络数据错误");
                            showNetworkWarning();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                        }

                    }
                });
    }

    /**
     * The dialog cannot be cancelled, so the user can leave it only through its button, which
     * finishes this activity.
     */
    private void showNetworkWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("警告");
        builder.setMessage("当前网络环境较差，将返回上一界面！");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Result_Id "1" means no sign-in yet, so only sign-in is active. "2" with at least one record
     * means signed in: sign-in is hidden and sign-out is active. Any other value, or an empty or
     * null record list, leaves the buttons unchanged.
     */
    private void updateSignButtons() {
        if (gpsBean.getResult_Id().equals("1")) {
            btSignout.setClickable(false);
            btSignout.setEnabled(false);
            btSignin.setClickable(true);
            btSignin.setEnabled(true);
            btSignin.setBackgroundResource(R.drawable.button_bg_blue);
        } else if (gpsBean.getResult_Id().equals("2") &&
                gpsBean.getView_GPS_UserRecord() != null && gpsBean.getView_GPS_UserRecord().size() != 0) {
            btSignout.setClickable(true);
            btSignout.setEnabled(true);
            btSignin.setVisibility(View.GONE);
            GPSBeanData.ViewGPSUserRecordBean bean = gpsBean.getView_GPS_UserRecord().get(0);
            // The time is split on spaces and strings[1] is used; a value made of a date, a space
            // and a time therefore shows as 已签到(time).
            String[] strings = bean.getSITime().split(" ");
            isSignin.setText("已签到(" + strings[1] + ")");
            signinInfo.setText(bean.getSIMapInfo());
            btSignout.setBackgroundResource(R.drawable.button_bg_blue);
            // TextUtils.isEmpty covers both null and "", and either one shows 未签退.
            if (!TextUtils.isEmpty(bean.getSOTime())) {
                String[] strings1 = bean.getSOTime().split(" ");
                isSignout.setText("已签退(" + strings1[1] + ")");
            } else {
                isSignout.setText("未签退");
            }
            signoutInfo.setText(bean.getSOMapInfo());
        }
    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initEvent() {
        // Sign-in passes mode 1001, signtype in and gpstype 1 to the edit screen.
        btSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PositionEditActivity.class);
                intent.putExtra("mode", "1001");
                intent.putExtra("signtype", "in");
                intent.putExtra("gpstype", "1");
                startActivity(intent);
            }
        });
        btSignout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PositionEditActivity.class);
                intent.putExtra("mode", "1001");
                intent.putExtra("signtype", "out");
                intent.putExtra("gpstype", "1");
                // The record id comes from the first entry; updateSignButtons enables this button
                // only when that list is non-empty.
                intent.putExtra("id", gpsBean.getView_GPS_UserRecord().get(0).getGPS_UserRecord_Id());
                startActivity(intent);
            }
        });
    }

    /**
     * Coming back from another activity, such as the edit screen after signing, reloads the status
     * so the buttons and labels are current.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadSignStatus();
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }


    //获取星期几
    public String getWeekday() {
        Date date = new Date();
        String[] weekdays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an array index
        // from 0 to 6. For example, Wednesday is 4, which gives index 3, 星期三. The check below
        // keeps the index from going negative.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekdays[w];
    }

    //日期获取
    public String getDate() {
        Date date = new Date();// 取时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // MONTH counts from zero, so 1 is added: MONTH 0 becomes 1月. The numbers are not
        // zero-padded, which gives text such as yyyy年M月d日.
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月"
                + calendar.get(Calendar.DATE) + "日";
    }
}
