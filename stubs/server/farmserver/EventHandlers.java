/*
 * Part of the stand-in for the farm's server (see FarmServer): the cattle events of the work
 * tab's breeding screens - heat, insemination, first and second pregnancy check, dry-off,
 * calving (with the calves and the mother's record the calving screen reads) and abortion.
 * Each event is stored in the events table and changes the cow as the event says, through the
 * one shared addEvents. Replies are the plain texts the screens read: "保存成功", or a text
 * holding 警告 (the screen asks, then sends MarkID=1) or 错误 (the screen shows it).
 */
package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static farmserver.FarmServer.Reply;
import static farmserver.Store.str;

final class EventHandlers {

    /** A reason to ask before saving the event for this cow, or null. */
    interface Warning {
        String check(Store store, JsonObject cow, JsonObject info);
    }

    /** What a stored event changes on its cow; date is the event's date as yyyy-MM-dd. */
    interface CowChange {
        void apply(Store store, JsonObject cow, JsonObject info, String date);
    }

    private EventHandlers() {
    }

    static void register(FarmServer server) {
        server.on("Event_Add_Heat.ashx", (req, store) -> Reply.text(addEvents(req, store, "1109", "HeatDate",
                "HeatReporter", EventHandlers::warnPregnant, (s, cow, info, date) -> cow.addProperty("HeatDate", date))));
        server.on("Event_Add_Insemination.ashx", (req, store) -> Reply.text(addEvents(req, store, "1110", "InsemDate",
                "Inseminator", EventHandlers::warnPregnant, EventHandlers::inseminate)));
        server.on("Event_Add_PD1.ashx", (req, store) -> Reply.text(addEvents(req, store, "1211", "PD1Date",
                "PD1Checker", EventHandlers::warnNotInseminated, (s, cow, info, date) -> check(cow, str(info, "PD1Result")))));
        server.on("Event_Add_PD2.ashx", (req, store) -> Reply.text(addEvents(req, store, "1212", "PD2_Date",
                "PD2_Cheker", EventHandlers::warnNotInseminated, (s, cow, info, date) -> check(cow, str(info, "PD2_Result")))));
        server.on("Event_Add_Dry.ashx", (req, store) -> Reply.text(addEvents(req, store, "1213", "DryDate",
                "DryOperator", EventHandlers::warnDry, EventHandlers::dryOff)));
        server.on("Event_Add_Abortion.ashx", (req, store) -> Reply.text(addEvents(req, store, "1215", "AbortionDate",
                "AbortionReporter", EventHandlers::warnNotPregnant, (s, cow, info, date) -> {
                    cow.addProperty("FertilityStatus", "流产");
                    cow.addProperty("AbortionDate", date);
                })));
        server.on("Event_Add_Calving.ashx", EventHandlers::calving);
        server.on("Event_Add_CalvingforEarNum.ashx", EventHandlers::lastEarNum);
        server.on("Event_Add_CalvingDesCByEarNum.ashx", EventHandlers::calvingDetail);
    }

    /**
     * Stores one event per ear tag of the Info form field (its JSON; EarNum holds "|"-joined ear
     * tags) and changes each cow; shared by every Events/Event_Add_* handler. menuId names the
     * event (its menu entry's MenuName becomes EventType), dateField and workerField the Info
     * fields of its date and its worker. Returns the reply text: an error for an unknown ear tag
     * or a missing date, a warning (unless MarkID is 1), else "保存成功".
     */
    static String addEvents(Req req, Store store, String menuId, String dateField, String workerField,
                            Warning warning, CowChange change) {
        JsonObject user = EntryHandlers.requestUser(req, store);
        if (user == null) {
            return "验证失败，请重新登录";
        }
        JsonObject info = JsonParser.parseString(req.get("Info")).getAsJsonObject();
        String date = isoDate(str(info, dateField));
        if (date.isEmpty()) {
            return "保存失败，日期错误：日期不能为空";
        }
        List<JsonObject> cows = new ArrayList<JsonObject>();
        for (String earNum : str(info, "EarNum").split("\\|")) {
            if (earNum.trim().isEmpty()) {
                continue;
            }
            JsonObject cow = WorkHandlers.cowOnFarm(store, req.get("Farm_Id"), earNum.trim());
            if (cow == null) {
                return "耳号" + earNum.trim() + "错误：本场没有这头牛";
            }
            cows.add(cow);
        }
        if (cows.isEmpty()) {
            return "保存失败，耳号错误：耳号不能为空";
        }
        if (!"1".equals(req.get("MarkID")) && warning != null) {
            StringBuilder warnings = new StringBuilder();
            for (JsonObject cow : cows) {
                String reason = warning.check(store, cow, info);
                if (reason != null) {
                    warnings.append("耳号").append(str(cow, "EarNum")).append("警告：").append(reason).append("；");
                }
            }
            if (warnings.length() > 0) {
                return warnings.toString();
            }
        }
        JsonObject menu = store.find("menus", "menu_id", menuId);
        for (JsonObject cow : cows) {
            JsonObject event = new JsonObject();
            event.addProperty("Event_Id", store.nextId("events", "Event_Id"));
            event.addProperty("Farm_Id", str(cow, "Farm_Id"));
            event.addProperty("Cow_Id", str(cow, "Cow_Id"));
            event.addProperty("EarNum", str(cow, "EarNum"));
            event.addProperty("EventType", str(menu, "MenuName"));
            event.addProperty("EventDate", date);
            event.addProperty("Worker_Name", str(info, workerField));
            event.addProperty("Remark", str(info, "Remark"));
            for (Map.Entry<String, JsonElement> field : info.entrySet()) {
                if (!event.has(field.getKey())) {
                    event.add(field.getKey(), field.getValue());
                }
            }
            event.addProperty("EventsCode", req.get("EventsCode"));
            event.addProperty("Creator", str(user, "UserTrueName"));
            event.addProperty("CreateDate", Store.now());
            store.insert("events", event);
            change.apply(store, cow, info, date);
        }
        return "保存成功";
    }

