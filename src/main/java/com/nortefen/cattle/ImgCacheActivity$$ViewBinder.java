/*
 * Connects ImgCacheActivity's four view fields to their views in the inflated layout by resource
 * id, and unbind sets them back to null. It works only because those fields are non-private and of
 * matching view types.
 */
package com.nortefen.cattle;

import android.view.View;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class ImgCacheActivity$$ViewBinder<T extends ImgCacheActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is absent from the layout,
   * and castView casts the found view to the target field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_imgCache_list, "field 'rvImgCacheList'");
    target.rvImgCacheList = finder.castView(view, R.id.rv_imgCache_list, "field 'rvImgCacheList'");
    view = finder.findRequiredView(source, R.id.bt_imgcache_delete, "field 'btImgcacheDelete'");
    target.btImgcacheDelete = finder.castView(view, R.id.bt_imgcache_delete, "field 'btImgcacheDelete'");
    view = finder.findRequiredView(source, R.id.bt_imgcache_upload, "field 'btImgcacheUpload'");
    target.btImgcacheUpload = finder.castView(view, R.id.bt_imgcache_upload, "field 'btImgcacheUpload'");
    view = finder.findRequiredView(source, R.id.iv_cow_camera, "field 'ivCowCamera'");
    target.ivCowCamera = finder.castView(view, R.id.iv_cow_camera, "field 'ivCowCamera'");
  }

  /**
   * Nulling the fields drops the activity's references to the views after the layout is torn down.
   */
  @Override public void unbind(T target) {
    target.rvImgCacheList = null;
    target.btImgcacheDelete = null;
    target.btImgcacheUpload = null;
    target.ivCowCamera = null;
  }
}
