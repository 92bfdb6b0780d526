/*
 * Part of the stand-in for the farm's server (see FarmServer): the log tab's event report and its
 * per-kind event lists, counted from the Store's events table (EventType is the kind's name, the
 * work menu's 干奶 being the tab's 停奶; EventDate yyyy-MM-dd).
 */
package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static farmserver.FarmServer.Reply;
import static farmserver.Store.str;

final class HistoryHandlers {

    private HistoryHandlers() {
    }

    static void register(FarmServer server) {
        server.on("GetEventReport.ashx", HistoryHandlers::report);
        server.on("GetEventReportDetails.ashx", HistoryHandlers::details);
    }

    /**
     * GetEventReport.ashx?Farm_Id=&CurrentDay=: {"Result":{..,"CurrentDay","LastDay","TheDayBeforeLastDay"},
     * "EventReportData":[{"EventCode","EventName","CurrentDay","LastDay","TheDayBeforeLastDay","Total7Day","Total30Day"}]},
     * one row per kind of the farm's events: the counts of the day, the two days before, and the 7 days
     * and the month up to the day.
     */
    private static Reply report(Req req, Store store) {
        if (store.userByLogkey(req.opt("Logkey")) == null) {
            return Reply.json(EntryHandlers.result(false, "验证失败，请重新登录"));
        }
        // the older log screen's picker sends days unpadded (2024-2-8)
        LocalDate day = LocalDate.parse(req.get("CurrentDay"), DateTimeFormatter.ofPattern("yyyy-M-d"));
        String[] days = {day.toString(), day.minusDays(1).toString(), day.minusDays(2).toString()};
        String week = day.minusDays(7).toString();
        String month = day.minusMonths(1).toString();
        Map<String, int[]> counts = new LinkedHashMap<String, int[]>();
        Map<String, String> codes = new LinkedHashMap<String, String>();
        for (JsonObject event : store.findAll("events", "Farm_Id", req.get("Farm_Id"))) {
            String kind = kind(event);
            String date = str(event, "EventDate");
            int[] count = counts.computeIfAbsent(kind, k -> new int[5]);
            codes.putIfAbsent(kind, str(event, "EventsCode"));
            for (int i = 0; i < 3; i++) {
                count[i] += date.equals(days[i]) ? 1 : 0;
            }
            count[3] += inRange(date, week, days[0]) ? 1 : 0;
            count[4] += inRange(date, month, days[0]) ? 1 : 0;
        }
        JsonObject root = EntryHandlers.result(true, "");
        JsonObject result = root.getAsJsonObject("Result");
        String[] names = {"CurrentDay", "LastDay", "TheDayBeforeLastDay", "Total7Day", "Total30Day"};
        for (int i = 0; i < 3; i++) {
            result.addProperty(names[i], days[i]);
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, int[]> kind : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("EventCode", codes.get(kind.getKey()));
            row.addProperty("EventName", kind.getKey());
            for (int i = 0; i < names.length; i++) {
                row.addProperty(names[i], String.valueOf(kind.getValue()[i]));
            }
            rows.add(row);
        }
        root.add("EventReportData", rows);
        return Reply.json(root);
    }

    /** The event's kind as the log tab's tags name it: dry-off (干奶 on the work menu) is 停奶 there. */
    private static String kind(JsonObject event) {
        return "干奶".equals(str(event, "EventType")) ? "停奶" : str(event, "EventType");
    }

    /** After from (when given) and not after to; dates are yyyy-MM-dd, so text order is date order. */
    private static boolean inRange(String date, String from, String to) {
        return (from == null || date.compareTo(from) > 0) && date.compareTo(to) <= 0;
    }

    /**
     * GetEventReportDetails.ashx?Farm_Id=&CurrentDay=&EventName=&PageIndex=&PageSize=&OrderBy=&FromDay=:
     * {"Result":{..,"TotalCount","TotalPageCount"},"Title":[{"Name"}],"EventsReportData":[{"EventName",
     * "EarNum","EventsDate","EventDescription","Events_Id","Creator","CreateDate"}]}: the kind's events of
     * the day, or after FromDay up to the day, newest first by OrderBy's field (EventsDate or CreateDate).
     */
    private static Reply details(Req req, Store store) throws Exception {
        if (store.userByLogkey(req.opt("Logkey")) == null) {
            return Reply.json(EntryHandlers.result(false, "验证失败，请重新登录"));
        }
        // the app encodes the name and the order itself before its client encodes them again
        String kind = URLDecoder.decode(req.get("EventName"), "UTF-8");
        String sortField = URLDecoder.decode(req.get("OrderBy"), "UTF-8").startsWith("EventsDate") ? "EventDate" : "CreateDate";
        String day = req.get("CurrentDay");
        String from = req.get("FromDay").isEmpty() ? null : req.get("FromDay").replace('/', '-');
        List<JsonObject> matched = new ArrayList<JsonObject>();
        for (JsonObject event : store.findAll("events", "Farm_Id", req.get("Farm_Id"))) {
            String date = str(event, "EventDate");
            if (kind.equals(kind(event)) && (from == null ? date.equals(day) : inRange(date, from, day))) {
                matched.add(event);
            }
        }
        matched.sort((a, b) -> createDate(b, sortField).compareTo(createDate(a, sortField)));
        int pageSize = req.get("PageSize").isEmpty() ? 20 : Math.max(1, Integer.parseInt(req.get("PageSize")));
        int page = req.get("PageIndex").isEmpty() ? 1 : Math.max(1, Integer.parseInt(req.get("PageIndex")));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(matched.size(), page * pageSize); i++) {
            JsonObject event = matched.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("EventName", kind(event));
            row.addProperty("EarNum", str(event, "EarNum"));
            row.addProperty("EventsDate", str(event, "EventDate"));
            row.addProperty("EventDescription", str(event, "Remark"));
            row.addProperty("Events_Id", str(event, "Event_Id"));
            row.addProperty("Creator", str(event, "Creator").isEmpty() ? str(event, "Worker_Name") : str(event, "Creator"));
            row.addProperty("CreateDate", createDate(event, "CreateDate"));
            rows.add(row);
        }
        JsonObject root = EntryHandlers.result(true, "");
        root.getAsJsonObject("Result").addProperty("TotalCount", String.valueOf(matched.size()));
        root.getAsJsonObject("Result").addProperty("TotalPageCount", String.valueOf((matched.size() + pageSize - 1) / pageSize));
        JsonArray titles = new JsonArray();
        for (String name : new String[]{"事件", "牛号", "事件日期", "备注", "录入人", "录入日期"}) {
            JsonObject title = new JsonObject();
            title.addProperty("Name", name);
            titles.add(title);
        }
        root.add("Title", titles);
        root.add("EventsReportData", rows);
        return Reply.json(root);
    }

    /** The field's value; an event recorded without CreateDate counts as entered on its event date. */
    private static String createDate(JsonObject event, String field) {
        return str(event, field).isEmpty() ? str(event, "EventDate") : str(event, field);
    }
}
