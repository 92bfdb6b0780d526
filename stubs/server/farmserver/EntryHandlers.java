/*
 * Part of the stand-in for the farm's server (see FarmServer): the handlers on the way into the
 * app - version check and version report, login, phone binding application, test-account
 * registration and its agreement page, the forum login, and the start-up message check.
 * Every answer is computed from the Store; field names are the ones the app's readers use
 * (network.ResultParser, the beans filled by gson, the screens).
 */
package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static farmserver.FarmServer.Reply;
import static farmserver.Store.str;
import static farmserver.Store.strings;

final class EntryHandlers {

    private EntryHandlers() {
    }

    static void register(FarmServer server) {
        server.on("GetVersionInterface.ashx", EntryHandlers::versionCheck);
        server.on("AddVersionRecord.ashx", EntryHandlers::versionRecord);
        server.on("LoginNew.ashx", EntryHandlers::login);
        server.on("UpdateMobilePhone.ashx", EntryHandlers::applyPhoneBinding);
        server.on("GetMobileInfor.ashx", EntryHandlers::mobileInfo);
        server.on("BBS.ashx", "login", EntryHandlers::forumLogin);
        server.on("BBS.ashx", "userRegister", EntryHandlers::register);
        server.on("apptestreg.html", EntryHandlers::agreement);
        server.on("X6Msg.ashx", "Channel_1", EntryHandlers::unreadMessages);
        server.on("X6Msg.ashx", "ViewDetail", EntryHandlers::messageDetail);
    }

    /** {"Result":{"IsSuccess":..,"Msg":..}}, the envelope ResultParser.parseSuccessFlag reads. */
    static JsonObject result(boolean success, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("IsSuccess", success ? "1" : "0");
        result.addProperty("Msg", msg);
        JsonObject root = new JsonObject();
        root.add("Result", result);
        return root;
    }

    /** The user a request speaks for: UserID, else the session of Logkey, else the user named Creator. */
    static JsonObject requestUser(Req req, Store store) {
        JsonObject user = store.find("users", "User_Id", req.opt("UserID"));
        if (user == null) {
            user = store.userByLogkey(req.opt("Logkey"));
        }
        if (user == null) {
            user = store.find("users", "UserName", req.opt("Creator"));
        }
        return user;
    }

    /** 2 when phones are bound to the user, 1 while a binding application waits, else 0. */
    static String phoneStatus(Store store, JsonObject user) {
        if (!strings(user, "PhoneIds").isEmpty()) {
            return "2";
        }
        JsonObject application = store.find("mobileApplications", "User_Id", str(user, "User_Id"));
        if (application != null && "1".equals(str(application, "Status"))) {
            return "1";
        }
        return "0";
    }

    // ---- version ----

    /** GetVersionInterface.ashx?v=&AppName=: is there a newer build of the app than v? */
    private static Reply versionCheck(Req req, Store store) {
        JsonObject latest = null;
        for (JsonObject row : store.findAll("appVersions", "AppName", req.get("AppName"))) {
            if (latest == null || compareVersions(str(row, "Version"), str(latest, "Version")) > 0) {
                latest = row;
            }
        }
        JsonObject version = new JsonObject();
        if (latest == null) {
            version.addProperty("IsUpdate", "false");
            version.addProperty("Msg", "没有该应用的版本信息");
        } else if (compareVersions(str(latest, "Version"), req.get("v")) > 0) {
            version.addProperty("IsUpdate", "true");
            version.addProperty("Version", str(latest, "Version"));
            version.addProperty("APKPath", str(latest, "APKPath"));
            version.addProperty("VersionInfo", str(latest, "VersionInfo"));
        } else {
            version.addProperty("IsUpdate", "false");
            version.addProperty("Version", str(latest, "Version"));
        }
        JsonObject root = new JsonObject();
        root.add("APPVersion", version);
        return Reply.json(root);
    }

