/*
 * Shows one thread with a paged list of its comments, and lets the user reply, like and load more.
 * prepareData reads the thread from the launching intent and calls loadPosts. The loadPosts
 * callback replaces or extends the shared comments list and refreshes InvitationAdapter; scrolling
 * to the end and pull-to-refresh call loadPosts again, with pageIndex and totalPages tracking the
 * paging. The adapter puts the thread at row 0, a label at row 1, comments from row 2 and a footer
 * last, so a comment's index is its row minus 2 everywhere. Row holders open the one shared reply
 * popup through showCommentPopup and send likes through toggleThreadLike or toggleCommentLike,
 * which update the bound model and views once the response reports success.
 */
package com.nortefen.activity.historyactivity.titlefragment.Invitation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lemon.multi.MultiView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.nortefen.activity.historyactivity.titlefragment.circlelist.adapter.BaseHolder;
import com.nortefen.activity.historyactivity.titlefragment.circlelist.adapter.ThreadEnvelope;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.CommentData;
import com.nortefen.bean.CommentData.CommentList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.xnzn2017.R;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.CircleCropTransform;
import util.DateUtils;
import util.FastClickGuard;

import widget.CommentListTextView;
import widget.TitleLayout;

/**
 * Receives pull-to-refresh through onRefresh once initVariable registers it on swInvitation2.
 */
