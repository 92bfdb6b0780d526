/*
 * Connects CalvingMonitorNActivity's view fields to the views of its inflated layout, and later
 * disconnects them. ButterKnife.bind(this) in the activity's onCreate reaches bind, which looks up
 * each resource ID in the source and stores the cast view in the matching package-visible field.
 * unbind sets the same fields back to null. Each field assigned here must match a @Bind field on
 * the activity in both name and type. Each ID must exist in the layout set by setContentView
 * before binding, or binding stops with an error.
 */
package com.nortefen.activity.workactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class CalvingMonitorNActivity$$ViewBinder<T extends com.nortefen.activity.workactivity.CalvingMonitorNActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Runs once per ButterKnife.bind call. source is the object searched for views, which for the
     * activity's bind(this) is the activity itself. Every statement uses the same two-step lookup.
     * A missing ID or a wrong view type throws at the first offending field, and the fields after
     * it are left unassigned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView searches source for the ID and fails, quoting the given 'field ...'
        // text, when nothing is found. castView then casts the view to the field's type and
        // reports the same text if the view is of another class.
        target.txtCmFarmname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_cm_farmname, "field 'txtCmFarmname'"), R.id.txt_cm_farmname, "field 'txtCmFarmname'");
        target.txtCmEarnum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_cm_earnum, "field 'txtCmEarnum'"), R.id.txt_cm_earnum, "field 'txtCmEarnum'");
        // The activity attaches the ear-number click listener to this whole row, so it is bound as
        // a LinearLayout rather than as a text field.
        target.linCmErhao = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_cm_erhao, "field 'linCmErhao'"), R.id.lin_cm_erhao, "field 'linCmErhao'");
        target.edtCmDate = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_date, "field 'edtCmDate'"), R.id.edt_cm_date, "field 'edtCmDate'");
        target.edtCmTiwen = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_tiwen, "field 'edtCmTiwen'"), R.id.edt_cm_tiwen, "field 'edtCmTiwen'");
        target.edtCmTwren = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_twren, "field 'edtCmTwren'"), R.id.edt_cm_twren, "field 'edtCmTwren'");
        target.edtCmXuetong = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_xuetong, "field 'edtCmXuetong'"), R.id.edt_cm_xuetong, "field 'edtCmXuetong'");
        target.edtCmXuetongren = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_xuetongren, "field 'edtCmXuetongren'"), R.id.edt_cm_xuetongren, "field 'edtCmXuetongren'");
        // The activity fills the adapters of the Spinner-typed fields and reads getSelectedItem()
        // from them when saving, so the cast type must stay Spinner.
        target.SpinnerCmZg = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.Spinner_cm_zg, "field 'SpinnerCmZg'"), R.id.Spinner_cm_zg, "field 'SpinnerCmZg'");
        target.edtCmZgren = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_zgren, "field 'edtCmZgren'"), R.id.edt_cm_zgren, "field 'edtCmZgren'");
        target.SpinnerCmChandao = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.Spinner_cm_chandao, "field 'SpinnerCmChandao'"), R.id.Spinner_cm_chandao, "field 'SpinnerCmChandao'");
        target.edtCmChdren = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_chdren, "field 'edtCmChdren'"), R.id.edt_cm_chdren, "field 'edtCmChdren'");
        target.SpinnerCmTaiyi = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.Spinner_cm_taiyi, "field 'SpinnerCmTaiyi'"), R.id.Spinner_cm_taiyi, "field 'SpinnerCmTaiyi'");
        // The field name edtCmTyren and the resource name edt_cm_tydren differ. The ID here must
        // stay equal to the one in the activity's @Bind annotation, not to the field name.
        target.edtCmTyren = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_tydren, "field 'edtCmTyren'"), R.id.edt_cm_tydren, "field 'edtCmTyren'");
        target.SpinnerCmRfsz = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.Spinner_cm_rfsz, "field 'SpinnerCmRfsz'"), R.id.Spinner_cm_rfsz, "field 'SpinnerCmRfsz'");
        target.edtCmRfjcren = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_rfjcren, "field 'edtCmRfjcren'"), R.id.edt_cm_rfjcren, "field 'edtCmRfjcren'");
        target.edtCmNailiang = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_nailiang, "field 'edtCmNailiang'"), R.id.edt_cm_nailiang, "field 'edtCmNailiang'");
        target.edtCmCchren = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_cchren, "field 'edtCmCchren'"), R.id.edt_cm_cchren, "field 'edtCmCchren'");
        target.edtCmShiyu = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_shiyu, "field 'edtCmShiyu'"), R.id.edt_cm_shiyu, "field 'edtCmShiyu'");
        target.edtCmSyren = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_syren, "field 'edtCmSyren'"), R.id.edt_cm_syren, "field 'edtCmSyren'");
        target.edtCmFenbian = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_fenbian, "field 'edtCmFenbian'"), R.id.edt_cm_fenbian, "field 'edtCmFenbian'");
        target.edtCmFbren = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_fbren, "field 'edtCmFbren'"), R.id.edt_cm_fbren, "field 'edtCmFbren'");
        target.SpinnerCmGuanfu = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.Spinner_cm_guanfu, "field 'SpinnerCmGuanfu'"), R.id.Spinner_cm_guanfu, "field 'SpinnerCmGuanfu'");
        target.edtCmGfren = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_gfren, "field 'edtCmGfren'"), R.id.edt_cm_gfren, "field 'edtCmGfren'");
        // The Ph, Yl, Scode, Guige, Danwei and Yongyao fields come in groups numbered 1 to 3. Each
        // group is bound separately, and the activity fills one group from each drug picker
        // result.
        target.edtCmPh1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_ph1, "field 'edtCmPh1'"), R.id.edt_cm_ph1, "field 'edtCmPh1'");
        target.edtCmYl1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_yl1, "field 'edtCmYl1'"), R.id.edt_cm_yl1, "field 'edtCmYl1'");
        target.edtCmPh2 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_ph2, "field 'edtCmPh2'"), R.id.edt_cm_ph2, "field 'edtCmPh2'");
        target.edtCmYl2 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_yl2, "field 'edtCmYl2'"), R.id.edt_cm_yl2, "field 'edtCmYl2'");
        target.edtCmPh3 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_ph3, "field 'edtCmPh3'"), R.id.edt_cm_ph3, "field 'edtCmPh3'");
        target.edtCmYl3 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_yl3, "field 'edtCmYl3'"), R.id.edt_cm_yl3, "field 'edtCmYl3'");
        target.SpinnerCmKangfu = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.Spinner_cm_kangfu, "field 'SpinnerCmKangfu'"), R.id.Spinner_cm_kangfu, "field 'SpinnerCmKangfu'");
        target.edtCmChhren = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_chhren, "field 'edtCmChhren'"), R.id.edt_cm_chhren, "field 'edtCmChhren'");
        target.edtCmRemark = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_remark, "field 'edtCmRemark'"), R.id.edt_cm_remark, "field 'edtCmRemark'");
        target.edtCmScode1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_scode1, "field 'edtCmScode1'"), R.id.edt_cm_scode1, "field 'edtCmScode1'");
        target.edtCmGuige1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_guige1, "field 'edtCmGuige1'"), R.id.edt_cm_guige1, "field 'edtCmGuige1'");
        target.edtCmDanwei1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_danwei1, "field 'edtCmDanwei1'"), R.id.edt_cm_danwei1, "field 'edtCmDanwei1'");
        target.edtCmScode2 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_scode2, "field 'edtCmScode2'"), R.id.edt_cm_scode2, "field 'edtCmScode2'");
        target.edtCmGuige2 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_guige2, "field 'edtCmGuige2'"), R.id.edt_cm_guige2, "field 'edtCmGuige2'");
        target.edtCmDanwei2 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_danwei2, "field 'edtCmDanwei2'"), R.id.edt_cm_danwei2, "field 'edtCmDanwei2'");
        target.edtCmScode3 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_scode3, "field 'edtCmScode3'"), R.id.edt_cm_scode3, "field 'edtCmScode3'");
        target.edtCmGuige3 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_guige3, "field 'edtCmGuige3'"), R.id.edt_cm_guige3, "field 'edtCmGuige3'");
        target.edtCmDanwei3 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_danwei3, "field 'edtCmDanwei3'"), R.id.edt_cm_danwei3, "field 'edtCmDanwei3'");
        // edtCmSave is bound as a TextView although its name starts with edt. The activity only
        // sets a click listener on it, and the cast must match the class of the view in the
        // layout.
        target.edtCmSave = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_save, "field 'edtCmSave'"), R.id.edt_cm_save, "field 'edtCmSave'");
        // Each assignment is independent, so the order inside bind does not change the result. The
        // set of fields bound here must still be the same set that unbind clears.
        target.edtCmYongyao1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_yongyao1, "field 'edtCmYongyao1'"), R.id.edt_cm_yongyao1, "field 'edtCmYongyao1'");
        target.edtCmYongyao2 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_yongyao2, "field 'edtCmYongyao2'"), R.id.edt_cm_yongyao2, "field 'edtCmYongyao2'");
        target.edtCmYongyao3 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_cm_yongyao3, "field 'edtCmYongyao3'"), R.id.edt_cm_yongyao3, "field 'edtCmYongyao3'");
    }

    /**
     * Clears every field that bind assigned, so the activity no longer references its views after
     * unbinding. Any activity code that runs afterwards and reads these fields will see null.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound. A field added to bind needs a
        // matching null assignment here, or it keeps its view after unbind.
        target.txtCmFarmname = null;
        target.txtCmEarnum = null;
        target.linCmErhao = null;
        target.edtCmDate = null;
        target.edtCmTiwen = null;
        target.edtCmTwren = null;
        target.edtCmXuetong = null;
        target.edtCmXuetongren = null;
        target.SpinnerCmZg = null;
        target.edtCmZgren = null;
        target.SpinnerCmChandao = null;
        target.edtCmChdren = null;
        target.SpinnerCmTaiyi = null;
        target.edtCmTyren = null;
        target.SpinnerCmRfsz = null;
        target.edtCmRfjcren = null;
        target.edtCmNailiang = null;
        target.edtCmCchren = null;
        target.edtCmShiyu = null;
        target.edtCmSyren = null;
        target.edtCmFenbian = null;
        target.edtCmFbren = null;
        target.SpinnerCmGuanfu = null;
        target.edtCmGfren = null;
        target.edtCmPh1 = null;
        target.edtCmYl1 = null;
        target.edtCmPh2 = null;
        target.edtCmYl2 = null;
        target.edtCmPh3 = null;
        target.edtCmYl3 = null;
        target.SpinnerCmKangfu = null;
        target.edtCmChhren = null;
        target.edtCmRemark = null;
        target.edtCmScode1 = null;
        target.edtCmGuige1 = null;
        target.edtCmDanwei1 = null;
        target.edtCmScode2 = null;
        target.edtCmGuige2 = null;
        target.edtCmDanwei2 = null;
        target.edtCmScode3 = null;
        target.edtCmGuige3 = null;
        target.edtCmDanwei3 = null;
        target.edtCmSave = null;
        target.edtCmYongyao1 = null;
        target.edtCmYongyao2 = null;
        target.edtCmYongyao3 = null;
    }
}
