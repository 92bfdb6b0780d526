/*
 * Connects the fragment's three view fields to views in its layout and clears them again. bind
 * looks up each id with findRequiredView, which fails with the quoted field description when the
 * id is missing, then casts the view to the field's type. unbind sets the same fields to null,
 * which is why the fragment's delayed refresh task checks circleSwipeRefresh for null.
 */
package com.nortefen.activity.historyactivity.titlefragment.circlelist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class CircleListFragment$$ViewBinder<T extends CircleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_circle_list, "field 'rvCircleList'");
    target.rvCircleList = finder.castView(view, R.id.rv_circle_list, "field 'rvCircleList'");
    view = finder.findRequiredView(source, R.id.circle_swipeRefresh, "field 'circleSwipeRefresh'");
    target.circleSwipeRefresh = finder.castView(view, R.id.circle_swipeRefresh, "field 'circleSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
  }

  @Override public void unbind(T target) {
    target.rvCircleList = null;
    target.circleSwipeRefresh = null;
    target.fab = null;
  }
}
