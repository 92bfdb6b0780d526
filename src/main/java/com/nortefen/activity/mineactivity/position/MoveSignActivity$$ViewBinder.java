/*
 * Binds the eight view fields of MoveSignActivity (the icon, two header texts, the sign button and
 * four clickable rows) to layout views through ButterKnife, and nulls them on unbind. bind pairs
 * findRequiredView, which finds a view by id, with castView, which stores it into the field. The
 * quoted text names the field in the error raised for an absent view.
 */
package com.nortefen.activity.mineactivity.position;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.R;

public class MoveSignActivity$$ViewBinder<T extends MoveSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup; each pair of lines first finds a view and then
    // assigns it.
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so every id
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, com.xnzn2017.R.id.include_tv1, "field 'includeTv1'");
    target.includeTv1 = finder.castView(view, com.xnzn2017.R.id.include_tv1, "field 'includeTv1'");
    view = finder.findRequiredView(source, com.xnzn2017.R.id.include_tv2, "field 'includeTv2'");
    target.includeTv2 = finder.castView(view, com.xnzn2017.R.id.include_tv2, "field 'includeTv2'");
    view = finder.findRequiredView(source, com.xnzn2017.R.id.bt_move_signin, "field 'btMoveSignin'");
    target.btMoveSignin = finder.castView(view, com.xnzn2017.R.id.bt_move_signin, "field 'btMoveSignin'");
    view = finder.findRequiredView(source, com.xnzn2017.R.id.ll_sign_record, "field 'llSignRecord'");
    target.llSignRecord = finder.castView(view, com.xnzn2017.R.id.ll_sign_record, "field 'llSignRecord'");
    view = finder.findRequiredView(source, com.xnzn2017.R.id.ll_kaoqin_sign, "field 'llKaoqinSign'");
    target.llKaoqinSign = finder.castView(view, com.xnzn2017.R.id.ll_kaoqin_sign, "field 'llKaoqinSign'");
    view = finder.findRequiredView(source, com.xnzn2017.R.id.ll_farm_sign, "field 'llFarmSign'");
    target.llFarmSign = finder.castView(view, com.xnzn2017.R.id.ll_farm_sign, "field 'llFarmSign'");
    view = finder.findRequiredView(source, com.xnzn2017.R.id.ll_farm_position, "field 'llFarmPosition'");
    target.llFarmPosition = finder.castView(view, com.xnzn2017.R.id.ll_farm_position, "field 'llFarmPosition'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the activity's references to the views; each field set in bind
    // has a line here.
    target.icon = null;
    target.includeTv1 = null;
    target.includeTv2 = null;
    target.btMoveSignin = null;
    target.llSignRecord = null;
    target.llKaoqinSign = null;
    target.llFarmSign = null;
    target.llFarmPosition = null;
  }
}