    /** Compares dotted version names number by number ("1.10" > "1.9"); missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("[^0-9]+");
        String[] pb = b.trim().split("[^0-9]+");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
            long y = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /** AddVersionRecord.ashx?Version=&IMEI=&UUID=: the splash screen reports the installed version. */
    private static Reply versionRecord(Req req, Store store) {
        if (req.get("Version").isEmpty()) {
            return Reply.json(result(false, "版本号为空，保存失败"));
        }
        JsonObject row = new JsonObject();
        row.addProperty("Record_Id", store.nextId("versionRecords", "Record_Id"));
        row.addProperty("Version", req.get("Version"));
        row.addProperty("IMEI", req.get("IMEI"));
        row.addProperty("UUID", req.get("UUID"));
        row.addProperty("CreateDate", Store.now());
        store.insert("versionRecords", row);
        return Reply.json(result(true, "保存成功"));
    }

    // ---- login ----

    /** LoginNew.ashx?Name=&Pwd=&Type=&VersionName=&AppName=: shape read by ResultParser.parseLoginResult. */
    private static Reply login(Req req, Store store) {
        JsonObject user = store.find("users", "UserName", req.get("Name"));
        if (user == null || !str(user, "UserPwd").equals(req.get("Pwd"))) {
            return Reply.json(result(false, "用户名或密码错误"));
        }
        String userId = str(user, "User_Id");

        JsonArray farmList = new JsonArray();
        for (String farmId : strings(user, "Farm_Ids")) {
            JsonObject farm = store.find("farms", "Farm_Id", farmId);
            if (farm != null) {
                JsonObject item = new JsonObject();
                item.addProperty("Farm_Id", str(farm, "Farm_Id"));
                item.addProperty("Farm_Name", str(farm, "Farm_Name"));
                item.addProperty("Farm_Code", str(farm, "Farm_Code"));
                item.addProperty("JYStatus", str(farm, "JYStatus"));
                farmList.add(item);
            }
        }
        boolean unread = false;
        for (JsonObject message : store.findAll("messages", "User_Id", userId)) {
            if (!"1".equals(str(message, "IsRead"))) {
                unread = true;
            }
        }

        JsonObject result = result(true, farmList.size() == 0 ? "该账号没有可管理的牧场，请联系管理员" : "登录成功");
        JsonObject fields = result.getAsJsonObject("Result");
        fields.addProperty("User_ID", userId);
        fields.addProperty("User_TrueName", str(user, "UserTrueName"));
        fields.addProperty("MobileIMEI", String.join(",", strings(user, "PhoneIds")));
        fields.addProperty("StatusID", phoneStatus(store, user));
        fields.addProperty("Dept_Id", str(user, "Dept_Id"));
        fields.addProperty("loginKey", store.newSession(userId));
        fields.addProperty("Farm_Count", String.valueOf(farmList.size()));
        fields.addProperty("LoginMsg", unread ? "1" : "0");
        fields.addProperty("UserMark", str(user, "UserMark"));
        result.add("Farm_List", farmList);
        return Reply.json(result);
    }

    // ---- phone binding ----

    private static final String[] PHONE_FIELDS = {"PhoneNumber", "PhoneNumberSD", "MobileType", "MobileMac",
            "MobileIMEI", "MobileSIM", "NetworkOperator", "SIMCode", "LoginIP", "UserTrueName", "Creator", "jingdu",
            "weidu", "name"};

    /** UpdateMobilePhone.ashx (form post): stores the user's phone binding application as pending. */
    private static Reply applyPhoneBinding(Req req, Store store) {
        JsonObject user = requestUser(req, store);
        if (user == null) {
            return Reply.json(result(false, "用户不存在"));
        }
        if (req.get("PhoneNumber").trim().isEmpty()) {
            return Reply.json(result(false, "手机号不能为空"));
        }
        String userId = str(user, "User_Id");
        JsonObject application = store.find("mobileApplications", "User_Id", userId);
        if (application == null) {
            application = new JsonObject();
            application.addProperty("Apply_Id", store.nextId("mobileApplications", "Apply_Id"));
            application.addProperty("User_Id", userId);
            store.insert("mobileApplications", application);
        }
        for (String field : PHONE_FIELDS) {
            if (!req.get(field).isEmpty()) {
                application.addProperty(field, req.get(field));
            }
        }
        if (str(application, "MobileIMEI").isEmpty()) {
            // The phone's identifiers may have come in just before with GetMobileInfor.ashx.
            List<JsonObject> reports = store.findAll("mobileInfos", "User_Id", userId);
            if (!reports.isEmpty()) {
                application.addProperty("MobileIMEI", str(reports.get(reports.size() - 1), "MobileIMEI"));
            }
        }
        application.addProperty("Status", "1");
        application.addProperty("ApplyDate", Store.now());
        return Reply.json(result(true, "提交成功，请等待管理员审核"));
    }

