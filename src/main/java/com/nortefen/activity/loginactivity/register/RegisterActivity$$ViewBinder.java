/*
 * Connects the nine annotated view fields of RegisterActivity to its layout. bind finds each view
 * by id with findRequiredView, which fails and names the quoted field when the layout lacks that
 * id, then casts the view to the field's declared type. unbind sets every field back to null, so
 * the activity keeps no view references afterwards.
 */
package com.nortefen.activity.loginactivity.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.xnzn2017.R;

public class RegisterActivity$$ViewBinder<T extends com.nortefen.activity.loginactivity.register.RegisterActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up on its own. If one is missing, binding stops at that point and only the
    // fields before it have been set.
    view = finder.findRequiredView(source, R.id.et_register_username, "field 'etRegisterUsername'");
    // castView uses the field's declared type (EditText, Button, CheckBox or TextView), so if a
    // field's type changes in the activity, the view in the layout has to match it.
    target.etRegisterUsername = finder.castView(view, R.id.et_register_username, "field 'etRegisterUsername'");
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'etRegisterPwd'");
    target.etRegisterPwd = finder.castView(view, R.id.et_register_pwd, "field 'etRegisterPwd'");
    view = finder.findRequiredView(source, R.id.et_register_num, "field 'etRegisterNum'");
    target.etRegisterNum = finder.castView(view, R.id.et_register_num, "field 'etRegisterNum'");
    view = finder.findRequiredView(source, R.id.bt_register_getyanzheng, "field 'btRegisterGetyanzheng'");
    target.btRegisterGetyanzheng = finder.castView(view, R.id.bt_register_getyanzheng, "field 'btRegisterGetyanzheng'");
    view = finder.findRequiredView(source, R.id.et_register_yanzheng, "field 'etRegisterYanzheng'");
    target.etRegisterYanzheng = finder.castView(view, R.id.et_register_yanzheng, "field 'etRegisterYanzheng'");
    view = finder.findRequiredView(source, R.id.cb_register_isselect, "field 'cbRegisterIsselect'");
    target.cbRegisterIsselect = finder.castView(view, R.id.cb_register_isselect, "field 'cbRegisterIsselect'");
    view = finder.findRequiredView(source, R.id.tv_register_xieyi, "field 'tvRegisterXieyi'");
    target.tvRegisterXieyi = finder.castView(view, R.id.tv_register_xieyi, "field 'tvRegisterXieyi'");
    view = finder.findRequiredView(source, R.id.bt_register, "field 'btRegister'");
    target.btRegister = finder.castView(view, R.id.bt_register, "field 'btRegister'");
    view = finder.findRequiredView(source, R.id.et_register_surepwd, "field 'etRegisterSurepwd'");
    target.etRegisterSurepwd = finder.castView(view, R.id.et_register_surepwd, "field 'etRegisterSurepwd'");
  }

  /**
   * This must cover every field that bind assigns, so a view added to one method also has to be
   * added to the other.
   */
  @Override public void unbind(T target) {
    target.etRegisterUsername = null;
    target.etRegisterPwd = null;
    target.etRegisterNum = null;
    target.btRegisterGetyanzheng = null;
    target.etRegisterYanzheng = null;
    target.cbRegisterIsselect = null;
    target.tvRegisterXieyi = null;
    target.btRegister = null;
    target.etRegisterSurepwd = null;
  }
}
