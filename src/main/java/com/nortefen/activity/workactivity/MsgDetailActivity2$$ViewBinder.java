/*
 * ButterKnife binder for MsgDetailActivity2: bind finds the required web view by id and casts it
 * into the target's field, and unbind sets that field back to null.
 */
package com.nortefen.activity.workactivity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class MsgDetailActivity2$$ViewBinder<T extends MsgDetailActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_detail2_webview, "field 'msgDetail2Webview'");
    target.msgDetail2Webview = finder.castView(view, R.id.msg_detail2_webview, "field 'msgDetail2Webview'");
  }

  @Override public void unbind(T target) {
    target.msgDetail2Webview = null;
  }
}
