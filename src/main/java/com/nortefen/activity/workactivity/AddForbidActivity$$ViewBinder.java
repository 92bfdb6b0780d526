/*
 * Binds the add-forbid screen's views: bind looks up each of nine required views by resource id in
 * the source, casts it to the type of the matching activity field and stores it there, and unbind
 * sets those same nine fields back to null.
 */
package com.nortefen.activity.workactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class AddForbidActivity$$ViewBinder<T extends AddForbidActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws with the quoted field description when an id is not found under
     * source, so a layout lacking any of these ids stops binding at that field; castView converts
     * the found view to the field's declared type, such as TextView, LinearLayout or EditText.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_forbid_farmname, "field 'txtForbidFarmname'");
        target.txtForbidFarmname = finder.castView(view, R.id.txt_forbid_farmname, "field 'txtForbidFarmname'");
        view = finder.findRequiredView(source, R.id.txt_forbid_earnum, "field 'txtForbidEarnum'");
        target.txtForbidEarnum = finder.castView(view, R.id.txt_forbid_earnum, "field 'txtForbidEarnum'");
        view = finder.findRequiredView(source, R.id.lin_forbid_erhao, "field 'linForbidErhao'");
        target.linForbidErhao = finder.castView(view, R.id.lin_forbid_erhao, "field 'linForbidErhao'");
        view = finder.findRequiredView(source, R.id.edt_forbid_date, "field 'edtForbidDate'");
        target.edtForbidDate = finder.castView(view, R.id.edt_forbid_date, "field 'edtForbidDate'");
        view = finder.findRequiredView(source, R.id.edt_forbid_shenqing, "field 'edtForbidShenqing'");
        target.edtForbidShenqing = finder.castView(view, R.id.edt_forbid_shenqing, "field 'edtForbidShenqing'");
        view = finder.findRequiredView(source, R.id.edt_forbid_jueding, "field 'edtForbidJueding'");
        target.edtForbidJueding = finder.castView(view, R.id.edt_forbid_jueding, "field 'edtForbidJueding'");
        view = finder.findRequiredView(source, R.id.edt_forbid_reason, "field 'edtForbidReason'");
        target.edtForbidReason = finder.castView(view, R.id.edt_forbid_reason, "field 'edtForbidReason'");
        view = finder.findRequiredView(source, R.id.edt_forbid_remark, "field 'edtForbidRemark'");
        target.edtForbidRemark = finder.castView(view, R.id.edt_forbid_remark, "field 'edtForbidRemark'");
        // The save control is declared as a TextView in the activity, so this cast targets
        // TextView even though the id starts with edt.
        view = finder.findRequiredView(source, R.id.edt_forbid_save, "field 'edtForbidSave'");
        target.edtForbidSave = finder.castView(view, R.id.edt_forbid_save, "field 'edtForbidSave'");
    }

    /**
     * Clears exactly the fields that bind set, so the activity no longer holds these views after
     * unbinding; it only writes nulls, so a repeated call changes nothing.
     */
    @Override public void unbind(T target) {
        target.txtForbidFarmname = null;
        target.txtForbidEarnum = null;
        target.linForbidErhao = null;
        target.edtForbidDate = null;
        target.edtForbidShenqing = null;
        target.edtForbidJueding = null;
        target.edtForbidReason = null;
        target.edtForbidRemark = null;
        target.edtForbidSave = null;
    }
}