public class InvitationActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Set by the view binder during ButterKnife.bind in onCreate; null before that.
     */
    @Bind(R.id.rv_invitation2)
    RecyclerView rvInvitation2;
    @Bind(R.id.sw_invitation2)
    SwipeRefreshLayout swInvitation2;

    /**
     * Adapter position of the last visible row, refreshed on every scroll and read when scrolling
     * stops to decide whether the footer was reached.
     */
    private int lastVisiblePosition;
    private InvitationAdapter adapter;
    /**
     * Comment at index i is drawn at adapter row i + 2. A page-1 load replaces this reference, and
     * later pages append to it.
     */
    private List<CommentList> comments = new ArrayList<CommentList>();


    /**
     * Page count as sent by the server, parsed with Integer.parseInt when deciding whether to load
     * more. The initial "1" allows no further pages until the first response arrives.
     */
    private String totalPages = "1";

    /**
     * Last requested page. It is raised before a load-more request and lowered again when that
     * request fails, so the next scroll retries the same page.
     */
    private int pageIndex = 1;
    private Intent intent;
    /**
     * Thread passed in by the caller; the header row, the top-level reply and the thread like
     * request read its ids and text.
     */
    private ThreadEnvelope.ThreadItem listBean;
    /**
     * Created on the first showCommentPopup call and then reused; commentEdit and replyButton
     * belong to it and stay null until that first call.
     */
    private PopupWindow commentPopup;
    private EditText commentEdit;
    private Button replyButton;
    private String replyName;
    /**
     * Shared by both like toggles; each toggle call replaces it with a new dialog, and the
     * callbacks cancel whichever dialog the field holds at that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * Working reference to the reply list shown last; reassigned on every comment bind and after
     * each successful nested reply.
     */
    private ArrayList<CommentData.CommentList.Qcomment> qcomments;
    /**
     * tableName and objInfo are filled in by the reply button just before the request that sends
     * them.
     */
    private String tableName;
    private String objInfo;
    @Bind(R.id.rootview)
    LinearLayout rootview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because the binder finds the views by
        // id in the inflated layout and fails when one is missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation2);

        ButterKnife.bind(this);
        init();


    }

    /**
     * Opens the reply box at the bottom of the window. position 0 means a reply to the thread
     * itself; any other position is an adapter row mapped to comments[position - 2]. isComment
     * chooses between answering the nested reply at commentIndex and answering the comment's own
     * author. clt is the reply list view that is updated on success; it is not touched for
     * position 0, so the header passes null.
     */
    private void showCommentPopup(final View view, final int position, final int commentIndex, final boolean isComment, final CommentListTextView clt) {
        View commentView;

        // The popup and its two child views are built only once; later calls reuse them and only
        // change the hint and the click handler.
        if (commentPopup == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            commentView = inflater.inflate(R.layout.comment_pop, null);
            commentEdit = (EditText) commentView.findViewById(R.id.tv_commment_deatail);
            replyButton = (Button) commentView.findViewById(R.id.bt_recomment);

            // Full width and 120 px tall; focusable so the EditText can take keyboard input.
            commentPopup = new PopupWindow(commentView, ViewGroup.LayoutParams.MATCH_PARENT, 120, true);
        }
        if (position == 0) {
            commentEdit.setHint("回复楼主：");
        } else {
            if (isComment) {
                // Row to list index: for example row 3 reads comments[1], since rows 0 and 1 are
                // the thread and the label.
                CommentData.CommentList c = comments.get(position - 2);

                commentEdit.setHint("回复" + c.getQcomment().get(commentIndex).getQusername() + "：");
            } else {
                CommentData.CommentList c = comments.get(position - 2);
                commentEdit.setHint("回复" + c.getQUinfo().get(0).getQUserName() + "：");
            }
        }
        // The listener is replaced on every call so that it captures this call's position,
        // commentIndex, isComment and clt, not those of an earlier tap.
        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reply to the thread goes to table Qposting, keyed by the thread's tid and fid.
                if (position == 0) {
                    commentEdit.setHint("回复：");
                    tableName = "Qposting";
                    // JSONObject.quote wraps the typed text in quotes and escapes it, so quotes or
                    // backslashes the user types keep objInfo parseable; the ids are inserted as
                    // they are.
                    objInfo = "{\"tid\":\"" + listBean.getTid() + "\",\"fid\":\"" + listBean.getFid() + "\",\"quid\":\"" + APIContants.Q_UId + "\",\"anonymous\":\"0\",\"outline\":" + JSONObject.quote(commentEdit.getText().toString()) + "}";
                } else {
                    // A reply to a nested reply goes to table Qcomment under the parent comment's
                    // pid. The author fields are copied from the Qcomment at commentIndex.
                    if (isComment) {
                        tableName = "Qcomment";
                        CommentData.CommentList c = comments.get(position - 2);
                        commentEdit.setHint("回复" + c.getQcomment().get(commentIndex).getQusername() + "：");
                        objInfo = "{\"quid\":\"" + APIContants.Q_UId + "\",\"qusername \":\"" + APIContants.Q_username + "\",\"anonymous\":\"1\",\"authorid \":\"" + c.getQcomment().get(commentIndex).getQuid() + "\",\"authorname\":\"" + c.getQcomment().get(commentIndex).getQusername() + "\",\"detail \":" + JSONObject.quote(commentEdit.getText().toString()) + ",\"id \":\"" + c.getPid() + "\",\"idtype \":\"Qposting\"}";

                    } else {
                        // A reply to the comment itself takes the author from the comment's quid
                        // and its first QUinfo entry.
                        tableName = "Qcomment";
                        CommentData.CommentList c = comments.get(position - 2);
                        commentEdit.setHint("回复" + c.getQUinfo().get(0).getQUserName() + "：");
                        objInfo = "{\"quid\":\"" + APIContants.Q_UId + "\",\"qusername \":\"" + APIContants.Q_username + "\",\"anonymous\":\"1\",\"authorid \":\"" + c.getQuid() + "\",\"authorname\":\"" + c.getQUinfo().get(0).getQUserName() + "\",\"detail \":" + JSONObject.quote(commentEdit.getText().toString()) + ",\"id \":\"" + c.getPid() + "\",\"idtype \":\"Qposting\"}";
                    }

                }
                // Closing the popup does not clear commentEdit; the typed text stays there until
                // the response, so the success branch can still read it.
                commentPopup.dismiss();

                // Sent as a GET with objInfo as a query parameter; the result arrives later in the
                // StringCallback.
                OkHttpUtils.get()
                        .url("http://api.example:8020/BBS.ashx?")
                        .addParams("action", "SetData")
                        .addParams("tablename", tableName)
                        .addParams("objInfo", objInfo)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On a transport failure the input is kept, so the user can reopen
                                // the popup and send again.
                                showToast("网络连接失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    Log.d("qaq", response);
                                    JSONObject jsonObject = new JSONObject(response);
                                    String issuccess = jsonObject.getString("issuccess");
                                    // Success is reported only by the exact string "True"; any
                                    // other value goes to the failure branch.
                                    if (issuccess.equals("True")) {
                                        showToast(jsonObject.getString("msg"));
                                        //评论成功之后刷新页面
                                        if (position == 0) {

                                            // A new top-level reply reloads from page 1, which
                                            // replaces comments and puts pageIndex back to 1,
                                            // instead of inserting the reply locally.
                                            commentEdit.setText("");
                                            pageIndex = 1;
                                            loadPosts("" + pageIndex);

                                        } else {
                                            // A nested reply is appended locally as a new Qcomment
                                            // rather than reloading, so the rest of the list keeps
                                            // its scroll position.
                                            if (isComment) {
                                                CommentData.CommentList.Qcomment opt = new CommentData.CommentList.Qcomment();
                                                // When the comment already has a reply list,
                                                // qcomments is that same list, so the add below also
                                                // updates the model and the reply survives a rebind.
                                                if (comments.get(position - 2).getQcomment() != null) {
                                                    qcomments = (ArrayList<CommentData.CommentList.Qcomment>) comments.get(position - 2).getQcomment();
                                                } else {
                                                    qcomments = new ArrayList<CommentData.CommentList.Qcomment>();
                                                }
                                                // The new entry names the author of the nested reply
                                                // that was answered.
                                                opt.setAuthorname(comments.get(position - 2).getQcomment().get(commentIndex).getQusername());
                                                opt.setAuthorid(comments.get(position - 2).getQcomment().get(commentIndex).getQuid());
                                                opt.setQusername(APIContants.Q_username);
                                                // The text is read here, before commentEdit is
                                                // cleared a few steps later; clearing it first would
                                                // store an empty detail.
                                                opt.setDetail(commentEdit.getText().toString());
                                                opt.setQuid(APIContants.Q_UId);
                                                opt.setId(comments.get(position - 2).getPid());
                                                opt.setAnonymous("1");

                                                qcomments.add(opt);
                                                // setData redraws the tapped row's reply list with
                                                // the appended entry.
                                                clt.setData(qcomments);
                                                commentEdit.setText("");
                                            } else {
                                                CommentData.CommentList.Qcomment opt = new CommentData.CommentList.Qcomment();
                                                if (comments.get(position - 2).getQcomment() != null) {
                                                    qcomments = (ArrayList<CommentData.CommentList.Qcomment>) comments.get(position - 2).getQcomment();
                                                } else {
                                                    qcomments = new ArrayList<CommentData.CommentList.Qcomment>();
                                                }
                                                opt.setQuid(APIContants.Q_UId);
                                                // Here the answered author is the comment's own
                                                // poster, taken from its quid and first QUinfo
                                                // entry.
                                                opt.setAuthorid(comments.get(position - 2).getQuid());
                                                opt.setAuthorname(comments.get(position - 2).getQUinfo().get(0).getQUserName());
                                                opt.setAnonymous("1");
                                                opt.setQusername(APIContants.Q_username);
                                                opt.setDetail(commentEdit.getText().toString());
                                                opt.setId(comments.get(position - 2).getPid());

                                                qcomments.add(opt);
                                                clt.setData(qcomments);
                                                commentEdit.setText("");

                                            }

                                        }


                                    } else {
                                        // The server's msg is shown and the input cleared, so a
                                        // rejected reply must be typed again.
                                        showToast(jsonObject.getString("msg"));
                                        //评论失败，清空输入
                                        commentEdit.setText("");
                                    }
                                } catch (JSONException e) {
                                    // Reached when the body is not JSON or lacks issuccess or msg;
                                    // it is shown to the user as a network failure.
                                    e.printStackTrace();
                                    showToast("网络连接失败");
                                    commentEdit.setText("");
                                }
                            }
                        });
            }
        });


        //点击外部让其消失
        commentPopup.setFocusable(true);
        // Touches outside the popup are not delivered to it; the background drawable set next is
        // what lets the back key close it.
        commentPopup.setOutsideTouchable(false);
        // 设置背景，响应	返回键
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        // ADJUST_RESIZE resizes the popup's window when the keyboard opens, so the input field
        // stays above the keyboard.
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // view supplies only the window to attach to; Gravity.BOTTOM with zero offsets pins the
        // popup to the bottom edge of that window.
        commentPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // Returning false leaves every touch to the popup's normal handling.
        commentPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }

        });
    }

    /**
     * Posting with zero delay runs the toggle after the current click has been handled, once the
     * popup is showing. toggleSoftInput shows the keyboard when it is hidden and hides it when it
     * is shown.
     */
    private void showSoftKeyboard() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        getContext().INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    @Override
    protected void prepareData() {
        // Fills the first page straight away. pageIndex keeps its initial 1, which matches the
        // page requested here.
        TitleLayout.setTitle("帖子详情");
        intent = getIntent();
        // The caller must put a ThreadEnvelope.ThreadItem under "listbean"; loadPosts and the
        // header row read it without a null check.
        listBean = (ThreadEnvelope.ThreadItem) intent.getSerializableExtra("listbean");

        loadPosts("1");
    }

    /**
     * Requests one page of comments, five per page, ordered by "heat desc,dateline". indexPage "1"
     * replaces comments; any other page is appended. On every failure path, a page other than 1
     * lowers pageIndex so the same page is requested again; page 1 never changes it.
     */
    private void loadPosts(final String indexPage) {
        OkHttpUtils.get()
                .url("http://api.example:8020/BBS.ashx?")
                .addParams("action", "GetQPosting")
                .addParams("quid", APIContants.Q_UId)
                .addParams("tid", listBean.getTid())
                .addParams("Pageindex", indexPage)
                .addParams("Pagesize", "5")
                .addParams("orderBy", "heat desc,dateline")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Example: a scroll raised pageIndex from 2 to 3 and page 3 failed;
                        // pageIndex returns to 2 and the next scroll asks for 3 again.
                        if (!indexPage.equals("1")) {
                            pageIndex--;
                        }
                        showToast("网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("qaq", response);
                        // An empty body is treated as a data error, the same as unparseable JSON.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String issuccess = jsonObject.getString("issuccess");
                                if (issuccess.equals("True")) {
                                    // Gson maps the whole response onto CommentData; the page
                                    // count is kept as a string and parsed only when the user
                                    // scrolls to the end.
                                    CommentData commentData = new Gson().fromJson(response, CommentData.class);
                                    totalPages = commentData.getTotalpagecount();
                                    if (indexPage.equals("1")) {

                                        // Reassigning the field is enough, because the adapter
                                        // reads comments on each call rather than keeping its own
                                        // copy.
                                        comments = commentData.getList();
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // With five per page, after pages 1 and 2 there are 10
                                        // comments, drawn at rows 2 to 11, and the footer moves to
                                        // row 12.
                                        comments.addAll(commentData.getList());
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    showToast("数据获取失败，" + jsonObject.getString("msg"));
                                    if (!indexPage.equals("1")) {
                                        pageIndex--;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (!indexPage.equals("1")) {
                                    pageIndex--;
                                }
                                showToast("网络数据错误");
                            }

                        } else {
                            if (!indexPage.equals("1")) {
                                pageIndex--;
                            }
                            showToast("网络数据错误");
                        }

                    }
                });


    }


    /**
     * Short toast tied to this activity's context; used for every status message in this class.
     */
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initVariable() {

        // Rows are laid out in a single vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rvInvitation2.setLayoutManager(layoutManager);
        // The adapter must exist before any loadPosts response arrives, because every success path
        // calls notifyDataSetChanged on it.
        adapter = new InvitationAdapter();
        rvInvitation2.setAdapter(adapter);
        swInvitation2.setOnRefreshListener(this);
        // Moves the refresh spinner's resting position to 24 dp from the top, converted to pixels
        // for the current screen.
        swInvitation2.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        rvInvitation2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires only when scrolling has stopped and the footer row is visible.
                // Example: with 5 comments getItemCount is 8, so lastVisiblePosition must be 7.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount()) {

                    // Example: totalPages "3" and pageIndex 2 requests page 3; at pageIndex 3 the
                    // user is told there is no more data.
                    if (pageIndex < Integer.parseInt(totalPages)) {
                        pageIndex++;
                        loadPosts("" + pageIndex);
                        // The redraw is on a fixed one-second timer, independent of when the
                        // response arrives; the response also redraws when it succeeds.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        }, 1000);

                    } else {
                        showToast("已无更多数据");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // layoutManager is the local captured from initVariable; the value is stored on
                // every scroll so the check in onScrollStateChanged sees where the list stopped.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }


    @Override
    public void onRefresh() {

        // Reloads page 1, which replaces comments when it succeeds. After a fixed one-second delay
        // pageIndex is reset, the spinner is stopped and the list redrawn, whether or not the
        // response has arrived.
        loadPosts("1");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                pageIndex = 1;

                swInvitation2.setRefreshing(false);
                adapter.notifyDataSetChanged();

            }
        }, 1000);
    }


    /**
     * Row 0 is the thread, row 1 the "评论" label, rows 2 to size + 1 are comments and row size + 2
     * is the footer. The rows read comments and listBean from the activity directly.
     */
    public class InvitationAdapter extends RecyclerView.Adapter {

        /**
         * These are compile-time constants, because they are final and initialized with literals,
         * which lets createHolder use them as switch labels.
         */
        public final int viewTypeText = 1;
        public final int viewTypeTag = 2;
        public final int viewTypeItem = 3;
        public final int viewTypeFooter = 4;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((BaseHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * The footer reuses the label layout with TagViewHolder; the label text is chosen by
         * position at bind time. A view type other than these four yields null.
         */
        public BaseHolder createHolder(ViewGroup parent, int viewType) {
            BaseHolder holder = null;
            switch (viewType) {
                case viewTypeText:
                    holder = new TextViewHolder(R.layout.item_list_main, parent, viewType);

                    break;
                case viewTypeTag:
                    holder = new TagViewHolder(R.layout.item_circle_tag, parent, viewType);

                    break;
                case viewTypeItem:
                    holder = new InvitationItemHolder(R.layout.item_invitation, parent, viewType);

                    break;
                case viewTypeFooter:
                    holder = new TagViewHolder(R.layout.item_circle_tag, parent, viewType);

                    break;
            }
            return holder;
        }

        public void bindHolder(BaseHolder holder, int position) {
            // Holders are never recycled, so visibility changes made while binding, such as hiding
            // the level text, stay with the row they were made for.
            holder.setIsRecyclable(false);
            if (holder instanceof TextViewHolder) {
                ((TextViewHolder) holder).bind(listBean, position);
            } else if (holder instanceof TagViewHolder) {
                ((TagViewHolder) holder).bind("", position);
            } else if (holder instanceof InvitationItemHolder) {
                ((InvitationItemHolder) holder).bind(comments.get(position - 2), position);
            }
        }

        @Override
        public int getItemCount() {
            // Three rows beyond the comments: thread, label and footer. With no comments there are
            // 3 rows and the footer is row 2.
            return comments.size() + 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Example with 5 comments: row 0 thread, row 1 label, rows 2 to 6 comments, row 7
            // footer.
            if (position == 0) {
                return viewTypeText;
            } else if (position == 1) {
                return viewTypeTag;
            } else if (position == comments.size() + 2) {
                return viewTypeFooter;
            } else {
                return viewTypeItem;
            }
        }

        /**
         * Binds the thread row: a post layout or a question layout depending on the format id,
         * plus reply, like and more-options handlers.
         */
        public class TextViewHolder extends BaseHolder<ThreadEnvelope.ThreadItem> {
            /**
             * Field initializers run after the BaseHolder constructor returns, so itemView is
             * already set when these lookups run.
             */
            private final CardView listCard = (CardView) itemView.findViewById(R.id.ll_list_main_item);
            private final LinearLayout questionArea = (LinearLayout) itemView.findViewById(R.id.question_answer);
            private final LinearLayout likeDislikeArea = (LinearLayout) itemView.findViewById(R.id.ietm_dianzan_quyu);
            private final LinearLayout likeArea = (LinearLayout) itemView.findViewById(R.id.like_dislike);
            private final ImageView headImage = (ImageView) itemView.findViewById(R.id.headIv);
            private final ImageView snsButton = (ImageView) itemView.findViewById(R.id.snsBtn);
            private final ImageView settingIcon = (ImageView) itemView.findViewById(R.id.iv_setting);
            private final ImageView circleIcon = (ImageView) itemView.findViewById(R.id.iv_circle_icon);
            private final ImageView qaHeadImage = (ImageView) itemView.findViewById(R.id.iv_qahead);
            private final ImageView commentLikeIcon = (ImageView) itemView.findViewById(R.id.iv_comment_fianzan);
            private final TextView nameText = (TextView) itemView.findViewById(R.id.nameTv);
            private final TextView urlTipText = (TextView) itemView.findViewById(R.id.urlTipTv);
            private final TextView questionTitleText = (TextView) itemView.findViewById(R.id.tvtitle_question);
            private final TextView levelText = (TextView) itemView.findViewById(R.id.tv_level);
            private final TextView contentText = (TextView) itemView.findViewById(R.id.tv_content);
            private final TextView timeText = (TextView) itemView.findViewById(R.id.timeTv);
            private final TextView likeText = (TextView) itemView.findViewById(R.id.tv_like);
            private final TextView dislikeText = (TextView) itemView.findViewById(R.id.tv_dislike);
            private final TextView requestStatusText = (TextView) itemView.findViewById(R.id.isrequest);
            private final TextView commentNumText = (TextView) itemView.findViewById(R.id.tv_comment_num);
            private final TextView likeCountText = (TextView) itemView.findViewById(R.id.figer);
            private final TextView titleText = (TextView) itemView.findViewById(R.id.tvtitle);
            private final SurfaceView videoView = (SurfaceView) itemView.findViewById(R.id.tv_video);
            private final MultiView imageGrid = (MultiView) itemView.findViewById(R.id.mv_image);

            public TextViewHolder(int layoutId, ViewGroup parent, int viewType) {
                super(layoutId, parent, viewType);
            }

            @Override
            public void bind(final ThreadEnvelope.ThreadItem item, int position) {
                // The circle-crop options built next are shared by the avatar and badge loads;
                // missing or failed images show the no-image drawable.
                super.bind(item, position);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.im_pub_no_image)
                        .error(R.drawable.im_pub_no_image)
                        .transform(new CircleCropTransform(InvitationActivity.this));
                //帖子
                if (!item.getFormatid().equals("3")) {
                    // Every format id except "3" is laid out as a post: title, author avatar,
                    // body, counts and verification badge.
                    titleText.setText(item.getTitle());

                    // Author details always come from the first entry of the author info list; an
                    // empty list would fail here.
                    Glide.with(InvitationActivity.this)
                            .load(item.getAuthorInfo().get(0).getAvatar())
                            .apply(options)
                            .into(headImage);
                    nameText.setText(item.getAuthorInfo().get(0).getQUserName());
                    levelText.setText("lv" + item.getAuthorInfo().get(0).getLvl());
                    contentText.setText(item.getDetail());
                    timeText.setText(DateUtils.formatRelativeTime(item.getDateline()));
                    likeText.setText(item.getLiketimes());
                    dislikeText.setText(item.getDisliketimes());

                    commentNumText.setText(item.getReposttimes());
                    likeCountText.setText(item.getLiketimes());
                    // One of two verification labels picks a badge image; any other label leaves
                    // circleIcon as it is.
                    if (item.getAuthorInfo().get(0).getVerifyName().equals("牧场认证")) {
                        Glide.with(InvitationActivity.this)
                                .load(R.drawable.vip_2)
                                .apply(options)
                                .into(circleIcon);
                    } else {
                        if (item.getAuthorInfo().get(0).getVerifyName().equals("专家认证")) {
                            Glide.with(InvitationActivity.this)
                                    .load(R.drawable.vip_1)
                                    .apply(options)
                                    .into(circleIcon);
                            // Expert-verified authors get a badge instead of the level text.
                            levelText.setVisibility(View.GONE);
                        }
                    }
                    // Body text is capped at four lines, reduced to two for the image format
                    // below.
                    contentText.setMaxLines(4);
                    //图文
                    ArrayList<String> imageUrl = new ArrayList<>();
                    // Format "5" collects img1 to img9 in order, skipping empty ones, each
                    // prefixed with IMAGE_SERVER. Example: only img1 and img3 set gives a grid of
                    // two images.
                    if (item.getFormatid().equals("5")) {
                        imageGrid.setVisibility(View.VISIBLE);
                        imageGrid.clear();
                        imageUrl.clear();
                        if (!TextUtils.isEmpty(item.getImg1())) {
                            imageUrl.add(APIContants.IMAGE_SERVER + item.getImg1());
                        }
                        if (!TextUtils.isEmpty(item.getImg2())) {
                            imageUrl.add(APIContants.IMAGE_SERVER + item.getImg2());
                        }
                        if (!TextUtils.isEmpty(item.getImg3())) {
                            imageUrl.add(APIContants.IMAGE_SERVER + item.getImg3());
                        }
                        if (!TextUtils.isEmpty(item.getImg4())) {
                            imageUrl.add(APIContants.IMAGE_SERVER + item.getImg4());
                        }
                        if (!TextUtils.isEmpty(item.getImg5())) {
                            imageUrl.add(APIContants.IMAGE_SERVER + item.getImg5());
                        }
                        if (!TextUtils.isEmpty(item.getImg6())) {
                            imageUrl.add(APIContants.IMAGE_SERVER + item.getImg6());
                        }
                        if (!TextUtils.isEmpty(item.getImg7())) {
                            imageUrl.add(APIContants.IMAGE_SERVER + item.getImg7());
                        }
                        if (!TextUtils.isEmpty(item.getImg8())) {
                            imageUrl.add(APIContants.IMAGE_SERVER + item.getImg8());
                        }
                        if (!TextUtils.isEmpty(item.getImg9())) {
                            imageUrl.add(APIContants.IMAGE_SERVER + item.getImg9());
                        }


                        imageGrid.setImages(imageUrl);
                        contentText.setMaxLines(2);
                    }

                } else {
                    //问答
                    likeArea.setVisibility(View.VISIBLE);
                    // Format "3" is a question: the title moves to questionTitleText, the avatar
                    // is a fixed Q&A drawable and the like area is shown.
                    titleText.setVisibility(View.GONE);
                    questionArea.setVisibility(View.VISIBLE);
                    Glide.with(InvitationActivity.this)
                            .load(R.drawable.q_and_a)
                            .apply(options)
                            .into(headImage);
                    // A status of 1 shows "resolved" in green; any other value shows "unresolved"
                    // in red.
                    if (item.getQuestionstatus().equals(1)) {
                        //已解决
                        requestStatusText.setText("【已解决】");
                        requestStatusText.setTextColor(0xFF00FF00);
                    } else {
                        //未解决
                        requestStatusText.setText("【未解决】");
                        requestStatusText.setTextColor(0xFFFF0000);
                    }
                    questionTitleText.setText(item.getTitle());


                    nameText.setText(item.getAuthorInfo().get(0).getQUserName());
                    levelText.setText("lv" + item.getAuthorInfo().get(0).getLvl());
                    // Questions show the outline, whereas posts show the detail.
                    contentText.setText(item.getOutline());
                    timeText.setText(DateUtils.formatRelativeTime(item.getDateline()));
                    likeText.setText(item.getLiketimes());
                    dislikeText.setText(item.getDisliketimes());
                    commentNumText.setText(item.getReposttimes());
                    likeCountText.setText(item.getLiketimes());
                    if (item.getAuthorInfo().get(0).getVerifyName().equals("牧场认证")) {
                        Glide.with(InvitationActivity.this)
                                .load(R.drawable.vip_2)
                                .apply(options)
                                .into(circleIcon);

                    } else {
                        if (item.getAuthorInfo().get(0).getVerifyName().equals("专家认证")) {

                            Glide.with(InvitationActivity.this)
                                    .load(R.drawable.vip_1)
                                    .apply(options)
                                    .into(circleIcon);
                            levelText.setVisibility(View.GONE);
                            // For expert-verified question authors the verify name is also shown,
                            // read from the user info list rather than the author info list.
                            urlTipText.setText(item.getUserInfo().get(0).getVerifyName());

                        }
                    }


                    contentText.setMaxLines(4);
                }

                // Replies to the thread: position is 0 here, so showCommentPopup takes the thread
                // branch and no reply list view is needed.
                snsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        replyName = item.getAuthorInfo().get(0).getQUserName();

                        showCommentPopup(snsButton, position, 0, false, null);
                        showSoftKeyboard();



                    }
                });
                // An isLike of 1 means the current user already likes the thread, which picks the
                // undo-style icon.
                if (item.getIsLike() == 1) {
                    commentLikeIcon.setImageResource(R.drawable.dianzan_quxiao);
                } else {
                    commentLikeIcon.setImageResource(R.drawable.figer);
                }
                // isLike is read at click time, so after a successful toggle the next click sends
                // the opposite value: "2" to undo, "1" to like.
                likeDislikeArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getIsLike() == 1) {
                            toggleThreadLike(item, "2", "QThread", commentLikeIcon, likeCountText);

                        } else {
                            toggleThreadLike(item, "1", "QThread", commentLikeIcon, likeCountText);

                        }
                    }
                });
                settingIcon.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       showMorePopup(v);
                                                   }
                                               }

                );


            }

            /**
             * Small options menu below the settings icon, with a delete item and a hide item;
             * picking either closes the menu.
             */
            private void showMorePopup(View anchorView) {
                View view = LayoutInflater.from(InvitationActivity.this.getContext())
                        .inflate(R.layout.pop_window, null);
                // 300 by 240 px, focusable, created anew on each call.
                final PopupWindow popupWindow = new PopupWindow(view, 300, 240, true);
                // Any touch that reaches the menu's root view closes it.
                view.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        return false;
                    }
                });

                popupWindow.setTouchable(true);


                // 响应触屏事件，点击外部区域即消失
                popupWindow.setBackgroundDrawable(new BitmapDrawable());

                TextView repeal = (TextView) view.findViewById(R.id.pop_repeal);
                TextView copy = (TextView) view.findViewById(R.id.pop_copy);

                // Menu labels are set in code, overriding whatever the layout holds.
                repeal.setText("删除帖子");
                copy.setText("屏蔽帖子");
                repeal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击删除
                        popupWindow.dismiss();
                    }
                });
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //点击了屏蔽帖子
                        popupWindow.dismiss();
                    }
                });
                //PopupWindow自带的showAsDropDown方法可以自定义偏移量
                popupWindow.showAsDropDown(anchorView, 0, 30);

            }
        }


        /**
         * Binds one comment row: author, text, like state and its nested reply list, with handlers
         * for replying to the comment or to a nested reply.
         */
        class InvitationItemHolder extends BaseHolder<CommentList> {

            private final ImageView headImage;
            private final ImageView verifyIcon;
            private final ImageView commentButton;
            private final ImageView likeIcon;


            private final TextView nameText;
            private final TextView levelText;
            private final TextView timeText;
            private final TextView outlineText;
            private final TextView commentCountText;
            private final TextView likeCountText;
            private final CommentListTextView commentListView;
            private final CardView itemCard;
            private final LinearLayout likeArea;

            public InvitationItemHolder(int layoutId, ViewGroup parent, int viewType) {
                // The base constructor runs first, so itemView is available for the lookups that
                // follow.
                super(layoutId, parent, viewType);
                headImage = (ImageView) itemView.findViewById(R.id.item_invitation_head);
                verifyIcon = (ImageView) itemView.findViewById(R.id.item_invitation_icon);
                commentButton = (ImageView) itemView.findViewById(R.id.item_invitation_btcommment);
                likeIcon = (ImageView) itemView.findViewById(R.id.item_invitation_figer);
                nameText = (TextView) itemView.findViewById(R.id.item_invitation_name);
                levelText = (TextView) itemView.findViewById(R.id.item_invitation_level);
                timeText = (TextView) itemView.findViewById(R.id.item_invitation_time);
                outlineText = (TextView) itemView.findViewById(R.id.item_invitation_commment);
                commentCountText = (TextView) itemView.findViewById(R.id.item_invitation_comment_num);
                likeCountText = (TextView) itemView.findViewById(R.id.item_invitation_figernum);
                commentListView = (CommentListTextView) itemView.findViewById(R.id.item_invitation_clt);
                itemCard = (CardView) itemView.findViewById(R.id.item_comment_item);
                likeArea = (LinearLayout) itemView.findViewById(R.id.ietm_dianzan_quyu);
            }

            @Override
            public void bind(final CommentList item, final int position) {
                super.bind(item, position);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.im_pub_no_image)
                        .error(R.drawable.im_pub_no_image)
                        .transform(new CircleCropTransform(InvitationActivity.this));
                // Author details come from the first QUinfo entry; an empty list would fail here.
                Glide.with(InvitationActivity.this)
                        .load(item.getQUinfo().get(0).getAvatar())
                        .apply(options)
                        .into(headImage);
                nameText.setText(item.getQUinfo().get(0).getQUserName());
                levelText.setText("lv" + item.getQUinfo().get(0).getLvl());
                outlineText.setText(item.getOutline());
                timeText.setText(DateUtils.formatRelativeTime(item.getDateline()));

                // Same badge rule as the thread row: one label picks vip_2; the expert label picks
                // vip_1 and hides the level.
                if (item.getQUinfo().get(0).getVerifyName().equals("牧场认证")) {
                    Glide.with(InvitationActivity.this)
                            .load(R.drawable.vip_2)
                            .apply(options)
                            .into(verifyIcon);
                } else {
                    if (item.getQUinfo().get(0).getVerifyName().equals("专家认证")) {
                        Glide.with(InvitationActivity.this)
                                .load(R.drawable.vip_1)
                                .apply(options)
                                .into(verifyIcon);
                        levelText.setVisibility(View.GONE);
                    }
                }

                likeCountText.setText(item.getLiketimes());
                // isLike 1 shows the liked icon; any other value shows the plain one.
                if (item.getIsLike() == 1) {
                    likeIcon.setImageResource(R.drawable.dianzan_quxiao);
                } else {
                    likeIcon.setImageResource(R.drawable.figer);
                }
                // Comment likes go through toggleCommentLike with id type "QPosting"; isLike is
                // read at click time, so the value sent follows the last successful toggle.
                likeArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getIsLike() == 1) {
                            toggleCommentLike(item, "2", "QPosting", likeIcon, likeCountText);

                        } else {
                            toggleCommentLike(item, "1", "QPosting", likeIcon, likeCountText);
                        }
                    }
                });

                //设置最大多少行
                commentListView.setMaxlines(10);
                //设置“全文”或者“查看更多”的显示属性
                commentListView.setMoreStr("查看更多");
                //设置昵称的颜色
                commentListView.setNameColor(Color.parseColor("#fe671e"));
                //设置评论内容的颜色
                commentListView.setCommentColor(Color.parseColor("#242424"));
                //设置回复二字
                commentListView.setTalkStr("回复");
                //设置回复内容的颜色
                commentListView.setTalkColor(Color.parseColor("#242424"));

                // Points the activity's shared qcomments at this comment's own reply list, or at a
                // new empty list when it has none, before handing it to the view.
                if (item.getQcomment() != null) {
                    qcomments = (ArrayList<CommentList.Qcomment>) item.getQcomment();
                } else {
                    qcomments = new ArrayList<CommentData.CommentList.Qcomment>();
                }


                // Tapping the card answers the comment's author; commentIndex is unused on this
                // path and passed as 0.
                itemCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCommentPopup(v, position, 0, false, commentListView);
                        showSoftKeyboard();

                    }
                });
                //设置显示数据
                commentListView.setData(qcomments);
                //点击事件的处理
                commentListView.setOnCommentListener(new CommentListTextView.OnCommentListener() {
                    @Override
                    public void onOtherClick() {
                        // Opens the detail screen and passes the whole comment as the
                        // "CommentBean" extra.
                        Intent detail = new Intent(InvitationActivity.this, CommentDetailActivity.class);
                        detail.putExtra("CommentBean", item);
                        startActivity(detail);
                    }

                    @Override
                    public void onNickNameClick(int position, CommentList.Qcomment tt) {
                        // Name taps only show a toast with the reply's index.
                        showToast(position + "******" + "onNickNameClick");
                        //点击了姓名

                    }

                    @Override
                    public void onToNickNameClick(int position, CommentList.Qcomment tt) {
                        showToast(position + "******" + "onToNickNameClick");
                        //点击了回复人的姓名

                    }

                    @Override
                    public void onCommentItemClick(int commentIndex, CommentList.Qcomment tt) {

                        // commentIndex is the tapped reply's place in this comment's reply list;
                        // the popup then answers that reply's author.
                        showCommentPopup(itemCard, position, commentIndex, true, commentListView);
                        showSoftKeyboard();
                        //回复了某人

                    }
                });

            }
        }

        /**
         * Serves both the "评论" label row and the footer, told apart by position at bind time; the
         * string item is unused.
         */
        public class TagViewHolder extends BaseHolder<String> {

            public TextView topTagText;

            public TagViewHolder(int layoutId, ViewGroup parent, int viewType) {
                super(layoutId, parent, viewType);
                topTagText = (TextView) itemView.findViewById(R.id.tv_top_tag);

            }


            @Override
            public void bind(String item, int position) {
                super.bind(item, position);
                if (position == 1) {
                    // Row 1 is always the label above the comments.
                    topTagText.setText("评论");
                } else if (position == comments.size() + 2) {
                    // The last row is the footer; its position moves as pages are appended.
                    topTagText.setGravity(Gravity.CENTER);
                    topTagText.setText("上拉加载更多");
                }


            }
        }


    }

    /**
     * Sends a like ("1") or undo ("2") for a comment, keyed by its pid. Success stores islike into
     * isLike and moves the count by one; failure leaves the model unchanged. A tap that
     * FastClickGuard flags as too fast sends nothing.
     */
    private void toggleCommentLike(final CommentList item, final String islike, final String idtype, final ImageView icon, final TextView count) {
        if (!FastClickGuard.isFastClick()) {
            // A new cancelable progress dialog per request; every callback path cancels it when it
            // is still showing.
            progressDialog = new ProgressDialog(InvitationActivity.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
            progressDialog.setMessage("正在操作,请稍候...");
            progressDialog.show();
            // favtype is fixed at "1"; the comment's title and outline are sent with the id.
            OkHttpUtils.get()
                    .url("http://api.example:8020/BBS.ashx?")
                    .addParams("action", "upQFav")
                    .addParams("Quid", APIContants.Q_UId)
                    .addParams("ID", item.getPid())
                    .addParams("IDtype", idtype)
                    .addParams("favtype", "1")
                    .addParams("islike", islike)
                    .addParams("Title", item.getTitle())
                    .addParams("outline", item.getOutline())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            showToast("网络连接失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                Log.d("qaq", response);
                                JSONObject jsonObject = new JSONObject(response);
                                String issuccess = jsonObject.getString("issuccess");
                                if (issuccess.equals("True")) {
                                    showToast(jsonObject.getString("msg"));
                                    // Storing islike directly leaves isLike at 1 after a like and
                                    // 2 after an undo, which the row treats as not liked.
                                    item.setIsLike(Integer.parseInt(islike));

                                    if (islike.equals("1")) {
                                        icon.setImageResource(R.drawable.dianzan_quxiao);
                                        // The count is a string: "7" becomes "8"; a non-numeric
                                        // value would throw NumberFormatException here.
                                        item.setLiketimes("" + (Integer.parseInt(item.getLiketimes()) + 1));
                                        count.setText(item.getLiketimes());
                                    } else {
                                        // Only "2" lowers the count; any other value changes
                                        // isLike but leaves the count and icon as they were.
                                        if (islike.equals("2")) {
                                            icon.setImageResource(R.drawable.figer);
                                            item.setLiketimes("" + (Integer.parseInt(item.getLiketimes()) - 1));
                                            count.setText(item.getLiketimes());
                                        }
                                    }

                                    // The dialog is closed only after the model and views are
                                    // updated.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.cancel();
                                    }
                                } else {
                                    showToast(jsonObject.getString("msg"));
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.cancel();
                                    }
                                }
                            } catch (JSONException e) {
                                // Covers a body that is not JSON or lacks issuccess or msg.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                e.printStackTrace();
                                showToast("网络数据失败");
                            }
                        }
                    });
        }
    }

    /**
     * Thread version of the like toggle: keyed by tid and also sends detail, format id and tag.
     * Unlike toggleCommentLike, any value other than "1" takes the undo path.
     */
    private void toggleThreadLike(final ThreadEnvelope.ThreadItem item, final String islike, final String idtype, final ImageView icon, final TextView count) {
        if (!FastClickGuard.isFastClick()) {
            progressDialog = new ProgressDialog(InvitationActivity.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
            progressDialog.setMessage("正在操作,请稍候...");
            progressDialog.show();
            // Same endpoint and action as the comment toggle, plus Detail, format and tag taken
            // from the thread.
            OkHttpUtils.get()
                    .url("http://api.example:8020/BBS.ashx?")
                    .addParams("action", "upQFav")
                    .addParams("Quid", APIContants.Q_UId)
                    .addParams("ID", item.getTid())
                    .addParams("IDtype", idtype)
                    .addParams("favtype", "1")
                    .addParams("islike", islike)
                    .addParams("Title", item.getTitle())
                    .addParams("outline", item.getOutline())
                    .addParams("Detail", item.getDetail())
                    .addParams("format", item.getFormatid())
                    .addParams("tag", item.getTag())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            showToast("网络连接失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                Log.d("qaq", response);
                                JSONObject jsonObject = new JSONObject(response);
                                String issuccess = jsonObject.getString("issuccess");
                                if (issuccess.equals("True")) {
                                    showToast(jsonObject.getString("msg"));
                                    // isLike becomes 1 after a like and 2 after an undo; the
                                    // header treats any value but 1 as not liked.
                                    item.setIsLike(Integer.parseInt(islike));

                                    if (islike.equals("1")) {
                                        icon.setImageResource(R.drawable.dianzan_quxiao);
                                        item.setLiketimes("" + (Integer.parseInt(item.getLiketimes()) + 1));
                                        count.setText(item.getLiketimes());
                                    } else {

                                        // Reached for every islike other than "1": the icon resets
                                        // and the count drops by one, for example "8" to "7".
                                        icon.setImageResource(R.drawable.figer);
                                        item.setLiketimes("" + (Integer.parseInt(item.getLiketimes()) - 1));
                                        count.setText(item.getLiketimes());

                                    }

                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.cancel();
                                    }
                                } else {
                                    showToast(jsonObject.getString("msg"));
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.cancel();
                                    }
                                }
                            } catch (JSONException e) {
                                // Reached when the body is not JSON or lacks issuccess or msg; the
                                // dialog is closed before the toast.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                e.printStackTrace();
                                showToast("网络数据失败");
                            }
                        }
                    });
        }
    }

}
