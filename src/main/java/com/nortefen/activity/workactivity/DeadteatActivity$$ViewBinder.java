/*
 * Binds nine views of DeadteatActivity's layout to its fields. bind looks up each id in the
 * source, casts it to the field's declared type, and assigns it to the target. unbind sets the
 * same nine fields back to null. A field added to one method needs a matching line in the other,
 * or a stale view reference is kept after unbinding.
 */
package com.nortefen.activity.workactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class DeadteatActivity$$ViewBinder<T extends DeadteatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a required view. The quoted string names the field in the failure
   * message when a layout lacks that id. castView then converts the found View to the field's
   * type, so the field's type must match the widget declared in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines only moves a found view into its
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.txt_deadteat_farmname, "field 'txtDeadteatFarmname'");
    target.txtDeadteatFarmname = finder.castView(view, R.id.txt_deadteat_farmname, "field 'txtDeadteatFarmname'");
    view = finder.findRequiredView(source, R.id.txt_deadteat_earnum, "field 'txtDeadteatEarnum'");
    target.txtDeadteatEarnum = finder.castView(view, R.id.txt_deadteat_earnum, "field 'txtDeadteatEarnum'");
    view = finder.findRequiredView(source, R.id.lin_deadteat_erhao, "field 'linDeadteatErhao'");
    target.linDeadteatErhao = finder.castView(view, R.id.lin_deadteat_erhao, "field 'linDeadteatErhao'");
    view = finder.findRequiredView(source, R.id.edt_deadteat_date, "field 'edtDeadteatDate'");
    target.edtDeadteatDate = finder.castView(view, R.id.edt_deadteat_date, "field 'edtDeadteatDate'");
    view = finder.findRequiredView(source, R.id.edt_deadteat_baogao, "field 'edtDeadteatBaogao'");
    target.edtDeadteatBaogao = finder.castView(view, R.id.edt_deadteat_baogao, "field 'edtDeadteatBaogao'");
    view = finder.findRequiredView(source, R.id.edt_deadteat_reason, "field 'edtDeadteatReason'");
    target.edtDeadteatReason = finder.castView(view, R.id.edt_deadteat_reason, "field 'edtDeadteatReason'");
    view = finder.findRequiredView(source, R.id.edt_deadteat_remark, "field 'edtDeadteatRemark'");
    target.edtDeadteatRemark = finder.castView(view, R.id.edt_deadteat_remark, "field 'edtDeadteatRemark'");
    view = finder.findRequiredView(source, R.id.edt_deadteat_save, "field 'edtDeadteatSave'");
    target.edtDeadteatSave = finder.castView(view, R.id.edt_deadteat_save, "field 'edtDeadteatSave'");
    // The spinner id is mixed case, and the R.id reference must keep exactly that spelling to
    // compile.
    view = finder.findRequiredView(source, R.id.spi_deadteat_Position, "field 'spiDeadteatPosition'");
    target.spiDeadteatPosition = finder.castView(view, R.id.spi_deadteat_Position, "field 'spiDeadteatPosition'");
  }

  /**
   * Clears every reference that bind set, so the target no longer holds views of a released
   * layout.
   */
  @Override public void unbind(T target) {
    target.txtDeadteatFarmname = null;
    target.txtDeadteatEarnum = null;
    target.linDeadteatErhao = null;
    target.edtDeadteatDate = null;
    target.edtDeadteatBaogao = null;
    target.edtDeadteatReason = null;
    target.edtDeadteatRemark = null;
    target.edtDeadteatSave = null;
    target.spiDeadteatPosition = null;
  }
}