    /** GetMobileInfor.ashx (form post): the phone's details, reported beside the binding application. */
    private static Reply mobileInfo(Req req, Store store) {
        JsonObject user = requestUser(req, store);
        if (user == null) {
            return Reply.json(result(false, "用户不存在"));
        }
        String userId = str(user, "User_Id");
        JsonObject report = new JsonObject();
        report.addProperty("Info_Id", store.nextId("mobileInfos", "Info_Id"));
        report.addProperty("User_Id", userId);
        for (String field : PHONE_FIELDS) {
            if (!req.get(field).isEmpty()) {
                report.addProperty(field, req.get(field));
            }
        }
        report.addProperty("CreateDate", Store.now());
        store.insert("mobileInfos", report);
        JsonObject application = store.find("mobileApplications", "User_Id", userId);
        if (application != null && str(application, "MobileIMEI").isEmpty() && !req.get("MobileIMEI").isEmpty()) {
            application.addProperty("MobileIMEI", req.get("MobileIMEI"));
        }
        return Reply.json(result(true, "保存成功"));
    }

    // ---- forum login and test-account registration (BBS.ashx) ----

    /** BBS.ashx?action=login&username=&pwd=&IMEI=&version=&usersource=: read into CircleResponse. */
    private static Reply forumLogin(Req req, Store store) {
        JsonObject user = store.find("users", "UserName", req.get("username"));
        JsonObject root = new JsonObject();
        if (user == null || !str(user, "UserPwd").equals(req.get("pwd"))) {
            root.addProperty("issuccess", "False");
            root.addProperty("msg", "用户名或密码错误");
            // CircleListPresenterImpl reads the failure text as "Msg", the bean as "msg".
            root.addProperty("Msg", "用户名或密码错误");
            return Reply.json(root);
        }
        String userId = str(user, "User_Id");
        JsonArray quser = new JsonArray();
        JsonObject forumUser = new JsonObject();
        forumUser.addProperty("id", userId);
        forumUser.addProperty("name", str(user, "UserTrueName").isEmpty() ? str(user, "UserName") : str(user, "UserTrueName"));
        quser.add(forumUser);
        root.addProperty("issuccess", "True");
        root.addProperty("msg", "登录成功");
        root.add("Quser", quser);
        root.add("QVersionAuth", rowsOf(store, "forumVersionAuth", userId));
        root.add("QSubscribe", rowsOf(store, "forumSubscriptions", userId));
        root.add("QFollow", rowsOf(store, "forumFollows", userId));
        return Reply.json(root);
    }

