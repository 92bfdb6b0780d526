/*
 * Lists cattle events and lets a long press on a row delete that event on the server. The press
 * opens a confirmation dialog, and the delete request then runs on a background thread. Its
 * outcome comes back to the handler, which closes the progress dialog, removes the row from the
 * shared events list on success, and shows a toast either way. The constructor's list is held by
 * reference, so addEvent and deletions also change the caller's list. addEvent only appends and
 * does not notify the view.
 */
package com.nortefen.activity.otheractivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.CCattleEventDetialInfo;
import com.xnzn2017.R;

import java.util.HashMap;
import java.util.List;

import network.HttpUtil;

public class CattleEventAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<CCattleEventDetialInfo> events;
    /**
     * A new dialog is created for each delete and is closed by the handler when the result
     * arrives. It can be cancelled with back, so the request may still finish after the user
     * dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * Runs on the thread that created the adapter. Code 1 removes the row whose event id is carried
     * in obj, and code 2 shows the server text carried under "response".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message message) {
            // Both outcomes close the progress dialog before their toast appears.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.cancel();
            switch (message.what) {
                case 1:
                    // The deleted event is found by the id carried with the message, since the
                    // list may have changed since the long press.
                    String deletedId = (String) message.obj;
                    // Only the first row with a matching id is removed. If no row matches, the
                    // list stays as it was, but the view is still refreshed and success is still
                    // shown.
                    for (int i = 0; i < events.size(); i++) {
                        if (deletedId.equals(events.get(i).getEvents_Id())) {
                            events.remove(i);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // The failure text is either the server's reply or the exception string;
                    // deleteEvent puts both under this same key.
                    String response = message.getData().getString("response");
                    Toast.makeText(context, "删除失败:" + response, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    public CattleEventAdapter(Context context, List<CCattleEventDetialInfo> events) {
        this.inflater = LayoutInflater.from(context);
        this.events = events;
        this.context = context;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    public void addEvent(CCattleEventDetialInfo events) {
        this.events.add(events);
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position itself serves as the id, so row 3 gets id 3.
        return id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        CattleEventViewHolder holder = null;
        // All seven views are looked up only when a row is first inflated. Recycled rows get them
        // back from the holder in the tag.
        if (convertView == null) {
            holder = new CattleEventViewHolder();
            convertView = inflater.inflate(R.layout.cattleevent_detiallist_item, null);
            holder.eventNameView = (TextView) convertView.findViewById(R.id.txt_cattleevent_detiallist_eventname);
            holder.cowCodeView = (TextView) convertView.findViewById(R.id.txt_cattleevent_detiallist_earnum);
            holder.eventDateView = (TextView) convertView.findViewById(R.id.txt_cattleevent_detiallist_eventsdate);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.txt_cattleevent_detiallist_eventdescription);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.cattelevent_adapter_item);
            holder.creatorView = (TextView) convertView.findViewById(R.id.tv_creator);
            holder.createDateView = (TextView) convertView.findViewById(R.id.tv_createdate);
            convertView.setTag(holder);

        } else {
            holder = (CattleEventViewHolder) convertView.getTag();
        }

        holder.eventNameView.setText(events.get(position).getEventName());
        holder.cowCodeView.setText(events.get(position).getCowCode());
        holder.eventDateView.setText(events.get(position).getEventDate());
        holder.descriptionView.setText(events.get(position).getEventDesc());
        holder.creatorView.setText("录入"+events.get(position).getCreator());
        holder.createDateView.setText(events.get(position).getCreateDate());
        // The listener is set again on every bind, so a recycled row deletes the event at its
        // current position, not the one it showed first.
        holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                confirmDelete(events.get(position));
                // Returning false leaves the long press unconsumed, so other long-press handling
                // on the view still runs.
                return false;
            }
        });

        return convertView;
    }

    private void confirmDelete(final CCattleEventDetialInfo event) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确定要删除吗？");
        builder.setPositiveButton("删除", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the id of the event captured at press time is sent on.
                deleteEvent(event.getEvents_Id());
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void deleteEvent(final String eventId) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在删除信息,请稍候...");
        progressDialog.show();

        // The HTTP post runs off the main thread, and its result reaches the UI only through
        // handler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String postName = "Events/Event_Delete.ashx?";
                    String url = APIContants.API_BASE + postName;
                    HashMap<String, String> parames = new HashMap<String, String>();
                    // The farm id and login key are read from static fields in APIContants at send
                    // time.
                    parames.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    parames.put("EventsIds", eventId);
                    parames.put("Logkey", APIContants.loginKey);
                    String response = HttpUtil.postRequest(url, parames);
                    // Success is judged by the reply text containing 成功, and any other reply is
                    // shown as a failure. A null reply throws here and ends in the catch branch.
                    if (response.contains("成功")) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = eventId;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.getData().putString("response", response);
                        handler.sendMessage(msg);
                    }
                } catch (Exception ex) {
                    // Any exception, from the post or from the reply check, is reported as code 2
                    // with the exception's text.
                    ex.printStackTrace();
                    Message msg = new Message();
                    msg.what = 2;
                    msg.getData().putString("response", ex.toString());
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    public final class CattleEventViewHolder {
        public LinearLayout itemLayout;
        public TextView cowCodeView;
        public TextView eventNameView;
        public TextView eventDateView;
        public TextView descriptionView;
        public TextView creatorView;
        public TextView createDateView;
    }
}
