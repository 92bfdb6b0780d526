/*
 * Links the three @Bind fields of the list screen to their views. bind looks up each id in the
 * source through the finder, which requires the view to be present, then casts it to the field's
 * type and stores it on the target. unbind sets the same three fields back to null.
 */
package com.nortefen.activity.workactivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;

import com.xnzn2017.R;

public class RecoverListActivity$$ViewBinder<T extends com.nortefen.activity.workactivity.RecoverListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_cownum, "field 'etCownum'");
        target.etCownum = (EditText) finder.castView(view, R.id.et_cownum, "field 'etCownum'");
        view = finder.findRequiredView(source, R.id.bt_search, "field 'btSearch'");
        target.btSearch = (Button) finder.castView(view, R.id.bt_search, "field 'btSearch'");
        view = finder.findRequiredView(source, R.id.rv_recover_cow, "field 'rvRecoverCow'");
        target.rvRecoverCow = (RefreshRecyclerView) finder.castView(view, R.id.rv_recover_cow, "field 'rvRecoverCow'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references stops the target from holding on to the views after unbinding.
        target.etCownum = null;
        target.btSearch = null;
        target.rvRecoverCow = null;
    }
}
