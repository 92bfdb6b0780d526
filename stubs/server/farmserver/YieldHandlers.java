/*
 * Part of the stand-in for the farm's server (see FarmServer): milk yield by shift, the entry of
 * one shift's yield (Events/Event_Add_YieldData.ashx) into the "yields" table: one row a cow and
 * day with Season1..Season6 and their sum DayYield, as the cow views (CowHandlers) read it.
 */
package farmserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import static farmserver.FarmServer.Reply;
import static farmserver.Store.str;

final class YieldHandlers {

    private YieldHandlers() {
    }

    static void register(FarmServer server) {
        server.on("Event_Add_YieldData.ashx", YieldHandlers::addYieldData);
    }

    /**
     * Events/Event_Add_YieldData.ashx?Farm_Id=&EventsCode=DairyCow_YieldData&Logkey=&MarkID=&Info=
     * (Info: {"EarNum","MilkDate","Season","Yield","Remark","Group_NameExcel"}): sets that shift of
     * the cow's day in "yields" and its day total; plain text "保存成功", else why it was refused.
     */
    private static Reply addYieldData(Req req, Store store) {
        JsonObject user = store.userByLogkey(req.opt("Logkey"));
        if (user == null) {
            return Reply.text("验证失败，请重新登录");
        }
        JsonObject info = JsonParser.parseString(req.get("Info")).getAsJsonObject();
        String earNum = str(info, "EarNum").trim();
        JsonObject cow = WorkHandlers.cowOnFarm(store, req.get("Farm_Id"), earNum);
        if (cow == null) {
            return Reply.text("牛号" + earNum + "不在场");
        }
        String season = str(info, "Season").trim();
        if (!season.matches("[1-6]")) {
            return Reply.text("班次必须是1到6");
        }
        BigDecimal yield;
        try {
            yield = new BigDecimal(str(info, "Yield").trim());
        } catch (NumberFormatException e) {
            return Reply.text("产量必须是数字");
        }
        if (yield.signum() <= 0) {
            return Reply.text("产量必须大于0");
        }
        String milkDate;
        try {
            milkDate = day(str(info, "MilkDate"));
        } catch (ParseException e) {
            return Reply.text("日期格式错误");
        }
        JsonObject row = null;
        for (JsonObject r : store.findAll("yields", "Cow_Id", str(cow, "Cow_Id"))) {
            if (str(r, "MilkDate").equals(milkDate)) {
                row = r;
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("Yield_Id", store.nextId("yields", "Yield_Id"));
            row.addProperty("Farm_Id", str(cow, "Farm_Id"));
            row.addProperty("Cow_Id", str(cow, "Cow_Id"));
            row.addProperty("EarNum", earNum);
            row.addProperty("MilkDate", milkDate);
            row.addProperty("Creator", str(user, "UserTrueName"));
            row.addProperty("CreateDate", Store.now());
            store.insert("yields", row);
        }
        row.addProperty("Group_Name", str(cow, "Group_Name"));
        row.addProperty("LactationNumber", str(cow, "LactationNumber"));
        row.addProperty("FertilityStatus", str(cow, "FertilityStatus"));
        row.addProperty("Season" + season, yield.toPlainString());
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 1; i <= 6; i++) {
            if (!str(row, "Season" + i).isEmpty()) {
                total = total.add(new BigDecimal(str(row, "Season" + i)));
            }
        }
        row.addProperty("DayYield", total.toPlainString());
        row.addProperty("Remark", str(info, "Remark"));
        row.addProperty("Modifier", str(user, "UserTrueName"));
        row.addProperty("ModifyDate", Store.now());
        return Reply.text("保存成功");
    }

    /** A date as the pickers write it ("2024-3-5") in the store's form, yyyy-MM-dd. */
    private static String day(String date) throws ParseException {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
        in.setLenient(false);
        return new SimpleDateFormat("yyyy-MM-dd").format(in.parse(date.trim()));
    }
}
