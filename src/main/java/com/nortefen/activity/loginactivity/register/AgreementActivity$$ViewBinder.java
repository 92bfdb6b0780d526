/*
 * Connects AgreementActivity's two annotated fields to views in its layout. bind finds the
 * agreement WebView and the confirm button by id and casts each one to its field's type, failing
 * with the quoted field name if a view is missing. unbind sets both fields back to null.
 */
package com.nortefen.activity.loginactivity.register;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.xnzn2017.R;

public class AgreementActivity$$ViewBinder<T extends com.nortefen.activity.loginactivity.register.AgreementActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_agreement, "field 'wvAgreement'");
    target.wvAgreement = finder.castView(view, R.id.wv_agreement, "field 'wvAgreement'");
    view = finder.findRequiredView(source, R.id.bt_ok1, "field 'btOk'");
    target.btOk = finder.castView(view, R.id.bt_ok1, "field 'btOk'");
  }

  @Override public void unbind(T target) {
    target.wvAgreement = null;
    target.btOk = null;
  }
}
