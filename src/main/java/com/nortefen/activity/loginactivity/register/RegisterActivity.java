/*
 * Runs the registration form. It checks the phone, username and password fields and the agreement
 * box locally, then hands valid input to the presenter, which reports back through
 * onRegisterSuccess or showMessage on this view. The agreement link opens AgreementActivity for a
 * result, and result code 11 ticks the agreement box. The verification-code button only starts a
 * 60-second countdown, which disables the button and shows the seconds left. On success the
 * activity finishes with result code 8 and passes the new name and password as extras.
 */
package com.nortefen.activity.loginactivity.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortefen.activity.loginactivity.testlogin.TestLoginActivity;
import com.xnzn2017.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import widget.TitleLayout;

public class RegisterActivity extends BasicActivity implements RegisterContract.RegisterView {

    @Bind(R.id.et_register_username)
    EditText etRegisterUsername;
    @Bind(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @Bind(R.id.et_register_num)
    EditText etRegisterNum;
    @Bind(R.id.bt_register_getyanzheng)
    Button btRegisterGetyanzheng;
    @Bind(R.id.et_register_yanzheng)
    EditText etRegisterYanzheng;
    @Bind(R.id.cb_register_isselect)
    CheckBox cbRegisterIsselect;
    @Bind(R.id.tv_register_xieyi)
    TextView tvRegisterXieyi;
    @Bind(R.id.bt_register)
    Button btRegister;
    @Bind(R.id.et_register_surepwd)
    EditText etRegisterSurepwd;

    /**
     * Set through setPresenter. The RegisterPresenterImpl constructor also calls setPresenter, so
     * this field is assigned as soon as the presenter is built.
     */
    private RegisterContract.RegisterPresenter presenter;
    private VerifyCodeTimer verifyCodeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        //绑定MVP
        setPresenter(new RegisterPresenterImpl(this));
        // presenter is already non-null here because constructing RegisterPresenterImpl set it;
        // start has an empty body.
        if (presenter != null) {
            presenter.start();
        }
        init();
    }

    @Override
    protected void prepareData() {
        // The timer runs 60,000 ms in total with a tick every 1,000 ms, so the button counts down
        // about sixty times before it is enabled again.
        verifyCodeTimer = new VerifyCodeTimer(60000, 1000);
        TitleLayout.setTitle("注册");

    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initContent() {
    }

    @Override
    protected void initEvent() {
        //获取验证码
        btRegisterGetyanzheng.setOnClickListener(new View.OnClickListener() {

            @

                    Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etRegisterNum.getText().toString())) {
                    showMessage("手机号码不能为空");
                } else {
                    // This handler only starts the countdown and does not send any request.
                    verifyCodeTimer.start();

                }
            }
        });
        tvRegisterXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, AgreementActivity.class);
                intent.putExtra("url", "http://help.vendor.example/apphelp/apptestreg.html");
                // onActivityResult does not check request code 10 and acts on the result code
                // alone.
                startActivityForResult(intent, 10);

            }
        });
        //注册
        btRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String accountString = etRegisterNum.getText().toString().trim();//手机号码
                String verifyCode = etRegisterYanzheng.getText().toString().trim();//验证码
                String usernameString = etRegisterUsername.getText().toString().trim();
                // The passwords are not trimmed, so any surrounding spaces are kept and count in
                // the equality check below.
                String pwdString = etRegisterPwd.getText().toString();
                String surepwdString = etRegisterSurepwd.getText().toString();

                // The checks run in this order and only the first failure is shown. The phone
                // format is checked after the agreement box, and the two passwords are compared
                // last.
                if (TextUtils.isEmpty(accountString)) {
                    showMessage("电话不能为空");
                } else if (TextUtils.isEmpty(usernameString)) {
                    showMessage("用户名不能为空");
                } else if (TextUtils.isEmpty(pwdString)) {
                    showMessage("密码不能为空");
                } else if (TextUtils.isEmpty(surepwdString)) {
                    showMessage("请确认密码");
                } else if (!cbRegisterIsselect.isChecked()) {
                    showMessage("请先阅读协议并同意");
                } else if (!isValidPhone(accountString)) {
                    showMessage("请输入正确手机号");
                } else if (pwdString.equals(surepwdString)) {
                    presenter.register(accountString, verifyCode, usernameString, pwdString, RegisterActivity.this);
                } else {
                    showMessage("两次密码不一致");
                }

            }
        });
    }

    /**
     * 获取Context
     */
    @Override
    protected Context getContext() {
        return this;
    }

    /**
     * 获取Activity
     */
    @Override
    protected Activity getActivity() {
        return this;
    }

  /*
  * 设置Presenter
  * @param presenter
  * */

    @Override
    public void setPresenter(RegisterContract.RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    //判断电话号码
    public static boolean isValidPhone(String phone) {
        /*手机号码的验证规则*/
        String strPattern = "^[1][345789][0-9]{9}$";
        // The pattern accepts exactly eleven digits that start with 1 and have 3, 4, 5, 7, 8 or 9
        // as the second digit. For example, 13812345678 matches, 12812345678 fails on its second
        // digit, and 1381234567 fails because it has only ten digits.
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    @Override
    public void onRegisterSuccess(String usrName, String usrPwd) {
        // The intent is only result data for the caller; setResult does not start
        // TestLoginActivity.
        Intent intent = new Intent(RegisterActivity.this, TestLoginActivity.class);
        intent.putExtra("newusername", usrName);
        intent.putExtra("newpwd", usrPwd);
        intent.putExtra("mode", "register");
        setResult(8, intent);
        finish();

    }

    /*
    频繁点击验证码*/
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clicks are disabled on every tick so the user cannot restart the countdown while it
            // is running.
            btRegisterGetyanzheng.setClickable(false);
            // Integer division drops the remainder, so 45,300 ms left shows as 45.
            btRegisterGetyanzheng.setText(millisUntilFinished / 1000 + "s后重新获取");
        }

        @Override
        public void onFinish() {
            btRegisterGetyanzheng.setText("获取验证码");
            btRegisterGetyanzheng.setClickable(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 11, which AgreementActivity's confirm button sends, ticks the box.
        // Backing out of that screen leaves the box unchanged.
        switch (resultCode) {
            case 11:
                cbRegisterIsselect.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks from writing to the button after the activity
        // is gone.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
        super.onDestroy();
    }
}
