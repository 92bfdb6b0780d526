/*
 * Looks up each of the twelve views that CommentDetailActivity marks with @Bind in a source object
 * and stores each one, cast to its field's declared type, in the target's fields. unbind clears
 * the same twelve fields. The activity's call to ButterKnife.bind on itself is what drives bind,
 * with a Finder that knows how to search the source. The activity's view fields are therefore
 * usable only after that call.
 */
package com.nortefen.activity.historyactivity.titlefragment.Invitation;

import android.view.View;

import butterknife.ButterKnife;

import com.xnzn2017.R;

/**
 * The type parameter lets one binder serve CommentDetailActivity or any subclass of it.
 */
public class CommentDetailActivity$$ViewBinder<T extends CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each value only lives until the following castView stores it in a
    // field.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that failure. A layout missing any of these ids stops binding at the
    // first missing one.
    view = finder.findRequiredView(source, R.id.item_invitation_head, "field 'itemInvitationHead'");
    // castView converts the view to the field's type, here ImageView; a view of another class
    // under this id makes the cast fail with the same field description.
    target.itemInvitationHead = finder.castView(view, R.id.item_invitation_head, "field 'itemInvitationHead'");
    view = finder.findRequiredView(source, R.id.item_invitation_name, "field 'itemInvitationName'");
    target.itemInvitationName = finder.castView(view, R.id.item_invitation_name, "field 'itemInvitationName'");
    view = finder.findRequiredView(source, R.id.item_invitation_level, "field 'itemInvitationLevel'");
    target.itemInvitationLevel = finder.castView(view, R.id.item_invitation_level, "field 'itemInvitationLevel'");
    view = finder.findRequiredView(source, R.id.item_invitation_icon, "field 'itemInvitationIcon'");
    target.itemInvitationIcon = finder.castView(view, R.id.item_invitation_icon, "field 'itemInvitationIcon'");
    view = finder.findRequiredView(source, R.id.item_invitation_figer, "field 'itemInvitationFiger'");
    target.itemInvitationFiger = finder.castView(view, R.id.item_invitation_figer, "field 'itemInvitationFiger'");
    view = finder.findRequiredView(source, R.id.item_invitation_figernum, "field 'itemInvitationFigernum'");
    target.itemInvitationFigernum = finder.castView(view, R.id.item_invitation_figernum, "field 'itemInvitationFigernum'");
    view = finder.findRequiredView(source, R.id.item_invitation_time, "field 'itemInvitationTime'");
    target.itemInvitationTime = finder.castView(view, R.id.item_invitation_time, "field 'itemInvitationTime'");
    view = finder.findRequiredView(source, R.id.item_invitation_commment, "field 'itemInvitationCommment'");
    target.itemInvitationCommment = finder.castView(view, R.id.item_invitation_commment, "field 'itemInvitationCommment'");
    view = finder.findRequiredView(source, R.id.item_invitation_btcommment, "field 'itemInvitationBtcommment'");
    target.itemInvitationBtcommment = finder.castView(view, R.id.item_invitation_btcommment, "field 'itemInvitationBtcommment'");
    view = finder.findRequiredView(source, R.id.item_invitation_comment_num, "field 'itemInvitationCommentNum'");
    target.itemInvitationCommentNum = finder.castView(view, R.id.item_invitation_comment_num, "field 'itemInvitationCommentNum'");
    view = finder.findRequiredView(source, R.id.item_invitation_clt, "field 'itemInvitationClt'");
    target.itemInvitationClt = finder.castView(view, R.id.item_invitation_clt, "field 'itemInvitationClt'");
    view = finder.findRequiredView(source, R.id.item_comment_item, "field 'itemCommentItem'");
    target.itemCommentItem = finder.castView(view, R.id.item_comment_item, "field 'itemCommentItem'");
  }

  /**
   * Nulls every field bind set, so the activity stops holding the views after unbinding, and any
   * later read of a field yields null.
   */
  @Override
  public void unbind(T target) {
    target.itemInvitationHead = null;
    target.itemInvitationName = null;
    target.itemInvitationLevel = null;
    target.itemInvitationIcon = null;
    target.itemInvitationFiger = null;
    target.itemInvitationFigernum = null;
    target.itemInvitationTime = null;
    target.itemInvitationCommment = null;
    target.itemInvitationBtcommment = null;
    target.itemInvitationCommentNum = null;
    target.itemInvitationClt = null;
    target.itemCommentItem = null;
  }
}
