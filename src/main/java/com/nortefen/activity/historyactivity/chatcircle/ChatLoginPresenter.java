/*
 * Performs the binding screen's two network actions as OkHttpUtils GET requests and reports each
 * outcome to the view as a toast. sendVerificationCode asks the server for a code for the given
 * number. bindAccount first checks agreement, number and code, shows a progress dialog, and sends
 * the binding request only when the typed number equals the one a code was requested for. Both
 * replies are parsed as JSON whose "issuccess" field must be exactly the string "True". The dialog
 * lives in a field so the asynchronous callbacks can dismiss it.
 */
package com.nortefen.activity.historyactivity.chatcircle;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.common.base.Preconditions;
import com.nortefen.bean.APIContants;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import util.PhoneInfo;

public class ChatLoginPresenter implements ChatLoginContract.Presenter {

    private final static String TAG = ChatLoginPresenter.class.getSimpleName();

    private ChatLoginContract.View2 view;

    /**
     * Replaced by each bindAccount call that passes the input checks; callbacks dismiss whichever
     * dialog the field holds when they run.
     */
    private ProgressDialog progressDialog;

    public ChatLoginPresenter(ChatLoginContract.View2 chatView) {
        // checkNotNull throws NullPointerException with the given message on null and otherwise
        // returns the argument.
        view = Preconditions.checkNotNull(chatView,"mChatView cannot be null!");
        // Registers itself with the view, so callers only need to construct the presenter.
        chatView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void sendVerificationCode(String phoneNum) {
        //获取验证码
        OkHttpUtils.get()
                .url("http://192.168.1.189:806/BBS.ashx?")
                .addParams("action", "vercode")
                .addParams("phonenumber", phoneNum)
                .addParams("expire_time", "600")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.showToast("网络连接失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String issuccess = jsonObject.getString("issuccess");
                            // The comparison is case-sensitive: "true" counts as failure, and a
                            // reply without "issuccess" goes to the catch block with the same
                            // failure toast.
                            if (issuccess.equals("True")){
                                view.showToast("验证码已发送");
                            }else {
                                view.showToast("发送失败");
                            }
                        } catch (JSONException e) {
                            view.showToast("发送失败");
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void bindAccount(String phoneNum, String veCode, boolean isAgreeXieyi, String phoneNumber, Context context, FragmentManager fragmentManager) {
        // Checks run in a fixed order and stop at the first failure, so with the box unchecked and
        // both fields empty only the agreement message appears.
        if (!isAgreeXieyi){
            view.showToast("请先同意用户协议");
            return;
        }else if (TextUtils.isEmpty(phoneNum)){
            view.showToast("请输入电话号");
            return;
        }else if (TextUtils.isEmpty(veCode)){
            view.showToast("请输入验证码");
            return;
        }else {
            /**
             *
             * 思路：
             *   1.判断是否输入电话号码，以及获取到验证
             *   2.校验电话跟验证码是否匹配
             *   3.往服务器发起绑定电话请求
             * */
            progressDialog = new ProgressDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
            // The back key can close the dialog but a touch outside it cannot, which is why later
            // dismissals first check isShowing.
            progressDialog.setCancelable(true);
            progressDialog.setMessage("正在保存信息,请稍候...");
            progressDialog.show();
            // phoneNum is non-empty here, but phoneNumber is null if no code was requested, making
            // equals false; a code requested for one number followed by editing the field to
            // another also lands in the mismatch branch.
            if (phoneNum.equals(phoneNumber)){
                //先判断是从哪个系统跳转过来的
                SharedPreferences sharedPreferences = context.getSharedPreferences("remeberSharedpreferences", Context.MODE_PRIVATE);
                String addressUrlName = sharedPreferences.getString("AddressUrlName","");
                String usersource = "";
                // The first matching label wins, so a saved name containing both labels yields
                // "2"; a missing or unmatched name leaves usersource as initialised.
                if (addressUrlName.contains("YL系统用户")) {//yl系统用户
                    usersource = "2";
                }else if (addressUrlName.contains("xinniuren系统用户")) {
                    usersource = "1";
                }
                // The device identifier from PhoneInfo is sent under the IMEI parameter of the
                // binding request.
                String deviceIdentifier = new PhoneInfo(context).getDeviceIdentifier();
                //绑定号码
                Log.d("tag11",usersource+"***********"+deviceIdentifier+"******"+ APIContants.Username);
                OkHttpUtils.get()
                        .url("http://api.example:8020/BBS.ashx?")
                        .addParams("action","binding")
                        .addParams("phonenumber",phoneNum)
                        .addParams("ver_code",veCode)
                        .addParams("username",APIContants.Username)
                        .addParams("pwd",APIContants.User_LogPwd)
                        .addParams("usersource",usersource)
                        .addParams("IMEI",deviceIdentifier)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                // Guarded because the user may already have closed the dialog with
                                // the back key.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                view.showToast("网络连接失败");
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String issuccess = jsonObject.getString("issuccess");
                                    // msg is read before issuccess is tested, so a success reply
                                    // lacking "msg" throws and shows the data-error toast instead
                                    // of switching screens.
                                    String msg = jsonObject.getString("msg");
                                    if (issuccess.equals("True")){
                                        progressDialog.dismiss();
                                        view.showToast("操作成功");
                                        // On success the view replaces its container with the
                                        // circle fragment, ending this login screen's flow.
                                        view.showCircleFragment();
                                    }else {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        view.showToast("操作失败："+msg);
                                    }

                                } catch (JSONException e) {
                                    // Reached when the reply is not valid JSON or lacks either
                                    // expected key.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    view.showToast("数据错误，请重试");
                                    e.printStackTrace();
                                }
                            }
                        });
            }else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Tells the user to request a code for the number currently typed before logging
                // in.
                view.showToast("请输入正确电话号，并获取验证码");
            }
        }
    }
}
