/*
 * Part of the stand-in for the farm's server (see FarmServer): the work tab's handlers - the
 * event menu with the user's rights, the ear-tag checks, the early-warning counts, a cow's
 * record by ear tag, and the drop-down tables the event screens and their pickers fill from.
 * Every answer is computed from the Store; field names are the ones the app's readers use
 * (network.ResultParser, the beans filled by gson, the screens).
 */
package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static farmserver.FarmServer.Reply;
import static farmserver.Store.str;
import static farmserver.Store.strings;

final class WorkHandlers {

    /** The rows of one DropDowntable.ashx table (by Dropdown_Id) for a farm; other handler files may add tables. */
    static final Map<String, TableHandlers.View> TABLES = new HashMap<String, TableHandlers.View>();

    static {
        TABLES.put("788", WorkHandlers::workerTable);
        TABLES.put("791", WorkHandlers::groupTable);
        TABLES.put("1822", WorkHandlers::spermTable);
    }

    private WorkHandlers() {
    }

    static void register(FarmServer server) {
        server.on("Event_CanInsert.ashx", WorkHandlers::canInsert);
        server.on("IsExists.ashx", WorkHandlers::isExists);
        server.on("GetEarlyWarningCount.ashx", WorkHandlers::earlyWarningCount);
        server.on("GetCowInfoByEarNum.ashx", WorkHandlers::cowInfo);
        server.on("DropDowntable.ashx", WorkHandlers::dropDownTable);
        server.on("GetcomboxDeptGroupTypeNameX6ALL.ashx", WorkHandlers::groupTypes);
    }

    /** The farm's cow on the farm with this ear tag, or null. */
    static JsonObject cowOnFarm(Store store, String farmId, String earNum) {
        for (JsonObject cow : store.findAll("cattle", "EarNum", earNum)) {
            if (str(cow, "Farm_Id").equals(farmId) && "1".equals(str(cow, "IsOnFarm"))) {
                return cow;
            }
        }
        return null;
    }

