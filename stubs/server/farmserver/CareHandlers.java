/*
 * Part of the stand-in for the farm's server (see FarmServer): the work tab's care and movement
 * events (menu codes 1216-5337: breeding ban and its lifting, hoof trim, blind teat and its
 * recovery, weaning, ear-tag change, body-condition score, group transfer, exit, vet record,
 * post-calving care), the exit-reason cascade, the disease, prescription and medicine lists of the
 * vet record, the sick-cow list of the recovery screen, and the group and worker lists that
 * EditMainActivity's pickers read with a SQL select. Each event checks every ear tag it
 * names against the farm's cattle, answers with a warning (sent again with MarkID=1 to save
 * anyway) or an error, then stores one event a cow and changes the cow as the event says.
 */
package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static farmserver.FarmServer.Reply;
import static farmserver.Store.str;

/**
 * Holds only static members: register wires every handler, and the helpers below are reached only
 * through the lambdas it installs.
 */
final class CareHandlers {

    /** The columns of Base_Worker, all of which "select *" answers. */
    private static final String[] WORKER_COLUMNS = {"Worker_Id", "Worker_Code", "Worker", "Sex", "WorkType_Id",
            "WorkType", "Company_Id", "Company_Code", "Company_Name", "Dept_Id", "Dept_Name", "IsWork", "Birthday",
            "IDCard", "Education", "PinYinCode", "Tel", "StartWorkDate", "Address", "HomeAddress", "HomeTel",
            "IsMarried", "OrderId", "Remark", "Creator", "CreateDate", "Farm_Id", "Modifier", "ModifyDate", "DeleteBy",
            "Enable", "Farm_Code", "Farm_Name"};

    private CareHandlers() {
    }

