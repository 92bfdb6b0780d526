/*
 * Part of the stand-in for the farm's server (see FarmServer): the forum's BBS.ashx actions beside
 * login and registration (EntryHandlers) - the phone code and binding, the thread list, a thread's
 * posts with their comments, replies, likes and picture posts. Threads, posts and comments are the
 * Store's forumThreads, forumPosts and forumComments; a forum user's level, badge and avatar are in
 * forumUsers. Every reply is {"issuccess":"True"|"False","msg":..} plus the action's data.
 */
package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static farmserver.FarmServer.Reply;
import static farmserver.Store.str;

/**
 * Maps seven BBS.ashx actions onto static handlers that read the Req, change the Store and answer
 * with a JSON object built by reply(). The list actions deep-copy each matching row and add the
 * poster's QUinfo through userInfo, which creates a missing forumUsers row as it goes. They also
 * add the caller's isLike from the forumLikes rows, then sort the rows with order and cut one page
 * with page. Writes keep counters as decimal strings on the target row: a reply raises the
 * thread's reposttimes, and a like or unlike moves liketimes by one once liked has confirmed that
 * the state really changes. FarmServer runs each handler while holding the Store's lock, so these
 * read-then-write steps do not interleave.
 */
final class ForumHandlers {

    private static final Random CODES = new Random();

    private ForumHandlers() {
    }

    static void register(FarmServer server) {
        server.on("BBS.ashx", "vercode", ForumHandlers::sendCode);
        server.on("BBS.ashx", "binding", ForumHandlers::bindPhone);
        server.on("BBS.ashx", "GetQThread", ForumHandlers::threads);
        server.on("BBS.ashx", "GetQPosting", ForumHandlers::posts);
        server.on("BBS.ashx", "SetData", ForumHandlers::setData);
        server.on("BBS.ashx", "upQFav", ForumHandlers::like);
        server.on("BBS.ashx", "upQThread", ForumHandlers::postThread);
    }

    private static JsonObject reply(boolean success, String msg) {
        JsonObject root = new JsonObject();
        root.addProperty("issuccess", success ? "True" : "False");
        root.addProperty("msg", msg);
        return root;
    }

    /** BBS.ashx?action=vercode&phonenumber=&expire_time=: keeps a new 6-digit code for the phone (the SMS it stands for). */
    private static Reply sendCode(Req req, Store store) {
        String phone = req.get("phonenumber").trim();
        if (phone.isEmpty()) {
            return Reply.json(reply(false, "手机号不能为空"));
        }
        long seconds = req.get("expire_time").isEmpty() ? 600 : Long.parseLong(req.get("expire_time"));
        store.remove("forumCodes", "phonenumber", phone);
        JsonObject code = new JsonObject();
        code.addProperty("phonenumber", phone);
        code.addProperty("code", String.format("%06d", CODES.nextInt(1000000)));
        code.addProperty("expires", System.currentTimeMillis() + seconds * 1000);
        store.insert("forumCodes", code);
        // The code is printed to the server's standard output rather than sent as a text message,
        // so whoever drives the app reads it from the console and passes it to the binding action.
        System.out.println("farm server: SMS to " + phone + ": 验证码 " + str(code, "code"));
        return Reply.json(reply(true, "验证码已发送"));
    }

    /** BBS.ashx?action=binding&phonenumber=&ver_code=&username=&pwd=&usersource=&IMEI=: binds the phone to the forum user. */
    private static Reply bindPhone(Req req, Store store) {
        JsonObject user = store.find("users", "UserName", req.get("username"));
        if (user == null || !str(user, "UserPwd").equals(req.get("pwd"))) {
            return Reply.json(reply(false, "用户名或密码错误"));
        }
        JsonObject code = store.find("forumCodes", "phonenumber", req.get("phonenumber").trim());
        if (code == null || !str(code, "code").equals(req.get("ver_code").trim())
                || code.get("expires").getAsLong() < System.currentTimeMillis()) {
            return Reply.json(reply(false, "验证码错误或已过期"));
        }
        store.remove("forumCodes", "phonenumber", str(code, "phonenumber"));
        forumUser(store, str(user, "User_Id")).addProperty("PhoneNumber", str(code, "phonenumber"));
        return Reply.json(reply(true, "绑定成功"));
    }