    /** A y-M-d date (as the date pickers write it, "2024-3-5") as yyyy-MM-dd; "" when there is none. */
    static String isoDate(String date) {
        String[] parts = date.trim().split(" ")[0].replace('/', '-').split("-");
        if (parts.length < 3) {
            return "";
        }
        return String.format("%04d-%02d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                Integer.parseInt(parts[2]));
    }

    private static String warnPregnant(Store store, JsonObject cow, JsonObject info) {
        return "已孕".equals(str(cow, "FertilityStatus")) ? "这头牛已孕" : null;
    }

    private static String warnNotPregnant(Store store, JsonObject cow, JsonObject info) {
        return "已孕".equals(str(cow, "FertilityStatus")) ? null : "这头牛未孕";
    }

    private static String warnNotInseminated(Store store, JsonObject cow, JsonObject info) {
        String status = str(cow, "FertilityStatus");
        return "已配".equals(status) || "已孕".equals(status) ? null : "这头牛没有配种";
    }

    private static String warnDry(Store store, JsonObject cow, JsonObject info) {
        if ("干奶".equals(str(cow, "MilkingStatus"))) {
            return "这头牛已干奶";
        }
        return warnNotPregnant(store, cow, info);
    }

    private static void inseminate(Store store, JsonObject cow, JsonObject info, String date) {
        cow.addProperty("FertilityStatus", "已配");
        cow.addProperty("InsemDate", date);
        cow.addProperty("SpermCode", str(info, "Product_Code"));
        cow.addProperty("SpermType", str(info, "SemenType"));
    }

    /** A pregnancy check's result: 怀孕 makes the cow 已孕, any other result 未孕. */
    private static void check(JsonObject cow, String result) {
        cow.addProperty("FertilityStatus", "怀孕".equals(result) ? "已孕" : "未孕");
    }

    private static void dryOff(Store store, JsonObject cow, JsonObject info, String date) {
        cow.addProperty("MilkingStatus", "干奶");
        cow.addProperty("DryDate", date);
    }

    /**
     * Events/Event_Add_Calving.ashx (form post) Farm_Id=&MarkID=&Logkey=&Info={mother}&InfoList=[calves]:
     * the mother starts a new lactation; each calf kept on the farm (留养) joins the cattle, under
     * an ear tag the farm does not have yet.
     */
    private static Reply calving(Req req, Store store) {
        final List<JsonObject> calves = new ArrayList<JsonObject>();
        for (JsonElement e : JsonParser.parseString(req.get("InfoList").isEmpty() ? "[]" : req.get("InfoList"))
                .getAsJsonArray()) {
            JsonObject calf = e.getAsJsonObject();
            if (WorkHandlers.cowOnFarm(store, req.get("Farm_Id"), str(calf, "EarNum")) != null) {
                return Reply.text("犊牛耳号" + str(calf, "EarNum") + "错误：本场已有这个耳号");
            }
            calves.add(calf);
        }
        return Reply.text(addEvents(req, store, "1214", "CalvingDate", "DeliveryMan", EventHandlers::warnNotPregnant,
                (s, cow, info, date) -> {
                    int lactation = str(cow, "LactationNumber").isEmpty() ? 0 : Integer.parseInt(str(cow, "LactationNumber"));
                    cow.addProperty("LactationNumber", String.valueOf(lactation + 1));
                    cow.addProperty("FertilityStatus", "未配");
                    cow.addProperty("MilkingStatus", "泌乳");
                    cow.addProperty("CowType", "成母牛");
                    cow.addProperty("CalvingDate", date);
                    for (JsonObject calf : calves) {
                        if (!"留养".equals(str(calf, "OffspringDestination"))) {
                            continue;
                        }
                        JsonObject group = s.find("groups", "Group_Id", str(calf, "Group_Id"));
                        JsonObject row = new JsonObject();
                        row.addProperty("Cow_Id", s.nextId("cattle", "Cow_Id"));
                        row.addProperty("Farm_Id", str(cow, "Farm_Id"));
                        row.addProperty("EarNum", str(calf, "EarNum"));
                        row.addProperty("RegID", str(calf, "RegID"));
                        row.addProperty("Group_Id", group == null ? str(cow, "Group_Id") : str(group, "Group_Id"));
                        row.addProperty("Group_Name", group == null ? str(cow, "Group_Name") : str(group, "Group_Name"));
                        row.addProperty("CowType", "犊牛");
                        row.addProperty("Gender", str(calf, "OffspringSex"));
                        row.addProperty("BirthDate", date);
                        row.addProperty("BirthWeight", str(calf, "BirthWeight"));
                        row.addProperty("Color", str(calf, "Color"));
                        row.addProperty("DamEarNum", str(cow, "EarNum"));
                        row.addProperty("LactationNumber", "0");
                        row.addProperty("FertilityStatus", "未配");
                        row.addProperty("IsOnFarm", "1");
                        s.insert("cattle", row);
                    }
                }));
    }

    /** Events/Event_Add_CalvingforEarNum.ashx?Farm_Id=: the farm's largest numeric ear tag, as plain text. */
    private static Reply lastEarNum(Req req, Store store) {
        long last = 0;
        for (JsonObject cow : store.findAll("cattle", "Farm_Id", req.get("Farm_Id"))) {
            if (str(cow, "EarNum").matches("[0-9]{1,18}")) {
                last = Math.max(last, Long.parseLong(str(cow, "EarNum")));
            }
        }
        return Reply.text(String.valueOf(last));
    }

    /**
     * Events/Event_Add_CalvingDesCByEarNum.ashx?Farm_Id=&EarNum=&CalvingDate=: the mother's breeding
     * record as of the calving date, [{FertilityStatus, PregantDays, Product_Code, SemenType,
     * DryDays, LactationNumber, MonthAge, CalvingDate, IsAbnormalDry, DryReason, SexedSemen,
     * CloneSemen, Group_Id, Group_Name}] (ResultParser.parseFemalCalfInfo), or "这头牛不存在".
     */
    private static Reply calvingDetail(Req req, Store store) {
        JsonObject cow = WorkHandlers.cowOnFarm(store, req.get("Farm_Id"), req.get("EarNum").trim());
        if (cow == null) {
            return Reply.text("这头牛不存在");
        }
        String calvingDate = req.get("CalvingDate").trim().isEmpty() ? WorkHandlers.today() : req.get("CalvingDate");
        JsonObject insemination = lastEvent(store, cow, "1110");
        JsonObject dry = lastEvent(store, cow, "1213");
        JsonObject calving = lastEvent(store, cow, "1214");
        String semenType = str(insemination, "SemenType");
        JsonObject row = new JsonObject();
        row.addProperty("FertilityStatus", str(cow, "FertilityStatus"));
        row.addProperty("PregantDays", insemination == null || !"已孕".equals(str(cow, "FertilityStatus")) ? ""
                : String.valueOf(WorkHandlers.daysBetween(str(insemination, "EventDate"), calvingDate)));
        row.addProperty("Product_Code", str(insemination, "Product_Code"));
        row.addProperty("SemenType", semenType);
        row.addProperty("DryDays", dry == null ? "" : String.valueOf(WorkHandlers.daysBetween(str(dry, "EventDate"), calvingDate)));
        row.addProperty("LactationNumber", str(cow, "LactationNumber"));
        row.addProperty("MonthAge", String.valueOf(WorkHandlers.daysBetween(str(cow, "BirthDate"), calvingDate) * 12 / 365));
        row.addProperty("CalvingDate", str(calving, "EventDate"));
        row.addProperty("IsAbnormalDry", dry == null ? "" : str(dry, "EarlyDryReason").trim().isEmpty() ? "否" : "是");
        row.addProperty("DryReason", dry == null ? "" : (str(dry, "EarlyDryReason") + " " + str(dry, "LateDryReason") + " "
                + str(dry, "NoPregDryReason")).trim());
        row.addProperty("SexedSemen", "性控".equals(semenType) ? "1" : "0"); // CalfListAdapter shows 否 for "0"
        row.addProperty("CloneSemen", "克隆".equals(semenType) ? "1" : "0");
        row.addProperty("Group_Id", str(cow, "Group_Id"));
        row.addProperty("Group_Name", str(cow, "Group_Name"));
        JsonArray rows = new JsonArray();
        rows.add(row);
        return Reply.json(rows);
    }

    /** The cow's latest event of a menu entry (by EventDate), or null. */
    private static JsonObject lastEvent(Store store, JsonObject cow, String menuId) {
        String type = str(store.find("menus", "menu_id", menuId), "MenuName");
        JsonObject last = null;
        for (JsonObject event : store.findAll("events", "Cow_Id", str(cow, "Cow_Id"))) {
            if (type.equals(str(event, "EventType")) && (last == null || str(event, "EventDate").compareTo(str(last, "EventDate")) >= 0)) {
                last = event;
            }
        }
        return last;
    }
}
