/*
 * Part of the stand-in for the farm's server (see FarmServer): the sign-in with position handlers
 * (PingGu/*) - the user's sign state of today, the farms near a position, inserting and updating
 * the sign records (GPS_UserRecord) and farm position reports (GPS_FarmReport), their photos, the
 * paged record list - and GetImage.ashx, which serves the photos kept in the store. Every answer is
 * computed from the Store's "gpsUserRecords", "gpsFarmReports", "uploadedFiles" and "farms" rows.
 */
package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static farmserver.FarmServer.Reply;
import static farmserver.Store.str;

final class PositionHandlers {

    /** A farm counts as near a position within this many metres of its latest position report. */
    private static final double NEAR_METRES = 1000;

    /** The app's table names -> the store's tables and their key columns. */
    private static final Map<String, String[]> TABLES = new HashMap<String, String[]>();

    static {
        TABLES.put("GPS_UserRecord", new String[]{"gpsUserRecords", "GPS_UserRecord_Id"});
        TABLES.put("View_GPS_UserRecord", new String[]{"gpsUserRecords", "GPS_UserRecord_Id"});
        TABLES.put("GPS_FarmReport", new String[]{"gpsFarmReports", "GPS_FarmReport_Id"});
    }

    /** The fields of a View_GPS_UserRecord row, as PositionBean and GPSBeanData read them. */
    private static final String[] RECORD_FIELDS = {"GPS_UserRecord_Id", "Farm_Id", "NearestFarm_Id", "User_Id",
            "GPS_Type", "SITime", "SILatitude", "SILongitude", "SIMapInfo", "SIDevice_Id", "SIRemark", "SIImg", "SOTime",
            "SOLatitude", "SOLongitude", "SOMapInfo", "SODevice_Id", "SORemark", "SOImg", "IODeviation", "Remark",
            "Reserve1", "Reserve2"};

    private PositionHandlers() {
    }

    static void register(FarmServer server) {
        server.on("GPS_Helper.ashx", PositionHandlers::signState);
        server.on("Proc_GPS_Helper.ashx", PositionHandlers::nearFarms);
        server.on("EvInsertX6AlltableCol.ashx", PositionHandlers::insertRow);
        server.on("SignOutUpdateColByPKId.ashx", PositionHandlers::signOut);
        server.on("UpdateX6AlltableColByPKId.ashx", PositionHandlers::updateRow);
        server.on("AppUploadFileForPG.ashx", PositionHandlers::uploadPhotos);
        server.on("EvGetX6ALLTableManager.ashx", PositionHandlers::tableManager);
        server.on("GetImage.ashx", PositionHandlers::image);
    }

    /** {"IsSuccess":..,"Msg":..}, the flat envelope the position screens read. */
    private static JsonObject flat(boolean success, String msg) {
        JsonObject root = new JsonObject();
        root.addProperty("IsSuccess", success ? "1" : "0");
        root.addProperty("Msg", msg);
        return root;
    }

    /** The first object of the Info parameter, a JSON array of one object; empty when absent. */
    private static JsonObject info(Req req) {
        JsonElement info = req.get("Info").trim().isEmpty() ? null : JsonParser.parseString(req.get("Info"));
        return info != null && info.isJsonArray() && info.getAsJsonArray().size() > 0
                ? info.getAsJsonArray().get(0).getAsJsonObject() : new JsonObject();
    }

    /** A sign record as View_GPS_UserRecord shows it: every field, with its farm's code and name. */
    private static JsonObject viewRow(Store store, JsonObject record) {
        JsonObject row = new JsonObject();
        for (String field : RECORD_FIELDS) {
            row.addProperty(field, str(record, field));
        }
        JsonObject farm = store.find("farms", "Farm_Id", str(record, "Farm_Id"));
        row.addProperty("Farm_Code", str(farm, "Farm_Code"));
        row.addProperty("Farm_Name", str(farm, "Farm_Name"));
        return row;
    }

