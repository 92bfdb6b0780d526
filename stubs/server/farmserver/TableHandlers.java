/*
 * Part of the stand-in for the farm's server (see FarmServer): the table reader
 * GetX6TableManager.ashx, which pages through one of the farm's table views filtered by a SQL
 * "where" (see SqlWhere), and the drop-down lists of DropDown/Getcombox.ashx. The views are
 * computed from the Store's rows; field names are the ones the screens read.
 */
package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static farmserver.FarmServer.Reply;
import static farmserver.Store.str;

final class TableHandlers {

    /** One table view: the rows of a farm. */
    interface View {
        List<JsonObject> rows(Store store, String farmId);
    }

    static final Map<String, View> VIEWS = new HashMap<String, View>();

    static {
        VIEWS.put("Inventory_Position", TableHandlers::inventoryPosition);
    }

    private TableHandlers() {
    }

    static void register(FarmServer server) {
        server.on("GetX6TableManager.ashx", TableHandlers::tableManager);
        server.on("Getcombox.ashx", TableHandlers::combox);
    }

    /**
     * GetX6TableManager.ashx (form post) Farm_Id=&TableName=&PageIndex=&PageSize=&where=&ISwhereSql=1&Logkey=:
     * {"Result":{"IsSuccess","Msg","TotalCount","TotalPageCount"},"List":[rows of the page]}, the
     * shape network.ResultParser.parseRecoveredList and the list screens read. Pages count from
     * 1; PageIndex 0 also asks for the first page.
     */
    static Reply tableManager(Req req, Store store) {
        if (store.userByLogkey(req.opt("Logkey")) == null) {
            return Reply.json(EntryHandlers.result(false, "验证失败，请重新登录"));
        }
        View view = VIEWS.get(req.get("TableName"));
        if (view == null) {
            return Reply.json(EntryHandlers.result(false, "表 " + req.get("TableName") + " 不存在"));
        }
        if (!req.get("where").trim().isEmpty() && !"1".equals(req.get("ISwhereSql"))) {
            return Reply.json(EntryHandlers.result(false, "只支持 SQL 形式的查询条件"));
        }
        List<JsonObject> matched = new ArrayList<JsonObject>();
        for (JsonObject row : view.rows(store, req.get("Farm_Id"))) {
            if (SqlWhere.matches(req.get("where"), row, store, req.get("Farm_Id"))) {
                matched.add(row);
            }
        }
        int pageSize = req.get("PageSize").isEmpty() ? 15 : Math.max(1, Integer.parseInt(req.get("PageSize")));
        int page = req.get("PageIndex").isEmpty() ? 1 : Math.max(1, Integer.parseInt(req.get("PageIndex")));
        int pageCount = (matched.size() + pageSize - 1) / pageSize;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(matched.size(), page * pageSize); i++) {
            list.add(matched.get(i));
        }
        JsonObject root = EntryHandlers.result(true, "");
        root.getAsJsonObject("Result").addProperty("TotalCount", String.valueOf(matched.size()));
        root.getAsJsonObject("Result").addProperty("TotalPageCount", String.valueOf(pageCount));
        root.add("List", list);
        return Reply.json(root);
    }

    /** Stock per goods and batch, with the goods' details; Position_Num is the quantity in stock. */
    static List<JsonObject> inventoryPosition(Store store, String farmId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject stock : store.findAll("stock", "Farm_Id", farmId)) {
            JsonObject goods = store.find("goods", "Goods_ID", str(stock, "Goods_ID"));
            if (goods == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"Goods_ID", "Goods_Code", "Goods_Name", "Goods_Pinyin", "Goods_Spec",
                    "Goods_Unit", "Supplier_ID", "Supplier_Name", "IsBatchNum", "Goods_Enable", "GoodsType_ID",
                    "GoodsType_Name"}) {
                row.addProperty(field, str(goods, field));
            }
            row.addProperty("Farm_Id", farmId);
            row.addProperty("BatchNum", str(stock, "BatchNum"));
            row.addProperty("Position_Num", str(stock, "Num"));
            rows.add(row);
        }
        return rows;
    }

    /** DropDown/Getcombox.ashx?Dropdown_Id=&Form=&Farm_Id=: a bare array of {"ID","Name"}. */
    private static Reply combox(Req req, Store store) {
        JsonArray items = new JsonArray();
        for (JsonObject option : store.findAll("dropdowns", "Dropdown_Id", req.get("Dropdown_Id"))) {
            JsonObject item = new JsonObject();
            item.addProperty("ID", str(option, "Value"));
            item.addProperty("Name", str(option, "Text"));
            items.add(item);
        }
        return Reply.json(items);
    }
}
