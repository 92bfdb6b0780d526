/*
 * Part of the stand-in for the farm's server (see FarmServer): the handlers of the mine tab - the
 * user's own record on a farm, the farm's system users with their roles and phone bindings, and
 * the farm's staff files (FarmUser/*). Every answer is computed from the Store; the users are the
 * "users" table (a user belongs to the farms in Farm_Ids), the staff the "workers" table, the
 * roles the "farmUserRoles" table. Field names are the ones network.ResultParser reads.
 */
package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.util.ArrayList;

import static farmserver.FarmServer.Reply;
import static farmserver.Store.str;
import static farmserver.Store.strings;

final class MineHandlers {

    /** BD_MobileStatusID -> BD_MobileStatusText, as WorkerUserAdapter shows them. */
    private static final String[] BINDING_TEXTS = {"未绑定", "等待审核", "已绑定", "审核成功", "解除绑定"};

    /** A staff file's fields as the screens send and read them (Worker and WorkType are Worker_Name and Worker_Type). */
    private static final String[] WORKER_FIELDS = {"Worker_Code", "Tel", "IsMarried", "Sex", "IDCard", "Address",
            "School", "HomeAddress", "University", "GraduateYear", "Education", "StartWorkDate", "Birthday", "Remark",
            "PictureURL1", "PictureURL2", "PictureURL3", "PersonalPictureURL", "IsWork"};

    private MineHandlers() {
    }

    static void register(FarmServer server) {
        server.on("GetSysUserbyUserID.ashx", MineHandlers::sysUser);
        server.on("GetFarmUser.ashx", MineHandlers::farmUsers);
        server.on("GetFarmUserRole.ashx", MineHandlers::farmUserRoles);
        server.on("AddFarmUser.ashx", MineHandlers::addFarmUser);
        server.on("UpdateFarmUser.ashx", MineHandlers::updateFarmUser);
        server.on("DeleteFarmUser.ashx", MineHandlers::deleteFarmUser);
        server.on("UpdateFarmUserStatus.ashx", MineHandlers::updateBindingStatus);
        server.on("GetFarmWorker.ashx", MineHandlers::farmWorkers);
        server.on("AddFarmWorker.ashx", MineHandlers::addFarmWorker);
        server.on("UpdateFarmWorker.ashx", MineHandlers::updateFarmWorker);
        server.on("DeleteFarmWorker.ashx", MineHandlers::deleteFarmWorker);
        server.on("apphelp.html", MineHandlers::helpPage);
        PositionHandlers.register(server);
    }

    /** The first object of the info parameter, a JSON array of one object; empty when absent. */
    private static JsonObject info(Req req) {
        JsonElement info = req.get("info").trim().isEmpty() ? null : JsonParser.parseString(req.get("info"));
        return info != null && info.isJsonArray() && info.getAsJsonArray().size() > 0
                ? info.getAsJsonArray().get(0).getAsJsonObject() : new JsonObject();
    }

    private static boolean onFarm(JsonObject user, String farmId) {
        return strings(user, "Farm_Ids").contains(farmId);
    }

    /** The user of UserId when on the farm of Farm_Id, else null. */
    private static JsonObject farmUser(Req req, Store store) {
        JsonObject user = store.find("users", "User_Id", req.get("UserId"));
        return user != null && onFarm(user, req.get("Farm_Id")) ? user : null;
    }

    /** The user's binding state: a waiting application, else what an administrator set, else from the phones. */
    private static String bindingStatus(Store store, JsonObject user) {
        String status = EntryHandlers.phoneStatus(store, user);
        return "1".equals(status) || !user.has("BD_MobileStatusID") ? status : str(user, "BD_MobileStatusID");
    }