    /**
     * PingGu/GPS_Helper.ashx?Action=kaoqin|muchang&Logkey=: the user's latest attendance (GPS_Type 1)
     * or farm (GPS_Type 2) record of today. {"IsSuccess","Msg","Result_Id","View_GPS_UserRecord":[row]}:
     * Result_Id 2 (kaoqin) / 4 (muchang) with the record, 1 / 3 when there is none yet.
     */
    private static Reply signState(Req req, Store store) {
        JsonObject user = store.userByLogkey(req.opt("Logkey"));
        if (user == null) {
            return Reply.json(flat(false, "验证失败，请重新登录"));
        }
        boolean farmSign = "muchang".equals(req.get("Action"));
        if (!farmSign && !"kaoqin".equals(req.get("Action"))) {
            return Reply.json(flat(false, "不支持的操作 " + req.get("Action")));
        }
        String today = Store.now().substring(0, 10);
        JsonObject latest = null;
        for (JsonObject record : store.findAll("gpsUserRecords", "User_Id", str(user, "User_Id"))) {
            if (str(record, "GPS_Type").equals(farmSign ? "2" : "1") && str(record, "SITime").startsWith(today)) {
                latest = record;
            }
        }
        JsonObject root = flat(true, "");
        JsonArray records = new JsonArray();
        if (latest != null) {
            records.add(viewRow(store, latest));
        }
        root.addProperty("Result_Id", farmSign ? (latest == null ? "3" : "4") : (latest == null ? "1" : "2"));
        root.add("View_GPS_UserRecord", records);
        return Reply.json(root);
    }

