/*
 * Binds the views that GroupDetailActivity uses onto its fields and releases them again, for
 * ButterKnife's generated binder contract. bind looks up each view by resource id in the given
 * source, casts it to the field's declared type and stores it on the target. unbind sets the same
 * fields back to null. Both methods cover the same thirteen fields, so a field added to one must
 * be added to the other.
 */
package com.nortefen.activity.workactivity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dhcc.android.itsmob.view.XListView;
import com.xnzn2017.R;

public class GroupDetailActivity$$ViewBinder<T extends GroupDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is required: findRequiredView and castView use the quoted description to name
    // the failing field when the id is missing from the inflated layout or the view has a
    // different type, so binding stops at the first bad entry.
    target.groupRotXlistview = (XListView) finder.castView((View) finder.findRequiredView(source,
        R.id.group_rot_xlistview, "field 'groupRotXlistview'"), R.id.group_rot_xlistview,
        "field 'groupRotXlistview'");
    target.txtFilterEarnum = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.txt_filter_earnum, "field 'txtFilterEarnum'"), R.id.txt_filter_earnum, "field 'txtFilterEarnum'");
    target.tvFilterGroupName = (EditText) finder.castView((View) finder.findRequiredView(source,
        R.id.tv_filter_GroupName, "field 'tvFilterGroupName'"), R.id.tv_filter_GroupName,
        "field 'tvFilterGroupName'");
    target.txtFilterGrowStatus = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.txt_filter_GrowStatus, "field 'txtFilterGrowStatus'"), R.id.txt_filter_GrowStatus,
        "field 'txtFilterGrowStatus'");
    target.tvFilterGroupType = (EditText) finder.castView((View) finder.findRequiredView(source,
        R.id.tv_filter_GroupType, "field 'tvFilterGroupType'"), R.id.tv_filter_GroupType,
        "field 'tvFilterGroupType'");
    target.filterLlFertilityStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.filter_ll_FertilityStatus, "field 'filterLlFertilityStatus'"), R.id.filter_ll_FertilityStatus,
        "field 'filterLlFertilityStatus'");
    target.switchStockIsBatch = (Switch) finder.castView((View) finder.findRequiredView(source,
        R.id.switch_stock_isBatch, "field 'switchStockIsBatch'"), R.id.switch_stock_isBatch,
        "field 'switchStockIsBatch'");
    target.btRegenerateReport = (Button) finder.castView((View) finder.findRequiredView(source,
        R.id.bt_regenerate_report, "field 'btRegenerateReport'"), R.id.bt_regenerate_report,
        "field 'btRegenerateReport'");
    target.btFilterReset = (Button) finder.castView((View) finder.findRequiredView(source,
        R.id.bt_filter_reset, "field 'btFilterReset'"), R.id.bt_filter_reset, "field 'btFilterReset'");
    target.btFilterSave = (Button) finder.castView((View) finder.findRequiredView(source,
        R.id.bt_filter_save, "field 'btFilterSave'"), R.id.bt_filter_save, "field 'btFilterSave'");
    // This id comes from the com.facebook R class rather than the app's own R, matching the
    // annotation on rlright, so the drawer layout must contain a view carrying that id.
    target.rlright = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
        com.facebook.R.id.right, "field 'rlright'"), com.facebook.R.id.right, "field 'rlright'");
    target.dl = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawerlayout,
        "field 'dl'"), R.id.drawerlayout, "field 'dl'");
    target.spiFilterFertilityStatus = (Spinner) finder.castView((View) finder.findRequiredView(source,
        R.id.spi_filter_FertilityStatus, "field 'spiFilterFertilityStatus'"), R.id.spi_filter_FertilityStatus,
        "field 'spiFilterFertilityStatus'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to its views, and any use of
    // these fields after unbind meets null.
    target.groupRotXlistview = null;
    target.txtFilterEarnum = null;
    target.tvFilterGroupName = null;
    target.txtFilterGrowStatus = null;
    target.tvFilterGroupType = null;
    target.filterLlFertilityStatus = null;
    target.switchStockIsBatch = null;
    target.btRegenerateReport = null;
    target.btFilterReset = null;
    target.btFilterSave = null;
    target.rlright = null;
    target.dl = null;
    target.spiFilterFertilityStatus = null;
  }
}
