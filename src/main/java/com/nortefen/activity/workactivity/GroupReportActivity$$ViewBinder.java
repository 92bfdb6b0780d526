/*
 * Connects GroupReportActivity's view fields to its layout and releases them again. bind looks up
 * each view id in the source, casts the view to the field's type and assigns it to the target.
 * unbind clears the same nine fields. The ids and field names match the @Bind annotations on the
 * activity, so a renamed field or id must change in both places.
 */
package com.nortefen.activity.workactivity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.dhcc.android.itsmob.view.XListView;
import com.xnzn2017.R;

public class GroupReportActivity$$ViewBinder<T extends com.nortefen.activity.workactivity.GroupReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so binding fails at once if the layout lacks any of these
   * ids. castView fails when the view found is not of the field's declared type, and the
   * description string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_rot_xlistview, "field 'groupRotXlistview'");
    target.groupRotXlistview = finder.castView(view, R.id.group_rot_xlistview, "field 'groupRotXlistview'");
    view = finder.findRequiredView(source, R.id.tv_filter_GroupName, "field 'tvFilterGroupName'");
    target.tvFilterGroupName = finder.castView(view, R.id.tv_filter_GroupName, "field 'tvFilterGroupName'");
    view = finder.findRequiredView(source, R.id.tv_filter_GroupType, "field 'tvFilterGroupType'");
    target.tvFilterGroupType = finder.castView(view, R.id.tv_filter_GroupType, "field 'tvFilterGroupType'");
    view = finder.findRequiredView(source, R.id.switch_stock_isBatch, "field 'switchStockIsBatch'");
    target.switchStockIsBatch = finder.castView(view, R.id.switch_stock_isBatch, "field 'switchStockIsBatch'");
    view = finder.findRequiredView(source, R.id.bt_filter_reset, "field 'btFilterReset'");
    target.btFilterReset = finder.castView(view, R.id.bt_filter_reset, "field 'btFilterReset'");
    view = finder.findRequiredView(source, R.id.bt_filter_save, "field 'btFilterSave'");
    target.btFilterSave = finder.castView(view, R.id.bt_filter_save, "field 'btFilterSave'");
    // This id comes from a different R class than the others; it is the same constant the
    // activity's rlright annotation uses.
    view = finder.findRequiredView(source, com.facebook.R.id.right, "field 'rlright'");
    target.rlright = finder.castView(view, com.facebook.R.id.right, "field 'rlright'");
    view = finder.findRequiredView(source, R.id.drawerlayout, "field 'dl'");
    target.dl = finder.castView(view, R.id.drawerlayout, "field 'dl'");
    view = finder.findRequiredView(source, R.id.bt_regenerate_report, "field 'btRegenerateReport'");
    target.btRegenerateReport = finder.castView(view, R.id.bt_regenerate_report, "field 'btRegenerateReport'");
  }

  /**
   * Sets every field bound above back to null so the target no longer holds its views; the fields
   * are usable only between bind and unbind.
   */
  @Override public void unbind(T target) {
    target.groupRotXlistview = null;
    target.tvFilterGroupName = null;
    target.tvFilterGroupType = null;
    target.switchStockIsBatch = null;
    target.btFilterReset = null;
    target.btFilterSave = null;
    target.rlright = null;
    target.dl = null;
    target.btRegenerateReport = null;
  }
}
