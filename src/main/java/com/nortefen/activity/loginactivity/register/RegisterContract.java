/*
 * Declares the two sides of the registration screen. The presenter performs register. The view
 * receives its presenter through DataReceiver and gets showMessage and onRegisterSuccess callbacks
 * with the outcome.
 */
package com.nortefen.activity.loginactivity.register;

import android.content.Context;

import com.nortefen.activity.workactivity.Yield.DataReceiver;
import com.nortefen.activity.workactivity.Yield.Startable;

public interface RegisterContract {
    /*
     * 注册Presenter的契约
     * */
    interface RegisterPresenter extends Startable {
        void register(String accountString, String verifyCode, String usernameString, String pwdString, Context context);


    }

    /*
    *注册View的契约
    *
    * */
    interface RegisterView extends DataReceiver<RegisterPresenter> {
        void showMessage(String message);

        void onRegisterSuccess(String usrName, String usrPwd);
    }
}