    /**
     * Each event() call passes, in order, the menu code, the info fields holding the date and the
     * worker, a refusal check that rejects the whole request, a warning check handed on to
     * EventHandlers.addEvents, the change applied to each cow, and any fields to URL-decode. The
     * puts at the end add entries to TableHandlers.VIEWS and WorkHandlers.TABLES, so those classes
     * can answer for the disease, cow-change, prescription, disease-type and medicine tables.
     */
    static void register(FarmServer server) {
        // A ban on a cow whose IsStopPei is already "是" only warns, so it can still be saved with
        // MarkID=1.
        server.on("Event_Add_Forbid.ashx", event("1216", "ForbidDate", "ForbidMarker", null,
                (store, cow, info) -> "是".equals(str(cow, "IsStopPei")) ? "这头牛已禁配" : null,
                (store, cow, info, date) -> cow.addProperty("IsStopPei", "是")));
        // The reverse of the ban: lifting the ban on a cow that is not banned is a refusal, not a
        // warning, so MarkID=1 cannot force it.
        server.on("Event_Add_CancelForbid.ashx", event("1217", "CancelForbidDate", "CancelForbidMarker",
                (store, cow, info) -> "是".equals(str(cow, "IsStopPei")) ? null : "这头牛没有禁配", null,
                (store, cow, info, date) -> cow.addProperty("IsStopPei", "否")));
        server.on("Event_Add_Trim.ashx", event("1346", "TrimDate", "Trimmer", null, null,
                (store, cow, info, date) -> cow.addProperty("TrimDate", date)));
        // Marking a teat blind that is already in DeadTeats only warns (teats with dead=true),
        // while recovering one that is not blind is refused (dead=false).
        server.on("Event_Add_Deadteat.ashx", event("1347", "DeadteatDate", "DeadteatReporter", null,
                (store, cow, info) -> teats(cow, info, "DeadteatLocation", true, "已是瞎乳区"),
                (store, cow, info, date) -> setTeats(cow, info, "DeadteatLocation", true)));
        server.on("Event_Add_DeadteatRecover.ashx", event("1598", "RecoverDate", "RecoverPrincipal",
                (store, cow, info) -> teats(cow, info, "RecoverLocation", false, "不是瞎乳区"), null,
                (store, cow, info, date) -> setTeats(cow, info, "RecoverLocation", false)));
        // The warning names the stored wean date, and saving anyway overwrites both WeanDate and
        // WeanWeight.
        server.on("Event_Add_Wean.ashx", event("1366", "WeanDate", "WeanOperator", null,
                (store, cow, info) -> str(cow, "WeanDate").isEmpty() ? null : "这头牛已于" + str(cow, "WeanDate") + "断奶",
                (store, cow, info, date) -> {
                    cow.addProperty("WeanDate", date);
                    cow.addProperty("WeanWeight", str(info, "Data_Weight"));
                }));
        // The refusal makes sure the new tag is free on the cow's farm. The change writes the same
        // trimmed NewEarNum to each cow named in EarNum.
        server.on("Event_Add_EarNumChange.ashx", event("1370", "ChangeDate", "User_TrueName",
                CareHandlers::newEarNumFree, null, (store, cow, info, date) -> cow.addProperty("EarNum",
                        str(info, "NewEarNum").trim())));
        // Scorer, Recorder and Remark reach this handler URL-encoded, so event() decodes them
        // before the checks and before addEvents sees Info.
        server.on("Event_Add_BodyCondition.ashx", event("1372", "ScoreDate", "Scorer", null, null,
                (store, cow, info, date) -> cow.addProperty("BodyCondition", str(info, "CurrentScore")),
                "Scorer", "Recorder", "Remark"));
        // A group id missing from the groups table is refused. Moving a cow into the group it is
        // already in only warns.
        server.on("Event_Add_TurnGroup.ashx", event("1360", "TurnGroupDate", "TurnGroupOperator",
                (store, cow, info) -> store.find("groups", "Group_Id", str(info, "NewGroup_Id")) == null
                        ? "新分群" + str(info, "NewGroup_Name") + "不存在" : null,
                (store, cow, info) -> str(info, "NewGroup_Id").equals(str(cow, "Group_Id"))
                        ? "这头牛已在" + str(cow, "Group_Name") : null,
                (store, cow, info, date) -> {
                    // The group name is read again from the groups table, not from NewGroup_Name,
                    // so the cow keeps the stored spelling.
                    cow.addProperty("Group_Id", str(info, "NewGroup_Id"));
                    cow.addProperty("Group_Name", str(store.find("groups", "Group_Id", str(info, "NewGroup_Id")),
                            "Group_Name"));
                }));
        // All ten listed exit fields come URL-encoded and are decoded before leave reads ExitType1
        // and ExitType.
        server.on("Event_Add_Exit.ashx", event("5046", "ExitDate", "ExitOperator", null, null, CareHandlers::leave,
                "ExitType1", "ExitType", "ExitReason", "ExitReasonDetail", "ExitDestination", "ExitApprovedBy",
                "ExitOperator", "ExitPrice", "ExitWeight", "ExitTruckNum"));
        server.on("Event_Add_DiseaseDoctor.ashx", event("5178", "MedicineDate", "DiseaseVet", null, null,
                CareHandlers::fallIll));
        server.on("Event_Add_CalvingMonitorN.ashx", event("5337", "MonitorDate", "TemperatureChecker", null, null,
                (store, cow, info, date) -> cow.addProperty("CalvingMonitorDate", date)));
        // The three exit lists form a cascade: each level filters exitReasons rows by the value
        // picked at the level above and lists the distinct values of the next field.
        server.on("GetExitReason1.ashx", (req, store) -> exitReasons(store, "ExitType1", req.get("ExitType1"), "ExitType"));
        server.on("GetExitReasonType2.ashx", (req, store) -> exitReasons(store, "ExitType", req.get("ExitType"),
                "ExitReason"));
        server.on("GetExitReasonDetail3.ashx", (req, store) -> exitReasons(store, "ExitReason", req.get("ExitReason"),
                "ExitReasonDetail"));
        server.on("GetDiseaseByDiseaseType.ashx", CareHandlers::diseaseNames);
        server.on("GetGoodsNameBychufang.ashx", CareHandlers::prescriptionGoods);
        server.on("GetX6TableManagerV2.ashx", TableHandlers::tableManager);
        server.on("GetBaseGroup.ashx", CareHandlers::baseTable);
        server.on("GetBaseWorker.ashx", CareHandlers::baseTable);
        // Entries in the view and table maps are keyed by the view name or the dropdown code that
        // the client asks for.
        TableHandlers.VIEWS.put("DairyCow_DiseaseZhu", CareHandlers::sickCows);
        TableHandlers.VIEWS.put("DairyCow_CowChange", (store, farmId) -> store.findAll("cattle", "Farm_Id", farmId));
        TableHandlers.VIEWS.put("DairyCow_DiseaseChufang", (store, farmId) -> store.findAll("prescriptions", "Farm_Id",
                farmId));
        WorkHandlers.TABLES.put("1869", (store, farmId) -> store.findAll("diseaseTypes", "Farm_Id", farmId));
        WorkHandlers.TABLES.put("1957", CareHandlers::medicines);
    }

