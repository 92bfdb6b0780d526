/*
 * Wires the six widget fields of the test login screen to their views and releases them again, as
 * the ButterKnife binder for that activity. bind looks up each id in the given source through the
 * Finder and casts the view to the field's widget type; findRequiredView fails when a view is
 * absent. unbind nulls the same six fields so the views are no longer held by the activity.
 */
package com.nortefen.activity.loginactivity.testlogin;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class TestLoginActivity$$ViewBinder<T extends TestLoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field name is only used in the error text that ButterKnife raises when the
        // view is missing or has the wrong type.
        target.txtusername = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.txtusername, "field 'txtusername'"), R.id.txtusername, "field 'txtusername'");
        target.txtpassword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.txtpassword, "field 'txtpassword'"), R.id.txtpassword, "field 'txtpassword'");
        target.chkpassword = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.chkpassword, "field 'chkpassword'"), R.id.chkpassword, "field 'chkpassword'");
        target.btTestloginRegister = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_testlogin_register, "field 'btTestloginRegister'"), R.id.bt_testlogin_register, "field 'btTestloginRegister'");
        target.btTestloginLogin = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_testlogin_login, "field 'btTestloginLogin'"), R.id.bt_testlogin_login, "field 'btTestloginLogin'");
        target.loginmainLayoutTransprant = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loginmain_layout_transprant, "field 'loginmainLayoutTransprant'"), R.id.loginmain_layout_transprant, "field 'loginmainLayoutTransprant'");
    }

    @Override
    public void unbind(T target) {
        // Keep in step with bind: each field assigned there must be reset here.
        target.txtusername = null;
        target.txtpassword = null;
        target.chkpassword = null;
        target.btTestloginRegister = null;
        target.btTestloginLogin = null;
        target.loginmainLayoutTransprant = null;
    }
}
