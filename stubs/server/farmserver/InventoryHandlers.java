/*
 * Part of the stand-in for the farm's server (see FarmServer): the inventory documents - goods
 * receipts (入库), goods issues (出库) and stock-takings (盘点), each a header with its lines -
 * saved by x6Inventory/x6Inventory_Add_* and _Update_*, confirmed, revoked or copied by
 * x6Inventory_Action_*, read back by GetX6TableListInfoByPKId.ashx and listed by the inventory
 * views of GetX6TableManager.ashx. The stock (table stock: Num per farm, goods and batch) follows
 * every confirmed or revoked document. Also the goods pickers of DropDown/DropDowntable.ashx
 * (tables 1855 goods, 1856 goods in stock; see WorkHandlers). Every answer is computed from the
 * Store; field names are the ones the inventory screens read.
 */
package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static farmserver.FarmServer.Reply;
import static farmserver.Store.str;

final class InventoryHandlers {

    /** One kind of document: where its headers and lines are kept, and how a line moves the stock. */
    private enum Kind {
        ENTER("GoodsEnter", "Inventory_GoodsEnter", "goodsEnters", "goodsEnterLines", "Enter_ID", "Enter_Code",
                "EnterDate", "RK", "已入库", "入库"),
        OUTER("GoodsOuter", "Inventory_GoodsOuter", "goodsOuters", "goodsOuterLines", "Outer_ID", "Outer_Code",
                "OuterDate", "CK", "已出库", "出库"),
        CHECK("GoodsCheck", "Inventory_Check", "goodsChecks", "goodsCheckLines", "Check_ID", "Check_Code",
                "CheckDate", "PD", "已盘点", "盘点");

        final String name;
        final String table;
        final String headers;
        final String lines;
        final String id;
        final String code;
        final String date;
        final String prefix;
        final String doneText;
        final String verb;

        Kind(String name, String table, String headers, String lines, String id, String code, String date,
             String prefix, String doneText, String verb) {
            this.name = name;
            this.table = table;
            this.headers = headers;
            this.lines = lines;
            this.id = id;
            this.code = code;
            this.date = date;
            this.prefix = prefix;
            this.doneText = doneText;
            this.verb = verb;
        }
    }

    /** Header fields every kind answers with ("" when unset). */
    private static final String[] HEADER_FIELDS = {"GoodsType_ID", "GoodsType_Name", "StatusID", "StatusText",
            "Remark", "Creator", "CreateDate", "CancelUser", "CancelDate", "CalPriceDate", "OuterType",
            "GroupType_ID", "GroupType_Name"};
    /** Line fields every kind keeps ("" when unset). */
    private static final String[] LINE_FIELDS = {"Goods_ID", "Goods_Code", "Goods_Name", "Goods_Pinyin",
            "GoodsType_ID", "GoodsType_Name", "Supplier_ID", "Supplier_Name", "Goods_Spec", "Goods_Unit",
            "IsBatchNum", "BatchNum", "ProductDate", "ValidityDays", "ValidityDate", "Remark", "Msg", "Creator",
            "EnterNum", "EnterMoney", "OuterNum", "BeforeCheck_Num", "AfterCheck_Num", "Check_Num", "Check_Info",
            "CheckReason"};

    private InventoryHandlers() {
    }

    static void register(FarmServer server) {
        for (Kind kind : Kind.values()) {
            server.on("x6Inventory_Add_" + kind.name + ".ashx", (req, store) -> save(kind, req, store, false));
            server.on("x6Inventory_Update_" + kind.name + ".ashx", (req, store) -> save(kind, req, store, true));
            server.on("x6Inventory_Action_" + kind.name + ".ashx", (req, store) -> action(kind, req, store));
            TableHandlers.VIEWS.put(kind.table, (store, farmId) -> headerRows(kind, store, farmId));
        }
        TableHandlers.VIEWS.put("Inventory_GoodsEnterList", (store, farmId) -> lineRows(Kind.ENTER, store, farmId));
        TableHandlers.VIEWS.put("Inventory_GoodsOuterList", (store, farmId) -> lineRows(Kind.OUTER, store, farmId));
        TableHandlers.VIEWS.put("Inventory_CheckList", (store, farmId) -> lineRows(Kind.CHECK, store, farmId));
        server.on("GetX6TableListInfoByPKId.ashx", InventoryHandlers::tableInfo);
        WorkHandlers.TABLES.put("1855", InventoryHandlers::enabledGoods);
        WorkHandlers.TABLES.put("1856", InventoryHandlers::goodsInStock);
    }