    // ---- events ----

    /**
     * Events/Event_Add_*.ashx (form post) Farm_Id=&EventsCode=&MarkID=&Logkey=&Info={fields, EarNum
     * "a|b"} (the vet record sends Info as a one-object array, its medicines as InfoList, kept with
     * the event): the reply text of EventHandlers.addEvents ("保存成功", or "...警告..." unless
     * MarkID=1), or "耳号..错误：.." for each ear tag the event refuses. The encoded fields come
     * URL-encoded.
     */
    private static FarmServer.Handler event(String menuId, String dateField, String workerField,
                                            EventHandlers.Warning refusal, EventHandlers.Warning warning,
                                            EventHandlers.CowChange change, String... encoded) {
        // Every request runs these steps in order: normalise Info, decode fields, attach InfoList,
        // check refusals for each ear tag, then hand over to addEvents.
        return (req, store) -> {
            // The vet record sends Info as an array holding one object, so its first element is
            // used. Other events send a plain object.
            JsonElement parsed = JsonParser.parseString(req.get("Info"));
            JsonObject info = parsed.isJsonArray() ? parsed.getAsJsonArray().get(0).getAsJsonObject()
                    : parsed.getAsJsonObject();
            // Each listed field is decoded in place, with '+' read as a space, so "a+b%2Cc"
            // becomes "a b,c".
            for (String field : encoded) {
                info.addProperty(field, URLDecoder.decode(str(info, field), StandardCharsets.UTF_8));
            }
            // Attaching InfoList to info lets the change callbacks read the medicines. For
            // example, fallIll copies it into the sick-cow row.
            if (!req.get("InfoList").isEmpty()) {
                info.add("InfoList", JsonParser.parseString(req.get("InfoList")));
            }
            // Info is written back into the request, so whatever addEvents reads from req carries
            // the decoded fields and InfoList rather than the raw text.
            req.params.put("Info", info.toString());
            StringBuilder refused = new StringBuilder();
            // The pipe is escaped because split takes a regex. "a|b" gives "a" and "b", and each
            // is trimmed before the lookup.
            for (String earNum : str(info, "EarNum").split("\\|")) {
                JsonObject cow = WorkHandlers.cowOnFarm(store, req.get("Farm_Id"), earNum.trim());
                // An ear tag not found on the farm, or an event with no refusal check, gets no
                // refusal here.
                String reason = cow == null || refusal == null ? null : refusal.check(store, cow, info);
                if (reason != null) {
                    refused.append("耳号").append(earNum.trim()).append("错误：").append(reason).append("；");
                }
            }
            // One refused cow rejects the whole request and no event is stored for any cow. Two
            // refused tags give two "耳号..错误：..；" parts joined in ear-tag order.
            if (refused.length() > 0) {
                return Reply.text(refused.toString());
            }
            return Reply.text(EventHandlers.addEvents(req, store, menuId, dateField, workerField, warning, change));
        };
    }

    /** The teats of the location field ("左前,右后") of which one already is (dead) or is not blind. */
    private static String teats(JsonObject cow, JsonObject info, String field, boolean dead, String reason) {
        // Returns the first listed teat whose blind state equals dead. With DeadTeats ["左前"],
        // location "左前,右后" and dead=true, the reply is "左前乳区已是瞎乳区". With dead=false and the same
        // data, "右后" fails because it is not blind.
        for (String teat : str(info, field).split(",")) {
            if (Store.strings(cow, "DeadTeats").contains(teat) == dead) {
                return teat + "乳区" + reason;
            }
        }
        return null;
    }

