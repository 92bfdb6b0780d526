/*
 * Binds the nine annotated view fields of TeatRecoverActivity. bind looks up each id in the
 * source, casts the view to the field's type and assigns it on the target, and unbind sets the
 * same fields back to null. ButterKnife puts the quoted field description into the error it raises
 * when a required view is missing, so an id absent from the layout fails at bind time rather than
 * at first use.
 */
package com.nortefen.activity.workactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class TeatRecoverActivity$$ViewBinder<T extends com.nortefen.activity.workactivity.TeatRecoverActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls first finds the view by id and then casts it. The cast type is inferred
    // from the target field, so a layout view of a different class fails at the cast.
    view = finder.findRequiredView(source, R.id.txt_teatrecover_farmname, "field 'txtTeatrecoverFarmname'");
    target.txtTeatrecoverFarmname = finder.castView(view, R.id.txt_teatrecover_farmname, "field 'txtTeatrecoverFarmname'");
    view = finder.findRequiredView(source, R.id.txt_teatrecover_earnum, "field 'txtTeatrecoverEarnum'");
    target.txtTeatrecoverEarnum = finder.castView(view, R.id.txt_teatrecover_earnum, "field 'txtTeatrecoverEarnum'");
    view = finder.findRequiredView(source, R.id.lin_teatrecover_erhao, "field 'linTeatrecoverErhao'");
    target.linTeatrecoverErhao = finder.castView(view, R.id.lin_teatrecover_erhao, "field 'linTeatrecoverErhao'");
    view = finder.findRequiredView(source, R.id.edt_teatrecover_date, "field 'edtTeatrecoverDate'");
    target.edtTeatrecoverDate = finder.castView(view, R.id.edt_teatrecover_date, "field 'edtTeatrecoverDate'");
    view = finder.findRequiredView(source, R.id.spi_teatrecover_Position, "field 'spiTeatrecoverPosition'");
    target.spiTeatrecoverPosition = finder.castView(view, R.id.spi_teatrecover_Position, "field 'spiTeatrecoverPosition'");
    view = finder.findRequiredView(source, R.id.edt_teatrecover_baogao, "field 'edtTeatrecoverBaogao'");
    target.edtTeatrecoverBaogao = finder.castView(view, R.id.edt_teatrecover_baogao, "field 'edtTeatrecoverBaogao'");
    view = finder.findRequiredView(source, R.id.edt_teatrecover_reason, "field 'edtTeatrecoverReason'");
    target.edtTeatrecoverReason = finder.castView(view, R.id.edt_teatrecover_reason, "field 'edtTeatrecoverReason'");
    view = finder.findRequiredView(source, R.id.edt_teatrecover_remark, "field 'edtTeatrecoverRemark'");
    target.edtTeatrecoverRemark = finder.castView(view, R.id.edt_teatrecover_remark, "field 'edtTeatrecoverRemark'");
    view = finder.findRequiredView(source, R.id.edt_teatrecover_save, "field 'edtTeatrecoverSave'");
    target.edtTeatrecoverSave = finder.castView(view, R.id.edt_teatrecover_save, "field 'edtTeatrecoverSave'");
  }

  /**
   * Clearing the fields drops the activity's references to its views, and any use of these fields
   * after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.txtTeatrecoverFarmname = null;
    target.txtTeatrecoverEarnum = null;
    target.linTeatrecoverErhao = null;
    target.edtTeatrecoverDate = null;
    target.spiTeatrecoverPosition = null;
    target.edtTeatrecoverBaogao = null;
    target.edtTeatrecoverReason = null;
    target.edtTeatrecoverRemark = null;
    target.edtTeatrecoverSave = null;
  }
}
