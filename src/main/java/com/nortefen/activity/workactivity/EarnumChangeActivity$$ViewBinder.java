/*
 * Attaches the activity's eight widget fields to views in its inflated layout, and detaches them
 * again. bind looks up each view by resource id with findRequiredView, so a layout that lacks any
 * of these ids makes binding fail rather than leaving a field null. castView then converts the
 * view to the field's declared type, and the quoted text names the field in any failure message.
 * unbind sets the same eight fields back to null so the activity stops holding its views.
 */
package com.nortefen.activity.workactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class EarnumChangeActivity$$ViewBinder<T extends com.nortefen.activity.workactivity.EarnumChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the one local view: look it up, then cast and assign it before moving on to
    // the next id.
    view = finder.findRequiredView(source, R.id.txt_change_farmname, "field 'txtChangeFarmname'");
    target.txtChangeFarmname = finder.castView(view, R.id.txt_change_farmname, "field 'txtChangeFarmname'");
    view = finder.findRequiredView(source, R.id.lin_change_erhao, "field 'linChangeErhao'");
    target.linChangeErhao = finder.castView(view, R.id.lin_change_erhao, "field 'linChangeErhao'");
    view = finder.findRequiredView(source, R.id.edt_change_date, "field 'edtChangeDate'");
    target.edtChangeDate = finder.castView(view, R.id.edt_change_date, "field 'edtChangeDate'");
    view = finder.findRequiredView(source, R.id.edt_change_oldnum, "field 'edtChangeOldnum'");
    target.edtChangeOldnum = finder.castView(view, R.id.edt_change_oldnum, "field 'edtChangeOldnum'");
    view = finder.findRequiredView(source, R.id.edt_change_newnum, "field 'edtChangeNewnum'");
    target.edtChangeNewnum = finder.castView(view, R.id.edt_change_newnum, "field 'edtChangeNewnum'");
    view = finder.findRequiredView(source, R.id.edt_change_caozuo, "field 'edtChangeCaozuo'");
    target.edtChangeCaozuo = finder.castView(view, R.id.edt_change_caozuo, "field 'edtChangeCaozuo'");
    view = finder.findRequiredView(source, R.id.edt_change_remark, "field 'edtChangeRemark'");
    target.edtChangeRemark = finder.castView(view, R.id.edt_change_remark, "field 'edtChangeRemark'");
    view = finder.findRequiredView(source, R.id.edt_change_save, "field 'edtChangeSave'");
    target.edtChangeSave = finder.castView(view, R.id.edt_change_save, "field 'edtChangeSave'");
  }

  /**
   * Clears exactly the fields that bind assigns, so a field added to one method must also be added
   * to the other.
   */
  @Override public void unbind(T target) {
    target.txtChangeFarmname = null;
    target.linChangeErhao = null;
    target.edtChangeDate = null;
    target.edtChangeOldnum = null;
    target.edtChangeNewnum = null;
    target.edtChangeCaozuo = null;
    target.edtChangeRemark = null;
    target.edtChangeSave = null;
  }
}
