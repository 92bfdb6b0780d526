/*
 * Shows the user's messages in a swipe-to-refresh RecyclerView and lets the user open, delete or
 * mark each one as a favourite. loadMessages fetches the list on a worker thread and reports back
 * through handler with what codes 0, 1 or 2. On the first result, handler builds the adapter; on
 * later results, it appends to the list. The adapter's items list is the same object as messages,
 * so clearing or removing through either one changes both. Row clicks open a detail screen, long
 * presses confirm and send a delete request, and the favourite button sends a mark request while a
 * shared progressDialog blocks input.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.Gson;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.MsgBean;
import com.xnzn2017.R;

import okhttp3.Call;

import network.HttpUtil;

import util.DateUtils;
import util.FastClickGuard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

import widget.TitleLayout;

public class MsgListActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.msg_recycleView)
    RecyclerView msgRecycleView;
    @Bind(R.id.msg_swipeRefresh)
    SwipeRefreshLayout msgSwipeRefresh;

    /**
     * Built by handler when a result arrives while messages is empty; it is null until then, which
     * is why onRefresh checks it.
     */
    private MsgAdapter adapter;
    private TelephonyManager telephonyManager;
    /**
     * Once an adapter exists, this list is the adapter's items, so clear in onRefresh and remove
     * in deleteMessage change what the adapter shows.
     */
    private ArrayList<MsgBean.MsgInfoBean> messages = new ArrayList<>();
    /**
     * Only the favourite click creates this dialog, but handler's three result cases and the mark
     * request callbacks all cancel it, so a list load can also close a dialog opened for a mark
     * request.
     */
    private ProgressDialog progressDialog;

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there.
     * what 0 carries a MsgBean under the key msgbean, 1 means the server reported failure, and 2
     * means an empty response or a parse error.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 展示数据
                    MsgBean msgBean = (MsgBean) msg.getData().getSerializable("msgbean");

                    // An empty list means a first load or a refresh that cleared it, so the list
                    // is replaced by the bean's info list and a new adapter is set. If info is
                    // empty, the existing empty list is kept and the adapter still gets a non-null
                    // list.
                    if (messages.size() == 0) {
                        // 第一次加载
                        if (msgBean.getInfo().size() != 0) {
                            messages = (ArrayList<MsgBean.MsgInfoBean>) msgBean.getInfo();
                        }
                        adapter = new MsgAdapter(MsgListActivity.this, messages);
                        msgRecycleView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // 更新
                        messages.addAll(msgBean.getInfo());
                        adapter.notifyDataSetChanged();
                    }
                    // handleMessage already runs on the main thread, so runOnUiThread runs the
                    // cancel at once. The same block closes the dialog in all three cases.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                        }
                    });
                    break;
                case 1:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                        }
                    });
                    Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                        }
                    });
                    Toast.makeText(getApplicationContext(), "网络连接错误", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Taken by the delayed refresh and by the favourite click, both of which run on the main
     * thread. The favourite click releases it as soon as the mark request is started, not when it
     * completes.
     */
    private Lock lock = new ReentrantLock();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);

        // bind looks up msg_recycleView and msg_swipeRefresh in the layout just set, so it must
        // come after setContentView.
        ButterKnife.bind(this);

        // loadMessages reads the device id from this on its worker thread, so it must be set
        // before any load starts.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        init();
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initContent() {
        // The RecyclerView cannot lay out rows without a layout manager; this one stacks them
        // vertically.
        msgRecycleView.setLayoutManager(new LinearLayoutManager(this));
        msgSwipeRefresh.setOnRefreshListener(this);
        // Moves the refresh spinner's end position to 24dp below the top, converted to pixels for
        // this screen; at density 2.0 that is 48 px, with the start offset at 0.
        msgSwipeRefresh.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("消息中心");

        // 网络请求获取消息的列表
        loadMessages();
    }

    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }

    @Override
    public void onRefresh() {
        // After a 1000 ms delay on the main thread, the list is cleared, a fresh load is started
        // and the spinner is hidden. Notifying the adapter at once shows the empty list until
        // handler receives the new result and, finding the list empty, builds a new adapter.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lock.lock();
                messages.clear();
                loadMessages();
                msgSwipeRefresh.setRefreshing(false);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                lock.unlock();
            }
        }, 1000);
    }

    /**
     * 获取消息
     */
    private synchronized void loadMessages() {

        // The request blocks, so it runs on a new thread; synchronized on the activity only covers
        // starting that thread, not the request itself.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Log.d("tag1",Thread.currentThread().getName());
                String url = "http://192.168.1.66:8188/" + APIContants.API_Message;
                HashMap<String, String> params = new HashMap<>();
                params.put("Logkey", APIContants.loginKey);
                params.put("IMEI", telephonyManager.getDeviceId());
                // Logkey and IMEI go as parameters to HttpUtil.postRequest; an empty or null
                // result is treated like a connection error and sent as what 2.
                String json = HttpUtil.postRequest(url, params);
                if (!TextUtils.isEmpty(json)) {
                    Log.d("test", json);
                    try {
                        Gson gson = new Gson();
                        MsgBean msgBean = gson.fromJson(json, MsgBean.class);
                        // Only the exact string 1 counts as success. Any exception while parsing
                        // or checking, including a missing IsSuccess value, falls into the catch
                        // and is reported as what 2.
                        if (msgBean.getIsSuccess().equals("1")) {
                            // 获取数据成功
                            Message message = new Message();
                            message.what = 0;
                            // The whole bean travels in the message's data bundle as a
                            // Serializable under msgbean, which handler case 0 reads back.
                            message.getData().putSerializable("msgbean", msgBean);
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                } else {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }

            }
        }).start();
    }

    /**
     * Rows are built from items, which shares storage with the activity's messages list. Its
     * listeners use the activity's adapter, lock, progressDialog and telephonyManager fields.
     */
    public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {

        private List<MsgBean.MsgInfoBean> items;

        private Context context;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        public MsgAdapter(Context context, ArrayList<MsgBean.MsgInfoBean> items) {
            this.context = context;
            this.items = items;
        }

        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Listeners are attached once per inflated view rather than on each bind. Each reads
            // holder.getAdapterPosition() when fired, so it acts on the item at the row's current
            // position.
            final View view = LayoutInflater.from(context).inflate(R.layout.msg_item, parent, false);
            final MsgAdapter.ViewHolder holder = new MsgAdapter.ViewHolder(view);
            // 查看消息
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding the badge changes only the view; the item's visit value is untouched,
                    // so a later bindHolder sets the badge from it again.
                    holder.unreadBadge.setVisibility(View.GONE);
                    int position = holder.getAdapterPosition();
                    MsgBean.MsgInfoBean message = items.get(position);
                    Log.d("tag1", position + "");
                    // Format 文字 (text) opens MsgDetailActivity and 链接 (link) opens
                    // MsgDetailActivity2, both given the message id as Msg_ID. Any other format
                    // does nothing beyond hiding the badge.
                    if (message.getFormat().equals("文字")) {
                        Intent intent = new Intent(context, MsgDetailActivity.class);
                        intent.putExtra("Msg_ID", message.getMsg_ID());
                        context.startActivity(intent);
                    } else if (message.getFormat().equals("链接")) {
                        Intent intent = new Intent(context, MsgDetailActivity2.class);
                        intent.putExtra("Msg_ID", message.getMsg_ID());
                        context.startActivity(intent);
                    }
                }
            });
            // 删除消息
            holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position and item are captured when the long press happens, and that
                    // same position is handed to deleteMessage after the user confirms.
                    final int position = holder.getAdapterPosition();
                    final MsgBean.MsgInfoBean message = items.get(position);
                    Log.d("tag1", position + "");
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("消息");
                    builder.setMessage("是否删除当前消息？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 网络请求接口，删除消息

                            deleteMessage(message.getMsg_ID(), position);

                        }
                    });
                    builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                    // Returning true consumes the long press so the click listener does not also
                    // open the message.
                    return true;
                }
            });
            // 点击收藏夹按钮
            holder.favouriteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that FastClickGuard reports as following another too closely are
                    // dropped.
                    if (!FastClickGuard.isFastClick()) {

                        lock.lock();
                        // The dialog can be dismissed with back but not by touching outside. Its
                        // window alpha of 0 makes it invisible while it still sits in front of the
                        // list, taking input, until a callback cancels it.
                        progressDialog = new ProgressDialog(MsgListActivity.this);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setCancelable(true);
                        progressDialog.setMessage("正在加载,请稍候...");
                        progressDialog.show();
                        MsgListActivity.this.setProgressBarVisibility(false);
                        Window dialogWindow = progressDialog.getWindow();
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        lp.alpha = 0.0f;
                        dialogWindow.setAttributes(lp);
                        // The new mark is the opposite of the current one: 1 sends 0, 0 sends 1,
                        // and any other value sends the default 0.
                        String favourite = "0";
                        int position = holder.getAdapterPosition();
                        final MsgBean.MsgInfoBean message = items.get(position);
                        if (message.getFavourite().equals("1")) {
                            favourite = "0";

                        } else if (message.getFavourite().equals("0")) {
                            favourite = "1";
                        }
                        updateFavourite(favourite,message, position);
                        lock.unlock();
                    }
                }

                // Sends Logkey, IMEI, Msg_ID and the new IsMark value as query parameters. The
                // item's stored favourite flag changes only after the server answers with
                // IsSuccess 1.
                private void updateFavourite(String favourite, final MsgBean.MsgInfoBean message, final int position) {
                    OkHttpUtils.get()
                            .url("http://192.168.1.66:8188/" + APIContants.API_Message_Mark)
                            .addParams("Logkey", APIContants.loginKey)
                            .addParams("IMEI", telephonyManager.getDeviceId())
                            .addParams("Msg_ID", message.getMsg_ID())
                            .addParams("IsMark", favourite)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                                    if (progressDialog != null) {
                                        progressDialog.cancel();
                                    }
                                }

                                @Override
                                public void onResponse(String response, int id) {

                                    if (!TextUtils.isEmpty(response)) {
                                        Log.d("tag1", response);
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            // On success, the local flag is flipped from its
                                            // current value rather than set to the sent value; for
                                            // example, an item at 1 becomes 0 and its icon
                                            // switches to favourite_normal. A response of 0 only
                                            // shows the server's Msg, and other IsSuccess values
                                            // change nothing.
                                            if (jsonObject.getString("IsSuccess").equals("1")) {
                                                Toast.makeText(context, jsonObject.getString("Msg"), Toast.LENGTH_SHORT).show();
                                                if (message.getFavourite().equals("1")) {
                                                    message.setFavourite("0");
                                                    Glide.with(context)
                                                            .load(Integer.valueOf(R.drawable.favourite_normal))
                                                            .into(holder.favouriteIcon);
                                                } else if (message.getFavourite().equals("0")) {
                                                    message.setFavourite("1");
                                                    Glide.with(context)
                                                            .load(Integer.valueOf(R.drawable.favourite_click))
                                                            .into(holder.favouriteIcon);
                                                }

                                                if (progressDialog != null) {
                                                    progressDialog.cancel();
                                                }
                                            } else if (jsonObject.getString("IsSuccess").equals("0")) {
                                                Toast.makeText(context, jsonObject.getString("Msg"), Toast.LENGTH_SHORT).show();
                                                if (progressDialog != null) {
                                                    progressDialog.cancel();
                                                }
                                            }
                                        } catch (JSONException e) {

                                            // A body that is not JSON, or lacks IsSuccess or Msg,
                                            // throws JSONException and is reported like a network
                                            // failure.
                                            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                                            if (progressDialog != null) {
                                                progressDialog.cancel();
                                            }
                                        }
                                    }

                                }
                            });
                }
            });

            return holder;
        }

        // 删除消息
        private void deleteMessage(String messageId, final int position) {

            // Sends Logkey, IMEI and Msg_ID as query parameters. Success is judged by finding the
            // text 删除成功 (deleted successfully) anywhere in the raw body, not by parsing it.
            OkHttpUtils.get()
                    .url("http://192.168.1.66:8188/" + APIContants.API_Message_Delete)
                    .addParams("Logkey", APIContants.loginKey)
                    .addParams("IMEI", telephonyManager.getDeviceId())
                    .addParams("Msg_ID", messageId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {

                            // On success, the row at the position captured at long-press time is
                            // removed from items, which also removes it from messages, and the
                            // activity's adapter field is told to redraw.
                            if (!TextUtils.isEmpty(response) && response.indexOf("删除成功") !=-1) {
                                // 删除成功
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                // 移除item列表
                                items.remove(position);
                                // 通知列表刷新更新数据
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                            }


                        }
                    });

        }

        public void bindHolder(ViewHolder holder, final int position) {

            // visit, msgType and favourite must be non-null, and visit must be numeric text, or
            // parseInt and equals throw.
            MsgBean.MsgInfoBean msgbItem = items.get(position);
            holder.titleView.setText(msgbItem.getTitle());
            holder.outlineView.setText(msgbItem.getOutline());

            // 是否已读
            int visit = Integer.parseInt(msgbItem.getVisit());
            // A visit count of 0 shows the unread badge and any positive count hides it; a
            // negative count leaves whatever visibility the recycled view had.
            if (visit == 0 ) {
                // 未读
                holder.unreadBadge.setVisibility(View.VISIBLE);
            } else if (visit > 0) {
                // 已读
                holder.unreadBadge.setVisibility(View.GONE);
            }
            // 消息分类：通知、广告、未知、
            String msgType = msgbItem.getMsgType();
            // 通知 (notice) and 广告 (ad) get their own icons, and every other type, including an
            // empty one, gets the unknow icon.
            if (msgType.equals("通知")) {
                Glide.with(context).load(Integer.valueOf(R.drawable.notice)).into(holder.typeIcon);
            } else if (msgType.equals("广告")) {
                Glide.with(context).load(Integer.valueOf(R.drawable.msg_ad)).into(holder.typeIcon);
            } else {
                Glide.with(context).load(Integer.valueOf(R.drawable.unknow)).into(holder.typeIcon);
            }

            // The raw message time is passed to DateUtils.formatRelativeTime and the returned text
            // is shown as is.
            holder.dateView.setText(DateUtils.formatRelativeTime(msgbItem.getMsgTime()));

            // 设置收藏夹图标,收藏夹状态:1为收藏，0为不收藏
            String favourite = msgbItem.getFavourite();
            // Only 1 and 0 set the icon, so any other value leaves the image a recycled row last
            // showed.
            if (favourite.equals("1")) {
                Glide.with(context).load(Integer.valueOf(R.drawable.favourite_click)).into(holder.favouriteIcon);
            } else if (favourite.equals("0")) {
                Glide.with(context).load(Integer.valueOf(R.drawable.favourite_normal)).into(holder.favouriteIcon);
            }
        }

        @Override
        public int getItemCount() {
            // Reads the size of the shared list, so clearing messages in onRefresh makes this 0 at
            // once.
            return items.size();
        }

        /**
         * Looks up the row's child views once when the row is inflated, so binds and listeners
         * reuse them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {


            private CardView cardView;
            private ImageView typeIcon;
            private ImageView favouriteIcon;
            private TextView unreadBadge;
            private TextView titleView;
            private TextView outlineView;
            private TextView dateView;
            private LinearLayout favouriteLayout;

            public ViewHolder(View itemView) {
                super(itemView);

                cardView = (CardView) itemView.findViewById(R.id.msg_item_card);
                typeIcon = (ImageView) itemView.findViewById(R.id.msg_item_image);
                favouriteIcon = (ImageView) itemView.findViewById(R.id.item_image_msg);
                unreadBadge = (TextView) itemView.findViewById(R.id.bar_num);
                titleView = (TextView) itemView.findViewById(R.id.msg_item_title);
                outlineView = (TextView) itemView.findViewById(R.id.msg_item_abstract);
                dateView = (TextView) itemView.findViewById(R.id.msg_item_date);
                favouriteLayout = (LinearLayout) itemView.findViewById(R.id.msg_item_favourite);
            }
        }
    }
}
