/*
 * Part of the stand-in for the farm's server (see FarmServer): the message centre (Message/*.ashx:
 * a user's messages, one message, marking as favourite, deleting, the poll for new ones) over the
 * "messages" table, whose IsRead the start-up check (X6Msg.ashx, EntryHandlers) reads too, and the
 * test user's help page (apptest.html) from the seed's testUserPage section. Every answer is
 * computed from the Store; field names are the ones MsgBean and MsgDetailBean read.
 */
package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static farmserver.FarmServer.Reply;
import static farmserver.Store.str;

final class MessageHandlers {

    private MessageHandlers() {
    }

    static void register(FarmServer server) {
        server.on("GetMessageInfo.ashx", MessageHandlers::messages);
        server.on("GetMessageInfoList.ashx", MessageHandlers::message);
        server.on("MarkMessage.ashx", MessageHandlers::mark);
        server.on("DeleteMessage.ashx", MessageHandlers::delete);
        server.on("GetIsHaveNewMessage.ashx", MessageHandlers::hasNew);
        server.on("apptest.html", MessageHandlers::testUserPage);
    }

    private static JsonObject reply(boolean success, String msg) {
        JsonObject root = new JsonObject();
        root.addProperty("IsSuccess", success ? "1" : "0");
        root.addProperty("Msg", msg);
        return root;
    }

    /** The message of Msg_ID when it is the user's, else null. */
    private static JsonObject own(Store store, JsonObject user, String msgId) {
        JsonObject message = store.find("messages", "Msg_ID", msgId);
        return message != null && str(message, "User_Id").equals(str(user, "User_Id")) ? message : null;
    }

    /** One message as MsgBean.MsgInfoBean and MsgDetailBean.InfoBean read it. */
    private static JsonObject info(JsonObject message) {
        String detail = str(message, "Detail");
        String text = detail.replaceAll("<[^>]*>", "").trim();
        JsonObject item = new JsonObject();
        item.addProperty("Id", str(message, "Msg_ID"));
        item.addProperty("User_ID", str(message, "User_Id"));
        item.addProperty("Msg_ID", str(message, "Msg_ID"));
        item.addProperty("Title", str(message, "Title"));
        item.addProperty("Outline", text.length() > 30 ? text.substring(0, 30) + "…" : text);
        item.addProperty("MsgType", str(message, "Type"));
        // a link message opens its page (MsgDetailActivity2), any other its text (MsgDetailActivity)
        item.addProperty("Format", detail.matches("https?://\\S+") ? "链接" : "文字");
        item.addProperty("MsgTime", str(message, "CreateDate"));
        item.addProperty("Favourite", "1".equals(str(message, "IsMark")) ? "1" : "0");
        item.addProperty("Visit", "1".equals(str(message, "IsRead")) ? "1" : "0");
        item.addProperty("IsDelete", "0");
        return item;
    }

    /** Message/GetMessageInfo.ashx (form post) Logkey=&IMEI=: {"IsSuccess","Msg","Info":[the user's messages, newest first]}. */
    private static Reply messages(Req req, Store store) {
        JsonObject user = store.userByLogkey(req.opt("Logkey"));
        if (user == null) {
            return Reply.json(reply(false, "登录已失效，请重新登录"));
        }
        List<JsonObject> rows = store.findAll("messages", "User_Id", str(user, "User_Id"));
        rows.sort((a, b) -> str(b, "CreateDate").compareTo(str(a, "CreateDate")));
        JsonArray list = new JsonArray();
        for (JsonObject message : rows) {
            JsonObject item = info(message);
            item.addProperty("IMEI", req.get("IMEI"));
            list.add(item);
        }
        JsonObject root = reply(true, "获取成功");
        root.add("Info", list);
        return Reply.json(root);
    }

    /** Message/GetMessageInfoList.ashx?Logkey=&Msg_ID=&IMEI=: {"IsSuccess","Msg","Info":[the message with its Detail]}; marks it read. */
    private static Reply message(Req req, Store store) {
        JsonObject user = store.userByLogkey(req.opt("Logkey"));
        JsonObject message = user == null ? null : own(store, user, req.get("Msg_ID"));
        if (message == null) {
            return Reply.json(reply(false, user == null ? "登录已失效，请重新登录" : "消息不存在"));
        }
        message.addProperty("IsRead", "1");
        JsonObject item = info(message);
        item.addProperty("UserGroup", str(user, "RoleName"));
        // a text message's detail is shown as plain text
        item.addProperty("Detail", "链接".equals(str(item, "Format")) ? str(message, "Detail")
                : str(message, "Detail").replaceAll("<[^>]*>", "").trim());
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject root = reply(true, "获取成功");
        root.add("Info", list);
        return Reply.json(root);
    }

    /** Message/MarkMessage.ashx?Logkey=&IMEI=&Msg_ID=&IsMark=1|0: keeps the message as a favourite or not; {"IsSuccess","Msg"}. */
    private static Reply mark(Req req, Store store) {
        JsonObject user = store.userByLogkey(req.opt("Logkey"));
        JsonObject message = user == null ? null : own(store, user, req.get("Msg_ID"));
        if (message == null) {
            return Reply.json(reply(false, user == null ? "登录已失效，请重新登录" : "消息不存在"));
        }
        if (!req.get("IsMark").matches("[01]")) {
            return Reply.json(reply(false, "收藏标记只能是0或1"));
        }
        message.addProperty("IsMark", req.get("IsMark"));
        return Reply.json(reply(true, "1".equals(req.get("IsMark")) ? "收藏成功" : "已取消收藏"));
    }

    /** Message/DeleteMessage.ashx?Logkey=&IMEI=&Msg_ID=: removes the user's message; {"IsSuccess","Msg":"删除成功"} or why not. */
    private static Reply delete(Req req, Store store) {
        JsonObject user = store.userByLogkey(req.opt("Logkey"));
        JsonObject message = user == null ? null : own(store, user, req.get("Msg_ID"));
        if (message == null) {
            return Reply.json(reply(false, user == null ? "登录已失效，请重新登录" : "消息不存在"));
        }
        store.remove("messages", "Msg_ID", req.get("Msg_ID"));
        return Reply.json(reply(true, "删除成功"));
    }

    /** Message/GetIsHaveNewMessage.ashx?Logkey=: {"IsSuccess","Msg","Count"}, Count the user's unread messages. */
    private static Reply hasNew(Req req, Store store) {
        JsonObject user = store.userByLogkey(req.opt("Logkey"));
        if (user == null) {
            return Reply.json(reply(false, "登录已失效，请重新登录"));
        }
        int count = 0;
        for (JsonObject message : store.findAll("messages", "User_Id", str(user, "User_Id"))) {
            if (!"1".equals(str(message, "IsRead"))) {
                count++;
            }
        }
        JsonObject root = reply(true, count > 0 ? "您有" + count + "条新消息" : "没有新消息");
        root.addProperty("Count", String.valueOf(count));
        return Reply.json(root);
    }

    /** The help page TestUserAdActivity shows a test user. */
    private static Reply testUserPage(Req req, Store store) {
        JsonObject page = store.section("testUserPage");
        return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + str(page, "Title")
                + "</title></head><body>" + str(page, "Html") + "</body></html>");
    }
}
