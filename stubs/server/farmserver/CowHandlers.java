/*
 * Part of the stand-in for the farm's server (see FarmServer): the cow file (a cow's card, events,
 * photos and yields), the herd summaries of the mine tab, the cow lists by kind and by group, the
 * early-warning lists and the group report. Every answer is computed from the Store's cattle,
 * events, groups, yields, cowPhotos and warningProjects; ages and day counts are counted to today.
 */
package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static farmserver.FarmServer.Reply;
import static farmserver.Store.str;

final class CowHandlers {

    /** The herd kinds of the mine tab, by Kind (1..5), and the cow field each kind is broken down by. */
    private static final String[] KIND_NAMES = {"", "泌乳牛", "干奶牛", "后备牛", "成母牛", "后备牛统计"};
    private static final String[] KIND_FIELDS = {"", "FertilityStatus", "FertilityStatus", "FertilityStatus",
            "FertilityStatus", "CowType"};

    private CowHandlers() {
    }

    static void register(FarmServer server) {
        server.on("GetCowData.ashx", checked(CowHandlers::cowData));
        server.on("Event_Delete.ashx", checked(CowHandlers::deleteEvents));
        server.on("GetFarmData.ashx", checked(CowHandlers::farmData));
        server.on("GetFarmStatusData.ashx", checked(CowHandlers::farmStatusData));
        server.on("GetCowList.ashx", checked(CowHandlers::cowList));
        server.on("GetEarlyWarningReport.ashx", checked(CowHandlers::warningReport));
        server.on("GetEarlyWarninginfo.ashx", checked(CowHandlers::warningCows));
        server.on("GetEarlyWarninginfo_Group.ashx", checked(CowHandlers::warningGroups));
        server.on("GetEarlyWarninginfoByGroup.ashx", checked(CowHandlers::warningCows));
        server.on("CreateGroupReport.ashx", checked(CowHandlers::createGroupReport));
        server.on("png", CowHandlers::photoFile);
        server.on("jpg", CowHandlers::photoFile);
        TableHandlers.VIEWS.put("view_DairyBaseCow", CowHandlers::cowRows);
        TableHandlers.VIEWS.put("DairyCow_Yield", CowHandlers::yieldRows);
        TableHandlers.VIEWS.put("DairyCow_SysRpt_Group", CowHandlers::groupReport);
    }

    /** The handler behind the login check: without a live Logkey the answer is the refusal TaskRunner reads as a lost login. */
    private static FarmServer.Handler checked(FarmServer.Handler handler) {
        return (req, store) -> store.userByLogkey(req.opt("Logkey")) == null ? Reply.text("验证失败，请重新登录") : handler.handle(req, store);
    }

    /** A parameter the app URL-encodes once more than the form does (UrlEncoder.encodeUrl). */
    private static String decoded(Req req, String name) throws Exception {
        return URLDecoder.decode(req.get(name), "UTF-8");
    }

