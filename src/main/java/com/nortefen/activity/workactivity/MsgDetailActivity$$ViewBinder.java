/*
 * ButterKnife binder for MsgDetailActivity: bind looks up the title and detail views by id,
 * failing with the quoted field description if either is absent, and casts them into the target's
 * fields; unbind sets both fields back to null.
 */
package com.nortefen.activity.workactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class MsgDetailActivity$$ViewBinder<T extends MsgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_detail_title, "field 'msgDetailTitle'");
    target.msgDetailTitle = finder.castView(view, R.id.msg_detail_title, "field 'msgDetailTitle'");
    view = finder.findRequiredView(source, R.id.msg_detail_detail, "field 'msgDetailDetail'");
    target.msgDetailDetail = finder.castView(view, R.id.msg_detail_detail, "field 'msgDetailDetail'");
  }

  @Override public void unbind(T target) {
    target.msgDetailTitle = null;
    target.msgDetailDetail = null;
  }
}
