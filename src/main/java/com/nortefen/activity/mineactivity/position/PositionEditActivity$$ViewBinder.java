/*
 * Binds the fifteen @Bind view fields of PositionEditActivity to their layout views and clears
 * them again. bind looks up each view by resource id in the given source through the ButterKnife
 * Finder, casts it to the field's declared type and stores it on the target. unbind sets the same
 * fields back to null. The two methods have to list the same fields, so a view added to one must
 * be added to the other.
 */
package com.nortefen.activity.mineactivity.position;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.xnzn2017.R;

import widget.MyGridView;

/**
 * T is PositionEditActivity or a subclass, so the binder writes the activity's package-visible
 * fields directly; those fields cannot be private for this to compile.
 */
public class PositionEditActivity$$ViewBinder<T extends PositionEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from the source's view tree, and the
        // quoted field name goes into that error message; castView then casts the found View to
        // the type of the field being assigned.
        target.mvPosition = finder.castView((View) finder.findRequiredView(source, R.id.mv_position, "field 'mvPosition'"), R.id.mv_position, "field 'mvPosition'");
        target.tvFarmname = finder.castView((View) finder.findRequiredView(source, R.id.tv_farmname, "field 'tvFarmname'"), R.id.tv_farmname, "field 'tvFarmname'");
        target.btMyPosition = finder.castView((View) finder.findRequiredView(source, R.id.bt_my_position, "field 'btMyPosition'"), R.id.bt_my_position, "field 'btMyPosition'");
        target.llMyPosition = finder.castView((View) finder.findRequiredView(source, R.id.ll_my_position, "field 'llMyPosition'"), R.id.ll_my_position, "field 'llMyPosition'");
        target.tvFarmname1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_farmname1, "field 'tvFarmname1'"), R.id.tv_farmname1, "field 'tvFarmname1'");
        target.etChoose = finder.castView((View) finder.findRequiredView(source, R.id.et_choose, "field 'etChoose'"), R.id.et_choose, "field 'etChoose'");
        target.btFarmInfo = finder.castView((View) finder.findRequiredView(source, R.id.bt_farm_info, "field 'btFarmInfo'"), R.id.bt_farm_info, "field 'btFarmInfo'");
        target.llAddFarm = finder.castView((View) finder.findRequiredView(source, R.id.ll_add_farm, "field 'llAddFarm'"), R.id.ll_add_farm, "field 'llAddFarm'");
        target.tvMapinfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_mapinfo, "field 'tvMapinfo'"), R.id.tv_mapinfo, "field 'tvMapinfo'");
        target.etRemark = finder.castView((View) finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'"), R.id.et_remark, "field 'etRemark'");
        target.gvPhotos = finder.castView((View) finder.findRequiredView(source, R.id.gv_photos, "field 'gvPhotos'"), R.id.gv_photos, "field 'gvPhotos'");
        target.imgvPhoto = finder.castView((View) finder.findRequiredView(source, R.id.imgv_photo, "field 'imgvPhoto'"), R.id.imgv_photo, "field 'imgvPhoto'");
        target.photoItemImg = finder.castView((View) finder.findRequiredView(source, R.id.photo_item_img, "field 'photoItemImg'"), R.id.photo_item_img, "field 'photoItemImg'");
        target.photoItemTitle = finder.castView((View) finder.findRequiredView(source, R.id.photo_item_title, "field 'photoItemTitle'"), R.id.photo_item_title, "field 'photoItemTitle'");
        target.layImgFujian = finder.castView((View) finder.findRequiredView(source, R.id.lay_img_fujian, "field 'layImgFujian'"), R.id.lay_img_fujian, "field 'layImgFujian'");
    }

    /**
     * Called when the binding is released; it only drops the references and does not touch the
     * views themselves.
     */
    @Override
    public void unbind(T target) {
        // After this runs, every bound field is null, so any callback still running on the
        // activity sees null views; the location listener's early return on a null mvPosition
        // covers that case.
        target.mvPosition = null;
        target.tvFarmname = null;
        target.btMyPosition = null;
        target.llMyPosition = null;
        target.tvFarmname1 = null;
        target.etChoose = null;
        target.btFarmInfo = null;
        target.llAddFarm = null;
        target.tvMapinfo = null;
        target.etRemark = null;
        target.gvPhotos = null;
        target.imgvPhoto = null;
        target.photoItemImg = null;
        target.photoItemTitle = null;
        target.layImgFujian = null;
    }
}