    private static JsonObject nameValue(String name, Object value) {
        JsonObject item = new JsonObject();
        item.addProperty("Name", name);
        item.addProperty("Value", String.valueOf(value));
        return item;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException notNumber) {
            return -1;
        }
    }

    /** A date as the store keeps it or the pickers write it ("2024-03-05", "2024-3-5 08:00"). */
    private static LocalDate day(String text) {
        return LocalDate.parse(text.trim().split(" ")[0].replace('/', '-'), DateTimeFormatter.ofPattern("yyyy-M-d"));
    }

    private static String daysSince(String date) {
        return date.isEmpty() ? "" : String.valueOf(ChronoUnit.DAYS.between(day(date), LocalDate.now()));
    }

    // ---- one cow ----

    /** The cow's events, oldest first. */
    private static List<JsonObject> events(Store store, JsonObject cow) {
        List<JsonObject> events = store.findAll("events", "Cow_Id", str(cow, "Cow_Id"));
        events.sort((a, b) -> str(a, "EventDate").compareTo(str(b, "EventDate")));
        return events;
    }

    /** A field (EventDate, EventType, ...) of the cow's last event of one of the types, or "". */
    private static String last(List<JsonObject> events, String field, String... types) {
        String value = "";
        for (JsonObject event : events) {
            if (Arrays.asList(types).contains(str(event, "EventType"))) {
                value = str(event, field);
            }
        }
        return value;
    }

    /**
     * The cow as the lists show it: its own fields and what its events make of them (milking or
     * dry by its last calving or drying-off, days since calving and insemination, inseminations
     * since calving, age).
     */
    static JsonObject cowRow(Store store, JsonObject cow) {
        JsonObject row = cow.deepCopy();
        List<JsonObject> events = events(store, cow);
        String calving = last(events, "EventDate", "产犊");
        String insem = last(events, "EventDate", "配种");
        boolean dry = "干奶".equals(last(events, "EventType", "产犊", "干奶"));
        int lactation = number(str(cow, "LactationNumber"));
        int inseminations = 0;
        for (JsonObject event : events) {
            if ("配种".equals(str(event, "EventType")) && str(event, "EventDate").compareTo(calving) >= 0) {
                inseminations++;
            }
        }
        String status = str(cow, "FertilityStatus");
        String afterInsem = daysSince(insem);
        boolean pregnant = "已孕".equals(status) && !afterInsem.isEmpty();
        LocalDate birth = str(cow, "BirthDate").isEmpty() ? LocalDate.now() : day(str(cow, "BirthDate"));
        row.addProperty("GrowStatus", lactation > 0 ? (dry ? "干奶牛" : "泌乳牛") : str(cow, "CowType"));
        row.addProperty("MonthAge", String.valueOf(ChronoUnit.MONTHS.between(birth, LocalDate.now())));
        row.addProperty("DayAge", String.valueOf(ChronoUnit.DAYS.between(birth, LocalDate.now())));
        row.addProperty("MilkDay", lactation > 0 && !dry ? daysSince(calving) : "");
        row.addProperty("AfterCalvingDay", daysSince(calving));
        row.addProperty("AfterInsemDay", afterInsem);
        row.addProperty("InseminationNumber", String.valueOf(inseminations));
        row.addProperty("InscminationNumber", String.valueOf(inseminations));
        row.addProperty("PregantDays", pregnant ? afterInsem : "");
        row.addProperty("BeforeCalvingDay", pregnant ? String.valueOf(280 - number(afterInsem)) : "");
        row.addProperty("BeforeDryDay", pregnant && !dry ? String.valueOf(220 - number(afterInsem)) : "");
        for (String field : new String[]{"EarNumRFID", "DiseaseDays", "DeadteadAmount", "Weight", "LastWeightDate",
                "TqOperation"}) {
            row.addProperty(field, str(cow, field));
        }
        row.addProperty("WarningDate", LocalDate.now().toString());
        row.addProperty("OrderNum", "");
        return row;
    }

    /** The farm's cows on the farm, as cowRow gives them. */
    static List<JsonObject> cowRows(Store store, String farmId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject cow : store.findAll("cattle", "Farm_Id", farmId)) {
            if ("1".equals(str(cow, "IsOnFarm"))) {
                rows.add(cowRow(store, cow));
            }
        }
        return rows;
    }

    private static JsonObject farmCow(Store store, String farmId, String earNum) {
        for (JsonObject cow : store.findAll("cattle", "Farm_Id", farmId)) {
            if (str(cow, "EarNum").equals(earNum)) {
                return cow;
            }
        }
        return null;
    }

    private static final String[] BASIC_FIELDS = {"Cow_Id", "EarNum", "LactationNumber", "Group_Name", "Pedometer",
            "FertilityStatus", "GrowStatus", "BirthDate", "MonthAge", "CalvingDate", "MilkDay", "InsemDate",
            "InseminationNumber", "AbortionDays", "IsForbid", "AfterInsemDay", "ExpectedCalvingDate", "HealthStatus",
            "ExpectedDryDate", "LastDiseaseDate", "ExitDate", "ExitReason", "IsOnFarm"};
    private static final String[] BASIC_NAMES = {"牛只编号", "耳号", "胎次", "牛舍", "计步器", "繁殖状态", "牛只类别",
            "出生日期", "月龄", "产犊日期", "泌乳天数", "配种日期", "配种次数", "流产后天数", "是否禁配", "配后天数",
            "预计产犊日期", "健康状态", "预计停奶日期", "上次发病", "离群日期", "离群原因", "是否在场"};

    /**
     * GetCowData.ashx?Farm_Id=&EarNum=: {"BasicData":[23 {"Name","Value"} in the order
     * ResultParser.parseCowDetail reads them],"EventData":[{"EventName","EventDate","Creator",
     * "CreateDate","EventDesc","Events_Id"}],"PhotoData":[{"MonthAge","TakePhotoDate","PhotoMarker",
     * "PhotoUrl"}]}; an unknown cow gets a failed Result.
     */
    private static Reply cowData(Req req, Store store) {
        JsonObject cow = farmCow(store, req.get("Farm_Id"), req.get("EarNum"));
        if (cow == null) {
            return Reply.json(EntryHandlers.result(false, "此耳标信息的牛只不存在"));
        }
        JsonObject row = cowRow(store, cow);
        List<JsonObject> events = events(store, cow);
        String insem = last(events, "EventDate", "配种");
        row.addProperty("CalvingDate", last(events, "EventDate", "产犊"));
        row.addProperty("InsemDate", insem);
        String abortion = last(events, "EventDate", "流产");
        row.addProperty("AbortionDays", daysSince(abortion));
        row.addProperty("IsForbid", "是".equals(str(cow, "IsStopPei")) ? "1" : "0"); // the state ban and lift check
        boolean pregnant = !str(row, "PregantDays").isEmpty();
        row.addProperty("ExpectedCalvingDate", pregnant ? day(insem).plusDays(280).toString() : "");
        row.addProperty("ExpectedDryDate", pregnant ? day(insem).plusDays(220).toString() : "");
        String disease = last(events, "EventDate", "兽医记录"); // a vet record is a case of disease
        row.addProperty("HealthStatus", "兽医记录".equals(last(events, "EventType", "兽医记录", "康复")) ? "发病" : "健康");
        row.addProperty("LastDiseaseDate", disease);
        row.addProperty("ExitDate", last(events, "EventDate", "离群"));
        row.addProperty("ExitReason", last(events, "Remark", "离群"));
        JsonArray basic = new JsonArray();
        for (int i = 0; i < BASIC_FIELDS.length; i++) {
            basic.add(nameValue(BASIC_NAMES[i], str(row, BASIC_FIELDS[i])));
        }
        JsonArray eventData = new JsonArray();
        for (int i = events.size() - 1; i >= 0; i--) {
            JsonObject event = events.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("EventName", str(event, "EventType"));
            item.addProperty("EventDate", str(event, "EventDate"));
            item.addProperty("Creator", str(event, "Worker_Name"));
            item.addProperty("CreateDate", str(event, "CreateDate").isEmpty() ? str(event, "EventDate") : str(event, "CreateDate"));
            item.addProperty("EventDesc", str(event, "Remark"));
            item.addProperty("Events_Id", str(event, "Event_Id"));
            eventData.add(item);
        }
        String base = req.uri.getHost() == null ? "" : req.uri.getScheme() + "://" + req.uri.getRawAuthority();
        JsonArray photos = new JsonArray();
        for (JsonObject photo : store.findAll("cowPhotos", "Cow_Id", str(cow, "Cow_Id"))) {
            JsonObject item = new JsonObject();
            String taken = str(photo, "TakePhotoDate");
            item.addProperty("MonthAge", taken.isEmpty() ? "" : String.valueOf(ChronoUnit.MONTHS.between(day(str(cow, "BirthDate")), day(taken))));
            item.addProperty("TakePhotoDate", str(photo, "TakePhotoDate"));
            item.addProperty("PhotoMarker", str(photo, "PhotoMarker"));
            item.addProperty("PhotoUrl", base + "/Upload/AttachFile/" + str(photo, "FileName"));
            photos.add(item);
        }
        JsonObject root = new JsonObject();
        root.add("BasicData", basic);
        root.add("EventData", eventData);
        root.add("PhotoData", photos);
        return Reply.json(root);
    }

    /** A photo file by its name (…/Upload/AttachFile/NAME.png): the bytes of the cowPhotos (or uploadedFiles, e.g. a forum picture) row with that FileName. */
    private static Reply photoFile(Req req, Store store) {
        JsonArray files = store.table("cowPhotos").deepCopy();
        files.addAll(store.table("uploadedFiles"));
        for (JsonElement e : files) {
            JsonObject photo = e.getAsJsonObject();
            if (str(photo, "FileName").equalsIgnoreCase(req.handlerName)) {
                return Reply.bytes(req.handlerName.endsWith(".png") ? "image/png" : "image/jpeg",
                        Base64.getDecoder().decode(str(photo, "Data")));
            }
        }
        return new Reply(404, "text/plain; charset=utf-8", "no file: " + req.handlerName);
    }

    /** Events/Event_Delete.ashx (form post) Farm_Id=&EventsIds=id[,id...]: removes the farm's events; the app looks for 成功. */
    private static Reply deleteEvents(Req req, Store store) {
        int removed = 0;
        for (String id : req.get("EventsIds").split(",")) {
            JsonObject event = store.find("events", "Event_Id", id.trim());
            if (event != null && str(event, "Farm_Id").equals(req.get("Farm_Id"))) {
                removed += store.remove("events", "Event_Id", id.trim());
            }
        }
        return Reply.json(removed > 0 ? EntryHandlers.result(true, "删除成功") : EntryHandlers.result(false, "事件不存在"));
    }

    // ---- herd summaries ----

    private static boolean ofKind(JsonObject row, int kind) {
        int lactation = number(str(row, "LactationNumber"));
        switch (kind) {
            case 1:
                return "泌乳牛".equals(str(row, "GrowStatus"));
            case 2:
                return "干奶牛".equals(str(row, "GrowStatus"));
            case 4:
                return lactation > 0;
            default:
                return lactation == 0;
        }
    }

    /** A kind's summary: its total first, then the count of each value of its breakdown field. */
    private static JsonArray kindSummary(List<JsonObject> rows, int kind) {
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        int total = 0;
        for (JsonObject row : rows) {
            if (ofKind(row, kind)) {
                total++;
                counts.merge(str(row, KIND_FIELDS[kind]), 1, Integer::sum);
            }
        }
        JsonArray summary = new JsonArray();
        summary.add(nameValue(KIND_NAMES[kind], total));
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            summary.add(nameValue(count.getKey(), count.getValue()));
        }
        return summary;
    }

    /** GetFarmData.ashx?Farm_Id=: {"MilkCowData","DryCowData","HeiferData","CowData","AnotherHeiferData"}, kinds 1..5 as kindSummary gives them. */
    private static Reply farmData(Req req, Store store) {
        List<JsonObject> rows = cowRows(store, req.get("Farm_Id"));
        JsonObject root = new JsonObject();
        String[] keys = {"", "MilkCowData", "DryCowData", "HeiferData", "CowData", "AnotherHeiferData"};
        for (int kind = 1; kind <= 5; kind++) {
            root.add(keys[kind], kindSummary(rows, kind));
        }
        return Reply.json(root);
    }

    /** GetFarmStatusData.ashx?Farm_Id=: {"Details1":[牛群总数, cows per group],"Details2":[cows per kind of cow],"Details3":[cows per breeding status]}. */
    private static Reply farmStatusData(Req req, Store store) {
        List<JsonObject> rows = cowRows(store, req.get("Farm_Id"));
        JsonObject root = new JsonObject();
        String[] fields = {"Group_Name", "GrowStatus", "FertilityStatus"};
        for (int i = 0; i < fields.length; i++) {
            Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
            for (JsonObject row : rows) {
                counts.merge(str(row, fields[i]), 1, Integer::sum);
            }
            JsonArray details = new JsonArray();
            if (i == 0) {
                details.add(nameValue("牛群总数", rows.size()));
            }
            for (Map.Entry<String, Integer> count : counts.entrySet()) {
                details.add(nameValue(count.getKey(), count.getValue()));
            }
            root.add("Details" + (i + 1), details);
        }
        return Reply.json(root);
    }

    /** The name as CattleGroupDetialActivity sends it: + - % ≥ become a b c d. */
    private static String tagForm(String name) {
        return name.replace('+', 'a').replace('-', 'b').replace('%', 'c').replace('≥', 'd');
    }

    /** Result{IsSuccess,Msg,TotalCount,TotalPageCount} and the rows of page PageIndex (from 1) of PageSize under listName. */
    private static JsonObject page(List<JsonObject> rows, Req req, String listName) {
        int size = Math.max(1, number(req.get("PageSize")));
        int index = Math.max(1, number(req.get("PageIndex")));
        JsonObject root = EntryHandlers.result(true, "");
        root.getAsJsonObject("Result").addProperty("TotalCount", String.valueOf(rows.size()));
        root.getAsJsonObject("Result").addProperty("TotalPageCount", String.valueOf((rows.size() + size - 1) / size));
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            rows.get(i).addProperty("OrderNum", String.valueOf(i + 1));
            list.add(rows.get(i));
        }
        root.add(listName, list);
        JsonArray title = new JsonArray();
        for (String name : new String[]{"序号", "耳号", "牛舍", "胎次", "月龄", "泌乳天数", "繁殖状态", "配次", "配后天数"}) {
            JsonObject item = new JsonObject();
            item.addProperty("Name", name);
            title.add(item);
        }
        root.add("Title", title);
        return root;
    }

    /** GetCowList.ashx?Farm_Id=&Kind=&Tag=&PageIndex=&PageSize=: the cows of the kind (Tag its name) or of one of its summary lines, paged. */
    private static Reply cowList(Req req, Store store) throws Exception {
        int kind = number(req.get("Kind"));
        if (kind < 1 || kind > 5) {
            return Reply.json(EntryHandlers.result(false, "Kind 无效"));
        }
        String tag = decoded(req, "Tag");
        List<JsonObject> cows = new ArrayList<JsonObject>();
        for (JsonObject row : cowRows(store, req.get("Farm_Id"))) {
            if (ofKind(row, kind) && (tag.equals(tagForm(KIND_NAMES[kind])) || tag.equals(tagForm(str(row, KIND_FIELDS[kind]))))) {
                cows.add(row);
            }
        }
        return Reply.json(page(cows, req, "CowList"));
    }

    // ---- early warnings ----

    /**
     * Whether the cow (a cowRow) is on the warning list of the project, a warningProjects row: by
     * the rule of its ProjectCode here; a code with no rule lists no cow.
     */
    static boolean onWarning(Store store, JsonObject project, JsonObject row) {
        int lactation = number(str(row, "LactationNumber"));
        int afterInsem = number(str(row, "AfterInsemDay"));
        String status = str(row, "FertilityStatus");
        switch (str(project, "ProjectCode")) {
            case "gntz": // 预计干奶
                return "泌乳牛".equals(str(row, "GrowStatus")) && "已孕".equals(status) && afterInsem >= 210;
            case "lctz": // 预计产犊
                return "已孕".equals(status) && afterInsem >= 260;
            case "fjtz": // 成母牛妊检
                return lactation > 0 && "已配".equals(status) && afterInsem >= 28;
            case "cjtz": // 青年牛妊检
                return lactation == 0 && "已配".equals(status) && afterInsem >= 28;
            case "ylwp": // 青年牛16月龄未配
                return lactation == 0 && "未配".equals(status) && number(str(row, "MonthAge")) >= 16;
            case "chwp": // 产后90天未配
                return "泌乳牛".equals(str(row, "GrowStatus")) && number(str(row, "AfterCalvingDay")) > 90
                        && !"已配".equals(status) && !"已孕".equals(status);
            case "wzpn": // 犊牛拍照: no photo yet
                return store.findAll("cowPhotos", "Cow_Id", str(row, "Cow_Id")).isEmpty();
            default:
                return false;
        }
    }

    private static List<JsonObject> warned(Store store, String farmId, JsonObject project, String group) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : cowRows(store, farmId)) {
            if (project != null && onWarning(store, project, row) && (group == null || group.equals(str(row, "Group_Name")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** GetEarlyWarningReport.ashx?Farm_Id=: {"EarlyWarningData":[{"Name":project name,"Value":cows}]} of every project. */
    private static Reply warningReport(Req req, Store store) {
        JsonArray items = new JsonArray();
        for (JsonObject project : projects(store, req.get("Farm_Id"))) {
            items.add(nameValue(str(project, "ProjectName"), warned(store, req.get("Farm_Id"), project, null).size()));
        }
        JsonObject root = new JsonObject();
        root.add("EarlyWarningData", items);
        return Reply.json(root);
    }

    /** The warning projects of the farm. */
    static List<JsonObject> projects(Store store, String farmId) {
        return store.findAll("warningProjects", "Farm_Id", farmId);
    }

    /** The project a request names, by ProjectCode or by ProjectName, or null. */
    private static JsonObject project(Req req, Store store) throws Exception {
        return req.opt("ProjectCode") != null ? store.find("warningProjects", "ProjectCode", req.get("ProjectCode"))
                : store.find("warningProjects", "ProjectName", decoded(req, "ProjectName"));
    }

    /**
     * GetEarlyWarning/GetEarlyWarninginfo.ashx?Farm_Id=&ProjectCode= (or ProjectName=)&PageIndex=&PageSize=,
     * and GetEarlyWarninginfoByGroup.ashx with Group=group name: {"Result":{..,"TotalCount","TotalPageCount"},"CowList":[cowRow]}.
     */
    private static Reply warningCows(Req req, Store store) throws Exception {
        String group = req.handlerName.contains("bygroup") ? decoded(req, "Group") : null;
        return Reply.json(page(warned(store, req.get("Farm_Id"), project(req, store), group), req, "CowList"));
    }

    /** GetEarlyWarning/GetEarlyWarninginfo_Group.ashx?Farm_Id=&ProjectCode=: [{"Group_Id","Group_Code","Group_Name","Group_Type","Amount"}] of the groups with warned cows. */
    private static Reply warningGroups(Req req, Store store) throws Exception {
        List<JsonObject> rows = warned(store, req.get("Farm_Id"), project(req, store), null);
        JsonArray items = new JsonArray();
        for (JsonObject group : store.findAll("groups", "Farm_Id", req.get("Farm_Id"))) {
            int amount = 0;
            for (JsonObject row : rows) {
                amount += str(row, "Group_Id").equals(str(group, "Group_Id")) ? 1 : 0;
            }
            if (amount > 0) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"Group_Id", "Group_Code", "Group_Name", "Group_Type"}) {
                    item.addProperty(field, str(group, field));
                }
                item.addProperty("Amount", String.valueOf(amount));
                items.add(item);
            }
        }
        return Reply.json(items);
    }

    // ---- yields and the group report ----

    /** The farm's daily yields, newest first, each with its difference from the cow's yield of the day before (DifferFromLastDay). */
    private static List<JsonObject> yieldRows(Store store, String farmId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject yield : store.findAll("yields", "Farm_Id", farmId)) {
            JsonObject row = yield.deepCopy();
            String dayBefore = day(str(yield, "MilkDate")).minusDays(1).toString();
            String difference = "";
            for (JsonObject other : store.findAll("yields", "EarNum", str(yield, "EarNum"))) {
                if (str(other, "MilkDate").startsWith(dayBefore)) {
                    difference = String.format("%.1f", Double.parseDouble(str(yield, "DayYield")) - Double.parseDouble(str(other, "DayYield")));
                }
            }
            row.addProperty("DifferFromLastDay", difference);
            rows.add(row);
        }
        rows.sort((a, b) -> str(b, "MilkDate").compareTo(str(a, "MilkDate")));
        return rows;
    }

    /** The farm's group report rows; the first read makes the report. */
    private static List<JsonObject> groupReport(Store store, String farmId) {
        if (store.findAll("groupReports", "Farm_Id", farmId).isEmpty()) {
            makeGroupReport(store, farmId);
        }
        return store.findAll("groupReports", "Farm_Id", farmId);
    }

    private static String average(List<JsonObject> rows, String field) {
        double sum = 0;
        int n = 0;
        for (JsonObject row : rows) {
            if (number(str(row, field)) >= 0) {
                sum += number(str(row, field));
                n++;
            }
        }
        return n == 0 ? "" : String.valueOf(sum / n);
    }

    /** One report row a group: its cows by kind and breeding status, and their averages; replaces the farm's last report. */
    private static void makeGroupReport(Store store, String farmId) {
        store.remove("groupReports", "Farm_Id", farmId);
        List<JsonObject> cows = cowRows(store, farmId);
        String date = Store.now();
        for (JsonObject group : store.findAll("groups", "Farm_Id", farmId)) {
            List<JsonObject> in = new ArrayList<JsonObject>();
            for (JsonObject cow : cows) {
                if (str(cow, "Group_Id").equals(str(group, "Group_Id"))) {
                    in.add(cow);
                }
            }
            Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
            for (JsonObject cow : in) {
                int months = number(str(cow, "MonthAge"));
                counts.merge(str(cow, "GrowStatus"), 1, Integer::sum);
                counts.merge(str(cow, "FertilityStatus"), 1, Integer::sum);
                counts.merge(number(str(cow, "LactationNumber")) > 0 ? "" : months >= 12 ? "BigHeifer" : months >= 6 ? "SmallHeifer" : "Calf", 1, Integer::sum);
            }
            JsonObject row = new JsonObject();
            row.addProperty("Farm_Id", farmId);
            for (String field : new String[]{"Group_Id", "Group_Name", "Group_Type", "Group_MaxAmount"}) {
                row.addProperty(field, str(group, field));
            }
            row.addProperty("CowCount", String.valueOf(in.size()));
            String[][] countFields = {{"MilkCow", "泌乳牛"}, {"DryMilkCow", "干奶牛"}, {"BigHeifer", "BigHeifer"},
                    {"SmallHeifer", "SmallHeifer"}, {"CalfOnMilk", "Calf"}, {"NoInsemed", "未配"}, {"InsemedAndNoPd", "已配"},
                    {"Pd1Positive", "已孕"}, {"Pd1Negative", "初检-"}, {"Pd2Positive", "复检+"}, {"Pd2Negative", "复检-"},
                    {"Abortion", "流产"}, {"Heat", "发情"}, {"Forbid", "禁配"}};
            for (String[] count : countFields) {
                row.addProperty(count[0], String.valueOf(counts.getOrDefault(count[1], 0)));
            }
            row.addProperty("CalfWeaned", "0");
            row.addProperty("MaleCalf", "0");
            row.addProperty("Group_MaxAmountRate", number(str(group, "Group_MaxAmount")) > 0
                    ? String.format("%.0f%%", 100.0 * in.size() / number(str(group, "Group_MaxAmount"))) : "");
            String[][] averages = {{"LactationNumberAvg", "LactationNumber"}, {"MonthAgeAvg", "MonthAge"}, {"MilkDayAvg", "MilkDay"},
                    {"AfterCalvingDaysAvg", "AfterCalvingDay"}, {"InseminationTimesAvg", "InseminationNumber"}};
            for (String[] average : averages) {
                row.addProperty(average[0], average(in, average[1]));
            }
            row.addProperty("RptDate", date);
            store.insert("groupReports", row);
        }
    }

    /** Report/CreateGroupReport.ashx (form post) Farm_Id=&Logkey=: makes the farm's group report anew; {"Result":{"IsSuccess","Msg"}}. */
    private static Reply createGroupReport(Req req, Store store) {
        if (store.find("farms", "Farm_Id", req.get("Farm_Id")) == null) {
            return Reply.json(EntryHandlers.result(false, "牧场不存在"));
        }
        makeGroupReport(store, req.get("Farm_Id"));
        return Reply.json(EntryHandlers.result(true, "栋舍报告已重新生成"));
    }
}
