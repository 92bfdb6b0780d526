/*
 * Connects each annotated view field of AddTrimActivity to its view in the inflated layout, and
 * releases those references again. bind fills all twelve fields by resource id and fails on any
 * that are absent, and unbind sets the same twelve back to null. The pair should run in that order
 * around the screen's lifetime.
 */
package com.nortefen.activity.workactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.xnzn2017.R;

/**
 * Declared generic over T extends AddTrimActivity so subclasses of the screen can reuse the same
 * bindings.
 */
public class AddTrimActivity$$ViewBinder<T extends AddTrimActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each line looks up a mandatory view under source by id and casts it to the field's declared
    // type. The quoted field description is only used to name the field if the view is missing or
    // of the wrong type.
    target.txtTrimFarmname = finder.castView((View) finder.findRequiredView(source, R.id.txt_trim_farmname, "field 'txtTrimFarmname'"), R.id.txt_trim_farmname, "field 'txtTrimFarmname'");
    target.txtTrimEarnum = finder.castView((View) finder.findRequiredView(source, R.id.txt_trim_earnum, "field 'txtTrimEarnum'"), R.id.txt_trim_earnum, "field 'txtTrimEarnum'");
    target.linTrimErhao = finder.castView((View) finder.findRequiredView(source, R.id.lin_trim_erhao, "field 'linTrimErhao'"), R.id.lin_trim_erhao, "field 'linTrimErhao'");
    target.edtTrimDate = finder.castView((View) finder.findRequiredView(source, R.id.edt_trim_date, "field 'edtTrimDate'"), R.id.edt_trim_date, "field 'edtTrimDate'");
    target.edtTrimDoctor = finder.castView((View) finder.findRequiredView(source, R.id.edt_trim_doctor, "field 'edtTrimDoctor'"), R.id.edt_trim_doctor, "field 'edtTrimDoctor'");
    target.SpinnerTrim1 = finder.castView((View) finder.findRequiredView(source, R.id.Spinner_trim1, "field 'SpinnerTrim1'"), R.id.Spinner_trim1, "field 'SpinnerTrim1'");
    target.sprTrim2 = finder.castView((View) finder.findRequiredView(source, R.id.spr_trim2, "field 'sprTrim2'"), R.id.spr_trim2, "field 'sprTrim2'");
    target.SpinnerTrim3 = finder.castView((View) finder.findRequiredView(source, R.id.Spinner_trim3, "field 'SpinnerTrim3'"), R.id.Spinner_trim3, "field 'SpinnerTrim3'");
    target.sprTrim4 = finder.castView((View) finder.findRequiredView(source, R.id.spr_trim4, "field 'sprTrim4'"), R.id.spr_trim4, "field 'sprTrim4'");
    target.edtTrimMcount = finder.castView((View) finder.findRequiredView(source, R.id.edt_trim_mcount, "field 'edtTrimMcount'"), R.id.edt_trim_mcount, "field 'edtTrimMcount'");
    target.edtTrimRemark = finder.castView((View) finder.findRequiredView(source, R.id.edt_trim_remark, "field 'edtTrimRemark'"), R.id.edt_trim_remark, "field 'edtTrimRemark'");
    target.edtTrimSave = finder.castView((View) finder.findRequiredView(source, R.id.edt_trim_save, "field 'edtTrimSave'"), R.id.edt_trim_save, "field 'edtTrimSave'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the views be garbage collected once the screen is torn down.
    // Any later access to these fields will then hit null.
    target.txtTrimFarmname = null;
    target.txtTrimEarnum = null;
    target.linTrimErhao = null;
    target.edtTrimDate = null;
    target.edtTrimDoctor = null;
    target.SpinnerTrim1 = null;
    target.sprTrim2 = null;
    target.SpinnerTrim3 = null;
    target.sprTrim4 = null;
    target.edtTrimMcount = null;
    target.edtTrimRemark = null;
    target.edtTrimSave = null;
  }
}
