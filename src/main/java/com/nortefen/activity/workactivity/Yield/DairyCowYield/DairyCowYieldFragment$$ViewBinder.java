/*
 * Connects the yield fragment's view fields to the views inside an inflated layout, and releases
 * them again. bind looks up each of twelve views by resource id in the given source and casts it
 * to the field's type; the finder throws if a required view is absent, and the quoted text names
 * the field in that error message. unbind sets the same twelve fields to null, so the fragment
 * holds no views once its layout is gone.
 */
package com.nortefen.activity.workactivity.Yield.DairyCowYield;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class DairyCowYieldFragment$$ViewBinder<T extends DairyCowYieldFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the inflated root view that the fragment passes to ButterKnife.bind; finder
     * decides how ids are looked up inside it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_yielddata, "field 'rvYielddata'");
        target.rvYielddata = finder.castView(view, R.id.rv_yielddata, "field 'rvYielddata'");
        view = finder.findRequiredView(source, R.id.pgb_loading, "field 'pgbLoading'");
        target.pgbLoading = finder.castView(view, R.id.pgb_loading, "field 'pgbLoading'");
        view = finder.findRequiredView(source, R.id.fab_yielddata_delete, "field 'fabYielddataDelete'");
        target.fabYielddataDelete = finder.castView(view, R.id.fab_yielddata_delete, "field 'fabYielddataDelete'");
        view = finder.findRequiredView(source, R.id.yielddata_right_earnum, "field 'yielddataRightEarnum'");
        target.yielddataRightEarnum = finder.castView(view, R.id.yielddata_right_earnum, "field 'yielddataRightEarnum'");
        view = finder.findRequiredView(source, R.id.yielddata_right_milkday, "field 'milkday'");
        target.milkday = finder.castView(view, R.id.yielddata_right_milkday, "field 'milkday'");
        view = finder.findRequiredView(source, R.id.yielddata_right_latcationnumber, "field 'yielddataRightLatcationnumber'");
        target.yielddataRightLatcationnumber = finder.castView(view, R.id.yielddata_right_latcationnumber, "field 'yielddataRightLatcationnumber'");
        view = finder.findRequiredView(source, R.id.yielddata_right_createdate, "field 'createdate'");
        target.createdate = finder.castView(view, R.id.yielddata_right_createdate, "field 'createdate'");
        view = finder.findRequiredView(source, R.id.yielddata_right_modifydata, "field 'modifydata'");
        target.modifydata = finder.castView(view, R.id.yielddata_right_modifydata, "field 'modifydata'");
        view = finder.findRequiredView(source, R.id.bt_yielddata_reset, "field 'btGoodsentermainReset'");
        target.btGoodsentermainReset = finder.castView(view, R.id.bt_yielddata_reset, "field 'btGoodsentermainReset'");
        view = finder.findRequiredView(source, R.id.bt_yielddata_save, "field 'btGoodsentermainSave'");
        target.btGoodsentermainSave = finder.castView(view, R.id.bt_yielddata_save, "field 'btGoodsentermainSave'");
        // The right-hand panel is found under the id right from the com.facebook R class, the same
        // id the fragment's Bind annotation names; the layout must contain a view with that id or
        // bind fails.
        view = finder.findRequiredView(source, com.facebook.R.id.right, "field 'rlRight'");
        target.rlRight = finder.castView(view, com.facebook.R.id.right, "field 'rlRight'");
        view = finder.findRequiredView(source, R.id.drawerlayout, "field 'dl'");
        target.drawerLayout = finder.castView(view, R.id.drawerlayout, "field 'dl'");
    }

    /**
     * Runs from the fragment's onDestroyView. It clears every field that bind set, in the same
     * order, so none of them keeps a destroyed view alive.
     */
    @Override public void unbind(T target) {
        target.rvYielddata = null;
        target.pgbLoading = null;
        target.fabYielddataDelete = null;
        target.yielddataRightEarnum = null;
        target.milkday = null;
        target.yielddataRightLatcationnumber = null;
        target.createdate = null;
        target.modifydata = null;
        target.btGoodsentermainReset = null;
        target.btGoodsentermainSave = null;
        target.rlRight = null;
        target.drawerLayout = null;
    }
}
