/*
 * Connects each of the 29 TextView fields of GroupRotDetailActivity to the view with the matching
 * resource id, and later clears them. bind looks every view up in the given source, casts it, and
 * assigns it to the target. unbind sets the same fields back to null. Field names, ids and
 * description strings must stay in step with the @Bind annotations on the activity. A view that is
 * missing from the layout, or has the wrong type, makes bind fail at that entry, and every field
 * after it stays unset.
 */
package com.nortefen.activity.workactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xnzn2017.R;

/**
 * Generic over T so a subclass of GroupRotDetailActivity can be bound with the same lookups. Every
 * field assigned here must be non-private so this class in the same package can write it.
 */
public class GroupRotDetailActivity$$ViewBinder<T extends GroupRotDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches: with ButterKnife.bind(this) on an activity, it is
   * the activity itself. The finder decides how each id is resolved against it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each findRequiredView overwrites it before
    // the matching cast, so no value carries over from one field to the next.
    View view;
    // findRequiredView throws if the id is absent from the source, putting the quoted description
    // into the error text. castView then checks the view against the field's declared type, here
    // TextView, and throws on a mismatch.
    view = finder.findRequiredView(source, R.id.rot_detail_cowcount, "field 'rotDetailCowcount'");
    target.rotDetailCowcount = finder.castView(view, R.id.rot_detail_cowcount, "field 'rotDetailCowcount'");
    view = finder.findRequiredView(source, R.id.rot_detail_milkcow, "field 'rotDetailMilkcow'");
    target.rotDetailMilkcow = finder.castView(view, R.id.rot_detail_milkcow, "field 'rotDetailMilkcow'");
    view = finder.findRequiredView(source, R.id.rot_detail_drymilkcow, "field 'rotDetailDrymilkcow'");
    target.rotDetailDrymilkcow = finder.castView(view, R.id.rot_detail_drymilkcow, "field 'rotDetailDrymilkcow'");
    // Ids from here on use mixed case, such as rot_detail_BigHeifer. They must match the layout's
    // ids exactly, since the R.id constants carry those names.
    view = finder.findRequiredView(source, R.id.rot_detail_BigHeifer, "field 'rotDetailBigHeifer'");
    target.rotDetailBigHeifer = finder.castView(view, R.id.rot_detail_BigHeifer, "field 'rotDetailBigHeifer'");
    view = finder.findRequiredView(source, R.id.rot_detail_SmallHeifer, "field 'rotDetailSmallHeifer'");
    target.rotDetailSmallHeifer = finder.castView(view, R.id.rot_detail_SmallHeifer, "field 'rotDetailSmallHeifer'");
    view = finder.findRequiredView(source, R.id.rot_detail_CalfOnMilk, "field 'rotDetailCalfOnMilk'");
    target.rotDetailCalfOnMilk = finder.castView(view, R.id.rot_detail_CalfOnMilk, "field 'rotDetailCalfOnMilk'");
    view = finder.findRequiredView(source, R.id.rot_detail_CalfWeaned, "field 'rotDetailCalfWeaned'");
    target.rotDetailCalfWeaned = finder.castView(view, R.id.rot_detail_CalfWeaned, "field 'rotDetailCalfWeaned'");
    view = finder.findRequiredView(source, R.id.rot_detail_MaleCalf, "field 'rotDetailMaleCalf'");
    target.rotDetailMaleCalf = finder.castView(view, R.id.rot_detail_MaleCalf, "field 'rotDetailMaleCalf'");
    view = finder.findRequiredView(source, R.id.rot_detail_NoInsemed, "field 'rotDetailNoInsemed'");
    target.rotDetailNoInsemed = finder.castView(view, R.id.rot_detail_NoInsemed, "field 'rotDetailNoInsemed'");
    view = finder.findRequiredView(source, R.id.rot_detail_Heat, "field 'rotDetailHeat'");
    target.rotDetailHeat = finder.castView(view, R.id.rot_detail_Heat, "field 'rotDetailHeat'");
    view = finder.findRequiredView(source, R.id.rot_detail_InsemedAndNoPd, "field 'rotDetailInsemedAndNoPd'");
    target.rotDetailInsemedAndNoPd = finder.castView(view, R.id.rot_detail_InsemedAndNoPd, "field 'rotDetailInsemedAndNoPd'");
    view = finder.findRequiredView(source, R.id.rot_detail_Abortion, "field 'rotDetailAbortion'");
    target.rotDetailAbortion = finder.castView(view, R.id.rot_detail_Abortion, "field 'rotDetailAbortion'");
    view = finder.findRequiredView(source, R.id.rot_detail_Forbid, "field 'rotDetailForbid'");
    target.rotDetailForbid = finder.castView(view, R.id.rot_detail_Forbid, "field 'rotDetailForbid'");
    view = finder.findRequiredView(source, R.id.rot_detail_Pd1Positive, "field 'rotDetailPd1Positive'");
    target.rotDetailPd1Positive = finder.castView(view, R.id.rot_detail_Pd1Positive, "field 'rotDetailPd1Positive'");
    view = finder.findRequiredView(source, R.id.rot_detail_Pd1Negative, "field 'rotDetailPd1Negative'");
    target.rotDetailPd1Negative = finder.castView(view, R.id.rot_detail_Pd1Negative, "field 'rotDetailPd1Negative'");
    view = finder.findRequiredView(source, R.id.rot_detail_Pd2Positive, "field 'rotDetailPd2Positive'");
    target.rotDetailPd2Positive = finder.castView(view, R.id.rot_detail_Pd2Positive, "field 'rotDetailPd2Positive'");
    view = finder.findRequiredView(source, R.id.rot_detail_Pd2Negative, "field 'rotDetailPd2Negative'");
    target.rotDetailPd2Negative = finder.castView(view, R.id.rot_detail_Pd2Negative, "field 'rotDetailPd2Negative'");
    // The average fields bound from here through rot_detail_PdInsemMonthAvg are given two-decimal
    // text by the activity. Their binding is the same as for the counts above.
    view = finder.findRequiredView(source, R.id.rot_detail_AfterCalvingDaysAvg, "field 'rotDetailAfterCalvingDaysAvg'");
    target.rotDetailAfterCalvingDaysAvg = finder.castView(view, R.id.rot_detail_AfterCalvingDaysAvg, "field 'rotDetailAfterCalvingDaysAvg'");
    view = finder.findRequiredView(source, R.id.rot_detail_MilkDayAvg, "field 'rotDetailMilkDayAvg'");
    target.rotDetailMilkDayAvg = finder.castView(view, R.id.rot_detail_MilkDayAvg, "field 'rotDetailMilkDayAvg'");
    view = finder.findRequiredView(source, R.id.rot_detail_InseminationTimesAvg, "field 'rotDetailInseminationTimesAvg'");
    target.rotDetailInseminationTimesAvg = finder.castView(view, R.id.rot_detail_InseminationTimesAvg, "field 'rotDetailInseminationTimesAvg'");
    view = finder.findRequiredView(source, R.id.rot_detail_LactationNumberAvg, "field 'rotDetailLactationNumberAvg'");
    target.rotDetailLactationNumberAvg = finder.castView(view, R.id.rot_detail_LactationNumberAvg, "field 'rotDetailLactationNumberAvg'");
    view = finder.findRequiredView(source, R.id.rot_detail_NoPregnantDaysAvg, "field 'rotDetailNoPregnantDaysAvg'");
    target.rotDetailNoPregnantDaysAvg = finder.castView(view, R.id.rot_detail_NoPregnantDaysAvg, "field 'rotDetailNoPregnantDaysAvg'");
    view = finder.findRequiredView(source, R.id.rot_detail_MonthAgeAvg, "field 'rotDetailMonthAgeAvg'");
    target.rotDetailMonthAgeAvg = finder.castView(view, R.id.rot_detail_MonthAgeAvg, "field 'rotDetailMonthAgeAvg'");
    view = finder.findRequiredView(source, R.id.rot_detail_FirstInsemDaysAvg, "field 'rotDetailFirstInsemDaysAvg'");
    target.rotDetailFirstInsemDaysAvg = finder.castView(view, R.id.rot_detail_FirstInsemDaysAvg, "field 'rotDetailFirstInsemDaysAvg'");
    view = finder.findRequiredView(source, R.id.rot_detail_PdInseminationAvg, "field 'rotDetailPdInseminationAvg'");
    target.rotDetailPdInseminationAvg = finder.castView(view, R.id.rot_detail_PdInseminationAvg, "field 'rotDetailPdInseminationAvg'");
    view = finder.findRequiredView(source, R.id.rot_detail_FirstInsemMonthAvg, "field 'rotDetailFirstInsemMonthAvg'");
    target.rotDetailFirstInsemMonthAvg = finder.castView(view, R.id.rot_detail_FirstInsemMonthAvg, "field 'rotDetailFirstInsemMonthAvg'");
    view = finder.findRequiredView(source, R.id.rot_detail_PdInsemMonthAvg, "field 'rotDetailPdInsemMonthAvg'");
    target.rotDetailPdInsemMonthAvg = finder.castView(view, R.id.rot_detail_PdInsemMonthAvg, "field 'rotDetailPdInsemMonthAvg'");
    // These two bindings come last here but are filled first in the activity's initContent. Each
    // assignment is independent, so the order of the pairs does not matter as long as every id
    // resolves.
    view = finder.findRequiredView(source, R.id.rot_detail_GroupMaxAmount, "field 'rotDetailGroupMaxAmount'");
    target.rotDetailGroupMaxAmount = finder.castView(view, R.id.rot_detail_GroupMaxAmount, "field 'rotDetailGroupMaxAmount'");
    view = finder.findRequiredView(source, R.id.rot_detail_MaxAmountRate, "field 'rotDetailMaxAmountRate'");
    target.rotDetailMaxAmountRate = finder.castView(view, R.id.rot_detail_MaxAmountRate, "field 'rotDetailMaxAmountRate'");
  }

  /**
   * Drops every view reference so the target no longer holds on to the views. No lookup happens
   * here, so a layout mismatch cannot make it fail. A field added to bind needs a matching null
   * assignment here, or its view stays referenced.
   */
  @Override public void unbind(T target) {
    target.rotDetailCowcount = null;
    target.rotDetailMilkcow = null;
    target.rotDetailDrymilkcow = null;
    target.rotDetailBigHeifer = null;
    target.rotDetailSmallHeifer = null;
    target.rotDetailCalfOnMilk = null;
    target.rotDetailCalfWeaned = null;
    target.rotDetailMaleCalf = null;
    target.rotDetailNoInsemed = null;
    target.rotDetailHeat = null;
    target.rotDetailInsemedAndNoPd = null;
    target.rotDetailAbortion = null;
    target.rotDetailForbid = null;
    target.rotDetailPd1Positive = null;
    target.rotDetailPd1Negative = null;
    target.rotDetailPd2Positive = null;
    target.rotDetailPd2Negative = null;
    target.rotDetailAfterCalvingDaysAvg = null;
    target.rotDetailMilkDayAvg = null;
    target.rotDetailInseminationTimesAvg = null;
    target.rotDetailLactationNumberAvg = null;
    target.rotDetailNoPregnantDaysAvg = null;
    target.rotDetailMonthAgeAvg = null;
    target.rotDetailFirstInsemDaysAvg = null;
    target.rotDetailPdInseminationAvg = null;
    target.rotDetailFirstInsemMonthAvg = null;
    target.rotDetailPdInsemMonthAvg = null;
    target.rotDetailGroupMaxAmount = null;
    // After this line all the activity's bound fields are null, so code that calls setText on
    // them, as initContent does, must not run again until bind is called.
    target.rotDetailMaxAmountRate = null;
  }
}