    /** Adds the teats of the location field to the cow's blind teats, or takes them away. */
    private static void setTeats(JsonObject cow, JsonObject info, String field, boolean dead) {
        // A LinkedHashSet keeps the stored order and drops repeats, so marking a teat that is
        // already blind does not list it twice.
        Set<String> teats = new LinkedHashSet<String>(Store.strings(cow, "DeadTeats"));
        for (String teat : str(info, field).split(",")) {
            if (dead) {
                teats.add(teat);
            } else {
                teats.remove(teat);
            }
        }
        // A fresh array replaces DeadTeats because the set is a copy, and changing it alone would
        // leave the cow unchanged.
        JsonArray list = new JsonArray();
        teats.forEach(list::add);
        cow.add("DeadTeats", list);
    }

    /**
     * Trimming comes first, so only inner spaces are refused. The uniqueness check covers the
     * cow's own farm only, and a new tag equal to this cow's current tag is refused too, because
     * the cow itself matches.
     */
    private static String newEarNumFree(Store store, JsonObject cow, JsonObject info) {
        String newEarNum = str(info, "NewEarNum").trim();
        if (newEarNum.isEmpty() || newEarNum.contains(" ")) {
            return "新耳号不能为空或含空格";
        }
        for (JsonObject other : store.findAll("cattle", "EarNum", newEarNum)) {
            if (str(other, "Farm_Id").equals(str(cow, "Farm_Id"))) {
                return "新耳号" + newEarNum + "已存在";
            }
        }
        return null;
    }

    /** An exit takes the cow off the farm and out of its group. */
    private static void leave(Store store, JsonObject cow, JsonObject info, String date) {
        // IsOnFarm "0" together with the cleared group takes the cow off the farm. ExitDes joins
        // the two exit levels with a space and trims it, so an empty ExitType leaves just
        // ExitType1.
        cow.addProperty("IsOnFarm", "0");
        cow.addProperty("Group_Id", "");
        cow.addProperty("Group_Name", "");
        cow.addProperty("ExitDate", date);
        cow.addProperty("ExitDes", (str(info, "ExitType1") + " " + str(info, "ExitType")).trim());
    }

    /** A vet record opens a treatment (a sick-cow row, with the medicines given) until the cow recovers. */
    private static void fallIll(Store store, JsonObject cow, JsonObject info, String date) {
        // The new row gets the next DiseaseZhu_ID from the store. DiseaseDate prefers the info's
        // own DiseaseDate, converted by EventHandlers.isoDate, and falls back to the event date.
        JsonObject sick = new JsonObject();
        sick.addProperty("DiseaseZhu_ID", store.nextId("diseaseRecords", "DiseaseZhu_ID"));
        sick.addProperty("Farm_Id", str(cow, "Farm_Id"));
        sick.addProperty("Cow_Id", str(cow, "Cow_Id"));
        sick.addProperty("DiseaseDate", str(info, "DiseaseDate").isEmpty() ? date : EventHandlers.isoDate(str(info,
                "DiseaseDate")));
        for (String field : new String[]{"DiseaseType", "DiseaseName", "Disease_Id", "DiseaseVet", "Chufang_Name"}) {
            sick.addProperty(field, str(info, field));
        }
        if (info.has("InfoList")) {
            sick.add("Medicines", info.get("InfoList"));
        }
        // IsValid "1" with a null RecoveryDate marks the treatment as still open. The sick-cow
        // list reads these rows through the DairyCow_DiseaseZhu view.
        sick.addProperty("IsValid", "1");
        sick.add("RecoveryDate", JsonNull.INSTANCE);
        store.insert("diseaseRecords", sick);
        // LastDiseaseDate is copied from the sick row, so it matches whichever date was chosen
        // above.
        cow.addProperty("HealthStatus", "患病");
        cow.addProperty("LastDiseaseDate", str(sick, "DiseaseDate"));
    }

    // ---- lists ----

