/*
 * Binds the eleven annotated view fields of AddHeatActivity to views found by id in the given
 * source, and clears them again. The bind and unbind methods cover the same fields, so a field
 * added to one must be added to the other.
 */
package com.nortefen.activity.workactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class AddHeatActivity$$ViewBinder<T extends com.nortefen.activity.workactivity.AddHeatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is fetched with findRequiredView, which fails with the quoted field description
   * when the id is absent from the layout, and then castView converts the view to the field's
   * declared type. A layout missing any of these ids therefore stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_heat_farmname, "field 'txtHeatFarmname'");
    target.txtHeatFarmname = finder.castView(view, R.id.txt_heat_farmname, "field 'txtHeatFarmname'");
    view = finder.findRequiredView(source, R.id.txt_heat_earnum, "field 'txtHeatEarnum'");
    target.txtHeatEarnum = finder.castView(view, R.id.txt_heat_earnum, "field 'txtHeatEarnum'");
    view = finder.findRequiredView(source, R.id.lin_heat_erhao, "field 'linHeatErhao'");
    target.linHeatErhao = finder.castView(view, R.id.lin_heat_erhao, "field 'linHeatErhao'");
    view = finder.findRequiredView(source, R.id.edt_heat_date, "field 'date'");
    target.date = finder.castView(view, R.id.edt_heat_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.edt_heat_shenhe, "field 'edtHeatShenhe'");
    target.edtHeatShenhe = finder.castView(view, R.id.edt_heat_shenhe, "field 'edtHeatShenhe'");
    view = finder.findRequiredView(source, R.id.edt_heat_faxian, "field 'edtHeatFaxian'");
    target.edtHeatFaxian = finder.castView(view, R.id.edt_heat_faxian, "field 'edtHeatFaxian'");
    view = finder.findRequiredView(source, R.id.Spinner_heat_findtype, "field 'SpinnerHeatFindtype'");
    target.SpinnerHeatFindtype = finder.castView(view, R.id.Spinner_heat_findtype, "field 'SpinnerHeatFindtype'");
    view = finder.findRequiredView(source, R.id.edt_heat_reason, "field 'edtHeatReason'");
    target.edtHeatReason = finder.castView(view, R.id.edt_heat_reason, "field 'edtHeatReason'");
    view = finder.findRequiredView(source, R.id.edt_heat_remark, "field 'edtHeatRemark'");
    target.edtHeatRemark = finder.castView(view, R.id.edt_heat_remark, "field 'edtHeatRemark'");
    view = finder.findRequiredView(source, R.id.edt_heat_save, "field 'edtHeatSave'");
    target.edtHeatSave = finder.castView(view, R.id.edt_heat_save, "field 'edtHeatSave'");
    view = finder.findRequiredView(source, R.id.spr_heat_project, "field 'sprHeatProject'");
    target.sprHeatProject = finder.castView(view, R.id.spr_heat_project, "field 'sprHeatProject'");
  }

  /**
   * Sets every bound field back to null so the activity stops holding the views; any use of these
   * fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.txtHeatFarmname = null;
    target.txtHeatEarnum = null;
    target.linHeatErhao = null;
    target.date = null;
    target.edtHeatShenhe = null;
    target.edtHeatFaxian = null;
    target.SpinnerHeatFindtype = null;
    target.edtHeatReason = null;
    target.edtHeatRemark = null;
    target.edtHeatSave = null;
    target.sprHeatProject = null;
  }
}
