/*
 * Shows one post passed in through the intent: its author's avatar, name, level and badge, its
 * text, time and like count, and its nested reply list. The page also lets the user like or unlike
 * the post and post replies. onCreate sets the layout, binds the views and calls init from
 * BasicActivity; prepareData reads the post from the "CommentBean" extra and initContent fills the
 * views and wires the clicks. Likes go through toggleLike, which sends a GET request and, when the
 * server reports success, flips the post's isLike and adjusts its like count. Replies open a
 * bottom popup built by showReplyPopup, whose button sends the reply and, on success, appends a
 * matching Qcomment to qcomments and refreshes the list; comment and qcomments are the state all
 * these paths share.
 */
package com.nortefen.activity.historyactivity.titlefragment.Invitation;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.CommentData;
import com.xnzn2017.R;

import okhttp3.Call;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import util.CircleCropTransform;
import util.DateUtils;
import util.FastClickGuard;

import widget.CommentListTextView;
import widget.TitleLayout;

/**
 * 帖子评论详情页面
 */
public class CommentDetailActivity extends BasicActivity {

    /**
     * Filled by the generated binder when ButterKnife.bind runs; these fields are null before that
     * call and after unbinding.
     */
    @Bind(R.id.item_invitation_head)
    ImageView itemInvitationHead;
    @Bind(R.id.item_invitation_name)
    TextView itemInvitationName;
    @Bind(R.id.item_invitation_level)
    TextView itemInvitationLevel;
    @Bind(R.id.item_invitation_icon)
    ImageView itemInvitationIcon;
    @Bind(R.id.item_invitation_figer)
    ImageView itemInvitationFiger;
    @Bind(R.id.item_invitation_figernum)
    TextView itemInvitationFigernum;
    @Bind(R.id.item_invitation_time)
    TextView itemInvitationTime;
    @Bind(R.id.item_invitation_commment)
    TextView itemInvitationCommment;
    @Bind(R.id.item_invitation_btcommment)
    ImageView itemInvitationBtcommment;
    @Bind(R.id.item_invitation_comment_num)
    TextView itemInvitationCommentNum;
    @Bind(R.id.item_invitation_clt)
    CommentListTextView itemInvitationClt;
    @Bind(R.id.item_comment_item)
    CardView itemCommentItem;
    /**
     * The post shown on the page, read from the intent in prepareData. initContent and both click
     * paths dereference it, so it must be set before they run.
     */
    private CommentData.CommentList comment;
    /**
     * Reply list shown by itemInvitationClt. Index arguments to showReplyPopup are positions in
     * this list, and successful replies are appended to it.
     */
    private ArrayList<CommentData.CommentList.Qcomment> qcomments;
    /**
     * Created on the first showReplyPopup call and reused afterwards, together with commentInput
     * and replyButton taken from its layout.
     */
    private PopupWindow commentPopup;
    private EditText commentInput;
    private Button replyButton;
    /**
     * Both are written when the reply button is clicked; postBody is the JSON text sent as
     * objInfo.
     */
    private String tableName;
    private String postBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife needs the content view in place before bind, and init must follow bind so
        // initContent finds the views non-null.
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("评论详情");
        // Requires the extra to hold a CommentData.CommentList. A missing extra leaves comment
        // null, and initContent then fails on its first dereference.
        comment = (CommentData.CommentList) getIntent().getSerializableExtra("CommentBean");
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initContent() {
        // Circle-cropped image options that use the same placeholder while loading and on error;
        // reused for both the avatar and the badge.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.im_pub_no_image)
                .error(R.drawable.im_pub_no_image)
                .transform(new CircleCropTransform(this));
        // Every author detail comes from the first QUinfo entry, so the post must carry at least
        // one.
        Glide.with(this).load(comment.getQUinfo().get(0).getAvatar()).apply(options).into(itemInvitationHead);//头像
        itemInvitationName.setText(comment.getQUinfo().get(0).getQUserName());//姓名
        itemInvitationLevel.setText("lv"+comment.getQUinfo().get(0).getLvl());//等级
        itemInvitationCommment.setText(comment.getOutline());//帖子内容
        // DateUtils turns the post's dateline into relative text for display.
        itemInvitationTime.setText(DateUtils.formatRelativeTime(comment.getDateline()));//发布时间
        // Compares against two fixed verify-name strings: the first shows the vip_2 badge, and the
        // second shows vip_1 and hides the level label. Any other name leaves the badge untouched,
        // and the name must be non-null because equals is called on it.
        if (comment.getQUinfo().get(0).getVerifyName().equals("牧场认证")){
            Glide.with(this).load(R.drawable.vip_2).apply(options).into(itemInvitationIcon);
        }else if(comment.getQUinfo().get(0).getVerifyName().equals("专家认证")){
            Glide.with(this).load(R.drawable.vip_1).apply(options).into(itemInvitationIcon);
            itemInvitationLevel.setVisibility(View.GONE);
        }//头像认证
        itemInvitationFigernum.setText(comment.getLiketimes());//点赞次数
        // isLike 1 means the current user already likes the post; any other value is shown as not
        // liked.
        if (comment.getIsLike() == 1) {
            itemInvitationFiger.setImageResource(R.drawable.dianzan_quxiao);
        } else {
            itemInvitationFiger.setImageResource(R.drawable.figer);
        }
        itemInvitationFiger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "2" to withdraw an existing like and "1" to add one. The choice is read
                // from comment at click time and toggleLike updates it on success, so successive
                // successful taps alternate.
                if (comment.getIsLike() == 1) {
                    toggleLike(comment, "2", "QPosting", itemInvitationFiger, itemInvitationFigernum);
                } else {
                    toggleLike(comment, "1", "QPosting", itemInvitationFiger, itemInvitationFigernum);
                }
            }
        });
        // Display settings for the reply list widget: up to 200 lines, the more-text, the two name
        // colors, the comment color and the word placed between the two names of a reply.
        itemInvitationClt.setMaxlines(200);
        itemInvitationClt.setMoreStr("没有更多(代码-1)");
        itemInvitationClt.setNameColor(Color.parseColor("#fe671e"));
        itemInvitationClt.setToNameColor(Color.parseColor("#242424"));
        itemInvitationClt.setReplyStr("回复");
        itemInvitationClt.setCommentColor(Color.parseColor("#242424"));
        // The cast requires getQcomment to return an ArrayList at run time. A null list is
        // replaced with an empty one so later appends and lookups have a list to work on.
        if (comment.getQcomment() != null){
            qcomments = (ArrayList<CommentData.CommentList.Qcomment>) comment.getQcomment();

        }else{
            qcomments = new ArrayList<>();
        }
        itemCommentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the card starts a reply to the post itself; index 0 is passed but not
                // read when replyToComment is false.
                showReplyPopup(v, R.id.position,0,false,itemInvitationClt);
                showSoftKeyboard();
            }
        });
        // The list is handed to the widget once qcomments is settled; after each successful reply
        // setData is called again with the grown list.
        itemInvitationClt.setData(qcomments);
        itemInvitationClt.setOnCommentClickListener(new CommentListTextView.OnCommentClickListener(){

            @Override
            public void onOtherClick() {

            }

            @Override
            public void onNickNameClick(int pos, CommentData.CommentList.Qcomment qcomment) {
                // Name taps only show a toast with the tapped position.
                showToast(pos + "******onNickNameClick");
            }

            @Override
            public void onToNickNameClick(int pos, CommentData.CommentList.Qcomment qcomment) {
                showToast(pos + "******onToNickNameClick");
            }

            @Override
            public void onCommentItemClick(int pos, CommentData.CommentList.Qcomment qcomment) {
                // Tapping a reply starts a reply to that reply. pos must be a valid position in
                // qcomments, because the popup reads the author name at that index.
                showReplyPopup(itemCommentItem, R.id.position,pos,true,itemInvitationClt);
                showSoftKeyboard();
            }


        });
    }

    @Override
    protected void initEvent() {

    }

    /**
     * BasicActivity asks for these; the activity serves as both its context and its activity.
     */
    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * 点赞/取消点赞
     */
    private void toggleLike(final CommentData.CommentList comment, final String like, String idtype, final ImageView itemInvitationFiger, final TextView itemInvitationFigernum) {

        // The whole request is skipped when FastClickGuard reports the tap as too quick.
        if (!FastClickGuard.isFastClick()) { // 点击过滤
            OkHttpUtils.get().url("http://bbs.example:8020/BBS.ashx?").addParams("action","upQFav").addParams("Quid",APIContants.Q_UId).addParams("ID",comment.getPid()).addParams("IDtype",idtype)
                    .addParams("favtype","1").addParams("islike",like).addParams("Title",comment.getTitle()).addParams("outline",comment.getOutline())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call request, Exception e, int id) {
                    showToast("网络连接失败");
                }

                @Override
                public void onResponse(String s, int id) {
                    try {
                        Log.d("qaq", s);
                        JSONObject jsonObject = new JSONObject(s);
                        // Only an issuccess value of exactly "True" counts as success. Any other
                        // value shows the server message and leaves the like state as it was.
                        if (jsonObject.getString("issuccess").equals("True")) {
                            showToast(jsonObject.getString("msg"));
                            // Example: with liketimes "5" and like "1", isLike becomes 1, the icon
                            // switches to dianzan_quxiao and the count shows "6"; with like "2"
                            // the count shows "4". liketimes must hold a decimal integer for
                            // parseInt.
                            comment.setIsLike(Integer.parseInt(like));
                            if (like.equals("1")) {
                                itemInvitationFiger.setImageResource(R.drawable.dianzan_quxiao);
                                comment.setLiketimes("" + (Integer.parseInt(comment.getLiketimes()) + 1));
                                itemInvitationFigernum.setText(comment.getLiketimes());
                            } else if (like.equals("2")) {
                                itemInvitationFiger.setImageResource(R.drawable.figer);
                                comment.setLiketimes("" + (Integer.parseInt(comment.getLiketimes()) - 1));
                                itemInvitationFigernum.setText(comment.getLiketimes());
                            }
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("网络数据失败");
                    }
                }
            });
        }

    }


    /**
     * Short-duration toast on the activity context, used for server messages and for errors.
     */
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 回复弹出框
     */
    private void showReplyPopup(View v, final int replyTag, final int index, final boolean replyToComment, final CommentListTextView itemInvitationClt) {
        // The popup view is inflated only once. Later calls change only the hint and the button
        // listener, so commentInput keeps any text not yet cleared.
        if (commentPopup == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.comment_pop, null);
            commentInput = (EditText) view.findViewById(R.id.tv_commment_deatail);
            replyButton = (Button) view.findViewById(R.id.bt_recomment);
            // Full width and 120 pixels high; the final true makes the popup focusable so the
            // EditText can take keyboard input.
            commentPopup = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, 120, true);
        }
        // The hint names whom the reply goes to: the author of qcomments[index] for a reply to a
        // reply, otherwise the post's first QUinfo user.
        if (replyToComment) {
            commentInput.setHint("回复" + qcomments.get(index).getQusername() + "：");
        } else {
            commentInput.setHint("回复" + comment.getQUinfo().get(0).getQUserName() + "：");
        }

        // Replaces the listener on every call, so the button always acts on the target chosen by
        // the latest showReplyPopup call.
        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyToComment) {
                    tableName = "Qcomment";
                    commentInput.setHint("回复" + qcomments.get(index).getQusername() + "：");
                    // Builds the objInfo JSON by concatenation. The author name and the typed text
                    // go through JSONObject.quote, which adds the surrounding quotes and escapes
                    // quotes and backslashes, while the ids and user name are placed unescaped
                    // inside fixed quotes.
                    postBody = "{\"quid\":\"" +APIContants.Q_UId+ "\",\"qusername \":\"" + APIContants.Q_username + "\",\"anonymous\":\"1\",\"authorid \":\"" + qcomments.get(index).getQuid() + "\",\"authorname\":" + JSONObject.quote(qcomments.get(index).getQusername()) + ",\"detail \":" + JSONObject.quote(commentInput.getText().toString()) + ",\"id \":\""+ comment.getPid()+ "\",\"idtype \":\"Qposting\"}";
                } else { //回复帖子
                    tableName = "Qcomment";
                    commentInput.setHint("回复" + comment.getQUinfo().get(0).getQUserName() + "：");
                    // Same body as for a reply to a reply, but the author id and name come from
                    // the post instead of from qcomments[index].
                    postBody = "{\"quid\":\"" +APIContants.Q_UId + "\",\"qusername \":\"" + APIContants.Q_username + "\",\"anonymous\":\"1\",\"authorid \":\"" + comment.getQuid() + "\",\"authorname\":" + JSONObject.quote(comment.getQUinfo().get(0).getQUserName()) + ",\"detail \":" + JSONObject.quote(commentInput.getText().toString()) + ",\"id \":\""+ comment.getPid()+ "\",\"idtype \":\"Qposting\"}";

                }
                // The popup closes before the request is sent; the typed text stays in
                // commentInput until a response arrives.
                commentPopup.dismiss();

                //回复请求
                OkHttpUtils.get().url("http://bbs.example:8020/BBS.ashx?").
                        addParams("action","SetData")
                        .addParams("tablename","Qcomment")
                        .addParams("objInfo",postBody)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        showToast("网络连接失败");
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            Log.d("qaq", s);
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("issuccess").equals("True")) {
                                showToast(jsonObject.getString("msg"));
                                // The new entry is built locally from the same values as postBody
                                // and from the text still in commentInput when the response
                                // arrives. It is then appended and shown without reloading from
                                // the server.
                                if (replyToComment) {
                                    CommentData.CommentList.Qcomment qcomment = new CommentData.CommentList.Qcomment();
                                    // When the post has a reply list it is taken again with the
                                    // same ArrayList cast; otherwise the qcomments set in
                                    // initContent is kept.
                                    if (comment.getQcomment() != null) {
                                        qcomments = (ArrayList<CommentData.CommentList.Qcomment>)comment.getQcomment();
                                    } else if (qcomments == null) {
                                        qcomments = new ArrayList<>();
                                    }
                                    // Reads qcomments[index] after the list may have been taken
                                    // again, so index must still be in range of that list.
                                    qcomment.setAuthorname(qcomments.get(index).getQusername());
                                    qcomment.setAuthorid(qcomments.get(index).getQuid());
                                    qcomment.setQusername(APIContants.Q_username);
                                    qcomment.setDetail(commentInput.getText()
                                            .toString());
                                    qcomment.setQuid(APIContants.Q_UId);
                                    qcomment.setId(comment.getPid());
                                    qcomment.setAnonymous("1");
                                    qcomments.add(qcomment);
                                    itemInvitationClt.setData(qcomments);
                                    commentInput.setText("");
                                } else {
                                    CommentData.CommentList.Qcomment qcomment = new CommentData.CommentList.Qcomment();
                                    if (comment.getQcomment() != null) {
                                        qcomments = (ArrayList<CommentData.CommentList.Qcomment>)comment.getQcomment();
                                    } else if (qcomments == null) {
                                        qcomments = new ArrayList<>();
                                    }
                                    qcomment.setQuid(APIContants.Q_UId);
                                    qcomment.setAuthorid(comment.getQuid());
                                    qcomment.setAuthorname(comment.getQUinfo().get(0).getQUserName());
                                    qcomment.setAnonymous("1");
                                    qcomment.setQusername(APIContants.Q_username);
                                    qcomment.setDetail(commentInput.getText()
                                            .toString());
                                    qcomment.setId(comment.getPid());
                                    qcomments.add(qcomment);
                                    itemInvitationClt.setData(qcomments);
                                    commentInput.setText("");
                                }

                            } else {
                                // On a reported failure or a malformed response the typed text is
                                // cleared, while onError leaves it in the field.
                                showToast(jsonObject.getString("msg"));
                                commentInput.setText("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("网络连接失败");
                            commentInput.setText("");
                        }
                    }
                });
            }
        });

        // Focusable so the input gets focus; outside touches are not set to dismiss the popup.
        commentPopup.setFocusable(true);
        commentPopup.setOutsideTouchable(false);
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the bottom of the window that holds v, with no offset.
        commentPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Returning false lets every touch reach the popup's normal handling.
        commentPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * 弹出软键盘
     */
    private void showSoftKeyboard() {
        // Posting with zero delay runs the toggle only after the current main-thread work
        // finishes, that is after showReplyPopup has put the popup on screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard when it is hidden and hides it when it is
                // shown; HIDE_NOT_ALWAYS keeps a keyboard the user opened explicitly from being
                // hidden by this call.
                m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }
}
