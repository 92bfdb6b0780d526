/*
 * Binds the position-detail screen's views into the fields of a PositionDetailActivity and clears
 * those fields again. In bind, each view is found by id in source with findRequiredView, then
 * castView assigns it to the field's declared type; the quoted field name only feeds ButterKnife's
 * error message when a view is missing or has the wrong type. unbind sets the same 19 fields to
 * null, in the same order as bind, so the activity keeps no references to the old view hierarchy.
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

import com.xnzn2017.R;

import widget.MyGridView;

/**
 * T is bounded by PositionDetailActivity, so subclasses can be bound too; the target fields are
 * package-private so this class in the same package can assign them directly.
 */
public class PositionDetailActivity$$ViewBinder<T extends PositionDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Reached through ButterKnife.bind(this) in the activity's onCreate after setContentView, so
     * every id below must exist in the inflated layout or findRequiredView throws.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup; it only carries the found view to the following
        // castView call.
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
        view = finder.findRequiredView(source, R.id.et_signin_remark, "field 'etSigninRemark'");
        target.etSigninRemark = finder.castView(view, R.id.et_signin_remark, "field 'etSigninRemark'");
        // castView infers MyGridView from the field's type; a different widget under this id fails
        // the cast at bind time.
        view = finder.findRequiredView(source, R.id.signin_photo, "field 'signinPhoto'");
        target.signinPhoto = finder.castView(view, R.id.signin_photo, "field 'signinPhoto'");
        view = finder.findRequiredView(source, R.id.is_signout, "field 'isSignout'");
        target.isSignout = finder.castView(view, R.id.is_signout, "field 'isSignout'");
        view = finder.findRequiredView(source, R.id.signout_info, "field 'signoutInfo'");
        target.signoutInfo = finder.castView(view, R.id.signout_info, "field 'signoutInfo'");
        view = finder.findRequiredView(source, R.id.et_signout_remark, "field 'etSignoutRemark'");
        target.etSignoutRemark = finder.castView(view, R.id.et_signout_remark, "field 'etSignoutRemark'");
        view = finder.findRequiredView(source, R.id.sign_out_photo, "field 'signOutPhoto'");
        target.signOutPhoto = finder.castView(view, R.id.sign_out_photo, "field 'signOutPhoto'");
        // The id and field keep the spelling "singout"; renaming either one means changing the
        // layout, the activity field and both methods here.
        view = finder.findRequiredView(source, R.id.ll_singout, "field 'llSingout'");
        target.llSingout = finder.castView(view, R.id.ll_singout, "field 'llSingout'");
        view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave'");
        target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
        view = finder.findRequiredView(source, R.id.imgv_si_photo, "field 'imgvSiPhoto'");
        target.imgvSiPhoto = finder.castView(view, R.id.imgv_si_photo, "field 'imgvSiPhoto'");
        // The sign-in attachment views (button, image, container) are bound as a group; the
        // sign-out group follows with the same pattern.
        view = finder.findRequiredView(source, R.id.photo_si_item_img, "field 'photoSiItemImg'");
        target.photoSiItemImg = finder.castView(view, R.id.photo_si_item_img, "field 'photoSiItemImg'");
        view = finder.findRequiredView(source, R.id.lay_si_fujian, "field 'laySiFujian'");
        target.laySiFujian = finder.castView(view, R.id.lay_si_fujian, "field 'laySiFujian'");
        view = finder.findRequiredView(source, R.id.imgv_so_photo, "field 'imgvSoPhoto'");
        target.imgvSoPhoto = finder.castView(view, R.id.imgv_so_photo, "field 'imgvSoPhoto'");
        view = finder.findRequiredView(source, R.id.photo_so_item_img, "field 'photoSoItemImg'");
        target.photoSoItemImg = finder.castView(view, R.id.photo_so_item_img, "field 'photoSoItemImg'");
        view = finder.findRequiredView(source, R.id.lay_so_fujian, "field 'laySoFujian'");
        target.laySoFujian = finder.castView(view, R.id.lay_so_fujian, "field 'laySoFujian'");
    }

    /**
     * Called when the binding is released; any later use of these fields in the activity sees
     * null.
     */
    @Override
    public void unbind(T target) {
        target.icon = null;
        target.includeTv1 = null;
        target.includeTv2 = null;
        target.isSignin = null;
        target.signinInfo = null;
        target.etSigninRemark = null;
        target.signinPhoto = null;
        target.isSignout = null;
        target.signoutInfo = null;
        target.etSignoutRemark = null;
        target.signOutPhoto = null;
        target.llSingout = null;
        target.btSave = null;
        target.imgvSiPhoto = null;
        target.photoSiItemImg = null;
        target.laySiFujian = null;
        target.imgvSoPhoto = null;
        target.photoSoItemImg = null;
        target.laySoFujian = null;
    }
}
