/*
 * Butter Knife binder that looks up the activity's list view and two buttons by id in the given
 * source and casts each into the matching field. Unbind sets all three fields back to null.
 */
package com.nortefen.activity.mineactivity.position;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;

import com.xnzn2017.R;

public class PositionListActivity$$ViewBinder<T extends PositionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the exception message when the id is missing from the
    // inflated layout.
    view = (View) finder.findRequiredView(source, R.id.rv_position, "field 'rvPosition'");
    target.rvPosition = (RefreshRecyclerView) finder.castView(view, R.id.rv_position, "field 'rvPosition'");
    view = (View) finder.findRequiredView(source, R.id.bt_add_my_position, "field 'btAddMyPosition'");
    target.btAddMyPosition = (Button) finder.castView(view, R.id.bt_add_my_position, "field 'btAddMyPosition'");
    view = (View) finder.findRequiredView(source, R.id.bt_add_farm_info, "field 'btAddFarmInfo'");
    target.btAddFarmInfo = (Button) finder.castView(view, R.id.bt_add_farm_info, "field 'btAddFarmInfo'");
  }

  @Override
  public void unbind(T target) {
    target.rvPosition = null;
    target.btAddMyPosition = null;
    target.btAddFarmInfo = null;
  }
}
