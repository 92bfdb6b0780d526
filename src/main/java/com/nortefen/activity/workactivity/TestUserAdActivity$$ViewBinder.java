/*
 * Binds the web view and the OK button of TestUserAdActivity by id and casts each to its field
 * type. unbind sets both fields to null so the activity no longer holds the views.
 */
package com.nortefen.activity.workactivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class TestUserAdActivity$$ViewBinder<T extends com.nortefen.activity.workactivity.TestUserAdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_webview, "field 'wvWebview'");
    target.wvWebview = finder.castView(view, R.id.wv_webview, "field 'wvWebview'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
  }

  @Override public void unbind(T target) {
    target.wvWebview = null;
    target.btOk = null;
  }
}
