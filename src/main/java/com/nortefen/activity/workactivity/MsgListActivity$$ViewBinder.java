/*
 * Implements ButterKnife's ViewBinder for MsgListActivity. bind looks up the RecyclerView and
 * SwipeRefreshLayout by id in the source and assigns them to the target's fields, and unbind sets
 * both fields back to null.
 */
package com.nortefen.activity.workactivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class MsgListActivity$$ViewBinder<T extends MsgListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView needs the id to be present in the source, and the quoted field name
    // identifies which binding failed when it is not.
    view = (View) finder.findRequiredView(source, R.id.msg_recycleView, "field 'msgRecycleView'");
    target.msgRecycleView = (RecyclerView) finder.castView(view, R.id.msg_recycleView, "field 'msgRecycleView'");
    view = (View) finder.findRequiredView(source, R.id.msg_swipeRefresh, "field 'msgSwipeRefresh'");
    target.msgSwipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.msg_swipeRefresh, "field 'msgSwipeRefresh'");
  }

  @Override public void unbind(T target) {
    target.msgRecycleView = null;
    target.msgSwipeRefresh = null;
  }
}
