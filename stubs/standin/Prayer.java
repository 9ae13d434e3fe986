// Part of the stand-in for the app's server (see StandInServer): prayer — noble helpers (贵人),
// incense, lamps, offerings, wishes and lucky bags, kept per member.
package standin;

import static standin.Ops.data;
import static standin.Ops.fail;
import static standin.Ops.num;
import static standin.Ops.o;
import static standin.Ops.ok;
import static standin.Ops.on;
import static standin.Ops.put;
import static standin.Ops.row;
import static standin.Ops.str;
import static standin.Ops.vo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Prayer {

    private Prayer() {
    }

    static void register() {
        // start-up lists and incense
        on("GuiRenList", r -> data("guiren"));
        on("IncenseList", r -> data("incense"));
        on("TributeList", r -> data("tributes"));
        on("IncenseLogList MemberBuyIncenseLog", r -> Store.mine("incenseLog", r.member()));
        on("BurnIncense", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            JsonObject log = Store.add("incenseLog", row(r, "IncenseName", str(Ops.item("incense", "IncenseId", r.s("incenseId")), "Name2")));
            return ok("ReturnId", num(log, "Id"));
        });
        on("BurnIncenseSyc MemberGuiRenLogSyc TributeByBuddhaSyc", r -> ok());
        on("MemberBurnIncenseLog MemberBurnIncenseLogByPage", r -> Store.mine("incenseLog", r.member()));
        on("ChoiceGuiRen", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            JsonObject g = Ops.item("guiren", "GuiRenId", r.s("guiRenId"));
            JsonObject log = Store.add("guiRenLog", row(r, "GuiRenId", num(g, "GuiRenId"), "GuiRenName", str(g, "Name"),
                    "Duration", r.i(7, "day"), "NeetDuration", r.i(7, "day"), "Location", r.i("location"), "Status", 0));
            return ok("Id", num(log, "Id"));
        });
        on("CancelGuiRen", r -> Store.remove("guiRenLog", "Id", r.s("guiRenLogId")) > 0 ? ok() : fail(0, "不存在"));
        on("MemberLastGuiRen MemberLastGuiRen201806 MemberFinishGuiRen MemberFinishGuiRenByPage", r -> Store.mine("guiRenLog", r.member()));

        // lamps
        on("LampList202207 getLampList getLampListNew", r -> {
            JsonObject first = Ops.item("lamps", "LampId", r.s("lampId"));
            return put(Ops.merge(ok(), first), "List", data("lamps"), "MemberServiceStatus", false, "UMengKeyForYiqi", "lamp");
        });
        on("LampChoose202110 getLampChoose", r -> {
            JsonObject lamp = Ops.item("lamps", "LampId", r.s("lampId"));
            JsonObject paid = Orders.spend(r, num(lamp, "Credit"), o());
            if (num(paid, "Status") == 1) {
                JsonObject l = Store.add("lamp", row(r, "LampId", num(lamp, "LampId"), "LampName", str(lamp, "LampName"),
                        "ImgUrl", str(lamp, "ImgUrl"), "StartTime", Ops.now(), "EndTime", Ops.today() + " 23:59:59", "Status", 1,
                        "IsOnWall", false, "BlessingTotalCoun", 0, "Wish", "", "PayId", str(paid, "Payno")));
                put(paid, "Id", num(l, "Id"), "EndTime", str(l, "EndTime"));
            }
            return paid;
        });
        on("getLampLighting lampSetPosition lampTurnOff lampFinish LampChangeOnWallStatus lampContinue LampContinue202210", r -> {
            JsonObject l = Store.first("lamp", "Id", r.s("payId", "lampId", "id"));
            if (l == null) {
                l = Store.first("lamp", "PayId", r.s("payId"));
            }
            if (l == null) {
                return fail(0, "灯不存在");
            }
            put(l, "Wish", r.s("wish").isEmpty() ? str(l, "Wish") : r.s("wish"), "WishUserName", r.s("name"), "WishUserSex", r.s("sex"),
                    "IsOnWall", "1".equals(r.s("isOnWall")) || l.get("IsOnWall").getAsBoolean());
            if (r.op.equalsIgnoreCase("lampTurnOff") || r.op.equalsIgnoreCase("lampFinish")) {
                l.addProperty("Status", 0);
            }
            return Ops.merge(ok(), l);
        });
        on("LampListByMemberId202207 getUserLampList getUserLampListNEW getLampSuspensionListByMemberId lampHistoryByMemberId "
                + "LampHistoryAllByMemberId", r -> {
            JsonArray mine = Store.mine("lamp", r.member());
            return put(ok(), "List", mine, "result", mine, "AppLampOrderShareUrl", Ops.url("h5/lamp_share.html"),
                    "AppLampOrderShareTitle", "点灯祈福", "AppLampOrderShareDescn", "为家人点一盏灯");
        });
        on("LampDtail202207", r -> {
            JsonObject l = Store.first("lamp", "Id", r.s("payId", "id", "lampId"));
            return ok("LampOrder", l == null ? Ops.item("lamps", "LampId", r.s("lampId")) : l);
        });
        on("LampNewestOnWallPagedList LampWeekMostBlessingOnWallPagedList LampMostBlessingOnWallPagedList", r ->
                Ops.page(r, Store.array(Store.rows("lamp", x -> x.get("IsOnWall").getAsBoolean()))));
        on("LampBlessing", r -> {
            JsonObject l = Store.first("lamp", "Id", r.s("lampId"));
            if (l != null) {
                l.addProperty("BlessingTotalCoun", num(l, "BlessingTotalCoun") + 1);
            }
            return ok("BlessingTotalCoun", l == null ? 0 : num(l, "BlessingTotalCoun"));
        });

        // wishes (许愿) and offerings
        on("addEditWish AddEditWish", r -> {
            if (r.user() == null) {
                return fail(0, "请先登录");
            }
            JsonObject info = Ops.merge(new JsonObject(), parse(r.s("infoJson")));
            JsonObject w = Store.add("wish", put(row(r), "Title", str(info, "Title"), "WishStr", str(info, "WishStr"),
                    "Descn", str(info, "Descn"), "WorshipStatus", false, "WorshipDay", "1", "WorshipDayStr", "第1天", "Top", 0));
            w.addProperty("MemberWorshipId", num(w, "Id"));
            return vo(o("MemberWorshipId", num(w, "Id")));
        });
        on("getWishList GetWishList", r -> Fill.as(r, o("MemberWorshipList", Store.mine("wish", r.member()))));
        on("getWishHistory GetWishHistory", r -> Fill.as(r, o("MemberWorshipVotiveList", Store.array(Store.rows("wish",
                x -> str(x, "MemberId").equals(r.member()) && x.get("WorshipStatus").getAsBoolean())))));
        on("getWishDetail GetWishDetail", r -> {
            JsonObject w = Store.first("wish", "MemberWorshipId", r.s("memberWorshipId"));
            return w == null ? fail(0, "心愿不存在") : Fill.as(r, o("MemberWorshipModel", w));
        });
        on("votiveWish VotiveWish", r -> {
            JsonObject w = Store.first("wish", "MemberWorshipId", r.s("memberWorshipId"));
            if (w != null) {
                w.addProperty("WorshipStatus", true);
            }
            return w == null ? fail(0, "心愿不存在") : vo("");
        });
        on("setWishTop SetWishTop", r -> vo(""));
        on("addWishWord AddWishWord", r -> {
            Store.add("wishWord", row(r, "Descn", r.s("dailyMsg")));
            return vo("");
        });
        on("getWishWordList GetWishWordList", r -> Fill.as(r, o("DailyMessageList",
                Store.array(Store.where("wishWord", "memberWorshipId", r.s("memberWorshipId"))))));

        // lucky bags (福袋) and wealth trees
        on("WealthTreeListByMemberId WealthTreeListByPayno", r -> Store.mine("bag", r.member()));
        on("WealthTreeFillWishes WealthTreeChangePrivate WealthTreeBagSetPosition WealthTreeRealize", r -> {
            JsonObject b = Store.first("bag", "Payno", r.s("payNo"));
            if (b == null) {
                return fail(0, "福袋不存在");
            }
            put(b, "Wish", r.s("wish").isEmpty() ? str(b, "Wish") : r.s("wish"), "IsPrivate", "1".equals(r.s("privateStatus")),
                    "IsWished", true, "IsRealize", r.op.equals("WealthTreeRealize") || b.get("IsRealize").getAsBoolean());
            return ok();
        });
        on("AndroidCreaditBuyWealthBrand AndroidCreaditGiveWealthBrand", r -> {
            JsonObject bag = Ops.item("bags", "BrandId", r.s("brandId"));
            JsonObject paid = r.op.contains("Give") ? ok("Payno", "G" + Store.next()) : Orders.spend(r, num(bag, "Credit"), o());
            if (num(paid, "Status") == 1) {
                Store.add("bag", row(r, "BrandId", num(bag, "BrandId"), "BrandName", str(bag, "BrandName"), "Name", str(bag, "Name"),
                        "BrandImg", str(bag, "Img"), "Payno", str(paid, "Payno"), "Wish", "", "IsPrivate", false, "IsRealize", false,
                        "IsWished", false));
            }
            return paid;
        });
    }

    private static JsonObject parse(String json) {
        try {
            return com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