    /** Metres between two positions (degrees) on a sphere of the earth's mean radius. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * PingGu/Proc_GPS_Helper.ashx?Longitude=&Latitude=: the farms whose latest position report lies
     * within NEAR_METRES, nearest first, as {"IsSuccess","Msg","NearestFarm_Id","Table":[{Farm_Id,
     * Farm_Code,Farm_Name}]}; NearestFarm_Id is the nearest reported farm at any distance ("" for none).
     */
    private static Reply nearFarms(Req req, Store store) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(req.get("Latitude"));
            lng = Double.parseDouble(req.get("Longitude"));
        } catch (NumberFormatException notANumber) {
            return Reply.json(flat(false, "经纬度不正确"));
        }
        Map<String, JsonObject> latestReports = new HashMap<String, JsonObject>();
        for (JsonElement e : store.table("gpsFarmReports")) {
            latestReports.put(str(e.getAsJsonObject(), "Farm_Id"), e.getAsJsonObject());
        }
        List<Object[]> farms = new ArrayList<Object[]>();
        for (JsonObject report : latestReports.values()) {
            JsonObject farm = store.find("farms", "Farm_Id", str(report, "Farm_Id"));
            if (farm != null) {
                farms.add(new Object[]{farm, metres(lat, lng, Double.parseDouble(str(report, "Latitude")),
                        Double.parseDouble(str(report, "Longitude")))});
            }
        }
        farms.sort((a, b) -> Double.compare((Double) a[1], (Double) b[1]));
        JsonArray table = new JsonArray();
        for (Object[] near : farms) {
            if ((Double) near[1] <= NEAR_METRES) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"Farm_Id", "Farm_Code", "Farm_Name"}) {
                    row.addProperty(field, str((JsonObject) near[0], field));
                }
                table.add(row);
            }
        }
        JsonObject root = flat(true, "");
        root.addProperty("NearestFarm_Id", farms.isEmpty() ? "" : str((JsonObject) farms.get(0)[0], "Farm_Id"));
        root.add("Table", table);
        return Reply.json(root);
    }

    /**
     * PingGu/EvInsertX6AlltableCol.ashx?Table_Name=GPS_UserRecord|GPS_FarmReport&Info=[{..}]&Logkey=:
     * a new row of the Info fields (a sign record is signed in now); {"IsSuccess","Msg","PK_Id"}.
     */
    private static Reply insertRow(Req req, Store store) {
        JsonObject user = store.userByLogkey(req.opt("Logkey"));
        String[] table = TABLES.get(req.get("Table_Name"));
        if (user == null || table == null || req.get("Table_Name").startsWith("View_")) {
            return Reply.json(flat(false, user == null ? "验证失败，请重新登录" : "表 " + req.get("Table_Name") + " 不能添加"));
        }
        JsonObject row = info(req).deepCopy();
        String id = store.nextId(table[0], table[1]);
        row.addProperty(table[1], id);
        row.addProperty("User_Id", str(user, "User_Id"));
        row.addProperty(table[0].equals("gpsUserRecords") ? "SITime" : "CreateDate", Store.now());
        store.insert(table[0], row);
        JsonObject root = flat(true, "保存成功");
        root.addProperty("PK_Id", id);
        return Reply.json(root);
    }

    /** The row of the table whose key column named by the request holds the key, or null. */
    private static JsonObject row(Store store, String[] table, String keyName, String key) {
        return table == null || !table[1].equals(keyName) ? null : store.find(table[0], table[1], key);
    }

    /** Sets the Info fields on the row; "getdate()" stands for the server's time. The key stays. */
    private static void update(JsonObject row, JsonObject info, String keyName) {
        for (Map.Entry<String, JsonElement> e : info.entrySet()) {
            if (!e.getKey().equals(keyName) && !e.getKey().equals("User_Id")) {
                String value = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
                row.addProperty(e.getKey(), "getdate()".equals(value) ? Store.now() : value);
            }
        }
    }

    /**
     * PingGu/SignOutUpdateColByPKId.ashx?PK_Name=GPS_UserRecord_Id&PK_Id=&Info=[{SO fields}]&User_ID=:
     * signs the user's record out; {"IsSuccess","Msg"}.
     */
    private static Reply signOut(Req req, Store store) {
        JsonObject record = row(store, TABLES.get("GPS_UserRecord"), req.get("PK_Name"), req.get("PK_Id"));
        if (record == null || !str(record, "User_Id").equals(req.get("User_ID"))) {
            return Reply.json(flat(false, "没有这条签到记录"));
        }
        if (!str(record, "SOTime").isEmpty()) {
            return Reply.json(flat(false, "该记录已签退"));
        }
        update(record, info(req), "GPS_UserRecord_Id");
        return Reply.json(flat(true, "签退成功"));
    }

    /**
     * UpdateX6AlltableColByPKId.ashx?Table_Name=&PK_Name=&PK_Id=&Info=[{..}]&User_ID=: changes the
     * Info columns of the user's row; {"Result":{"IsSuccess","Msg"}}.
     */
    private static Reply updateRow(Req req, Store store) {
        JsonObject row = row(store, TABLES.get(req.get("Table_Name")), req.get("PK_Name"), req.get("PK_Id"));
        if (row == null || !str(row, "User_Id").equals(req.get("User_ID"))) {
            return Reply.json(EntryHandlers.result(false, "没有这条记录，保存失败"));
        }
        update(row, info(req), req.get("PK_Name"));
        return Reply.json(EntryHandlers.result(true, "保存成功"));
    }

    /** Keeps an uploaded file in the store; returns the path GetImage.ashx serves it at. */
    static String keepFile(Store store, Req.Upload upload) {
        String id = store.nextId("uploadedFiles", "File_Id");
        String name = id + "-" + upload.fileName.substring(upload.fileName.lastIndexOf('/') + 1);
        JsonObject file = new JsonObject();
        file.addProperty("File_Id", id);
        file.addProperty("FileName", name);
        file.addProperty("Data", Base64.getEncoder().encodeToString(upload.data));
        file.addProperty("CreateDate", Store.now());
        store.insert("uploadedFiles", file);
        try {
            return "/GetImage.ashx?File=" + URLEncoder.encode(name, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * PingGu/AppUploadFileForPG.ashx (multipart) Logkey=&Table_Name=&Pk_Id=&Pk_Name=&ColumnNames=a,b
     * and one file part per column: keeps the files and puts their GetImage paths in those columns.
     */
    private static Reply uploadPhotos(Req req, Store store) {
        JsonObject user = store.userByLogkey(req.opt("Logkey"));
        JsonObject row = row(store, TABLES.get(req.get("Table_Name")), req.get("Pk_Name"), req.get("Pk_Id"));
        String[] columns = req.get("ColumnNames").split(",");
        if (user == null || row == null || !str(row, "User_Id").equals(str(user, "User_Id"))) {
            return Reply.json(flat(false, user == null ? "验证失败，请重新登录" : "没有这条记录"));
        }
        if (req.uploads.size() != columns.length) {
            return Reply.json(flat(false, "照片与列数不符"));
        }
        for (int i = 0; i < columns.length; i++) {
            row.addProperty(columns[i].trim(), keepFile(store, req.uploads.get(i)));
        }
        return Reply.json(flat(true, "上传成功"));
    }

    /**
     * PingGu/EvGetX6ALLTableManager.ashx?TableName=View_GPS_UserRecord&Logkey=&PageIndex=&PageSize=
     * &where=&IswhereSql=1&OrderBy=Column [DESC]: {"IsSuccess","Msg","Result":{"TotalCount",
     * "TotalPageCount"},"List":[rows of the page]}, as PositionBean reads it.
     */
    private static Reply tableManager(Req req, Store store) {
        if (store.userByLogkey(req.opt("Logkey")) == null) {
            return Reply.json(flat(false, "验证失败，请重新登录"));
        }
        if (!"View_GPS_UserRecord".equals(req.get("TableName"))) {
            return Reply.json(flat(false, "表 " + req.get("TableName") + " 不存在"));
        }
        List<JsonObject> matched = new ArrayList<JsonObject>();
        for (JsonElement e : store.table("gpsUserRecords")) {
            JsonObject row = viewRow(store, e.getAsJsonObject());
            if (SqlWhere.matches(req.get("where"), row)) {
                matched.add(row);
            }
        }
        String[] order = req.get("OrderBy").trim().split("\\s+");
        if (!order[0].isEmpty()) {
            boolean descending = order.length > 1 && "DESC".equalsIgnoreCase(order[1]);
            matched.sort((a, b) -> (descending ? -1 : 1) * compare(str(a, order[0]), str(b, order[0])));
        }
        int pageSize = req.get("PageSize").isEmpty() ? 10 : Math.max(1, Integer.parseInt(req.get("PageSize")));
        int page = req.get("PageIndex").isEmpty() ? 1 : Math.max(1, Integer.parseInt(req.get("PageIndex")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(matched.size(), page * pageSize); i++) {
            list.add(matched.get(i));
        }
        JsonObject root = flat(true, "");
        JsonObject result = new JsonObject();
        result.addProperty("TotalCount", String.valueOf(matched.size()));
        result.addProperty("TotalPageCount", String.valueOf((matched.size() + pageSize - 1) / pageSize));
        root.add("Result", result);
        root.add("List", list);
        return Reply.json(root);
    }

    /** Two values as numbers when both read as numbers, else as text. */
    private static int compare(String a, String b) {
        try {
            return new java.math.BigDecimal(a).compareTo(new java.math.BigDecimal(b));
        } catch (NumberFormatException text) {
            return a.compareTo(b);
        }
    }

    /** GetImage.ashx?File=: the bytes of a kept file. */
    private static Reply image(Req req, Store store) {
        JsonObject file = store.find("uploadedFiles", "FileName", req.get("File"));
        if (file == null) {
            return new Reply(404, "text/plain; charset=utf-8", "没有这个文件");
        }
        String name = req.get("File").toLowerCase();
        return Reply.bytes(name.endsWith(".png") ? "image/png" : "image/jpeg", Base64.getDecoder().decode(str(file, "Data")));
    }
}
