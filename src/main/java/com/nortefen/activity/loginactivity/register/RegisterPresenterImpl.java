package com.nortefen.activity.loginactivity.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.common.base.Preconditions;

import e.e_2;

import org.json.JSONException;
import org.json.JSONObject;

import util.PhoneInfo;

public class RegisterPresenterImpl implements RegisterContract.RegisterPresenter {

    private static final String TAG = RegisterPresenterImpl.class.getSimpleName();

    private RegisterContract.RegisterView view;

    public RegisterPresenterImpl(RegisterContract.RegisterView view) {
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
            String versionName = context.getPackageManager().getPackageInfo(
                    PackName, 0).versionName;
            SharedPreferences sharedPreferences = context.getSharedPreferences("remeberSharedpreferences", Context.MODE_PRIVATE);
            String addurlname = sharedPreferences.getString("AddressUrlName", "");
            // 按地址名称区分系统用户，暂无处理
            if (addurlname.contains("YL系统用户") || !addurlname.contains("vendor系统用户")) {
            }
            PhoneInfo phoneInfo = new PhoneInfo(context);
            String deviceIdentifier = phoneInfo.getDeviceIdentifier();

            final String usrNameString = usernameString + "-test";
            com.c.a.a.a_2.d().a("http://x6.vendor.example:8020/BBS.ashx?")
                    .a("action", "userRegister")
                    .a("PhoneNumber", accountString)
                    .a("ver_code", "6666")
                    .a("UserName", usrNameString)
                    .a("UserPwd", pwdString)
                    .a("IMEI", deviceIdentifier)
                    .a("version", versionName)
                    .a()
                    .b(new com.c.a.a.b.b_2() {
                        @Override
                        public void a(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String isSuccess = jsonObject.getString("issuccess");
                                String msg = jsonObject.getString("msg");
                                if (isSuccess.equals("True")) {
                                    view.showMessage("操作成功");
                                    view.onRegisterSuccess(usernameString, pwdString);

                                } else {
                                    view.showMessage("操作失败：" + msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }


                        @Override
                        public void a(e_2 call, Exception e, int id) {
                            view.showMessage("网络连接失败");
                        }
                    });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
