/*
 * Connects PhotoTestActivity's view fields to the views of its inflated layout, and clears them
 * again. bind looks up each view id in source through the ButterKnife Finder and casts it to the
 * field's declared type. The layout must therefore contain all thirteen ids, each with a matching
 * view class. The quoted text names the field in the failure message. unbind sets the same
 * thirteen fields back to null, so the activity holds no view references after unbinding.
 */
package com.nortefen.cattle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xnzn2017.R;

import widget.CameraPreview;
import widget.CropImageView;
import widget.FocusView;

public class PhotoTestActivity$$ViewBinder<T extends PhotoTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the uncast view between findRequiredView and
    // castView.
    View view;
    // findRequiredView fails instead of returning null when the id is missing from source, so no
    // field is left null once bind returns.
    view = (View) finder.findRequiredView(source, R.id.cameraPreview, "field 'mCameraPreview'");
    // castView fails if the view found under that id is not a CameraPreview; the same check
    // applies to each field below.
    target.mCameraPreview = (CameraPreview) finder.castView(view, R.id.cameraPreview, "field 'mCameraPreview'");
    view = (View) finder.findRequiredView(source, R.id.view_focus, "field 'viewFocus'");
    target.viewFocus = (FocusView) finder.castView(view, R.id.view_focus, "field 'viewFocus'");
    view = (View) finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = (TextView) finder.castView(view, R.id.hint, "field 'hint'");
    view = (View) finder.findRequiredView(source, R.id.ll_right_card, "field 'llRightCard'");
    target.llRightCard = (LinearLayout) finder.castView(view, R.id.ll_right_card, "field 'llRightCard'");
    view = (View) finder.findRequiredView(source, R.id.ll_center_card, "field 'llCenterCard'");
    target.llCenterCard = (LinearLayout) finder.castView(view, R.id.ll_center_card, "field 'llCenterCard'");
    view = (View) finder.findRequiredView(source, R.id.imageView5, "field 'imageView5'");
    target.imageView5 = (ImageView) finder.castView(view, R.id.imageView5, "field 'imageView5'");
    view = (View) finder.findRequiredView(source, R.id.imageView6, "field 'imageView6'");
    target.imageView6 = (ImageView) finder.castView(view, R.id.imageView6, "field 'imageView6'");
    view = (View) finder.findRequiredView(source, R.id.light, "field 'light'");
    target.light = (ImageView) finder.castView(view, R.id.light, "field 'light'");
    view = (View) finder.findRequiredView(source, R.id.nolight, "field 'nolight'");
    target.nolight = (ImageView) finder.castView(view, R.id.nolight, "field 'nolight'");
    view = (View) finder.findRequiredView(source, R.id.take_photo_layout, "field 'mTakePhotoLayout'");
    target.mTakePhotoLayout = (RelativeLayout) finder.castView(view, R.id.take_photo_layout, "field 'mTakePhotoLayout'");
    // R.id.CropImageView is a layout id that happens to share the widget class's name.
    view = (View) finder.findRequiredView(source, R.id.CropImageView, "field 'mCropImageView'");
    target.mCropImageView = (CropImageView) finder.castView(view, R.id.CropImageView, "field 'mCropImageView'");
    view = (View) finder.findRequiredView(source, R.id.cropper_layout, "field 'mCropperLayout'");
    target.mCropperLayout = (LinearLayout) finder.castView(view, R.id.cropper_layout, "field 'mCropperLayout'");
    view = (View) finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = (RelativeLayout) finder.castView(view, R.id.root_layout, "field 'rootLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mCameraPreview = null;
    target.viewFocus = null;
    target.hint = null;
    target.llRightCard = null;
    target.llCenterCard = null;
    target.imageView5 = null;
    target.imageView6 = null;
    target.light = null;
    target.nolight = null;
    target.mTakePhotoLayout = null;
    target.mCropImageView = null;
    target.mCropperLayout = null;
    target.rootLayout = null;
  }
}
