/*
 * Copies four views from the message screen's layout into the matching fields of a
 * MsgLookActivity, and clears those fields again on unbind.
 */
package com.nortefen.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class MsgLookActivity$$ViewBinder<T extends MsgLookActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView fails with the quoted field name when its id is
   * missing, and castView converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_message, "field 'wvMessage'");
    target.wvMessage = finder.castView(view, R.id.wv_message, "field 'wvMessage'");
    view = finder.findRequiredView(source, R.id.bt_pre, "field 'btPre'");
    target.btPre = finder.castView(view, R.id.bt_pre, "field 'btPre'");
    view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext'");
    target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
    view = finder.findRequiredView(source, R.id.bt_cancal, "field 'btCancal'");
    target.btCancal = finder.castView(view, R.id.bt_cancal, "field 'btCancal'");
  }

  /**
   * Setting the fields to null releases the activity's view references.
   */
  @Override public void unbind(T target) {
    target.wvMessage = null;
    target.btPre = null;
    target.btNext = null;
    target.btCancal = null;
  }
}
