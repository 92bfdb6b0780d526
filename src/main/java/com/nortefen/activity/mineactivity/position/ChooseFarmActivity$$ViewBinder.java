/*
 * Binds ChooseFarmActivity's search box, search button and result list to their views in the
 * layout, and clears all three fields on unbind.
 */
package com.nortefen.activity.mineactivity.position;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class ChooseFarmActivity$$ViewBinder<T extends ChooseFarmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required. findRequiredView fails if the id is absent, and castView converts the
   * View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_SearchKey, "field 'etSearchKey'");
    target.etSearchKey = finder.castView(view, R.id.et_SearchKey, "field 'etSearchKey'");
    view = finder.findRequiredView(source, R.id.bt_search, "field 'btSearch'");
    target.btSearch = finder.castView(view, R.id.bt_search, "field 'btSearch'");
    view = finder.findRequiredView(source, R.id.rv_current_date, "field 'rvCurrentDate'");
    target.rvCurrentDate = finder.castView(view, R.id.rv_current_date, "field 'rvCurrentDate'");
  }

  /**
   * Nulling the fields releases the activity's view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.etSearchKey = null;
    target.btSearch = null;
    target.rvCurrentDate = null;
  }
}