    private static JsonArray rowsOf(Store store, String table, String userId) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.findAll(table, "User_Id", userId)) {
            rows.add(row.deepCopy());
        }
        return rows;
    }

    /**
     * BBS.ashx?action=userRegister&PhoneNumber=&ver_code=&UserName=&UserPwd=&IMEI=&version=:
     * makes a test account ("name-test") that sees the farms settings.RegisterFarm_Ids names, with
     * the registering phone bound to it.
     */
    private static Reply register(Req req, Store store) {
        String userName = req.get("UserName").trim();
        String pwd = req.get("UserPwd");
        JsonObject root = new JsonObject();
        String failure = null;
        if (userName.isEmpty() || pwd.isEmpty()) {
            failure = "用户名和密码不能为空";
        } else if (req.get("PhoneNumber").trim().isEmpty()) {
            failure = "手机号不能为空";
        } else if (store.find("users", "UserName", userName) != null) {
            failure = "用户名已存在";
        }
        if (failure != null) {
            root.addProperty("issuccess", "False");
            root.addProperty("msg", failure);
            return Reply.json(root);
        }
        JsonObject settings = store.section("settings");
        JsonObject user = new JsonObject();
        user.addProperty("User_Id", store.nextId("users", "User_Id"));
        user.addProperty("UserName", userName);
        user.addProperty("UserPwd", pwd);
        user.addProperty("UserTrueName", userName);
        user.addProperty("Dept_Id", "");
        user.addProperty("UserMark", str(settings, "RegisterUserMark"));
        user.addProperty("RoleName", "测试用户");
        user.addProperty("PhoneNumber", req.get("PhoneNumber").trim());
        JsonArray farms = new JsonArray();
        for (String farmId : strings(settings, "RegisterFarm_Ids")) {
            farms.add(farmId);
        }
        user.add("Farm_Ids", farms);
        JsonArray phones = new JsonArray();
        String imei = req.get("IMEI").trim();
        if (!imei.isEmpty() && !"null".equals(imei)) {
            phones.add(imei);
        }
        user.add("PhoneIds", phones);
        user.addProperty("IsTestUser", "1");
        user.addProperty("CreateDate", Store.now());
        store.insert("users", user);
        root.addProperty("issuccess", "True");
        root.addProperty("msg", "注册成功");
        return Reply.json(root);
    }

    /** The test-account agreement page AgreementActivity shows. */
    private static Reply agreement(Req req, Store store) {
        JsonObject settings = store.section("settings");
        return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + str(settings, "AgreementTitle")
                + "</title></head><body>" + str(settings, "AgreementHtml") + "</body></html>");
    }

    // ---- start-up message check (AAAExpertEdition/X6Msg.ashx) ----

    /** X6Msg.ashx?Action=Channel_1&Logkey=: the user's unread messages, read into MsgDataBean. */
    private static Reply unreadMessages(Req req, Store store) {
        JsonObject user = store.userByLogkey(req.opt("Logkey"));
        JsonObject root = new JsonObject();
        if (user == null) {
            root.addProperty("IsSuccess", "0");
            root.addProperty("Msg", "登录已失效，请重新登录");
            return Reply.json(root);
        }
        JsonArray list = new JsonArray();
        for (JsonObject message : store.findAll("messages", "User_Id", str(user, "User_Id"))) {
            if (!"1".equals(str(message, "IsRead"))) {
                JsonObject item = new JsonObject();
                item.addProperty("MsgBoxUser_Id", str(message, "Msg_ID"));
                item.addProperty("Title", str(message, "Title"));
                list.add(item);
            }
        }
        root.addProperty("IsSuccess", "1");
        root.addProperty("Msg", "获取成功");
        root.addProperty("TotalCount", String.valueOf(list.size()));
        root.add("List", list);
        return Reply.json(root);
    }

    /** X6Msg.ashx?Action=ViewDetail&Logkey=&MsgBoxUser_Id=: one message, read into MsgDetailDataBean; marks it read. */
    private static Reply messageDetail(Req req, Store store) {
        JsonObject user = store.userByLogkey(req.opt("Logkey"));
        JsonObject root = new JsonObject();
        JsonObject message = null;
        if (user != null) {
            for (JsonObject row : store.findAll("messages", "User_Id", str(user, "User_Id"))) {
                if (str(row, "Msg_ID").equals(req.get("MsgBoxUser_Id"))) {
                    message = row;
                }
            }
        }
        if (message == null) {
            root.addProperty("IsSuccess", "0");
            root.addProperty("Msg", user == null ? "登录已失效，请重新登录" : "消息不存在");
            return Reply.json(root);
        }
        message.addProperty("IsRead", "1");
        root.addProperty("IsSuccess", "1");
        root.addProperty("Msg", "获取成功");
        for (String field : new String[]{"Type", "Format", "Title", "Detail"}) {
            JsonElement value = message.get(field);
            root.addProperty(field, value == null || value.isJsonNull() ? "" : value.getAsString());
        }
        return Reply.json(root);
    }
}