    /** The forumUsers row of a user, made with level 1 and no badge when missing. */
    private static JsonObject forumUser(Store store, String userId) {
        JsonObject row = store.find("forumUsers", "User_Id", userId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("User_Id", userId);
            row.addProperty("Lvl", "1");
            row.addProperty("VerifyName", "");
            row.addProperty("Avatar", "");
            store.insert("forumUsers", row);
        }
        return row;
    }

    /** [{"QUserName","Avatar","Lvl","VerifyName"}]: the QUinfo list of a user. */
    private static JsonArray userInfo(Store store, String userId) {
        JsonObject user = store.find("users", "User_Id", userId);
        JsonObject forum = forumUser(store, userId);
        JsonObject info = new JsonObject();
        info.addProperty("QUserName", str(user, "UserTrueName").isEmpty() ? str(user, "UserName") : str(user, "UserTrueName"));
        info.addProperty("Avatar", str(forum, "Avatar"));
        info.addProperty("Lvl", str(forum, "Lvl"));
        info.addProperty("VerifyName", str(forum, "VerifyName"));
        JsonArray list = new JsonArray();
        list.add(info);
        return list;
    }

    private static boolean liked(Store store, String quid, String type, String id) {
        for (JsonObject like : store.findAll("forumLikes", "Quid", quid)) {
            if (type.equalsIgnoreCase(str(like, "IDtype")) && id.equals(str(like, "ID"))) {
                return true;
            }
        }
        return false;
    }

    /** Sorts by an ORDER BY list such as "heat desc,dateline desc"; numbers compare as numbers, absent fields as "". */
    private static void order(List<JsonObject> rows, String orderBy) {
        for (int i = orderBy.split(",").length - 1; i >= 0; i--) {
            String[] term = orderBy.split(",")[i].trim().split("\\s+");
            if (term[0].isEmpty()) {
                continue;
            }
            boolean desc = term.length > 1 && "desc".equalsIgnoreCase(term[1]);
            rows.sort((a, b) -> {
                String x = str(a, term[0]);
                String y = str(b, term[0]);
                int c = x.matches("-?\\d+") && y.matches("-?\\d+") ? Long.compare(Long.parseLong(x), Long.parseLong(y)) : x.compareTo(y);
                return desc ? -c : c;
            });
        }
    }