    /**
     * DropDown/GetExitReason1.ashx?ExitType1= (the exit reasons of a category),
     * GetExitReasonType2.ashx?ExitType= (the reason classes of a reason),
     * GetExitReasonDetail3.ashx?ExitReason= (the disease details of a class): [{"ID","Name"}].
     */
    private static Reply exitReasons(Store store, String parentField, String parent, String field) {
        // Empty values are skipped, and the LinkedHashSet keeps each name once in first-seen
        // order. Rows whose field holds "A", "A", "B" give
        // [{"ID":"1","Name":"A"},{"ID":"2","Name":"B"}].
        Set<String> names = new LinkedHashSet<String>();
        for (JsonObject row : store.findAll("exitReasons", parentField, parent)) {
            if (!str(row, field).isEmpty()) {
                names.add(str(row, field));
            }
        }
        JsonArray items = new JsonArray();
        for (String name : names) {
            JsonObject item = new JsonObject();
            // IDs are 1-based positions in this reply, not stored ids, so they shift when the list
            // changes.
            item.addProperty("ID", String.valueOf(items.size() + 1));
            item.addProperty("Name", name);
            items.add(item);
        }
        return Reply.json(items);
    }

    /** DropDown/GetDiseaseByDiseaseType.ashx?Farm_Id=&DiseaseType_Id=: [{"DiseaseType_Id","Disease_Id","DiseaseName"}]. */
    private static Reply diseaseNames(Req req, Store store) {
        JsonArray items = new JsonArray();
        for (JsonObject disease : store.findAll("diseases", "DiseaseType_Id", req.get("DiseaseType_Id"))) {
            // deepCopy keeps the store's rows apart from the JSON handed to the reply.
            items.add(disease.deepCopy());
        }
        return Reply.json(items);
    }

    /**
     * DropDown/GetGoodsNameBychufang.ashx?Farm_Id=&Chufang_Id=: the prescription's medicines with
     * their doses, [{"Goods_ID","Goods_Code","Goods_Name","Goods_Spec","Supplier_ID","Supplier_Name",
     * "Goods_Unit","Goods_Pinyin","Goods_Num"}].
     */
    private static Reply prescriptionGoods(Req req, Store store) {
        JsonArray items = new JsonArray();
        // An unknown Chufang_Id gives an empty list rather than an error.
        JsonObject prescription = store.find("prescriptions", "Chufang_Id", req.get("Chufang_Id"));
        if (prescription != null) {
            for (JsonElement dose : prescription.getAsJsonArray("Goods")) {
                // Product details come from the goods table. Only Goods_Num is taken from the
                // prescription's dose entry.
                JsonObject goods = store.find("goods", "Goods_ID", str(dose.getAsJsonObject(), "Goods_ID"));
                JsonObject item = new JsonObject();
                for (String field : new String[]{"Goods_ID", "Goods_Code", "Goods_Name", "Goods_Spec", "Supplier_ID",
                        "Supplier_Name", "Goods_Unit", "Goods_Pinyin"}) {
                    item.addProperty(field, str(goods, field));
                }
                item.addProperty("Goods_Num", str(dose.getAsJsonObject(), "Goods_Num"));
                items.add(item);
            }
        }
        return Reply.json(items);
    }

