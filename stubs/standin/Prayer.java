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
        // the Taoist altar: catalogues, noble helpers (贵人) on altar slots, offerings and their logs
        on("GuiRenList", r -> data("guiren"));
        on("IncenseList", r -> data("incense"));
        on("IncenseLogList", r -> put(ok(), "List", owned(r.member())));
        on("MemberBuyIncenseLog", r -> {
            JsonObject own = Store.first("incenseOwned", "Key", r.member() + "/" + r.s("incenseId"));
            return ok("Quantity", own == null ? 0 : num(own, "Quantity"));
        });
        on("IncenseBuy", r -> {
            JsonObject item = find("incense", "Id", r.s("incenseId"));
            if (item == null) {
                return fail(0, "供品不存在");
            }
            JsonObject paid = Orders.spend(r, num(item, "Price"), o());
            if (num(paid, "Status") == 1) {
                addOwned(r.member(), num(item, "Id"), Math.max(1, num(item, "Quantity")));
            }
            return paid;
        });
        on("BurnIncense", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            JsonObject item = Ops.item("incense", "Id", r.s("incenseId"));
            if (num(item, "Type") == 1 && !addOwned(r.member(), num(item, "Id"), -1)) {
                return fail(0, "没有可用的供品");
            }
            String[] logs = r.s("guiRenList").split(",");
            String[] days = r.s("dayList", "daylist").split(",");
            for (int k = 0; k < logs.length; k++) {
                JsonObject g = Store.first("guiRenLog", "Id", logs[k].trim());
                if (g != null && k < days.length && !days[k].trim().isEmpty()) {
                    put(g, "Duration", Req.num(days[k], num(g, "Duration")), "LastUpdateTime", System.currentTimeMillis());
                }
            }
            return ok("ReturnId", num(burn(r.member(), item, r.i("location"), millis(r.s("addTime", "addtime")), r.s("content")), "Id"));
        });
        on("BurnIncenseSyc", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            String[] ids = r.s("incenseList").split(",");
            String[] times = r.s("addTimeList").split(",");
            String[] places = r.s("locationList").split(",");
            for (int k = 0; k < ids.length && !ids[k].isEmpty(); k++) {
                burn(r.member(), Ops.item("incense", "Id", ids[k].trim()), k < places.length ? Req.num(places[k], 0) : 0,
                        k < times.length ? millis(times[k]) : System.currentTimeMillis(), "");
            }
            return ok();
        });
        on("MemberBurnIncenseLog", r -> Store.mine("incenseLog", r.member()));
        on("MemberBurnIncenseLogByPage", r -> Ops.page(r, Store.mine("incenseLog", r.member())));
        on("ChoiceGuiRen", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            JsonObject g = find("guiren", "GuiRenId", r.s("guiRenId"));
            if (g == null) {
                return fail(0, "贵人不存在");
            }
            long now = System.currentTimeMillis();
            JsonObject log = Store.add("guiRenLog", o("MemberId", r.member(), "GuiRenId", num(g, "GuiRenId"), "GuiRenName", str(g, "Name"),
                    "NeetDuration", num(g, "Duration"), "Duration", r.i("day"), "Location", r.i("location"), "Status", 1,
                    "AddTime", now, "LastUpdateTime", now));
            return ok("Id", num(log, "Id"));
        });
        on("CancelGuiRen", r -> Store.remove("guiRenLog", "Id", r.s("guiRenLogId")) > 0 ? ok() : fail(0, "不存在"));
        on("MemberGuiRenLogSyc", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            long now = System.currentTimeMillis();
            for (String id : r.s("guiRenIdList").split(",")) {
                JsonObject g = find("guiren", "GuiRenId", id.trim());
                if (g == null) {
                    continue;
                }
                // the helper's worship is complete: its log on the altar ends, or (worshipped
                // before signing in) a completed log is kept
                JsonObject log = null;
                for (JsonObject l : Store.where("guiRenLog", "MemberId", r.member())) {
                    if (num(l, "GuiRenId") == num(g, "GuiRenId") && num(l, "Status") == 1) {
                        log = l;
                    }
                }
                if (log == null) {
                    log = Store.add("guiRenLog", o("MemberId", r.member(), "GuiRenId", num(g, "GuiRenId"), "GuiRenName", str(g, "Name"),
                            "NeetDuration", num(g, "Duration"), "Location", 0, "AddTime", now));
                }
                put(log, "Status", 2, "Duration", num(g, "Duration"), "LastUpdateTime", now);
            }
            return ok();
        });
        on("MemberLastGuiRen MemberLastGuiRen201806", r -> altars(r.member()));
        on("MemberFinishGuiRen", r -> finished(r.member()));
        on("MemberFinishGuiRenByPage", r -> Ops.page(r, finished(r.member())));

        // the Buddhist altar: Buddhas enshrined by the member (logs), offerings to them, held offerings
        on("BuddhaList", r -> data("buddhas"));
        on("GetBuddhaInfo", r -> find("buddhas", "Id", r.s("foId", "id")));
        on("TributeList", r -> data("foTributes"));
        on("GetHasTributeListByMemberId", r -> {
            JsonArray held = new JsonArray();
            for (JsonObject x : Store.rows("foOwned", x -> str(x, "MemberId").equals(r.member()) && num(x, "Quantity") > 0)) {
                JsonObject t = find("foTributes", "Id", str(x, "TributeId"));
                held.add(o("Id", num(x, "Id"), "MemberId", r.member(), "TributeId", num(x, "TributeId"), "Quantity", num(x, "Quantity"),
                        "TributeName", str(t, "Name2"), "Type", str(t, "Type"), "AddTime", str(x, "AddTime")));
            }
            return put(ok(), "List", held);
        });
        on("BuyTributeByDevice201901", r -> {
            JsonObject t = find("foTributes", "Id", r.s("tributeId"));
            if (t == null) {
                return fail(-1, "没有找到对应贡品");
            }
            JsonObject paid = Orders.spend(r, num(t, "Credit"), o());
            if (num(paid, "Status") == 1) {
                paid.addProperty("Count", foOwn(r.member(), num(t, "Id"), Math.max(1, num(t, "Quantity"))));
            }
            return paid;
        });
        on("AddBuddhaByMemberIdDevice AddBuddhaByMemberId", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            JsonObject b = find("buddhas", "Id", r.s("buddhaId"));
            if (b == null) {
                return fail(0, "佛菩萨不存在");
            }
            JsonObject log = Store.add("buddhaLog", o("MemberId", r.member(), "BuddhaId", num(b, "Id"), "Name", str(b, "Name"),
                    "Type", str(b, "Type"), "Status", 0, "Wish", r.s("wish"), "AddTime", Ops.now()));
            return ok("Id", num(log, "Id"));
        });
        on("GetBuddhaListByMemberId", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject log : Store.where("buddhaLog", "MemberId", r.member())) {
                JsonObject v = buddha(log);
                int st = num(v, "Status");
                if (st >= 0 && (r.i("status") == 0 ? st <= 1 : st >= 1)) {
                    list.add(v);
                }
            }
            return Ops.page(r, list);
        });
        on("AddTributeByBuddhaByDevice201908", r -> {
            JsonObject log = Store.first("buddhaLog", "Id", r.s("buddhaLogId"));
            if (log == null || !str(log, "MemberId").equals(r.member())) {
                return fail(0, "没有找到供养记录");
            }
            JsonObject t = find("foTributes", "Id", r.s("tributeId"));
            if (t == null) {
                return fail(-1, "没有找到对应贡品");
            }
            String today = Ops.today();
            for (JsonObject l : Store.where("buddhaTribute", "BuddhaLogId", str(log, "Id"))) {
                if (str(l, "Type").equals(str(t, "Type")) && str(l, "AddTime").startsWith(today)) {
                    return fail(-2, "该贡品超出当天可供奉次数");
                }
            }
            if (num(t, "IsFree") == 0 && foOwn(r.member(), num(t, "Id"), -1) < 0) {
                return fail(-3, "用户没有该贡品");
            }
            JsonObject l = offer(log, t, Ops.now());
            return ok("Id", num(l, "Id"), "ReturnId", num(l, "Id"));
        });
        on("TributeByBuddhaSyc", r -> {
            JsonObject log = Store.first("buddhaLog", "Id", r.s("buddhaLogId"));
            if (log == null) {
                return fail(0, "没有找到供养记录");
            }
            String[] ids = r.s("tributeIdList").split(",");
            String[] times = r.s("timeList").split(",");
            for (int k = 0; k < ids.length && !ids[k].isEmpty(); k++) {
                JsonObject t = find("foTributes", "Id", ids[k].trim());
                if (t != null) {
                    offer(log, t, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                            new java.util.Date(k < times.length ? millis(times[k]) : System.currentTimeMillis())));
                }
            }
            return ok();
        });
        on("CancelBuddhaByDevice UpdateBuddhaRead", r -> {
            JsonObject log = Store.first("buddhaLog", "Id", r.s("buddhaLogId"));
            if (log == null) {
                return fail(0, "没有找到供养记录");
            }
            log.addProperty("Status", r.op.startsWith("Cancel") ? -1 : 2);
            return ok();
        });
        on("GetTributeLogListByBuddhaId", r -> Ops.page(r, Store.array(Store.where("buddhaTribute", "BuddhaLogId", r.s("buddhaLogId")))));

        // member-card benefits (a paid member card gives one free use of each benefit)
        on("CheckMemberCardBenefit", r -> ok("Benefit", benefit(r.member(), r.s("benefitType"))));
        on("UseMemberCardBenefit", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            String type = r.s("benefitType");
            if (num(benefit(r.member(), type), "RemainCount") <= 0) {
                return fail(0, "没有可用的会员权益");
            }
            Store.add("benefitUse", o("MemberId", r.member(), "BenefitType", type, "AddTime", Ops.now()));
            String[] p = r.s("params").split("\\|", -1);
            if ("qifu".equals(type) && p.length > 2) {
                JsonObject item = Ops.item("incense", "Id", p[2]);
                return ok("ReturnId", num(burn(r.member(), item, Req.num(p[1], 0), p.length > 5 ? millis(p[5]) : System.currentTimeMillis(),
                        p.length > 6 ? p[6] : ""), "Id"));
            }
            return ok();
        });

        // lamps: the member's lamp orders (Id = the order, LampId = the lamp); Status 0 bought, 1 lit,
        // 2 burnt out (its end time passed, read so), 3 finished, 4 put out
        on("LampList202207 getLampList getLampListNew", r -> {
            JsonArray list = lampCatalog();
            return put(vo(o("List", list)), "List", list);
        });
        on("LampListByMemberId202207 getUserLampListNEW getUserLampList", r -> {
            JsonObject mine = o("List", myLamps(r.member(), x -> lampStatus(x) <= 2), "AppLampOrderShareUrl", Ops.url("h5/lamp_share.html"),
                    "AppLampOrderShareTitle", "点灯祈福", "AppLampOrderShareDescn", "为家人点一盏灯");
            return Ops.merge(vo(mine), mine);
        });
        on("getLampSuspensionListByMemberId", r -> {
            JsonArray hung = myLamps(r.member(), x -> !str(x, "Position").isEmpty() && lampStatus(x) <= 1);
            for (int k = 0; k < hung.size(); k++) {
                JsonObject l = hung.get(k).getAsJsonObject();
                l.addProperty("LampLogId", str(l, "Id"));
            }
            return put(ok(), "List", hung);
        });
        on("LampChoose202110 getLampChoose", r -> {
            JsonObject lamp = find("lamps", "LampId", r.s("lampId"));
            int type = r.i("type", "gongDengType");
            if (lamp == null || type < 1 || type > 4) {
                return fail(0, "没有这盏灯");
            }
            JsonObject paid = Orders.spend(r, lampPrice(type), o());
            if (num(paid, "Status") == 1) {
                JsonObject l = Store.add("lamp", o("MemberId", r.member(), "LampId", num(lamp, "LampId"), "LampName", str(lamp, "LampName"),
                        "ImgUrl", str(lamp, "ImgUrl"), "StartTime", Ops.now(), "EndTime", lampEnd(System.currentTimeMillis(), type),
                        "Status", 0, "Wish", "", "WishUserName", "", "WishUserSex", "", "WishForUser", "", "IsOnWall", false,
                        "BlessingTotalCoun", 0, "Position", "", "TargetId", 0, "PayNo", str(paid, "Payno")));
                put(paid, "Id", str(l, "Id"), "EndTime", str(l, "EndTime"));
            }
            return paid;
        });
        on("LampContinue202210 lampContinue", r -> {
            JsonObject l = lampOf(r, r.s("id", "payId"));
            int type = r.i("type", "gongDengType");
            if (l == null || type < 1 || type > 4) {
                return fail(0, "灯不存在");
            }
            JsonObject paid = Orders.spend(r, lampPrice(type), o());
            if (num(paid, "Status") == 1) {
                long from = Math.max(System.currentTimeMillis(), millisOf(str(l, "EndTime")));
                put(l, "EndTime", lampEnd(from, type), "Status", num(l, "Status") == 0 ? 0 : 1);
                put(paid, "Id", str(l, "Id"), "EndTime", str(l, "EndTime"));
            }
            return paid;
        });
        on("getLampLighting", r -> {
            JsonObject l = lampOf(r, r.s("payId"));
            if (l == null || lampStatus(l) > 1) {
                return fail(0, "灯不存在");
            }
            put(l, "Status", 1, "Wish", r.s("wish"), "WishUserName", r.s("name"), "WishForUser", r.s("name"),
                    "WishUserSex", r.s("sex"), "WishTime", r.s("time"), "IsOnWall", r.i("isOnWall") == 1);
            return Ops.merge(ok(), lampView(l));
        });
        on("lampFinish lampTurnOff", r -> {
            int done = 0;
            for (String id : r.s("payId").split(",")) {
                JsonObject l = lampOf(r, id.trim());
                if (l != null) {
                    l.addProperty("Status", r.op.equalsIgnoreCase("lampFinish") ? 3 : 4);
                    done++;
                }
            }
            return done > 0 ? ok() : fail(0, "灯不存在");
        });
        on("lampSetPosition", r -> {
            JsonObject l = lampOf(r, r.s("payId"));
            if (l == null) {
                return fail(0, "灯不存在");
            }
            JsonArray places = com.google.gson.JsonParser.parseString(r.s("position").isEmpty() ? "[]" : r.s("position")).getAsJsonArray();
            JsonObject place = places.size() == 0 ? o() : places.get(0).getAsJsonObject();
            put(l, "Position", str(place, "Type"), "TargetId", num(place, "TargetId"));
            return ok();
        });
        on("LampChangeOnWallStatus", r -> {
            JsonObject l = lampOf(r, r.s("lampId"));
            if (l == null) {
                return fail(0, "灯不存在");
            }
            l.addProperty("IsOnWall", r.i("isOnWall") == 1);
            return ok();
        });
        on("LampBlessingCount", r -> {
            JsonObject l = Store.first("lamp", "Id", r.s("lampId"));
            return l == null ? fail(0, "灯不存在") : ok("BlessingCount", num(l, "BlessingTotalCoun"));
        });
        on("LampDtail202207", r -> {
            JsonObject l = Store.first("lamp", "Id", r.s("id", "payId"));
            if (l == null) {
                return fail(0, "灯不存在");
            }
            JsonObject v = lampView(l);
            JsonObject order = put(Ops.merge(find("lamps", "LampId", str(l, "LampId")).deepCopy(), v), "Id", num(l, "LampId"),
                    "payId", str(l, "Id"), "IsOnWall", v.get("IsOnWall").getAsBoolean() ? 1 : 0, "MemberServiceStatus", false);
            return vo(o("LampOrder", order));
        });
        on("LampNewestOnWallPagedList LampWeekMostBlessingOnWallPagedList LampMostBlessingOnWallPagedList", r -> {
            java.util.List<JsonObject> wall = Store.rows("lamp", x -> x.get("IsOnWall").getAsBoolean() && lampStatus(x) == 1);
            if (!r.op.startsWith("LampNewest")) {
                wall.sort((x, y) -> num(x, "BlessingTotalCoun") - num(y, "BlessingTotalCoun"));
            }
            JsonArray shown = new JsonArray();
            for (int k = wall.size() - 1; k >= 0; k--) {
                shown.add(put(lampView(wall.get(k)), "IsBlessed", Store.first("blessing", "Key", r.member() + "/" + str(wall.get(k), "Id")) != null));
            }
            return Ops.page(r, shown, "RecoredCount", shown.size());
        });
        on("LampBlessing", r -> {
            JsonObject l = Store.first("lamp", "Id", r.s("lampId"));
            if (l == null) {
                return fail(0, "灯不存在");
            }
            if (Store.first("blessing", "Key", r.member() + "/" + str(l, "Id")) == null) {
                Store.add("blessing", o("Key", r.member() + "/" + str(l, "Id")));
                l.addProperty("BlessingTotalCoun", num(l, "BlessingTotalCoun") + 1);
            }
            JsonObject m = r.user();
            return ok("BlessingTotalCount", num(l, "BlessingTotalCoun"), "Avatar", m == null ? "" : str(m, "Appavatar"));
        });
        // the member's lamps: type 0 lit ones, 1 ended ones, 2 those on the wall
        on("LampHistoryAllByMemberId lampHistoryByMemberId", r -> {
            int type = r.i("type");
            JsonArray mine = myLamps(r.member(), x -> type == 2 ? x.get("IsOnWall").getAsBoolean() && lampStatus(x) == 1
                    : type == 0 ? lampStatus(x) <= 1 : lampStatus(x) > 1);
            return Ops.page(r, mine, "RecoredCount", mine.size());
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

    /**
     * An enshrined Buddha as the altar reads it: the days with incense so far (Duration), the
     * last incense (WorshipTime), today's offerings (LogList), and complete once the days reach
     * the Buddha's number (Status 1; 2 once the member has seen it, -1 dismissed).
     */
    private static JsonObject buddha(JsonObject log) {
        java.util.Set<String> days = new java.util.TreeSet<>();
        JsonArray today = new JsonArray();
        String last = "";
        for (JsonObject l : Store.where("buddhaTribute", "BuddhaLogId", str(log, "Id"))) {
            if ("香".equals(str(l, "Type"))) {
                days.add(str(l, "AddTime").substring(0, 10));
                last = str(l, "AddTime").compareTo(last) > 0 ? str(l, "AddTime") : last;
            }
            if (str(l, "AddTime").startsWith(Ops.today())) {
                today.add(l.deepCopy());
            }
        }
        JsonObject v = log.deepCopy();
        int status = num(log, "Status");
        if (status == 0 && days.size() >= num(find("buddhas", "Id", str(log, "BuddhaId")), "Duration")) {
            status = 1;
        }
        return put(v, "Id", str(log, "Id"), "Duration", days.size(), "WorshipTime", last, "Status", status, "LogList", today);
    }

    private static JsonObject offer(JsonObject log, JsonObject tribute, String time) {
        return Store.add("buddhaTribute", o("MemberId", str(log, "MemberId"), "BuddhaLogId", str(log, "Id"), "foId", num(log, "BuddhaId"),
                "TributeId", num(tribute, "Id"), "Name", str(tribute, "Name2"), "Type", str(tribute, "Type"), "AddTime", time, "Status", 1));
    }

    /** Changes what the member holds of a Buddhist offering; the new count, or -1 when taking more than is held. */
    private static synchronized int foOwn(String member, int tributeId, int n) {
        JsonObject own = Store.first("foOwned", "Key", member + "/" + tributeId);
        if (own == null) {
            own = Store.add("foOwned", o("Key", member + "/" + tributeId, "MemberId", member, "TributeId", tributeId, "Quantity", 0,
                    "AddTime", Ops.now()));
        }
        if (num(own, "Quantity") + n < 0) {
            return -1;
        }
        own.addProperty("Quantity", num(own, "Quantity") + n);
        return num(own, "Quantity");
    }

    /** Credit price of a lamp by the length bought: 30 days, 90 days, a year, three years. */
    static int lampPrice(int type) {
        return new int[]{0, 200, 560, 2200, 5200}[Math.max(0, Math.min(4, type))];
    }

    private static String lampEnd(long from, int type) {
        int days = new int[]{0, 30, 90, 365, 1095}[Math.max(0, Math.min(4, type))];
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(from + days * 86_400_000L));
    }

    private static long millisOf(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** A bought or lit lamp whose end time has passed reads as burnt out (2). */
    private static int lampStatus(JsonObject l) {
        int st = num(l, "Status");
        return st <= 1 && millisOf(str(l, "EndTime")) < System.currentTimeMillis() ? 2 : st;
    }

    private static JsonObject lampView(JsonObject l) {
        JsonObject lamp = find("lamps", "LampId", str(l, "LampId"));
        return put(l.deepCopy(), "Status", lampStatus(l), "BlessingTotalCount", num(l, "BlessingTotalCoun"), "Descn", str(lamp, "Descn"),
                "Introduce", str(lamp, "Introduce"), "UMengKeyForYiqi", "lamp" + str(l, "LampId"), "Avatar", Ops.url("img/avatar.png"), "AvatarList", new JsonArray());
    }

    private static JsonArray lampCatalog() {
        JsonArray list = data("lamps");
        for (int k = 0; k < list.size(); k++) {
            JsonObject x = list.get(k).getAsJsonObject();
            put(x, "Id", num(x, "LampId"), "MemberServiceStatus", false, "UMengKeyForYiqi", "lamp" + num(x, "LampId"));
        }
        return list;
    }

    private static JsonArray myLamps(String member, java.util.function.Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        java.util.List<JsonObject> rows = Store.where("lamp", "MemberId", member);
        for (int k = rows.size() - 1; k >= 0; k--) {
            if (which.test(rows.get(k))) {
                out.add(lampView(rows.get(k)));
            }
        }
        return out;
    }

    /** The member's lamp order by its id. */
    private static JsonObject lampOf(Req r, String id) {
        JsonObject l = Store.first("lamp", "Id", id);
        return l != null && str(l, "MemberId").equals(r.member()) ? l : null;
    }

    /** One record of data.json whose field has the value, or null. */
    private static JsonObject find(String kind, String field, String value) {
        JsonObject o = Ops.item(kind, field, value);
        return str(o, field).equals(value) ? o : null;
    }

    /** The member's card benefit of a type: one use per paid member card, less the uses made. */
    private static JsonObject benefit(String member, String type) {
        java.util.List<JsonObject> cards = Store.rows("order", x -> str(x, "MemberId").equals(member)
                && str(x, "Type").startsWith("105") && x.get("Paid").getAsBoolean());
        int used = Store.rows("benefitUse", x -> str(x, "MemberId").equals(member) && str(x, "BenefitType").equals(type)).size();
        int remain = Math.max(0, cards.size() - used);
        return o("MemberCardId", cards.isEmpty() ? 0 : num(cards.get(0), "Id"), "CardName", "会员卡", "Title", "会员权益",
                "BenefitType", type, "LimitType", 0, "LimitCount", cards.size(), "RemainCount", remain, "IsCanUse", remain > 0);
    }

    /** The member's altar pages (locations 0, 2, 4): the helper on each slot and the offerings made there. */
    private static JsonArray altars(String member) {
        JsonArray out = new JsonArray();
        for (int page = 0; page < 6; page += 2) {
            JsonObject left = slot(member, page);
            JsonObject right = slot(member, page + 1);
            JsonArray offered = new JsonArray();
            for (JsonObject l : Store.where("incenseLog", "MemberId", member)) {
                if (num(l, "Location") == page) {
                    offered.add(o("Id", num(l, "Id"), "TributeId", num(l, "IncenseId"), "Name", str(l, "IncenseName"),
                            "Content", str(l, "Content"), "Time", l.get("AddTime"), "Type", str(l, "Type")));
                }
            }
            if (left != null || right != null || offered.size() > 0) {
                out.add(o("Location", page, "Left", left == null ? new JsonObject() : left,
                        "Right", right == null ? new JsonObject() : right, "TributeLogList", offered));
            }
        }
        return out;
    }

    private static JsonObject slot(String member, int location) {
        for (JsonObject g : Store.where("guiRenLog", "MemberId", member)) {
            if (num(g, "Location") == location && num(g, "Status") == 1) {
                return g.deepCopy();
            }
        }
        return null;
    }

    /** Helpers whose worship is complete. */
    private static JsonArray finished(String member) {
        return Store.array(Store.rows("guiRenLog", g -> str(g, "MemberId").equals(member) && num(g, "Status") == 2));
    }

    private static JsonObject burn(String member, JsonObject item, int location, long time, String content) {
        return Store.add("incenseLog", o("MemberId", member, "IncenseId", num(item, "Id"), "IncenseName", str(item, "Name2"),
                "Type", str(item, "TributeType"), "Location", location, "Content", content, "AddTime", time));
    }

    /** The offerings the member holds, as {IncenseId, Quantity}. */
    private static JsonArray owned(String member) {
        return Store.array(Store.rows("incenseOwned", x -> str(x, "MemberId").equals(member) && num(x, "Quantity") > 0));
    }

    /** Changes what the member holds of an offering; false when taking more than is held. */
    private static synchronized boolean addOwned(String member, int itemId, int n) {
        JsonObject own = Store.first("incenseOwned", "Key", member + "/" + itemId);
        if (own == null) {
            own = Store.add("incenseOwned", o("Key", member + "/" + itemId, "MemberId", member, "IncenseId", itemId, "Quantity", 0));
        }
        if (num(own, "Quantity") + n < 0) {
            return false;
        }
        own.addProperty("Quantity", num(own, "Quantity") + n);
        return true;
    }

    private static long millis(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            return System.currentTimeMillis();
        }
    }

    private static JsonObject parse(String json) {
        try {
            return com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