    /** The page's rows and "totalpagecount" into root; Pageindex counts from 1. */
    private static JsonArray page(Req req, List<JsonObject> rows, JsonObject root) {
        int size = req.get("Pagesize").isEmpty() ? 10 : Math.max(1, Integer.parseInt(req.get("Pagesize")));
        int index = req.get("Pageindex").isEmpty() ? 1 : Math.max(1, Integer.parseInt(req.get("Pageindex")));
        root.addProperty("totalpagecount", String.valueOf((rows.size() + size - 1) / size));
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            list.add(rows.get(i));
        }
        return list;
    }

    /**
     * BBS.ashx?action=GetQThread&quid=&Pageindex=&Pagesize=&where=&OrderBy=: {"issuccess","totalpagecount",
     * "list":[thread with "AuthorInfo","UserInfo" (QUinfo lists) and "isLike"]}, the threads that meet where.
     */
    private static Reply threads(Req req, Store store) {
        String quid = req.get("quid");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject thread : store.findAll("forumThreads", "status", "1")) {
            if (SqlWhere.matches(req.get("where"), thread)) {
                JsonObject item = thread.deepCopy();
                item.add("AuthorInfo", userInfo(store, str(thread, "author_Id")));
                item.add("UserInfo", userInfo(store, quid));
                item.addProperty("isLike", liked(store, quid, "QThread", str(thread, "tid")) ? 1 : 0);
                rows.add(item);
            }
        }
        order(rows, req.get("OrderBy"));
        JsonObject root = reply(true, "");
        root.add("list", page(req, rows, root));
        return Reply.json(root);
    }

    /**
     * BBS.ashx?action=GetQPosting&quid=&tid=&Pageindex=&Pagesize=&orderBy=: {"issuccess","totalpagecount",
     * "list":[{"pid","quid","title","outline","dateline","liketimes","isLike","QUinfo","Qcomment":[..]}]}.
     */
    private static Reply posts(Req req, Store store) {
        if (store.find("forumThreads", "tid", req.get("tid")) == null) {
            return Reply.json(reply(false, "帖子不存在"));
        }
        String quid = req.get("quid");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject post : store.findAll("forumPosts", "tid", req.get("tid"))) {
            JsonObject item = post.deepCopy();
            item.add("QUinfo", userInfo(store, str(post, "quid")));
            item.addProperty("isLike", liked(store, quid, "QPosting", str(post, "pid")) ? 1 : 0);
            JsonArray comments = new JsonArray();
            for (JsonObject comment : store.findAll("forumComments", "id", str(post, "pid"))) {
                comments.add(comment.deepCopy());
            }
            item.add("Qcomment", comments);
            rows.add(item);
        }
        order(rows, req.get("orderBy"));
        JsonObject root = reply(true, "");
        root.add("list", page(req, rows, root));
        return Reply.json(root);
    }

    /**
     * BBS.ashx?action=SetData&tablename=Qposting|Qcomment&objInfo={json}: stores a reply to a thread
     * ({"tid","fid","quid","anonymous","outline"}) or a comment on a post ({"quid","qusername","authorid",
     * "authorname","detail","id" (the post),"idtype","anonymous"}). Keys are read trimmed.
     */
    private static Reply setData(Req req, Store store) {
        JsonObject info = new JsonObject();
        for (Map.Entry<String, com.google.gson.JsonElement> e : JsonParser.parseString(req.get("objInfo")).getAsJsonObject().entrySet()) {
            info.add(e.getKey().trim(), e.getValue());
        }
        String quid = str(info, "quid");
        if (store.find("users", "User_Id", quid) == null) {
            return Reply.json(reply(false, "请先登录论坛"));
        }
        if ("Qposting".equalsIgnoreCase(req.get("tablename"))) {
            JsonObject thread = store.find("forumThreads", "tid", str(info, "tid"));
            if (thread == null || str(info, "outline").trim().isEmpty()) {
                return Reply.json(reply(false, thread == null ? "帖子不存在" : "回复内容不能为空"));
            }
            JsonObject post = new JsonObject();
            post.addProperty("pid", store.nextId("forumPosts", "pid"));
            post.addProperty("tid", str(info, "tid"));
            post.addProperty("fid", str(thread, "fid"));
            post.addProperty("quid", quid);
            post.addProperty("title", str(thread, "title"));
            post.addProperty("outline", str(info, "outline"));
            post.addProperty("anonymous", str(info, "anonymous"));
            post.addProperty("dateline", Store.now());
            post.addProperty("liketimes", "0");
            store.insert("forumPosts", post);
            thread.addProperty("reposttimes", String.valueOf(Long.parseLong("0" + str(thread, "reposttimes")) + 1));
            return Reply.json(reply(true, "回复成功"));
        }
        if ("Qcomment".equalsIgnoreCase(req.get("tablename"))) {
            if (store.find("forumPosts", "pid", str(info, "id")) == null || str(info, "detail").trim().isEmpty()) {
                return Reply.json(reply(false, "评论内容不能为空或回复已删除"));
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("Comment_Id", store.nextId("forumComments", "Comment_Id"));
            for (String field : new String[]{"id", "quid", "qusername", "authorid", "authorname", "detail", "anonymous", "idtype"}) {
                comment.addProperty(field, str(info, field));
            }
            comment.addProperty("dateline", Store.now());
            store.insert("forumComments", comment);
            return Reply.json(reply(true, "评论成功"));
        }
        return Reply.json(reply(false, "不支持的表 " + req.get("tablename")));
    }

    /** BBS.ashx?action=upQFav&Quid=&ID=&IDtype=QThread|QPosting&islike=1|2: likes (1) or unlikes (2) a thread or post. */
    private static Reply like(Req req, Store store) {
        boolean thread = "QThread".equalsIgnoreCase(req.get("IDtype"));
        JsonObject target = store.find(thread ? "forumThreads" : "forumPosts", thread ? "tid" : "pid", req.get("ID"));
        if (target == null) {
            return Reply.json(reply(false, "内容不存在"));
        }
        boolean like = "1".equals(req.get("islike"));
        if (like == liked(store, req.get("Quid"), req.get("IDtype"), req.get("ID"))) {
            return Reply.json(reply(false, like ? "已经赞过了" : "还没有赞过"));
        }
        if (like) {
            JsonObject row = new JsonObject();
            row.addProperty("Quid", req.get("Quid"));
            row.addProperty("ID", req.get("ID"));
            row.addProperty("IDtype", req.get("IDtype"));
            store.insert("forumLikes", row);
        } else {
            store.table("forumLikes").remove(findLike(store, req));
        }
        target.addProperty("liketimes", String.valueOf(Long.parseLong("0" + str(target, "liketimes")) + (like ? 1 : -1)));
        return Reply.json(reply(true, like ? "点赞成功" : "已取消点赞"));
    }

    private static JsonObject findLike(Store store, Req req) {
        for (JsonObject like : store.findAll("forumLikes", "Quid", req.get("Quid"))) {
            if (req.get("IDtype").equalsIgnoreCase(str(like, "IDtype")) && req.get("ID").equals(str(like, "ID"))) {
                return like;
            }
        }
        return null;
    }

    /**
     * BBS.ashx (multipart) action=upQThread&QUID=&FID=&Title=&Formatid=&Outline=&Detail=&Dateline=&anonymous=
     * &QuestionStatus=&Status= with the pictures as "img" parts: a new thread, its pictures kept in
     * uploadedFiles (FileName, Data; served as .../NAME.jpg) and named in img1..img9.
     */
    private static Reply postThread(Req req, Store store) {
        if (store.find("users", "User_Id", req.get("QUID")) == null) {
            return Reply.json(reply(false, "请先登录论坛"));
        }
        if (req.get("Title").trim().isEmpty()) {
            return Reply.json(reply(false, "标题不能为空"));
        }
        String tid = store.nextId("forumThreads", "tid");
        JsonObject thread = new JsonObject();
        thread.addProperty("tid", tid);
        thread.addProperty("fid", req.get("FID"));
        thread.addProperty("author_Id", req.get("QUID"));
        for (String field : new String[]{"title", "outline", "detail", "dateline", "formatid", "anonymous", "status"}) {
            thread.addProperty(field, req.get(field));
        }
        thread.addProperty("tag", "");
        thread.addProperty("topstatus", "0");
        thread.addProperty("liketimes", "0");
        thread.addProperty("disliketimes", "0");
        thread.addProperty("reposttimes", "0");
        thread.addProperty("favtimes", "0");
        thread.addProperty("questionstatus", Integer.parseInt("0" + req.get("QuestionStatus")));
        int n = 0;
        for (Map.Entry<String, Req.Upload> part : req.files.entrySet()) {
            if (part.getKey().toLowerCase().startsWith("img") && n < 9) {
                String name = "t" + tid + "_" + (++n) + "_" + part.getValue().fileName;
                JsonObject file = new JsonObject();
                file.addProperty("File_Id", store.nextId("uploadedFiles", "File_Id"));
                file.addProperty("FileName", name);
                file.addProperty("Data", Base64.getEncoder().encodeToString(part.getValue().data));
                file.addProperty("CreateDate", Store.now());
                store.insert("uploadedFiles", file);
                thread.addProperty("img" + n, name);
            }
        }
        store.insert("forumThreads", thread);
        return Reply.json(reply(true, "发布成功"));
    }
}