    /** {"IsSuccess","Msg"[,"InventoryID"]} at the top level, the shape the inventory screens read. */
    private static Reply answer(boolean success, String msg, String inventoryId) {
        JsonObject root = new JsonObject();
        root.addProperty("IsSuccess", success ? "1" : "0");
        root.addProperty("Msg", msg);
        if (inventoryId != null) {
            root.addProperty("InventoryID", inventoryId);
        }
        return Reply.json(root);
    }

    /** The document of the request's InventoryID (InventoryId on one issue path) on its farm, or null. */
    private static JsonObject document(Kind kind, Req req, Store store) {
        String id = req.opt("InventoryID") != null ? req.opt("InventoryID") : req.get("InventoryId");
        JsonObject header = store.find(kind.headers, kind.id, id);
        return header != null && str(header, "Farm_Id").equals(req.get("Farm_Id")) ? header : null;
    }

    /**
     * x6Inventory_Add_*.ashx / x6Inventory_Update_*.ashx (form post) Farm_Id=&Logkey=&InventoryCode=
     * &Info=(one header object, or an array holding it)&InfoList=[lines][&InventoryID=]: saves the
     * document as a draft (草稿暂存): {"IsSuccess","Msg":"保存成功","InventoryID"}.
     */
    private static Reply save(Kind kind, Req req, Store store, boolean update) {
        JsonObject user = store.userByLogkey(req.opt("Logkey"));
        if (user == null) {
            return answer(false, "验证失败，请重新登录", null);
        }
        JsonElement info = JsonParser.parseString(req.get("Info").isEmpty() ? "{}" : req.get("Info"));
        JsonObject fields = info.isJsonArray() ? info.getAsJsonArray().get(0).getAsJsonObject() : info.getAsJsonObject();
        JsonArray lines = JsonParser.parseString(req.get("InfoList").isEmpty() ? "[]" : req.get("InfoList"))
                .getAsJsonArray();
        if (lines.size() == 0) {
            return answer(false, "保存失败：明细不能为空", null);
        }
        JsonObject header;
        if (update) {
            header = document(kind, req, store);
            if (header == null) {
                return answer(false, "保存失败：单据不存在", null);
            }
            if (!"1".equals(str(header, "StatusID"))) {
                return answer(false, "保存失败：只有草稿暂存的单据才能修改", null);
            }
        } else {
            header = newHeader(kind, store, req.get("Farm_Id"), user);
        }
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            if (field.getValue().isJsonPrimitive() && !field.getKey().equals(kind.code)
                    && !field.getKey().startsWith("Status")) {
                header.addProperty(field.getKey(), field.getValue().getAsString());
            }
        }
        if (str(header, kind.date).isEmpty()) {
            header.addProperty(kind.date, Store.now());
        }
        String id = str(header, kind.id);
        store.remove(kind.lines, kind.id, id);
        for (JsonElement element : lines) {
            JsonObject sent = element.getAsJsonObject();
            JsonObject goods = store.find("goods", "Goods_ID", str(sent, "Goods_ID"));
            JsonObject line = new JsonObject();
            line.addProperty(kind.id, id);
            for (String field : LINE_FIELDS) {
                // what the screen left out is taken from the goods
                line.addProperty(field, sent.has(field) ? str(sent, field) : str(goods, field));
            }
            line.addProperty("Msg", "");
            store.insert(kind.lines, line);
        }
        return answer(true, "保存成功", id);
    }

    /** A new draft header on the farm, with the next code of the day (e.g. RK20240305001). */
    private static JsonObject newHeader(Kind kind, Store store, String farmId, JsonObject user) {
        String day = kind.prefix + new SimpleDateFormat("yyyyMMdd").format(new Date());
        int count = 0;
        for (JsonElement e : store.table(kind.headers)) {
            if (str(e.getAsJsonObject(), kind.code).startsWith(day)) {
                count++;
            }
        }
        JsonObject header = new JsonObject();
        header.addProperty(kind.id, store.nextId(kind.headers, kind.id));
        header.addProperty("Farm_Id", farmId);
        header.addProperty(kind.code, String.format("%s%03d", day, count + 1));
        for (String field : HEADER_FIELDS) {
            header.addProperty(field, "");
        }
        header.addProperty("StatusID", "1");
        header.addProperty("StatusText", "草稿暂存");
        header.addProperty("Creator", str(user, "UserTrueName"));
        header.addProperty("CreateDate", Store.now());
        return store.insert(kind.headers, header);
    }

    /**
     * x6Inventory_Action_*.ashx?Farm_Id=&Logkey=&InventoryCode=&Action=&InventoryID=: Confirm moves a
     * draft's lines into the stock ("入库成功" / "出库成功" / "盘点成功"; a line that cannot be booked
     * gets its Msg and the answer says "…失败，请刷新页面查看错误提示"), Remove revokes a document and
     * takes its lines back out of the stock ("撤销成功"), Copy makes a new draft of it (its InventoryID).
     */
    private static Reply action(Kind kind, Req req, Store store) {
        JsonObject user = store.userByLogkey(req.opt("Logkey"));
        if (user == null) {
            return answer(false, "验证失败，请重新登录", null);
        }
        JsonObject header = document(kind, req, store);
        if (header == null) {
            return answer(false, "单据不存在", null);
        }
        String id = str(header, kind.id);
        List<JsonObject> lines = store.findAll(kind.lines, kind.id, id);
        String status = str(header, "StatusID");
        switch (req.get("Action")) {
            case "Confirm":
                if (!"1".equals(status)) {
                    return answer(false, "只有草稿暂存的单据才能" + kind.verb, null);
                }
                return confirm(kind, store, header, lines);
            case "Remove":
                if ("3".equals(status) || "4".equals(status)) {
                    return answer(false, "单据" + str(header, "StatusText") + "，不能撤销", null);
                }
                if ("2".equals(status)) {
                    Map<String, BigDecimal> after = new HashMap<String, BigDecimal>();
                    for (JsonObject line : lines) {
                        String key = str(line, "Goods_ID") + "\n" + str(line, "BatchNum");
                        BigDecimal left = after.containsKey(key) ? after.get(key) : stockNum(store, header, line);
                        after.put(key, left.subtract(change(kind, line)));
                        if (after.get(key).signum() < 0) {
                            return answer(false, str(line, "Goods_Name") + " 库存不足，不能撤销", null);
                        }
                    }
                    for (JsonObject line : lines) {
                        book(store, header, line, change(kind, line).negate());
                    }
                }
                header.addProperty("StatusID", "3");
                header.addProperty("StatusText", "已撤销");
                header.addProperty("CancelUser", str(user, "UserTrueName"));
                header.addProperty("CancelDate", Store.now());
                return answer(true, "撤销成功", id);
            case "Copy":
                JsonObject copy = newHeader(kind, store, str(header, "Farm_Id"), user);
                for (String field : HEADER_FIELDS) {
                    if (!field.startsWith("Status") && !field.startsWith("Cancel") && !field.startsWith("Create")) {
                        copy.addProperty(field, str(header, field));
                    }
                }
                copy.addProperty(kind.date, str(header, kind.date));
                for (JsonObject line : lines) {
                    JsonObject lineCopy = line.deepCopy();
                    lineCopy.addProperty(kind.id, str(copy, kind.id));
                    store.insert(kind.lines, lineCopy);
                }
                return answer(true, "复制成功", str(copy, kind.id));
            default:
                return answer(false, "未知的操作 " + req.get("Action"), null);
        }
    }

    /** Books a draft's lines into the stock when every line can be booked; else marks the lines that cannot. */
    private static Reply confirm(Kind kind, Store store, JsonObject header, List<JsonObject> lines) {
        Map<String, BigDecimal> after = new HashMap<String, BigDecimal>();
        boolean failed = false;
        for (JsonObject line : lines) {
            String key = str(line, "Goods_ID") + "\n" + str(line, "BatchNum");
            BigDecimal stock = after.containsKey(key) ? after.get(key) : stockNum(store, header, line);
            String msg = "";
            BigDecimal num = number(str(line, kind == Kind.ENTER ? "EnterNum" : kind == Kind.OUTER ? "OuterNum"
                    : "AfterCheck_Num"));
            if (num == null || num.signum() < 0 || (kind != Kind.CHECK && num.signum() == 0)) {
                msg = kind == Kind.CHECK ? "盘点后数量不能为空或为负" : kind.verb + "数量必须大于0";
            } else if (kind == Kind.CHECK) {
                line.addProperty("BeforeCheck_Num", stock.toPlainString());
                line.addProperty("Check_Num", num.subtract(stock).toPlainString());
                line.addProperty("Check_Info", num.compareTo(stock) > 0 ? "盘盈" : num.compareTo(stock) < 0 ? "盘亏" : "正常");
            } else if (stock.add(change(kind, line)).signum() < 0) {
                msg = "库存不足，现有库存 " + stock.toPlainString();
            }
            line.addProperty("Msg", msg);
            failed |= !msg.isEmpty();
            if (msg.isEmpty()) {
                after.put(key, stock.add(change(kind, line)));
            }
        }
        if (failed) {
            return answer(false, kind.verb + "失败，请刷新页面查看错误提示", str(header, kind.id));
        }
        for (JsonObject line : lines) {
            book(store, header, line, change(kind, line));
        }
        header.addProperty("StatusID", "2");
        header.addProperty("StatusText", kind.doneText);
        return answer(true, kind.verb + "成功", str(header, kind.id));
    }

    /** How a booked line moves the stock: + entered, - issued, + counted less the stock it found. */
    private static BigDecimal change(Kind kind, JsonObject line) {
        if (kind == Kind.ENTER) {
            return number(str(line, "EnterNum"));
        }
        return kind == Kind.OUTER ? number(str(line, "OuterNum")).negate() : number(str(line, "Check_Num"));
    }

    /** The stock of the line's goods and batch on the document's farm (0 when there is none). */
    private static BigDecimal stockNum(Store store, JsonObject header, JsonObject line) {
        JsonObject stock = stockRow(store, header, line);
        return stock == null ? BigDecimal.ZERO : number(str(stock, "Num"));
    }

    private static JsonObject stockRow(Store store, JsonObject header, JsonObject line) {
        for (JsonObject stock : store.findAll("stock", "Farm_Id", str(header, "Farm_Id"))) {
            if (str(stock, "Goods_ID").equals(str(line, "Goods_ID")) && str(stock, "BatchNum").equals(str(line, "BatchNum"))) {
                return stock;
            }
        }
        return null;
    }

    private static void book(Store store, JsonObject header, JsonObject line, BigDecimal change) {
        JsonObject stock = stockRow(store, header, line);
        if (stock == null) {
            stock = new JsonObject();
            stock.addProperty("Stock_Id", store.nextId("stock", "Stock_Id"));
            stock.addProperty("Farm_Id", str(header, "Farm_Id"));
            stock.addProperty("Goods_ID", str(line, "Goods_ID"));
            stock.addProperty("BatchNum", str(line, "BatchNum"));
            stock.addProperty("Num", "0");
            store.insert("stock", stock);
        }
        stock.addProperty("Num", number(str(stock, "Num")).add(change).stripTrailingZeros().toPlainString());
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException notNumber) {
            return null;
        }
    }

    // ---- reading ----

    /** The farm's documents of a kind, newest first; a stock-taking with its TotalCheckNum. */
    private static List<JsonObject> headerRows(Kind kind, Store store, String farmId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject header : store.findAll(kind.headers, "Farm_Id", farmId)) {
            JsonObject row = withFields(HEADER_FIELDS, header);
            if (kind == Kind.CHECK) {
                BigDecimal total = BigDecimal.ZERO;
                BigDecimal money = BigDecimal.ZERO;
                for (JsonObject line : store.findAll(kind.lines, kind.id, str(header, kind.id))) {
                    BigDecimal num = number(str(line, "Check_Num"));
                    total = total.add(num == null ? BigDecimal.ZERO : num);
                    money = money.add(num == null ? BigDecimal.ZERO : num.multiply(unitPrice(store, str(line, "Goods_ID"))));
                }
                row.addProperty("TotalCheckNum", total.toPlainString());
                row.addProperty("TotalCheckMoney", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
            }
            rows.add(row);
        }
        rows.sort((a, b) -> str(b, kind.date).compareTo(str(a, kind.date)));
        return rows;
    }

    /** The goods' price as received: money over quantity of its booked receipt lines (0 without any). */
    private static BigDecimal unitPrice(Store store, String goodsId) {
        BigDecimal num = BigDecimal.ZERO;
        BigDecimal money = BigDecimal.ZERO;
        for (JsonObject line : store.findAll(Kind.ENTER.lines, "Goods_ID", goodsId)) {
            JsonObject header = store.find(Kind.ENTER.headers, Kind.ENTER.id, str(line, Kind.ENTER.id));
            BigDecimal n = number(str(line, "EnterNum"));
            BigDecimal m = number(str(line, "EnterMoney"));
            if (header != null && !"1".equals(str(header, "StatusID")) && !"3".equals(str(header, "StatusID"))
                    && n != null && m != null) {
                num = num.add(n);
                money = money.add(m);
            }
        }
        return num.signum() == 0 ? BigDecimal.ZERO : money.divide(num, 4, RoundingMode.HALF_UP);
    }

    /** Every line of the farm's documents of a kind, each with its document's fields, newest first. */
    private static List<JsonObject> lineRows(Kind kind, Store store, String farmId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject header : headerRows(kind, store, farmId)) {
            for (JsonObject line : store.findAll(kind.lines, kind.id, str(header, kind.id))) {
                JsonObject row = withFields(LINE_FIELDS, header);
                for (Map.Entry<String, JsonElement> field : line.entrySet()) {
                    row.add(field.getKey(), field.getValue());
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** A copy of the sources' fields, later sources winning, with the named fields "" when no source has them. */
    private static JsonObject withFields(String[] fields, JsonObject... sources) {
        JsonObject row = new JsonObject();
        for (String field : fields) {
            row.addProperty(field, "");
        }
        for (JsonObject source : sources) {
            for (Map.Entry<String, JsonElement> field : source.entrySet()) {
                row.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        return row;
    }

    /**
     * GetX6TableListInfoByPKId.ashx (form post) Farm_Id=&TableName=&ID=&Logkey=: one document,
     * {"Info":{header},"InfoList":[its lines, each with the header's fields and the farm's]}.
     */
    private static Reply tableInfo(Req req, Store store) {
        JsonObject user = store.userByLogkey(req.opt("Logkey"));
        if (user == null) {
            return answer(false, "验证失败，请重新登录", null);
        }
        for (Kind kind : Kind.values()) {
            if (!kind.table.equals(req.get("TableName"))) {
                continue;
            }
            JsonObject header = store.find(kind.headers, kind.id, req.get("ID"));
            if (header == null || !str(header, "Farm_Id").equals(req.get("Farm_Id"))) {
                return answer(false, "单据不存在", null);
            }
            JsonObject farm = store.find("farms", "Farm_Id", req.get("Farm_Id"));
            JsonObject place = new JsonObject();
            place.addProperty("Farm_ID", str(farm, "Farm_Id"));
            place.addProperty("Farm_Code", str(farm, "Farm_Code"));
            place.addProperty("Farm_Name", str(farm, "Farm_Name"));
            place.addProperty("Company_ID", str(farm, "Company_Id"));
            place.addProperty("Dept_ID", str(user, "Dept_Id"));
            JsonArray list = new JsonArray();
            for (JsonObject line : store.findAll(kind.lines, kind.id, str(header, kind.id))) {
                JsonObject row = withFields(LINE_FIELDS, place, header);
                for (Map.Entry<String, JsonElement> field : line.entrySet()) {
                    row.add(field.getKey(), field.getValue());
                }
                list.add(row);
            }
            JsonObject root = new JsonObject();
            root.add("Info", withFields(HEADER_FIELDS, place, header));
            root.add("InfoList", list);
            return Reply.json(root);
        }
        return answer(false, "表 " + req.get("TableName") + " 不存在", null);
    }

    /** DropDowntable 1855: the farm's goods in use, for the goods pickers. */
    private static List<JsonObject> enabledGoods(Store store, String farmId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject goods : store.findAll("goods", "Farm_Id", farmId)) {
            if ("1".equals(str(goods, "Goods_Enable"))) {
                rows.add(goods.deepCopy());
            }
        }
        return rows;
    }

    /** DropDowntable 1856: the stock rows with something left, for issuing goods. */
    private static List<JsonObject> goodsInStock(Store store, String farmId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject stock : TableHandlers.inventoryPosition(store, farmId)) {
            BigDecimal num = number(str(stock, "Position_Num"));
            if (num != null && num.signum() > 0) {
                rows.add(stock);
            }
        }
        return rows;
    }
}
