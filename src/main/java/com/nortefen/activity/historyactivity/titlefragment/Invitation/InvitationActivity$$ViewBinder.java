/*
 * Binds the three views InvitationActivity uses. bind looks up each view by resource id in the
 * given source through the finder, which fails when a required view is absent, then casts it into
 * the matching field. unbind clears the same fields so the activity stops holding the views.
 */
package com.nortefen.activity.historyactivity.titlefragment.Invitation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class InvitationActivity$$ViewBinder<T extends InvitationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_invitation2, "field 'rvInvitation2'");
    target.rvInvitation2 = (RecyclerView) finder.castView(view, R.id.rv_invitation2, "field 'rvInvitation2'");
    view = finder.findRequiredView(source, R.id.sw_invitation2, "field 'swInvitation2'");
    target.swInvitation2 = (SwipeRefreshLayout) finder.castView(view, R.id.sw_invitation2, "field 'swInvitation2'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = (LinearLayout) finder.castView(view, R.id.rootview, "field 'rootview'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same three fields that bind sets, so any field added to bind needs a matching
    // null here.
    target.rvInvitation2 = null;
    target.swInvitation2 = null;
    target.rootview = null;
  }
}
