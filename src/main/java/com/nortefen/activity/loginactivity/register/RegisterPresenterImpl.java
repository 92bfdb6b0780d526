/*
 * Sends a registration request to a remote service and reports the outcome to the view. register
 * gathers the app version, a device identifier and the form values, sends them as query parameters
 * in an HTTP GET, and parses the JSON reply. A reply whose issuccess is the string True leads to a
 * success message and onRegisterSuccess. Any other value, unparseable JSON or a network error
 * produces a failure message instead.
 */
package com.nortefen.activity.loginactivity.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.common.base.Preconditions;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import util.PhoneInfo;

public class RegisterPresenterImpl implements RegisterContract.RegisterPresenter {

    private static final String TAG = RegisterPresenterImpl.class.getSimpleName();

    private RegisterContract.RegisterView view;

    public RegisterPresenterImpl(RegisterContract.RegisterView view) {
        // A null view throws NullPointerException with this message. The constructor then
        // registers itself with the view, so callers do not need to call setPresenter.
        this.view = Preconditions.checkNotNull(view, "cannot be null!!");
        view.setPresenter(this);
    }


    @Override
    public void start() {

    }

    /*
    *
    * 注册
    *
    * */
    @Override
    public void register(String accountString, String verifyCode, final String usernameString, final String pwdString, Context context) {

        String PackName = context.getPackageName();
        try {
            // If the package lookup fails, the catch below only prints the stack trace, so no
            // request is sent and the view shows nothing.
            String versionName = context.getPackageManager().getPackageInfo(
                    PackName, 0).versionName;
            SharedPreferences sharedPreferences = context.getSharedPreferences("remeberSharedpreferences", Context.MODE_PRIVATE);
            String addurlname = sharedPreferences.getString("AddressUrlName", "");
            // 按地址名称区分系统用户，暂无处理
            if (addurlname.contains("YL系统用户") || !addurlname.contains("vendor系统用户")) {
            }
            PhoneInfo phoneInfo = new PhoneInfo(context);
            String deviceIdentifier = phoneInfo.getDeviceIdentifier();

            // The server receives the name with -test appended, so alice becomes alice-test, while
            // onRegisterSuccess is given the name as the user typed it.
            final String usrNameString = usernameString + "-test";
            com.zhy.http.okhttp.OkHttpUtils.get().url("http://x6.vendor.example:8020/BBS.ashx?")
                    .addParams("action", "userRegister")
                    .addParams("PhoneNumber", accountString)
                    .addParams("ver_code", "6666")
                    .addParams("UserName", usrNameString)
                    .addParams("UserPwd", pwdString)
                    .addParams("IMEI", deviceIdentifier)
                    .addParams("version", versionName)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws JSONException when a key is missing, which
                                // leads to the catch below.
                                String isSuccess = jsonObject.getString("issuccess");
                                String msg = jsonObject.getString("msg");
                                // The comparison is exact and case-sensitive, so "true" or "TRUE"
                                // is treated as failure.
                                if (isSuccess.equals("True")) {
                                    view.showMessage("操作成功");
                                    view.onRegisterSuccess(usernameString, pwdString);

                                } else {
                                    view.showMessage("操作失败：" + msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                view.showMessage("操作失败");
                            }


                        }


                        @Override
                        public void onError(Call call, Exception e, int id) {
                            view.showMessage("网络连接失败");
                        }
                    });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
