/*
 * Binds BigPhotoActivity's ivPager field to the layout's iv_pager view, failing if that view is
 * missing, and clears the field on unbind.
 */
package com.nortefen.activity.mineactivity.position;

import android.view.View;

import butterknife.ButterKnife;

import com.xnzn2017.R;

import uk.co.senab.photoview.PhotoView;

public class BigPhotoActivity$$ViewBinder<T extends BigPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pager, "field 'ivPager'");
    target.ivPager = finder.castView(view, R.id.iv_pager, "field 'ivPager'");
  }

  /**
   * Setting the field to null drops the activity's reference to the view once binding is released.
   */
  @Override public void unbind(T target) {
    target.ivPager = null;
  }
}
