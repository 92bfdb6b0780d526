/*
 * Declares the view and presenter roles for a phone-binding login screen: the view shows toasts
 * and opens the circle screen, while the presenter requests a verification code and submits the
 * binding with the user's inputs.
 */
package com.nortefen.activity.historyactivity.chatcircle;

import android.content.Context;
import android.support.v4.app.FragmentManager;

public interface ChatLoginContract {
    interface View2 extends com.nortefen.activity.workactivity.Yield.DataReceiver<Presenter> {
        void showToast(String msg);
        void showCircleFragment();
    }
    interface Presenter extends com.nortefen.activity.workactivity.Yield.Startable{
        void sendVerificationCode(String phoneNum);
        void bindAccount(String phoneNum, String veCode, boolean isAgreeXieyi, String phoneNumber, Context context, FragmentManager fragmentManager);
    }
}