    /** apphelp/apphelp.html: the help page HelpActivity shows, from the seed's helpPage. */
    private static Reply helpPage(Req req, Store store) {
        JsonObject page = store.section("helpPage");
        return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + str(page, "Title")
                + "</title></head><body>" + str(page, "Html") + "</body></html>");
    }

    // ---- the user's own record ----

    /** GetSysUserbyUserID.ashx?Farm_Id=&UserId=: [{"IsMainUserName" (the farm's operation type),"UserFarmRoleId","UserMark"}]. */
    private static Reply sysUser(Req req, Store store) {
        JsonArray rows = new JsonArray();
        JsonObject user = store.find("users", "User_Id", req.get("UserId"));
        JsonObject farm = store.find("farms", "Farm_Id", req.get("Farm_Id"));
        if (user != null && farm != null) {
            JsonObject row = new JsonObject();
            row.addProperty("IsMainUserName", str(farm, "IsMainUserName"));
            row.addProperty("UserFarmRoleId", str(user, "UserFarmRoleId"));
            row.addProperty("UserMark", str(user, "UserMark"));
            rows.add(row);
        }
        return Reply.json(rows);
    }

    // ---- the farm's system users ----

    /** FarmUser/GetFarmUser.ashx?Farm_Id=&UserId=: the farm's users (one when UserId is given), read by parseFarmUserList. */
    private static Reply farmUsers(Req req, Store store) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table("users")) {
            JsonObject user = e.getAsJsonObject();
            if (!onFarm(user, req.get("Farm_Id"))
                    || (!req.get("UserId").isEmpty() && !req.get("UserId").equals(str(user, "User_Id")))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"User_Id", "UserName", "UserTrueName", "UserFarmRoleId", "UserPwd", "RoleName"}) {
                row.addProperty(field, str(user, field));
            }
            String status = bindingStatus(store, user);
            JsonObject application = store.find("mobileApplications", "User_Id", str(user, "User_Id"));
            row.addProperty("BD_MobileStatusID", status);
            row.addProperty("BD_MobileStatusText", BINDING_TEXTS[Integer.parseInt(status)]);
            row.addProperty("PhoneNumber", "1".equals(status) ? str(application, "PhoneNumber") : str(user, "PhoneNumber"));
            rows.add(row);
        }
        return Reply.json(rows);
    }

    /** FarmUser/GetFarmUserRole.ashx?Farm_Id=: the enabled roles, read by parseFarmUserRoleList. */
    private static Reply farmUserRoles(Req req, Store store) {
        JsonArray rows = new JsonArray();
        for (JsonObject role : store.findAll("farmUserRoles", "Enable", "1")) {
            rows.add(role.deepCopy());
        }
        return Reply.json(rows);
    }

    /** FarmUser/AddFarmUser.ashx (form post) Farm_Id=&name=&info=[{UserName,UserTrueName,UserFarmRoleId,UserFarmRoleName,UserPwd}]: text. */
    private static Reply addFarmUser(Req req, Store store) {
        JsonObject info = info(req);
        String userName = str(info, "UserName").trim();
        if (store.find("farms", "Farm_Id", req.get("Farm_Id")) == null) {
            return Reply.text("牧场不存在，保存失败");
        }
        if (userName.isEmpty() || str(info, "UserTrueName").trim().isEmpty()) {
            return Reply.text("用户名和员工姓名不能为空，保存失败");
        }
        if (store.find("users", "UserName", userName) != null) {
            return Reply.text("用户名已存在，保存失败");
        }
        JsonObject user = new JsonObject();
        user.addProperty("User_Id", store.nextId("users", "User_Id"));
        user.addProperty("UserName", userName);
        user.addProperty("UserPwd", str(info, "UserPwd"));
        user.addProperty("UserTrueName", str(info, "UserTrueName").trim());
        user.addProperty("Dept_Id", "");
        user.addProperty("UserMark", "");
        user.addProperty("UserFarmRoleId", str(info, "UserFarmRoleId"));
        user.addProperty("RoleName", str(info, "UserFarmRoleName"));
        user.addProperty("PhoneNumber", "");
        JsonArray farms = new JsonArray();
        farms.add(req.get("Farm_Id"));
        user.add("Farm_Ids", farms);
        user.add("PhoneIds", new JsonArray());
        user.addProperty("CreateDate", Store.now());
        store.insert("users", user);
        return Reply.text("保存成功");
    }

    /** FarmUser/UpdateFarmUser.ashx (form post) Farm_Id=&UserId=&info=[{UserName,UserFarmRoleId,UserFarmRoleName,UserPwd}]: text. */
    private static Reply updateFarmUser(Req req, Store store) {
        JsonObject user = farmUser(req, store);
        if (user == null) {
            return Reply.text("该牧场没有这个用户，修改失败");
        }
        JsonObject info = info(req);
        String userName = str(info, "UserName").trim();
        JsonObject other = store.find("users", "UserName", userName);
        if (userName.isEmpty() || (other != null && other != user)) {
            return Reply.text(userName.isEmpty() ? "用户名不能为空，修改失败" : "用户名已存在，修改失败");
        }
        user.addProperty("UserName", userName);
        user.addProperty("UserPwd", str(info, "UserPwd"));
        user.addProperty("UserFarmRoleId", str(info, "UserFarmRoleId"));
        user.addProperty("RoleName", str(info, "UserFarmRoleName"));
        return Reply.text("修改成功");
    }

    /** FarmUser/DeleteFarmUser.ashx?Farm_Id=&UserId=: takes the user off the farm; text. */
    private static Reply deleteFarmUser(Req req, Store store) {
        JsonObject user = farmUser(req, store);
        if (user == null) {
            return Reply.text("该牧场没有这个用户，删除失败");
        }
        JsonArray farms = new JsonArray();
        for (String farmId : strings(user, "Farm_Ids")) {
            if (!farmId.equals(req.get("Farm_Id"))) {
                farms.add(farmId);
            }
        }
        user.add("Farm_Ids", farms);
        return Reply.text("删除成功");
    }

    /**
     * FarmUser/UpdateFarmUserStatus.ashx?Farm_Id=&UserId=&BD_MobileStatusID=: 3 approves the user's
     * waiting binding application (its phone ids become the user's), 4 unbinds the user's phones; text.
     */
    private static Reply updateBindingStatus(Req req, Store store) {
        JsonObject user = farmUser(req, store);
        if (user == null) {
            return Reply.text("该牧场没有这个用户，操作失败");
        }
        String userId = str(user, "User_Id");
        if ("4".equals(req.get("BD_MobileStatusID"))) {
            user.add("PhoneIds", new JsonArray());
            user.addProperty("BD_MobileStatusID", "4");
            store.remove("mobileApplications", "User_Id", userId);
            return Reply.text("解绑成功");
        }
        JsonObject application = store.find("mobileApplications", "User_Id", userId);
        if (!"3".equals(req.get("BD_MobileStatusID")) || application == null || !"1".equals(str(application, "Status"))) {
            return Reply.text("没有待审核的绑定申请，审核失败");
        }
        JsonArray phones = new JsonArray();
        for (String id : str(application, "MobileIMEI").split(",")) {
            if (!id.trim().isEmpty()) {
                phones.add(id.trim());
            }
        }
        if (phones.size() == 0) {
            return Reply.text("申请中没有手机串号，审核失败");
        }
        user.add("PhoneIds", phones);
        user.addProperty("PhoneNumber", str(application, "PhoneNumber"));
        user.addProperty("BD_MobileStatusID", "3");
        application.addProperty("Status", "3");
        return Reply.text("审核通过");
    }

    // ---- the farm's staff files ----

    /** FarmUser/GetFarmWorker.ashx?Farm_Id=&W=&keySearch=: W 2 the staff at work, 3 those who left; read by parseFarmWorkerList. */
    private static Reply farmWorkers(Req req, Store store) {
        String isWork = "3".equals(req.get("W")) ? "0" : "1";
        String key = req.get("keySearch").trim();
        JsonArray rows = new JsonArray();
        for (JsonObject worker : store.findAll("workers", "Farm_Id", req.get("Farm_Id"))) {
            String working = str(worker, "IsWork").isEmpty() ? "1" : str(worker, "IsWork");
            if (!working.equals(isWork) || !(str(worker, "Worker_Name").contains(key)
                    || str(worker, "Worker_Code").contains(key) || str(worker, "Tel").contains(key))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("Worker_Id", str(worker, "Worker_Id"));
            row.addProperty("Worker", str(worker, "Worker_Name"));
            row.addProperty("WorkType", str(worker, "Worker_Type"));
            for (String field : WORKER_FIELDS) {
                row.addProperty(field, str(worker, field));
            }
            row.addProperty("IsWork", working);
            rows.add(row);
        }
        return Reply.json(rows);
    }

    /** Copies the info fields that were sent onto the staff file; Worker_Code comes URL-encoded. */
    private static void fillWorker(JsonObject worker, JsonObject info) throws Exception {
        if (info.has("WorkType")) {
            worker.addProperty("Worker_Type", str(info, "WorkType"));
        }
        for (String field : WORKER_FIELDS) {
            if (info.has(field)) {
                String value = str(info, field);
                worker.addProperty(field, "Worker_Code".equals(field) ? URLDecoder.decode(value, "UTF-8") : value);
            }
        }
    }

    /** Keeps each uploaded photo in the store and puts its GetImage path in the file's column of that name. */
    private static void keepPhotos(Req req, Store store, JsonObject worker) {
        for (String column : new ArrayList<String>(req.files.keySet())) {
            worker.addProperty(column, PositionHandlers.keepFile(store, req.files.get(column)));
        }
    }

    /** FarmUser/AddFarmWorker.ashx (multipart) Farm_Id=&name=&UserId=&info=[{WorkType,Tel,...}] [photo parts]: text. */
    private static Reply addFarmWorker(Req req, Store store) throws Exception {
        if (store.find("farms", "Farm_Id", req.get("Farm_Id")) == null) {
            return Reply.text("牧场不存在，保存失败");
        }
        if (req.get("name").trim().isEmpty()) {
            return Reply.text("姓名不能为空，保存失败");
        }
        JsonObject worker = new JsonObject();
        worker.addProperty("Worker_Id", store.nextId("workers", "Worker_Id"));
        worker.addProperty("Farm_Id", req.get("Farm_Id"));
        worker.addProperty("Worker_Name", req.get("name").trim());
        worker.addProperty("IsWork", "1");
        fillWorker(worker, info(req));
        keepPhotos(req, store, worker);
        worker.addProperty("Creator", req.get("UserId"));
        worker.addProperty("CreateDate", Store.now());
        store.insert("workers", worker);
        return Reply.text("保存成功");
    }

    /** FarmUser/UpdateFarmWorker.ashx (form post or multipart) Farm_Id=&WorkerId=&info=[{fields to change}]: text. */
    private static Reply updateFarmWorker(Req req, Store store) throws Exception {
        JsonObject worker = store.find("workers", "Worker_Id", req.get("WorkerId"));
        if (worker == null || !str(worker, "Farm_Id").equals(req.get("Farm_Id"))) {
            return Reply.text("该牧场没有这个员工，修改失败");
        }
        fillWorker(worker, info(req));
        keepPhotos(req, store, worker);
        return Reply.text("修改成功");
    }

    /** FarmUser/DeleteFarmWorker.ashx?Farm_Id=&WorkerId=: text. */
    private static Reply deleteFarmWorker(Req req, Store store) {
        JsonObject worker = store.find("workers", "Worker_Id", req.get("WorkerId"));
        if (worker == null || !str(worker, "Farm_Id").equals(req.get("Farm_Id"))) {
            return Reply.text("该牧场没有这个员工，删除失败");
        }
        store.remove("workers", "Worker_Id", req.get("WorkerId"));
        return Reply.text("删除成功");
    }
}
