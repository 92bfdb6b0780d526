/*
 * Looks up six views by resource ID in the given source and stores each in the matching field of a
 * ChatLoginFragment, then clears all six fields again on unbind.
 */
package com.nortefen.activity.historyactivity.chatcircle;

import android.view.View;

import butterknife.ButterKnife;

import com.xnzn2017.R;

public class ChatLoginFragment$$ViewBinder<T extends com.nortefen.activity.historyactivity.chatcircle.ChatLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView call fails with an error naming the quoted field if the ID is absent
    // from the source, and castView then casts the found view to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.et_chatlogin_num, "field 'etChatloginNum'");
    target.etChatloginNum = finder.castView(view, R.id.et_chatlogin_num, "field 'etChatloginNum'");
    view = finder.findRequiredView(source, R.id.bt_chatlogin_getyanzheng, "field 'btChatloginGetyanzheng'");
    target.btChatloginGetyanzheng = finder.castView(view, R.id.bt_chatlogin_getyanzheng, "field 'btChatloginGetyanzheng'");
    view = finder.findRequiredView(source, R.id.et_chatlogin_yanzheng, "field 'etChatloginYanzheng'");
    target.etChatloginYanzheng = finder.castView(view, R.id.et_chatlogin_yanzheng, "field 'etChatloginYanzheng'");
    view = finder.findRequiredView(source, R.id.cb_login_isselect, "field 'cbLoginIsselect'");
    target.cbLoginIsselect = finder.castView(view, R.id.cb_login_isselect, "field 'cbLoginIsselect'");
    view = finder.findRequiredView(source, R.id.bt_circle_login, "field 'btCircleLogin'");
    target.btCircleLogin = finder.castView(view, R.id.bt_circle_login, "field 'btCircleLogin'");
    view = finder.findRequiredView(source, R.id.tv_login_xieyi, "field 'tvLoginXieyi'");
    target.tvLoginXieyi = finder.castView(view, R.id.tv_login_xieyi, "field 'tvLoginXieyi'");
  }

  /**
   * Nulling the fields once the fragment's view is torn down is what the fragment's countdown
   * timer relies on when it checks the button for null before touching it.
   */
  @Override
  public void unbind(T target) {
    target.etChatloginNum = null;
    target.btChatloginGetyanzheng = null;
    target.etChatloginYanzheng = null;
    target.cbLoginIsselect = null;
    target.btCircleLogin = null;
    target.tvLoginXieyi = null;
  }
}