    /** Whole days from one yyyy-M-d date to another (negative when to is earlier); 0 when either is unreadable. */
    static long daysBetween(String from, String to) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.ROOT);
            format.setLenient(false);
            Date a = format.parse(from.trim().split(" ")[0].replace('/', '-'));
            Date b = format.parse(to.trim().split(" ")[0].replace('/', '-'));
            return Math.round((b.getTime() - a.getTime()) / 86400000.0);
        } catch (ParseException | RuntimeException unreadable) {
            return 0;
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /** The user of the request's Logkey session, or null (the app then shows its login again). */
    private static JsonObject sessionUser(Req req, Store store) {
        return store.userByLogkey(req.opt("Logkey"));
    }

    /**
     * Events/Event_CanInsert.ashx?Farm_Id=&Logkey=: [{"menu_id","MenuName","auth"}], one per menu
     * entry; auth is 1 when the user's farm role is among the entry's Roles, else 0.
     */
    private static Reply canInsert(Req req, Store store) {
        JsonObject user = sessionUser(req, store);
        if (user == null) {
            return Reply.json(EntryHandlers.result(false, "验证失败，请重新登录"));
        }
        JsonArray menu = new JsonArray();
        for (JsonElement e : store.table("menus")) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("menu_id", str(entry, "menu_id"));
            item.addProperty("MenuName", str(entry, "MenuName"));
            item.addProperty("auth", strings(entry, "Roles").contains(str(user, "UserFarmRoleId")) ? "1" : "0");
            menu.add(item);
        }
        return Reply.json(menu);
    }

    /** IsExists.ashx?Farm_Id=&EarNum=&Logkey=: {"Result":{"IsExits":"1"|"0"}}, is the cow on the farm. */
    private static Reply isExists(Req req, Store store) {
        if (sessionUser(req, store) == null) {
            return Reply.json(EntryHandlers.result(false, "验证失败，请重新登录"));
        }
        JsonObject root = new JsonObject();
        JsonObject result = new JsonObject();
        result.addProperty("IsExits", cowOnFarm(store, req.get("Farm_Id"), req.get("EarNum")) == null ? "0" : "1");
        root.add("Result", result);
        return Reply.json(root);
    }

    /**
     * GetEarlyWarning/GetEarlyWarningCount.ashx?Farm_Id=&Logkey=: [{"ProjectDept","ProjectCode",
     * "ProjectName","Amount"}], per warning project of the farm the number of its cows on that list
     * (CowHandlers.onWarning, the rule the alert lists use).
     */
    private static Reply earlyWarningCount(Req req, Store store) {
        if (sessionUser(req, store) == null) {
            return Reply.json(EntryHandlers.result(false, "验证失败，请重新登录"));
        }
        JsonArray counts = new JsonArray();
        for (JsonObject project : CowHandlers.projects(store, req.get("Farm_Id"))) {
            int amount = 0;
            for (JsonObject cow : CowHandlers.cowRows(store, req.get("Farm_Id"))) {
                if (CowHandlers.onWarning(store, project, cow)) {
                    amount++;
                }
            }
            JsonObject item = new JsonObject();
            for (String field : new String[]{"ProjectDept", "ProjectCode", "ProjectName"}) {
                item.addProperty(field, str(project, field));
            }
            item.addProperty("Amount", String.valueOf(amount));
            counts.add(item);
        }
        return Reply.json(counts);
    }

    /**
     * Events/GetCowInfoByEarNum.ashx?Farm_Id=&EarNum=&Logkey=: [the farm's cow of that ear tag, on
     * the farm or gone (IsOnFarm), its text fields with MonthAge and DayAge], or [] when there is
     * none; a bare array both readers take (the yield check's list, the photo screen's object
     * between the brackets).
     */
    private static Reply cowInfo(Req req, Store store) {
        if (sessionUser(req, store) == null) {
            return Reply.json(EntryHandlers.result(false, "验证失败，请重新登录"));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject cow : store.findAll("cattle", "EarNum", req.get("EarNum").trim())) {
            if (str(cow, "Farm_Id").equals(req.get("Farm_Id")) && rows.size() == 0) {
                JsonObject row = new JsonObject();
                for (Map.Entry<String, JsonElement> field : cow.entrySet()) {
                    if (field.getValue().isJsonPrimitive()) {
                        row.add(field.getKey(), field.getValue());
                    }
                }
                long days = daysBetween(str(cow, "BirthDate"), today());
                row.addProperty("DayAge", String.valueOf(days));
                row.addProperty("MonthAge", String.valueOf(days * 12 / 365));
                rows.add(row);
            }
        }
        return Reply.json(rows);
    }

    /**
     * DropDown/DropDowntable.ashx (form post) Farm_Id=&Dropdown_Id=&SearchKey=&OrderBy=&Logkey=: a
     * bare array of the table's rows holding SearchKey in any field, sorted by OrderBy ("Field ASC|DESC").
     */
    private static Reply dropDownTable(Req req, Store store) {
        if (sessionUser(req, store) == null) {
            return Reply.json(EntryHandlers.result(false, "验证失败，请重新登录"));
        }
        TableHandlers.View table = TABLES.get(req.get("Dropdown_Id"));
        JsonArray rows = new JsonArray();
        if (table == null) {
            return Reply.json(rows);
        }
        String key = req.get("SearchKey").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> matched = new ArrayList<JsonObject>();
        for (JsonObject row : table.rows(store, req.get("Farm_Id"))) {
            boolean holds = key.isEmpty();
            for (Map.Entry<String, JsonElement> field : row.entrySet()) {
                holds |= str(row, field.getKey()).toLowerCase(Locale.ROOT).contains(key);
            }
            if (holds) {
                matched.add(row);
            }
        }
        String[] order = req.get("OrderBy").trim().split("\\s+");
        if (!order[0].isEmpty()) {
            final boolean descending = order.length > 1 && "DESC".equalsIgnoreCase(order[1]);
            matched.sort((a, b) -> (descending ? -1 : 1) * str(a, order[0]).compareTo(str(b, order[0])));
        }
        for (JsonObject row : matched) {
            rows.add(row);
        }
        return Reply.json(rows);
    }

    /** The farm's workers as the worker pickers read them (ResultParser.parseWorkerList). */
    private static List<JsonObject> workerTable(Store store, String farmId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject worker : store.findAll("workers", "Farm_Id", farmId)) {
            JsonObject row = new JsonObject();
            row.addProperty("Worker_Id", str(worker, "Worker_Id"));
            row.addProperty("PinYinCode", str(worker, "PinYinCode"));
            row.addProperty("Worker_Code", str(worker, "Worker_Code"));
            row.addProperty("Worker", str(worker, "Worker_Name"));
            row.addProperty("WorkType_Id", str(worker, "WorkType_Id"));
            row.addProperty("WorkType", str(worker, "Worker_Type"));
            rows.add(row);
        }
        return rows;
    }

    /** The farm's groups with their type's name (ResultParser.parseNewGroupList). */
    private static List<JsonObject> groupTable(Store store, String farmId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject group : store.findAll("groups", "Farm_Id", farmId)) {
            JsonObject type = store.find("groupTypes", "GroupType_Id", str(group, "GroupType_Id"));
            JsonObject row = new JsonObject();
            for (String field : new String[]{"Group_Code", "Group_Id", "Group_Name"}) {
                row.addProperty(field, str(group, field));
            }
            row.addProperty("Group_Type", str(type, "DeptGroupType_Name"));
            rows.add(row);
        }
        return rows;
    }

    /** The farm's semen codes (ResultParser.parseSpermCodeList). */
    private static List<JsonObject> spermTable(Store store, String farmId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject sperm : store.findAll("sperms", "Farm_Id", farmId)) {
            rows.add(sperm.deepCopy());
        }
        return rows;
    }

    /**
     * DropDown/GetcomboxDeptGroupTypeNameX6ALL.ashx (form post) Farm_Id=&Dropdown_Id=&Logkey=:
     * [{"GroupType_Id","DeptGroupType_Name"}], the types of the farm's groups.
     */
    private static Reply groupTypes(Req req, Store store) {
        if (sessionUser(req, store) == null) {
            return Reply.json(EntryHandlers.result(false, "验证失败，请重新登录"));
        }
        Set<String> typeIds = new LinkedHashSet<String>();
        for (JsonObject group : store.findAll("groups", "Farm_Id", req.get("Farm_Id"))) {
            typeIds.add(str(group, "GroupType_Id"));
        }
        JsonArray types = new JsonArray();
        for (String typeId : typeIds) {
            JsonObject type = store.find("groupTypes", "GroupType_Id", typeId);
            if (type != null) {
                JsonObject item = new JsonObject();
                item.addProperty("GroupType_Id", typeId);
                item.addProperty("DeptGroupType_Name", str(type, "DeptGroupType_Name"));
                types.add(item);
            }
        }
        return Reply.json(types);
    }
}
