/*
 * Binds the nine view fields of GPSActivity to views in the activity's layout through ButterKnife,
 * and clears them again. bind finds each view by id with findRequiredView and then assigns it to
 * the matching field with castView. The quoted text names the field in the error raised when a
 * view is absent. unbind nulls the same nine fields so the activity stops holding view references.
 */
package com.nortefen.activity.mineactivity.position;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.R;

public class GPSActivity$$ViewBinder<T extends GPSActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup; each pair of lines first finds a view and then
    // stores it into the target's field.
    View view;
    // findRequiredView fails with an error naming the field if the id has no view in source, so
    // each bound id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, com.xnzn2017.R.id.include_tv1, "field 'includeTv1'");
    target.includeTv1 = finder.castView(view, com.xnzn2017.R.id.include_tv1, "field 'includeTv1'");
    view = finder.findRequiredView(source, com.xnzn2017.R.id.include_tv2, "field 'includeTv2'");
    target.includeTv2 = finder.castView(view, com.xnzn2017.R.id.include_tv2, "field 'includeTv2'");
    view = finder.findRequiredView(source, com.xnzn2017.R.id.is_signin, "field 'isSignin'");
    target.isSignin = finder.castView(view, com.xnzn2017.R.id.is_signin, "field 'isSignin'");
    view = finder.findRequiredView(source, com.xnzn2017.R.id.signin_info, "field 'signinInfo'");
    target.signinInfo = finder.castView(view, com.xnzn2017.R.id.signin_info, "field 'signinInfo'");
    view = finder.findRequiredView(source, com.xnzn2017.R.id.bt_signin, "field 'btSignin'");
    target.btSignin = finder.castView(view, com.xnzn2017.R.id.bt_signin, "field 'btSignin'");
    view = finder.findRequiredView(source, com.xnzn2017.R.id.is_signout, "field 'isSignout'");
    target.isSignout = finder.castView(view, com.xnzn2017.R.id.is_signout, "field 'isSignout'");
    view = finder.findRequiredView(source, com.xnzn2017.R.id.signout_info, "field 'signoutInfo'");
    target.signoutInfo = finder.castView(view, com.xnzn2017.R.id.signout_info, "field 'signoutInfo'");
    view = finder.findRequiredView(source, com.xnzn2017.R.id.bt_signout, "field 'btSignout'");
    target.btSignout = finder.castView(view, com.xnzn2017.R.id.bt_signout, "field 'btSignout'");
  }

  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order bind filled them; any field added to bind needs a
    // matching line here.
    target.icon = null;
    target.includeTv1 = null;
    target.includeTv2 = null;
    target.isSignin = null;
    target.signinInfo = null;
    target.btSignin = null;
    target.isSignout = null;
    target.signoutInfo = null;
    target.btSignout = null;
  }
}