    /**
     * GetBaseGroup.ashx / GetBaseWorker.ashx (form post; the group list sends no Logkey)
     * Farm_Id=&Sql=select [Col],.. (or *) from [Base_Group|Base_Worker]: {"Result":{"IsSuccess","Msg"},"Data_List":[the farm's groups or
     * workers with those columns, null where the farm keeps no value, a worker's dates as /Date(ms)/]}.
     */
    private static Reply baseTable(Req req, Store store) {
        // find, not matches, is used, so any text after the table name, such as a where clause, is
        // ignored. For "select [Group_Id],[Group_Name] from [Base_Group]", group 1 is
        // "[Group_Id],[Group_Name]" and group 2 is "Base_Group".
        Matcher sql = Pattern.compile("select\\s+(.+?)\\s+from\\s+\\[?(\\w+)\\]?", Pattern.CASE_INSENSITIVE)
                .matcher(req.get("Sql").trim());
        if (!sql.find()) {
            return Reply.json(EntryHandlers.result(false, "Sql 语句错误"));
        }
        // Any table name other than Base_Group is answered from the workers table.
        boolean groups = "Base_Group".equalsIgnoreCase(sql.group(2));
        boolean all = "*".equals(sql.group(1).trim());
        JsonObject farm = store.find("farms", "Farm_Id", req.get("Farm_Id"));
        JsonArray list = new JsonArray();
        for (JsonObject row : store.findAll(groups ? "groups" : "workers", "Farm_Id", req.get("Farm_Id"))) {
            JsonObject named = row.deepCopy();
            // Groups get Group_Type from their group type's DeptGroupType_Name. Workers get Worker
            // and WorkType copied from the stored Worker_Name and Worker_Type.
            if (groups) {
                named.addProperty("Group_Type", str(store.find("groupTypes", "GroupType_Id", str(row, "GroupType_Id")),
                        "DeptGroupType_Name"));
            } else {
                named.addProperty("Worker", str(row, "Worker_Name"));
                named.addProperty("WorkType", str(row, "Worker_Type"));
                for (String date : new String[]{"Birthday", "StartWorkDate", "CreateDate", "ModifyDate"}) {
                    if (!str(row, date).isEmpty()) { // as /Date(ms)/, the form CBase_WorkerInfo reads
                        // Appending a midnight time and cutting to 19 characters turns a date-only
                        // value into a full timestamp. A value that already has hh:mm:ss keeps its
                        // own time, because the cut drops the appended text. Timestamp.valueOf
                        // reads the value in the JVM's default time zone.
                        named.addProperty(date, "/Date(" + java.sql.Timestamp.valueOf(
                                (str(row, date) + " 00:00:00").substring(0, 19)).getTime() + ")/");
                    }
                }
            }
            // Farm code and name are filled onto every row from the farm record, and Enable is
            // always "1".
            named.addProperty("Farm_Code", str(farm, "Farm_Code"));
            named.addProperty("Farm_Name", str(farm, "Farm_Name"));
            named.addProperty("Enable", "1");
            JsonObject item = new JsonObject();
            // Listed columns lose their brackets and spaces, so "[Group_Id], [Group_Name]" becomes
            // Group_Id and Group_Name. "*" gives every key of a group row, or the fixed
            // WORKER_COLUMNS for workers. A column the row lacks is answered as JSON null.
            for (String column : !all ? sql.group(1).replaceAll("[\\[\\]\\s]", "").split(",")
                    : groups ? named.keySet().toArray(new String[0]) : WORKER_COLUMNS) {
                item.add(column, named.has(column) ? named.get(column) : JsonNull.INSTANCE);
            }
            list.add(item);
        }
        JsonObject root = EntryHandlers.result(true, "");
        root.add("Data_List", list);
        return Reply.json(root);
    }

    /** The farm's veterinary medicines (DropDowntable.ashx 1957, as ResultParser.parseGoodsList reads them). */
    private static List<JsonObject> medicines(Store store, String farmId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject goods : store.findAll("goods", "Farm_Id", farmId)) {
            // Only goods whose GoodsType_Name is "兽药" are listed.
            if ("兽药".equals(str(goods, "GoodsType_Name"))) {
                rows.add(goods.deepCopy());
            }
        }
        return rows;
    }

    /** The farm's treatments with their cow's ear tag, lactation and group, newest first. */
    private static List<JsonObject> sickCows(Store store, String farmId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject sick : store.findAll("diseaseRecords", "Farm_Id", farmId)) {
            JsonObject cow = store.find("cattle", "Cow_Id", str(sick, "Cow_Id"));
            JsonObject row = sick.deepCopy();
            // Each treatment row gets the current ear tag, lactation and group of its cow, not the
            // values at the time of the illness.
            for (String field : new String[]{"EarNum", "LactationNumber", "Group_Id", "Group_Name"}) {
                row.addProperty(field, str(cow, field));
            }
            rows.add(row);
        }
        // Newest first by comparing DiseaseDate as text in reverse. This matches date order only
        // while the dates share one fixed-width format, as isoDate output does.
        rows.sort((a, b) -> str(b, "DiseaseDate").compareTo(str(a, "DiseaseDate")));
        return rows;
    }
}
