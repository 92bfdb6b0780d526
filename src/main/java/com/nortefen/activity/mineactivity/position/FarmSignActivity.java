/*
 * Shows the user's sign-in and sign-out state at a farm and opens the screen that records either
 * action. prepareData fills the header and calls loadGpsData, which shows a progress dialog and
 * fetches the record from GPS_Helper.ashx. On success it parses the response into gpsData, and
 * updateSignState then sets the buttons and labels from Result_Id. Both buttons start
 * PositionEditActivity with the sign type, and onRestart reloads so the state is current when the
 * user returns. Network errors and unparsable responses show a dialog that closes this screen.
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

import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtil2;

import widget.TitleLayout;

public class FarmSignActivity extends BasicActivity {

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
     * gpsData is set only after a successful response, and the sign-out click handler reads its
     * first user record.
     */
    private GPSBeanData gpsData;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farm_sign);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("到场离场反馈");
        icon.setImageResource(R.drawable.farmicon);
        includeTv1.setText("当前牧场");
        loadGpsData();
    }

    private void loadGpsData() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        // The back key can cancel the dialog but touches outside it cannot. Cancelling only hides
        // the dialog; the request keeps running and its callback still fires.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("请稍候...");
        progressDialog.show();
        // The request is a GET with Action=muchang and the current login key. It runs again on
        // every onRestart, and each run creates a new progress dialog.
        OkHttpUtils.get()
                .url(APIContants.API_BASE + "PingGu/GPS_Helper.ashx?")
                .addParams("Action","muchang")
                .addParams("Logkey",APIContants.loginKey)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        showNetworkErrorDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil2.logVerbose("GPS_Helper*****"+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // IsSuccess must be exactly the string "1". A missing key makes
                            // getString throw JSONException, which the catch below handles by
                            // closing the screen.
                            if(jsonObject.getString("IsSuccess").equals("1")) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                Gson gson = new Gson();
                                gpsData = gson.fromJson(response, GPSBeanData.class);
                                updateSignState();
                            }else{
                                // When the server reports failure, only its Msg text is shown and
                                // the screen stays open. Network and parse errors instead close
                                // the screen.
                                showToast(jsonObject.getString("Msg"));
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            showToast("网络数据错误");
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            showNetworkErrorDialog();
                        }
                    }
                });
    }
    private void showNetworkErrorDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("警告");
        builder.setMessage("当前网络环境较差，将返回上一界面！");
        builder.setCancelable(false);
        // The dialog cannot be cancelled, so this button is the only way out, and pressing it
        // finishes the activity.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void updateSignState() {
        // Result_Id "3" enables only sign-in: it becomes visible and blue, sign-out is disabled
        // and styled as cancelled, and the status texts are cleared. Any Result_Id other than "3"
        // or "4" leaves the screen unchanged.
        if(gpsData.getResult_Id().equals("3")){
            btSignout.setClickable(false);
            btSignout.setEnabled(false);

            btSignin.setClickable(true);
            btSignin.setEnabled(true);

            btSignin.setBackgroundResource(R.drawable.button_bg_blue);
            btSignout.setBackgroundResource(R.drawable.button_cancal);

            btSignin.setVisibility(View.VISIBLE);
            isSignin.setText("");
            signinInfo.setText("");
            isSignout.setText("");

        }else if(gpsData.getResult_Id().equals("4")){
            // With no user record there is nothing to show, so the buttons keep whatever state
            // they already had.
            if(gpsData.getView_GPS_UserRecord()==null||gpsData.getView_GPS_UserRecord().size()==0){
                return;
            }
            btSignout.setClickable(true);
            btSignout.setEnabled(true);

            btSignin.setVisibility(View.GONE);

            GPSBeanData.ViewGPSUserRecordBean viewGPSUserRecordBean = gpsData.getView_GPS_UserRecord().get(0);
            includeTv2.setText(viewGPSUserRecordBean.getFarm_Name());
            String sitime = viewGPSUserRecordBean.getSITime();
            // SITime must contain a space, and only the part after the first space is shown. For
            // example, "<day> 08:30:00" is displayed as "已签到(08:30:00)".
            String[] split = sitime.split(" ");
            isSignin.setText("已签到("+split[1]+")");
            signinInfo.setText(viewGPSUserRecordBean.getSIMapInfo());

            btSignout.setBackgroundResource(R.drawable.button_bg_blue);
            // A non-empty SOTime is shown in full. An empty or null value shows "未签退" instead.
            if(!TextUtils.isEmpty(viewGPSUserRecordBean.getSOTime())){
                isSignout.setText("已签退("+viewGPSUserRecordBean.getSOTime()+")");
            }else{
                isSignout.setText("未签退");
            }
            signoutInfo.setText(viewGPSUserRecordBean.getSOMapInfo());
        }
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initEvent() {
        // Both buttons send mode "1001" and gpstype "2" and differ only in signtype. Sign-out also
        // sends the id of the first user record.
        btSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),PositionEditActivity.class);
                intent.putExtra("mode","1001");
                intent.putExtra("signtype","in");
                intent.putExtra("gpstype","2");
                startActivity(intent);
            }
        });
        btSignout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),PositionEditActivity.class);
                intent.putExtra("mode","1001");
                intent.putExtra("signtype","out");
                intent.putExtra("gpstype","2");
                // updateSignState enables this button only in the Result_Id "4" branch, after
                // checking that the record list is non-empty.
                intent.putExtra("id",gpsData.getView_GPS_UserRecord().get(0).getGPS_UserRecord_Id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when this activity returns to the foreground, for example after
        // PositionEditActivity closes. Reloading here shows the sign state that step just changed.
        loadGpsData();
    }

    @Override
    protected Context getContext() {
        return FarmSignActivity.this;
    }

    @Override
    protected Activity getActivity() {
        return FarmSignActivity.this;
    }
}
