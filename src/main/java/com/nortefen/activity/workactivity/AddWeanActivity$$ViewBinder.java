/*
 * Copies eight views from the activity's layout into the matching fields of an AddWeanActivity
 * target and clears them again. bind resolves each view by its resource id through the supplied
 * finder. unbind sets the same eight fields back to null.
 */
package com.nortefen.activity.workactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class AddWeanActivity$$ViewBinder<T extends AddWeanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is resolved with findRequiredView, which is given a field description for its failure
   * message, and the result is cast to the field's type. A layout without any one of these ids
   * fails the bind, so the layout and the target's fields must change together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_wean_farmname, "field 'txtWeanFarmname'");
    target.txtWeanFarmname = finder.castView(view, R.id.txt_wean_farmname, "field 'txtWeanFarmname'");
    view = finder.findRequiredView(source, R.id.txt_wean_earnum, "field 'txtWeanEarnum'");
    target.txtWeanEarnum = finder.castView(view, R.id.txt_wean_earnum, "field 'txtWeanEarnum'");
    view = finder.findRequiredView(source, R.id.lin_wean_erhao, "field 'linWeanErhao'");
    target.linWeanErhao = finder.castView(view, R.id.lin_wean_erhao, "field 'linWeanErhao'");
    view = finder.findRequiredView(source, R.id.edt_wean_date, "field 'edtWeanDate'");
    target.edtWeanDate = finder.castView(view, R.id.edt_wean_date, "field 'edtWeanDate'");
    view = finder.findRequiredView(source, R.id.edt_wean_faxian, "field 'edtWeanFaxian'");
    target.edtWeanFaxian = finder.castView(view, R.id.edt_wean_faxian, "field 'edtWeanFaxian'");
    view = finder.findRequiredView(source, R.id.edt_wean_weight, "field 'edtWeanWeight'");
    target.edtWeanWeight = finder.castView(view, R.id.edt_wean_weight, "field 'edtWeanWeight'");
    view = finder.findRequiredView(source, R.id.edt_wean_remark, "field 'edtWeanRemark'");
    target.edtWeanRemark = finder.castView(view, R.id.edt_wean_remark, "field 'edtWeanRemark'");
    view = finder.findRequiredView(source, R.id.edt_wean_save, "field 'edtWeanSave'");
    target.edtWeanSave = finder.castView(view, R.id.edt_wean_save, "field 'edtWeanSave'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the target no longer holds those views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.txtWeanFarmname = null;
    target.txtWeanEarnum = null;
    target.linWeanErhao = null;
    target.edtWeanDate = null;
    target.edtWeanFaxian = null;
    target.edtWeanWeight = null;
    target.edtWeanRemark = null;
    target.edtWeanSave = null;
  }
}
