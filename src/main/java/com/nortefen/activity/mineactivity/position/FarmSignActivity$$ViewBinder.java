/*
 * Binds FarmSignActivity's header icon, two header texts, sign-in status, info and button, and
 * sign-out status, info and button to their layout views. The same nine fields are cleared on
 * unbind.
 */
package com.nortefen.activity.mineactivity.position;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class FarmSignActivity$$ViewBinder<T extends FarmSignActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field follows the same two steps. findRequiredView fails with the quoted field name if
   * the id is missing from the layout, and castView converts the found View to the field's
   * declared type, ImageView, TextView or Button. The order of the calls does not matter, because
   * each pair touches only its own id and field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.include_tv1, "field 'includeTv1'");
    target.includeTv1 = finder.castView(view, R.id.include_tv1, "field 'includeTv1'");
    view = finder.findRequiredView(source, R.id.include_tv2, "field 'includeTv2'");
    target.includeTv2 = finder.castView(view, R.id.include_tv2, "field 'includeTv2'");
    view = finder.findRequiredView(source, R.id.is_signin, "field 'isSignin'");
    target.isSignin = finder.castView(view, R.id.is_signin, "field 'isSignin'");
    view = finder.findRequiredView(source, R.id.signin_info, "field 'signinInfo'");
    target.signinInfo = finder.castView(view, R.id.signin_info, "field 'signinInfo'");
    view = finder.findRequiredView(source, R.id.bt_signin, "field 'btSignin'");
    target.btSignin = finder.castView(view, R.id.bt_signin, "field 'btSignin'");
    view = finder.findRequiredView(source, R.id.is_signout, "field 'isSignout'");
    target.isSignout = finder.castView(view, R.id.is_signout, "field 'isSignout'");
    view = finder.findRequiredView(source, R.id.signout_info, "field 'signoutInfo'");
    target.signoutInfo = finder.castView(view, R.id.signout_info, "field 'signoutInfo'");
    view = finder.findRequiredView(source, R.id.bt_signout, "field 'btSignout'");
    target.btSignout = finder.castView(view, R.id.bt_signout, "field 'btSignout'");
  }

  /**
   * Nulling every bound field lets the activity drop its view references. The nine assignments
   * must stay in step with the fields bound above, or a view reference would remain after
   * unbinding.
   */
  @Override public void unbind(T target) {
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
