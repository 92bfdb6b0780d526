/*
 * Binds the views of the cancel-forbid screen into the activity's fields and releases them again.
 * bind runs a find-then-cast pair for each field, so a missing or wrongly typed view fails when
 * the screen is set up rather than later in a click handler. unbind is its counterpart: it clears
 * the same nine fields.
 */
package com.nortefen.activity.workactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class CancelForbidActivity$$ViewBinder<T extends CancelForbidActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through the finder for the given source, and castView converts the found view
   * to the declared type of the target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description only feeds the message of the failure raised when the id is
    // absent or the cast fails.
    view = finder.findRequiredView(source, R.id.txt_cforbid_farmname, "field 'txtCforbidFarmname'");
    target.txtCforbidFarmname = finder.castView(view, R.id.txt_cforbid_farmname, "field 'txtCforbidFarmname'");
    view = finder.findRequiredView(source, R.id.txt_cforbid_earnum, "field 'txtCforbidEarnum'");
    target.txtCforbidEarnum = finder.castView(view, R.id.txt_cforbid_earnum, "field 'txtCforbidEarnum'");
    view = finder.findRequiredView(source, R.id.lin_cforbid_erhao, "field 'linCforbidErhao'");
    target.linCforbidErhao = finder.castView(view, R.id.lin_cforbid_erhao, "field 'linCforbidErhao'");
    view = finder.findRequiredView(source, R.id.edt_cforbid_date, "field 'edtCforbidDate'");
    target.edtCforbidDate = finder.castView(view, R.id.edt_cforbid_date, "field 'edtCforbidDate'");
    view = finder.findRequiredView(source, R.id.edt_cforbid_shenqing, "field 'edtCforbidShenqing'");
    target.edtCforbidShenqing = finder.castView(view, R.id.edt_cforbid_shenqing, "field 'edtCforbidShenqing'");
    view = finder.findRequiredView(source, R.id.edt_cforbid_jueding, "field 'edtCforbidJueding'");
    target.edtCforbidJueding = finder.castView(view, R.id.edt_cforbid_jueding, "field 'edtCforbidJueding'");
    view = finder.findRequiredView(source, R.id.edt_cforbid_reason, "field 'edtCforbidReason'");
    target.edtCforbidReason = finder.castView(view, R.id.edt_cforbid_reason, "field 'edtCforbidReason'");
    view = finder.findRequiredView(source, R.id.edt_cforbid_remark, "field 'edtCforbidRemark'");
    target.edtCforbidRemark = finder.castView(view, R.id.edt_cforbid_remark, "field 'edtCforbidRemark'");
    // The save control is declared as a TextView in the activity, so it is cast to that type even
    // though its id and name follow the edit-field pattern.
    view = finder.findRequiredView(source, R.id.edt_cforbid_save, "field 'edtCforbidSave'");
    target.edtCforbidSave = finder.castView(view, R.id.edt_cforbid_save, "field 'edtCforbidSave'");
  }

  /**
   * This clears exactly the fields set in bind; a field added to one method must also be added to
   * the other.
   */
  @Override public void unbind(T target) {
    target.txtCforbidFarmname = null;
    target.txtCforbidEarnum = null;
    target.linCforbidErhao = null;
    target.edtCforbidDate = null;
    target.edtCforbidShenqing = null;
    target.edtCforbidJueding = null;
    target.edtCforbidReason = null;
    target.edtCforbidRemark = null;
    target.edtCforbidSave = null;
  }
}
