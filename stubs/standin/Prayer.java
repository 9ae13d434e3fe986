// Part of the stand-in for the app's server (see StandInServer): prayer — noble helpers (贵人),
// incense, lamps, offerings, wishes and lucky bags, kept per member.
package standin;

import static standin.Ops.data;
import static standin.Ops.fail;
import static standin.Ops.num;
import static standin.Ops.object;
import static standin.Ops.ok;
import static standin.Ops.on;
import static standin.Ops.parse;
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
            JsonObject own = Store.first("incenseOwned", "Key", r.member() + "/" + r.param("incenseId"));
            return ok("Quantity", own == null ? 0 : num(own, "Quantity"));
        });
        on("IncenseBuy", r -> {
            JsonObject item = find("incense", "Id", r.param("incenseId"));
            if (item == null) {
                return fail(0, "供品不存在");
            }
            JsonObject paid = Orders.spend(r, num(item, "Price"), object());
            if (num(paid, "Status") == 1) {
                addOwned(r.member(), num(item, "Id"), Math.max(1, num(item, "Quantity")));
            }
            return paid;
        });
        on("BurnIncense", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            JsonObject item = Ops.item("incense", "Id", r.param("incenseId"));
            if (num(item, "Type") == 1 && !addOwned(r.member(), num(item, "Id"), -1)) {
                return fail(0, "没有可用的供品");
            }
            String[] logs = r.param("guiRenList").split(",");
            String[] days = r.param("dayList", "daylist").split(",");
            for (int k = 0; k < logs.length; k++) {
                JsonObject g = Store.first("guiRenLog", "Id", logs[k].trim());
                if (g != null && k < days.length && !days[k].trim().isEmpty()) {
                    put(g, "Duration", Req.num(days[k], num(g, "Duration")), "LastUpdateTime", System.currentTimeMillis());
                }
            }
            return ok("ReturnId", num(burn(r.member(), item, r.intParam("location"), millis(r.param("addTime", "addtime")), r.param("content")), "Id"));
        });
        on("BurnIncenseSyc", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            String[] ids = r.param("incenseList").split(",");
            String[] times = r.param("addTimeList").split(",");
            String[] places = r.param("locationList").split(",");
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
            JsonObject g = find("guiren", "GuiRenId", r.param("guiRenId"));
            if (g == null) {
                return fail(0, "贵人不存在");
            }
            long now = System.currentTimeMillis();
            JsonObject log = Store.add("guiRenLog", object("MemberId", r.member(), "GuiRenId", num(g, "GuiRenId"), "GuiRenName", str(g, "Name"),
                    "NeetDuration", num(g, "Duration"), "Duration", r.intParam("day"), "Location", r.intParam("location"), "Status", 1,
                    "AddTime", now, "LastUpdateTime", now));
            return ok("Id", num(log, "Id"));
        });
        on("CancelGuiRen", r -> Store.remove("guiRenLog", "Id", r.param("guiRenLogId")) > 0 ? ok() : fail(0, "不存在"));
        on("MemberGuiRenLogSyc", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            long now = System.currentTimeMillis();
            for (String id : r.param("guiRenIdList").split(",")) {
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
                    log = Store.add("guiRenLog", object("MemberId", r.member(), "GuiRenId", num(g, "GuiRenId"), "GuiRenName", str(g, "Name"),
                            "NeetDuration", num(g, "Duration"), "Location", 0, "AddTime", now));
                }
                put(log, "Status", 2, "Duration", num(g, "Duration"), "LastUpdateTime", now);
            }
            return ok();
        });
        on("MemberLastGuiRen MemberLastGuiRen201806", r -> altars(r.member()));
        on("MemberFinishGuiRen", r -> finished(r.member()));
        on("MemberFinishGuiRenByPage", r -> Ops.page(r, finished(r.member())));
        // the altar's activity banner (the data file's), and a shared helper's picture kept per member
        on("QiFuTaiActivity", r -> data("qifuActivity").get(0));
        on("MemberGuiRenShare", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            Store.add("guiRenShare", object("MemberId", r.member(), "Type", r.intParam("type"), "FriendId", r.param("friendId"), "AddTime", Ops.now()));
            return ok();
        });

        // the Buddhist altar: Buddhas enshrined by the member (logs), offerings to them, held offerings
        on("BuddhaList", r -> data("buddhas"));
        on("GetBuddhaInfo", r -> find("buddhas", "Id", r.param("foId", "id")));
        on("TributeList", r -> data("foTributes"));
        on("GetHasTributeListByMemberId", r -> {
            JsonArray held = new JsonArray();
            for (JsonObject x : Store.rows("foOwned", x -> str(x, "MemberId").equals(r.member()) && num(x, "Quantity") > 0)) {
                JsonObject t = find("foTributes", "Id", str(x, "TributeId"));
                held.add(object("Id", num(x, "Id"), "MemberId", r.member(), "TributeId", num(x, "TributeId"), "Quantity", num(x, "Quantity"),
                        "TributeName", str(t, "Name2"), "Type", str(t, "Type"), "AddTime", str(x, "AddTime")));
            }
            return put(ok(), "List", held);
        });
        on("BuyTributeByDevice201901", r -> {
            JsonObject t = find("foTributes", "Id", r.param("tributeId"));
            if (t == null) {
                return fail(-1, "没有找到对应贡品");
            }
            JsonObject paid = Orders.spend(r, num(t, "Credit"), object());
            if (num(paid, "Status") == 1) {
                paid.addProperty("Count", foOwn(r.member(), num(t, "Id"), Math.max(1, num(t, "Quantity"))));
            }
            return paid;
        });
        on("AddBuddhaByMemberIdDevice AddBuddhaByMemberId", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            JsonObject b = find("buddhas", "Id", r.param("buddhaId"));
            if (b == null) {
                return fail(0, "佛菩萨不存在");
            }
            JsonObject log = Store.add("buddhaLog", object("MemberId", r.member(), "BuddhaId", num(b, "Id"), "Name", str(b, "Name"),
                    "Type", str(b, "Type"), "Status", 0, "Wish", r.param("wish"), "AddTime", Ops.now()));
            return ok("Id", num(log, "Id"));
        });
        on("GetBuddhaListByMemberId", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject log : Store.where("buddhaLog", "MemberId", r.member())) {
                JsonObject v = buddha(log);
                int st = num(v, "Status");
                if (st >= 0 && (r.intParam("status") == 0 ? st <= 1 : st >= 1)) {
                    list.add(v);
                }
            }
            return Ops.page(r, list);
        });
        on("AddTributeByBuddhaByDevice201908", r -> {
            JsonObject log = Store.first("buddhaLog", "Id", r.param("buddhaLogId"));
            if (log == null || !str(log, "MemberId").equals(r.member())) {
                return fail(0, "没有找到供养记录");
            }
            JsonObject t = find("foTributes", "Id", r.param("tributeId"));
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
            JsonObject log = Store.first("buddhaLog", "Id", r.param("buddhaLogId"));
            if (log == null) {
                return fail(0, "没有找到供养记录");
            }
            String[] ids = r.param("tributeIdList").split(",");
            String[] times = r.param("timeList").split(",");
            for (int k = 0; k < ids.length && !ids[k].isEmpty(); k++) {
                JsonObject t = find("foTributes", "Id", ids[k].trim());
                if (t != null) {
                    offer(log, t, Ops.time(k < times.length ? millis(times[k]) : System.currentTimeMillis()));
                }
            }
            return ok();
        });
        on("CancelBuddhaByDevice UpdateBuddhaRead", r -> {
            JsonObject log = Store.first("buddhaLog", "Id", r.param("buddhaLogId"));
            if (log == null) {
                return fail(0, "没有找到供养记录");
            }
            log.addProperty("Status", r.op.startsWith("Cancel") ? -1 : 2);
            return ok();
        });
        on("GetTributeLogListByBuddhaId", r -> Ops.page(r, Store.array(Store.where("buddhaTribute", "BuddhaLogId", r.param("buddhaLogId")))));

        // member-card benefits (a paid member card gives one free use of each benefit)
        on("CheckMemberCardBenefit", r -> num(benefit(r.member(), r.param("benefitType")), "LimitCount") > 0
                ? ok("Benefit", benefit(r.member(), r.param("benefitType"))) : fail(0, "没有会员卡"));
        on("UseMemberCardBenefit", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            String type = r.param("benefitType");
            String[] p = r.param("params").split("\\|", -1);
            // the month luck (params: the birth data, then the months picked) takes a use a month
            String[] months = "month".equals(type) ? p[p.length - 1].split(",") : new String[1];
            if (num(benefit(r.member(), type), "RemainCount") < months.length) {
                return fail(0, "没有可用的会员权益");
            }
            JsonObject held = "month".equals(type) ? Orders.unlockMonths(r.member(),
                    r.param("params").substring(0, Math.max(0, r.param("params").lastIndexOf('|'))), p[p.length - 1]) : null;
            if (held != null) {
                return held;
            }
            for (int k = 0; k < months.length; k++) {
                Store.add("benefitUse", object("MemberId", r.member(), "BenefitType", type, "AddTime", Ops.now()));
            }
            if ("credit".equals(type)) { // the card's credit: 100 to the account
                Store.addCredit(r.user(), 100);
                return ok("Credit", num(r.user(), "Credit"));
            }
            if ("qifu".equals(type) && p.length > 2) {
                JsonObject item = Ops.item("incense", "Id", p[2]);
                return ok("ReturnId", num(burn(r.member(), item, Req.num(p[1], 0), p.length > 5 ? millis(p[5]) : System.currentTimeMillis(),
                        p.length > 6 ? p[6] : ""), "Id"));
            }
            if ("lamp".equals(type) && find("lamps", "LampId", p[0]) != null) { // the lamp of the params (its Id), 30 days, as a bought one
                JsonObject l = newLamp(r.member(), find("lamps", "LampId", p[0]), 1, "C" + Store.next());
                return Ops.merge(ok("Payno", str(l, "Id"), "EndTime", str(l, "EndTime")), Store.practice(r.user()));
            }
            if ("trigram".equals(type) && p.length > 1) { // the cast (params: the matter, the lines), kept as a credit-paid one is
                JsonObject order = Store.order(r.member(), "AndroidCreditPayTrigramByMemberIdDevice", 0, "Credit", 0, "ThingId", p[0], "Paid", true);
                Store.add("gua", object("Id", num(order, "Id"), "MemberId", r.member(), "GuaArray", p[1], "ThingId", Req.num(p[0], 0), "Time", Ops.now()));
                return Ops.merge(ok("Payno", String.valueOf(num(order, "Id"))), Store.practice(r.user()));
            }
            return ok();
        });

        // lamps: the member's lamp orders (Id = the order, LampId = the lamp); Status 0 bought, 1 lit,
        // 2 burnt out (its end time passed, read so), 3 finished, 4 put out
        on("LampList202207 getLampList getLampListNew", r -> {
            JsonArray list = lampCatalog(r);
            return put(vo(object("List", list)), "List", list);
        });
        on("LampListByMemberId202207 getUserLampListNEW getUserLampList", r -> {
            JsonObject mine = object("List", myLamps(r.member(), x -> lampStatus(x) <= 2), "AppLampOrderShareUrl", Ops.url("h5/lamp_share.html"),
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
            JsonObject lamp = find("lamps", "LampId", r.param("lampId"));
            int type = r.intParam("type", "gongDengType");
            if (lamp == null || type < 1 || type > 4) {
                return fail(0, "没有这盏灯");
            }
            JsonObject paid = Orders.spend(r, lampPrice(type), object());
            if (num(paid, "Status") == 1) {
                JsonObject l = newLamp(r.member(), lamp, type, str(paid, "Payno"));
                put(paid, "Id", str(l, "Id"), "EndTime", str(l, "EndTime"));
            }
            return paid;
        });
        on("LampContinue202210 lampContinue", r -> {
            JsonObject l = lampOf(r, r.param("id", "payId"));
            int type = r.intParam("type", "gongDengType");
            if (l == null || type < 1 || type > 4) {
                return fail(0, "灯不存在");
            }
            JsonObject paid = Orders.spend(r, lampPrice(type), object());
            if (num(paid, "Status") == 1) {
                long from = Math.max(System.currentTimeMillis(), Ops.millis(str(l, "EndTime")) + 86_400_000L); // the day after its end
                put(l, "EndTime", lampEnd(from, type), "Status", num(l, "Status") == 0 ? 0 : 1);
                put(paid, "Id", str(l, "Id"), "EndTime", str(l, "EndTime"));
            }
            return paid;
        });
        on("getLampLighting", r -> {
            JsonObject l = lampOf(r, r.param("payId"));
            if (l == null || lampStatus(l) > 1) {
                return fail(0, "灯不存在");
            }
            put(l, "Status", 1, "Wish", r.param("wish"), "WishUserName", r.param("name"), "WishForUser", r.param("name"),
                    "WishUserSex", r.param("sex"), "WishTime", r.param("time"), "IsOnWall", r.intParam("isOnWall") == 1);
            return Ops.merge(ok(), lampView(l));
        });
        on("lampFinish lampTurnOff", r -> {
            int done = 0;
            for (String id : r.param("payId").split(",")) {
                JsonObject l = lampOf(r, id.trim());
                if (l != null) {
                    l.addProperty("Status", r.op.equalsIgnoreCase("lampFinish") ? 3 : 4);
                    done++;
                }
            }
            return done > 0 ? ok() : fail(0, "灯不存在");
        });
        on("lampSetPosition", r -> {
            JsonObject l = lampOf(r, r.param("payId"));
            if (l == null) {
                return fail(0, "灯不存在");
            }
            JsonArray places = com.google.gson.JsonParser.parseString(r.param("position").isEmpty() ? "[]" : r.param("position")).getAsJsonArray();
            JsonObject place = places.size() == 0 ? object() : places.get(0).getAsJsonObject();
            put(l, "Position", str(place, "Type"), "TargetId", num(place, "TargetId"));
            return ok();
        });
        on("LampChangeOnWallStatus", r -> {
            JsonObject l = lampOf(r, r.param("lampId"));
            if (l == null) {
                return fail(0, "灯不存在");
            }
            l.addProperty("IsOnWall", r.intParam("isOnWall") == 1);
            return ok();
        });
        on("LampBlessingCount", r -> {
            JsonObject l = Store.first("lamp", "Id", r.param("lampId"));
            return l == null ? fail(0, "灯不存在") : ok("BlessingCount", num(l, "BlessingTotalCoun"));
        });
        on("LampDtail202207", r -> {
            JsonObject l = Store.first("lamp", "Id", r.param("id", "payId"));
            if (l == null) {
                return fail(0, "灯不存在");
            }
            JsonObject v = lampView(l);
            JsonObject order = put(Ops.merge(find("lamps", "LampId", str(l, "LampId")).deepCopy(), v), "Id", num(l, "LampId"),
                    "payId", str(l, "Id"), "IsOnWall", v.get("IsOnWall").getAsBoolean() ? 1 : 0, "MemberServiceStatus", memberFree(r, "lamp"));
            return vo(object("LampOrder", order));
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
            JsonObject l = Store.first("lamp", "Id", r.param("lampId"));
            if (l == null) {
                return fail(0, "灯不存在");
            }
            if (Store.first("blessing", "Key", r.member() + "/" + str(l, "Id")) == null) {
                Store.add("blessing", object("Key", r.member() + "/" + str(l, "Id")));
                l.addProperty("BlessingTotalCoun", num(l, "BlessingTotalCoun") + 1);
            }
            JsonObject m = r.user();
            return ok("BlessingTotalCount", num(l, "BlessingTotalCoun"), "Avatar", m == null ? "" : str(m, "Appavatar"));
        });
        // the member's lamps: type 0 lit ones, 1 ended ones, 2 those on the wall; all of them at
        // once (its callers send no page, but a second number: 2 or -1), or a page of them
        on("LampHistoryAllByMemberId lampHistoryByMemberId", r -> {
            int type = r.intParam("type");
            JsonArray mine = myLamps(r.member(), x -> type == 2 ? x.get("IsOnWall").getAsBoolean() && lampStatus(x) == 1
                    : type == 0 ? lampStatus(x) <= 1 : lampStatus(x) > 1);
            return r.op.startsWith("LampHistoryAll") ? ok("List", mine, "RecoredCount", mine.size()) : Ops.page(r, mine, "RecoredCount", mine.size());
        });

        // the wish court (许愿阁): the member's wishes, the offerings made to them each day (flowers,
        // then the plate, then the pot), the offerings the member holds, and the daily words
        on("getFaith GetFaith", r -> {
            JsonArray groups = new JsonArray();
            for (String type : new String[]{"佛教", "道教", "追思"}) {
                JsonArray list = new JsonArray();
                for (JsonObject f : Ops.jsonObjects(data("faiths"))) {
                    if (type.equals(str(f, "TypeName"))) {
                        list.add(f);
                    }
                }
                groups.add(object("TypeName", type, "WorshipList", list));
            }
            return vo(object("ResultList", groups));
        });
        on("addEditWish AddEditWish", r -> {
            if (r.user() == null) {
                return fail(0, "请先登录");
            }
            JsonObject info = parse(r.param("infoJson"));
            JsonObject faith = find("faiths", "WishCourtWorshipId", str(info, "WishCourtWorshipId"));
            JsonObject w = num(info, "Id") > 0 ? Store.first("wish", "MemberWorshipId", str(info, "Id")) : null;
            if (w == null) {
                w = Store.add("wish", object("MemberId", r.member(), "WorshipStatus", false, "Top", 0, "AddTime", Ops.now(), "WorshipSetting",
                        Ops.GSON.toJson(object("FlowerStatus", true, "PotStatus", 0, "PlateStatus", 0))));
                w.addProperty("MemberWorshipId", num(w, "Id"));
            }
            String img = str(info, "WorshipImg").isEmpty() ? str(faith, "ExhibitImg") : str(info, "WorshipImg");
            put(w, "Title", str(info, "Title").isEmpty() ? str(faith, "Title") : str(info, "Title"), "WishStr", str(info, "WishStr"),
                    "BackGroundId", Req.num(str(info, "BackGroundId"), 0), "WishCourtWorshipId", num(faith, "WishCourtWorshipId"),
                    "WorshipImg", img, "ThumbImg", img);
            if (!str(info, "WorshipSetting").isEmpty()) {
                w.addProperty("WorshipSetting", str(info, "WorshipSetting"));
            }
            return put(vo(object("MemberWorshipId", num(w, "MemberWorshipId"))), "Message", "祈福成功");
        });
        on("getWishList GetWishList", r -> {
            java.util.List<JsonObject> mine = Store.rows("wish", x -> str(x, "MemberId").equals(r.member()) && !x.get("WorshipStatus").getAsBoolean());
            mine.sort((x, y) -> Long.compare(y.get("Top").getAsLong(), x.get("Top").getAsLong()));
            JsonArray list = new JsonArray();
            for (JsonObject w : mine) {
                list.add(wishView(w));
            }
            return vo(Ops.merge(object("ShowGuideStatus", false, "WenHaoLink", Ops.url("h5/wish_help.html"),
                    "TodayPracticeStr", "今日+" + Store.rows("practiceLog", x -> str(x, "MemberId").equals(r.member())
                            && str(x, "AddTime").startsWith(Ops.today())).stream().mapToInt(x -> num(x, "Practice")).sum(), "MemberWorshipList", list,
                    // the day's free offerings (GetStuffActivity) while the member has not taken them
                    "OfferingsGiveAdInfo", object("Type", "WishCourtOfferingsGivePage", "LinkUrl", "", "Title", "免费领供品", "Descn", "每日可领一次",
                            "ImageUrl", Ops.url("img/wish_gift.png"), "IsGif", "0", "AdStatus", gifted(r.member()) ? 0 : 1)), Store.practice(r.user())));
        });
        on("setWishTop SetWishTop", r -> {
            JsonObject w = wishOf(r);
            if (w == null) {
                return fail(0, "心愿不存在");
            }
            w.addProperty("Top", System.currentTimeMillis());
            return put(vo(""), "Message", "置顶成功");
        });
        on("getWishDetail GetWishDetail", r -> {
            JsonObject w = wishOf(r);
            if (w == null) {
                return fail(0, "心愿不存在");
            }
            String id = str(w, "MemberWorshipId");
            JsonObject flower = usedToday(id, 1);
            JsonObject plate = usedToday(id, 2);
            JsonObject pot = usedToday(id, 3);
            int step = flower == null ? 1 : plate == null ? 2 : pot == null ? 3 : 0;
            boolean words = !Store.rows("wishWord", x -> str(x, "MemberWorshipId").equals(id) && str(x, "AddTime").startsWith(Ops.today())).isEmpty();
            return vo(object("LinkUrl", Ops.url("h5/wish_daily.html"), "Type", "Link", "ImgUrl", str(w, "WorshipImg"), "Step", step,
                    "WorshipStatus", true, "DailyMessageStatus", words, "MemberWorshipModel", wishView(w),
                    "FlowerInfo", offeringPlace(flower, 1), "PlateInfo", offeringPlace(plate, 2),
                    "PotInfo", put(offeringPlace(pot, 3), "OfferingsId", pot == null ? firstOffering(3) : str(pot, "OfferingsId"))));
        });
        on("getTributeList GetTributeList", r -> {
            JsonArray page = new JsonArray();
            for (JsonObject t : Ops.jsonObjects(data("tributes"))) {
                if (num(t, "TypeId") == r.intParam("typeId")) {
                    int held = held(r.member(), str(t, "OfferingsId"));
                    page.add(put(t, "OfferingsQuantity", held, "Quantity", held, "EffectStr", str(t, "Effect")));
                }
            }
            JsonArray pages = new JsonArray();
            pages.add(page);
            return vo(object("OfferingsResultList", pages));
        });
        on("useTribute UseTribute", r -> {
            JsonObject w = wishOf(r);
            JsonObject t = find("tributes", "OfferingsId", r.param("offeringsId"));
            if (w == null || t == null) {
                return fail(0, "心愿或物品不存在");
            }
            if (usedToday(str(w, "MemberWorshipId"), num(t, "TypeId")) != null) {
                return fail(0, "今日已礼敬");
            }
            if (!t.get("FreeStatus").getAsBoolean() && !hold(r.member(), str(t, "OfferingsId"), -1)) {
                return fail(0, "物品数量不足，请先请购");
            }
            Store.add("wishUse", object("MemberWorshipId", str(w, "MemberWorshipId"), "OfferingsId", str(t, "OfferingsId"),
                    "TypeId", num(t, "TypeId"), "AddTime", Ops.now()));
            return put(vo(object("OfferingsResultList", new JsonArray())), "Message", "礼敬成功");
        });
        on("buyTribute BuyTribute", r -> {
            JsonObject t = find("tributes", "OfferingsId", r.param("offeringsId"));
            if (t == null) {
                return fail(0, "物品不存在");
            }
            JsonObject paid = Orders.spend(r, num(t, "Price"), object());
            if (num(paid, "Status") != 1) {
                return put(fail(0, str(paid, "Msg")), "Data", object("Credit", num(paid, "Credit"), "Quantity", 0));
            }
            hold(r.member(), str(t, "OfferingsId"), 1);
            return put(vo(object("Credit", num(paid, "Credit"), "Quantity", held(r.member(), str(t, "OfferingsId")))), "Message", "请购成功");
        });
        on("getMyOfferingsInfo GetMyOfferingsInfo", r -> {
            JsonArray groups = new JsonArray();
            String[] names = {"", "鲜花", "供品", "茶酒"};
            for (int type = 1; type <= 3; type++) {
                JsonArray items = new JsonArray();
                for (JsonObject t : Ops.jsonObjects(data("tributes"))) {
                    int n = held(r.member(), str(t, "OfferingsId"));
                    if (num(t, "TypeId") == type) {
                        items.add(put(t, "Quantity", n, "OfferingsQuantity", n, "EffectStr", str(t, "Effect")));
                    }
                }
                groups.add(object("Name", names[type], "InfoList", items));
            }
            return vo(object("OfferingInfoList", groups));
        });
        // held offerings do not expire here
        on("getMyOfferingsEffectInfo GetMyOfferingsEffectInfo", r -> vo(object("OfferingInfoList", new JsonArray())));
        // the offerings given for watching the ad: one of each free kind, once a day
        on("getAdGiveOfferingsInfo GetAdGiveOfferingsInfo", r -> vo(object("Received", gifted(r.member()))));
        on("receiveGiveAdOfferings ReceiveGiveAdOfferings", r -> {
            if (r.user() == null) {
                return fail(0, "请先登录");
            }
            if (gifted(r.member())) {
                return fail(0, "今日已领取");
            }
            Store.add("wishGift", object("MemberId", r.member(), "AddTime", Ops.now()));
            for (int type = 1; type <= 3; type++) {
                hold(r.member(), firstOffering(type), 1);
            }
            return put(vo(object("Received", true)), "Message", "领取成功");
        });
        on("addWishWord AddWishWord", r -> {
            JsonObject w = wishOf(r);
            if (w == null) {
                return fail(0, "心愿不存在");
            }
            Store.add("wishWord", object("MemberWorshipId", str(w, "MemberWorshipId"), "WishStr", r.param("dailyMsg"), "Descn", r.param("dailyMsg"),
                    "AddTime", Ops.now()));
            return put(vo(""), "Message", "寄语已收到，愿望早日达成");
        });
        on("getWishWordList GetWishWordList", r -> {
            JsonObject w = wishOf(r);
            if (w == null) {
                return fail(0, "心愿不存在");
            }
            JsonArray words = Store.array(Store.where("wishWord", "MemberWorshipId", str(w, "MemberWorshipId")));
            return vo(object("DailyMessageList", Ops.slice(words, r.page(), r.size()), "MemberWorship", wishView(w)));
        });
        on("votiveWish VotiveWish", r -> {
            JsonObject w = wishOf(r);
            if (w == null) {
                return fail(0, "心愿不存在");
            }
            put(w, "WorshipStatus", true, "VotiveTime", Ops.now());
            return put(vo(""), "Message", "还愿成功");
        });
        on("getWishHistory GetWishHistory", r -> {
            JsonArray done = new JsonArray();
            for (JsonObject w : Store.rows("wish", x -> str(x, "MemberId").equals(r.member()) && x.get("WorshipStatus").getAsBoolean())) {
                done.add(wishView(w));
            }
            return vo(object("MemberWorshipVotiveList", Ops.slice(done, r.page(), r.size())));
        });

        // lucky bags (福袋): the catalogue by tree type, the member's bags (Payno), their wishes and places
        on("WealthBrandList", r -> {
            JsonArray types = new JsonArray();
            String[] names = {"", "招财", "平安", "文昌", "姻缘", "安家", "生肖"};
            for (int t = 1; t < names.length; t++) {
                JsonArray brands = new JsonArray();
                for (JsonObject x : Ops.jsonObjects(data("bags"))) {
                    if (num(x, "TypeId") == t) {
                        brands.add(put(x.deepCopy(), "MemberServiceStatus", memberFree(r, "bag")));
                    }
                }
                types.add(object("Id", t, "TypeName", names[t], "Sort", t, "BrandList", brands));
            }
            return put(ok(), "List", types, "HasPracticeGift", false, "PracticeGiftDescn", "");
        });
        on("WealthTreeBrand", r -> {
            JsonObject brand = find("bags", "BrandId", r.param("brandId"));
            return brand == null ? fail(0, "福袋不存在") : vo(put(brand.deepCopy(), "MemberServiceStatus", memberFree(r, "bag")));
        });
        on("WealthTreeListByMemberId getWealthTreeBagList", r -> put(ok(), "List", Store.mine("bag", r.member())));
        on("WealthTreeListByPayno", r -> {
            JsonObject b = bagOf(r);
            return b == null ? fail(0, "福袋不存在") : b.deepCopy();
        });
        on("WealthTreeFillWishes", r -> {
            JsonObject b = bagOf(r);
            if (b == null) {
                return fail(0, "福袋不存在");
            }
            put(b, "Wish", r.param("wish"), "UserString", r.param("userString"), "IsPrivate", "1".equals(r.param("privateStatus")), "IsWished", true);
            return ok();
        });
        on("WealthTreeChangePrivate", r -> {
            JsonObject b = bagOf(r);
            return b == null ? fail(0, "福袋不存在") : put(ok(), "Private", put(b, "IsPrivate", "1".equals(r.param("privateStatus"))).get("IsPrivate"));
        });
        on("WealthTreeRealize", r -> {
            JsonObject b = bagOf(r);
            return b == null ? fail(0, "福袋不存在") : put(ok(), "Realize", put(b, "IsRealize", true).get("IsRealize"));
        });
        on("WealthTreeBagSetPosition", r -> {
            JsonObject b = bagOf(r);
            if (b == null) {
                return fail(0, "福袋不存在");
            }
            JsonArray places = com.google.gson.JsonParser.parseString(r.param("position", "json").isEmpty() ? "[]" : r.param("position", "json")).getAsJsonArray();
            JsonObject place = places.size() == 0 ? object() : places.get(0).getAsJsonObject();
            put(b, "Position", str(place, "Type"), "TargetId", num(place, "TargetId"));
            return ok();
        });
        // a free bag for praising the app in the store, once per member
        on("AndroidCreaditGiveWealthBrand", r -> {
            JsonObject brand = find("bags", "BrandId", r.param("brandId"));
            if (r.user() == null || brand == null) {
                return fail(0, "获取福袋失败");
            }
            if (Store.first("bag", "Key", r.member() + "/gift") != null) {
                return fail(0, "已领取过好评福袋");
            }
            return ok("Payno", str(newBag(r.member(), brand, "G" + Store.next(), r.member() + "/gift"), "Payno"));
        });
        on("AndroidCreaditBuyWealthBrand", r -> {
            JsonObject brand = find("bags", "BrandId", r.param("brandId"));
            if (brand == null) {
                return fail(0, "福袋不存在");
            }
            JsonObject paid = Orders.spend(r, Orders.credit("WealthTree", r.param("buyType"), r.param("brandId")), object());
            if (num(paid, "Status") == 1) {
                newBag(r.member(), brand, str(paid, "Payno"), "");
            }
            return paid;
        });
        // the bags hung on a tree of the bag's kind, wished and not private (but for the caller's own): the caller's own bag
        // first, the others in random order
        on("WealthTreeZhaoCaiListRandom WealthTreeChangShouListRandom WealthTreeChangQingListRandom MarriageTreeListRandom "
                + "WealthTreeXuYuanListRandom WealthTreeQiFuListRandom", r -> {
            JsonObject mine = Store.first("bag", "Payno", r.param("brandId", "payno"));
            int type = mine != null ? num(mine, "TypeId") : num(find("bags", "BrandId", r.param("brandId")), "TypeId");
            java.util.List<JsonObject> hung = Store.rows("bag", x -> num(x, "TypeId") == type && x.get("IsWished").getAsBoolean()
                    && (!x.get("IsPrivate").getAsBoolean() || x == mine && str(x, "MemberId").equals(r.member())));
            java.util.Collections.shuffle(hung);
            if (mine != null && hung.remove(mine)) {
                hung.add(mine); // Store.array lists the last row first
            }
            return put(ok(), "List", Store.array(hung.subList(Math.max(0, hung.size() - 12), hung.size())));
        });

        // the wishing forest and the member's own wishing tree: water grows it (10 water, 10
        // experience a time; a level needs 100, the third is the last) and brings a wish-value
        // bubble to collect; the day's tasks give water, the member's bags and lamps hang on it as
        // ornaments (experience while they hang), wish value buys the rewards of the data file
        on("GetWishingTreeList", r -> put(ok(), "List", data("wishTrees")));
        on("GetMemberWishingTreeList", r -> put(ok(), "List", Store.mine("wishTree", r.member())));
        on("MemberAddWishingTree", r -> {
            JsonObject tree = find("wishTrees", "Id", r.param("id"));
            if (r.user() == null || tree == null) {
                return fail(0, "领取失败");
            }
            if (!Store.where("wishTree", "MemberId", r.member()).isEmpty()) {
                return fail(0, "已领取过心愿树");
            }
            JsonObject mine = Store.add("wishTree", object("MemberId", r.member(), "WishingTreeId", num(tree, "Id"),
                    "WishingTreeName", str(tree, "TreeName"), "Levels", 1, "ExperiencePoints", num(tree, "InitialExp"), "WaterValue", 30,
                    "WishVaule", 0, "Wish", "[]", "IsWished", false, "IsCompleted", false, "MaxExperiencePoints", 100,
                    "MinExchangeWishValue", 50));
            return ok("MemberWishingTreeId", num(mine, "Id"), "WishingTreeId", num(tree, "Id"));
        });
        on("GetMemberWishingTree", r -> {
            JsonObject t = treeOf(r);
            if (t == null) {
                return fail(0, "心愿树不存在");
            }
            java.util.List<JsonObject> hung = Store.where("treeOrnament", "MemberWishingTreeId", str(t, "Id"));
            hung.sort((x, y) -> num(x, "Position") - num(y, "Position"));
            JsonArray onTree = new JsonArray();
            for (JsonObject h : hung) {
                onTree.add(h.deepCopy());
            }
            return ok("MemberWishingTree", t.deepCopy(), "MinExchangeWishValue", num(t, "MinExchangeWishValue"),
                    "CanCollectWishValueList", Store.array(bubbles(t)), "OrnamentList", onTree, "AdvertisementList", new JsonArray());
        });
        on("MemberWishingTreeWater", r -> {
            JsonObject t = treeOf(r);
            if (t == null) {
                return fail(0, "心愿树不存在");
            }
            if (num(t, "WaterValue") < 10) {
                return fail(-1, "水不够了，做任务可以得水");
            }
            int level = num(t, "Levels");
            t.addProperty("WaterValue", num(t, "WaterValue") - 10);
            grow(t, 10);
            Store.add("treeWishValue", object("MemberWishingTreeId", num(t, "Id"), "WishValue", 5, "Collected", false,
                    "ExpirationTime", Ops.time(System.currentTimeMillis() + 86_400_000L)));
            return ok("WaterValue", num(t, "WaterValue"), "IsUpgraded", num(t, "Levels") > level, "Levels", num(t, "Levels"),
                    "ExperiencePoints", num(t, "ExperiencePoints"), "MaxExperiencePoints", num(t, "MaxExperiencePoints"));
        });
        on("MemberWishingTreeCollectWishValue", r -> {
            JsonObject t = treeOf(r);
            JsonObject bubble = Store.first("treeWishValue", "Id", r.param("wishValueId"));
            if (t == null || bubble == null || !bubbles(t).contains(bubble)) {
                return fail(0, "没有可收取的心愿值");
            }
            bubble.addProperty("Collected", true);
            t.addProperty("WishVaule", num(t, "WishVaule") + num(bubble, "WishValue"));
            return ok("WishValue", num(t, "WishVaule"));
        });
        // the day's tasks: done when the store holds the member's deed of the day, collected once
        on("GetMemberWishingTreeTaskList202202", r -> {
            JsonArray tasks = new JsonArray();
            for (JsonObject task : Ops.jsonObjects(data("treeTasks"))) {
                boolean collected = taskCollected(r.member(), str(task, "Id"));
                tasks.add(put(task, "IsFinish", collected, "IsCanCollected", !collected && taskDone(r.member(), str(task, "Type"))));
            }
            return put(ok(), "List", tasks);
        });
        on("MemberWishigTreeTaskCollectWaterValue", r -> {
            JsonObject t = treeOf(r);
            JsonObject task = find("treeTasks", "Id", r.param("id"));
            if (t == null || task == null || taskCollected(r.member(), str(task, "Id")) || !taskDone(r.member(), str(task, "Type"))) {
                return fail(0, "任务未完成");
            }
            Store.add("treeTaskDone", object("MemberId", r.member(), "TaskId", num(task, "Id"), "AddTime", Ops.now()));
            t.addProperty("WaterValue", num(t, "WaterValue") + num(task, "WaterValue"));
            return ok("WaterValue", num(t, "WaterValue"));
        });
        // ornaments: the member's lucky bags and lamps, each worth 20 experience while it hangs
        on("GetMemberWishingTreeOrnamentList", r -> {
            JsonObject t = treeOf(r);
            if (t == null) {
                return fail(0, "心愿树不存在");
            }
            JsonArray all = new JsonArray();
            for (JsonObject b : Store.where("bag", "MemberId", r.member())) {
                all.add(ornament(t, "wealthtree", str(b, "Payno"), str(b, "BrandName"), str(b, "ListImg")));
            }
            for (JsonObject l : Store.where("lamp", "MemberId", r.member())) {
                all.add(ornament(t, "wishlamp", str(l, "Id"), str(l, "LampName"), str(l, "ImgUrl")));
            }
            return put(ok(), "List", all);
        });
        on("MemberWishingTreeHangUpOrnament", r -> {
            JsonObject t = treeOf(r);
            boolean bag = "wealthtree".equals(r.param("types"));
            JsonObject item = bag ? bagOf(r) : lampOf(r, r.param("payno"));
            if (t == null || item == null) {
                return fail(0, "没有这个挂饰");
            }
            if (hung(t, r.param("types"), r.param("payno")) != null) {
                return fail(0, "挂饰已挂上");
            }
            if (Store.where("treeOrnament", "MemberWishingTreeId", str(t, "Id")).size() >= 2 * num(t, "Levels")) {
                return fail(0, "挂饰已满");
            }
            JsonObject o = ornament(t, r.param("types"), r.param("payno"), str(item, bag ? "BrandName" : "LampName"), str(item, bag ? "ListImg" : "ImgUrl"));
            o.remove("Id");
            Store.add("treeOrnament", put(o, "Position", r.param("position"), "IsOnTree", true, "TargetTime", Ops.now()));
            return put(grow(t, num(o, "ExperiencePoints")), "Message", "挂饰已挂上");
        });
        on("MemberWishingTreeRemoveOrnament", r -> {
            JsonObject t = treeOf(r);
            JsonObject h = t == null ? null : hung(t, r.param("types"), r.param("payno"));
            if (h == null) {
                return fail(0, "挂饰不在树上");
            }
            Store.remove("treeOrnament", "Id", str(h, "Id"));
            return put(grow(t, -num(h, "ExperiencePoints")), "Message", "挂饰已取下");
        });
        on("GetMemberWishingTreeRewardList", r -> put(ok(), "List", data("treeRewards")));
        on("MemberWishingTreeExchangeReward", r -> {
            JsonObject t = treeOf(r);
            JsonObject reward = find("treeRewards", "Id", r.param("id"));
            if (t == null || reward == null || num(t, "WishVaule") < num(reward, "WishValue")) {
                return fail(0, "心愿值不足");
            }
            t.addProperty("WishVaule", num(t, "WishVaule") - num(reward, "WishValue"));
            JsonObject got = ok("WishValue", num(t, "WishVaule"), "Payno", "", "EndTime", "", "Credit", num(r.user(), "Credit"));
            switch (str(reward, "Types")) {
                case "credit":
                    Store.addCredit(r.user(), num(reward, "ExtValue"));
                    return put(got, "Credit", num(r.user(), "Credit"));
                case "wealthtree":
                    return put(got, "Payno", str(newBag(r.member(), find("bags", "BrandId", str(reward, "TargetId")), "T" + Store.next(), ""), "Payno"));
                default:
                    JsonObject l = newLamp(r.member(), find("lamps", "LampId", str(reward, "TargetId")), num(reward, "ExtValue"), "T" + Store.next());
                    return put(got, "Payno", str(l, "Id"), "EndTime", str(l, "EndTime"));
            }
        });
        on("MemberWishingTreeWish", r -> {
            JsonObject t = treeOf(r);
            if (t == null) {
                return fail(0, "许愿失败");
            }
            // the app sends the tree's whole list of wishes (empty when the last one is removed)
            JsonArray wishes = parseArray(r.param("wish").isEmpty() ? "[]" : r.param("wish"));
            put(t, "Wish", wishes.toString(), "IsWished", wishes.size() > 0);
            return ok();
        });

        // readings drawn as pictures: the wealth boat (财富船) and the marriage tree (婚恋树), both
        // from the birth data's element strengths (Bazi)
        on("GetShipByShouDong", r -> {
            Bazi b = new Bazi(r.userString());
            int[] st = b.strengths();
            int me = Bazi.ganWx(Bazi.GAN.charAt(b.dayGan()));
            int wealth = st[(me + 2) % 5];
            int output = st[(me + 1) % 5];
            int office = st[(me + 3) % 5];
            int score = Math.min(99, 40 + wealth + output / 2 + (b.strong() ? 10 : 0));
            int boat = 4 - Math.min(3, score / 25);
            String[] boats = {"军舰", "客船", "游艇", "渔船"};
            JsonArray partner = new JsonArray();
            for (int i = 0; i < 7; i++) {
                partner.add(st[i % 5] >= 20 ? 1 : 0);
            }
            return ok("Boat", boat, "CarScore", score, "BoatText", "您的财富船是" + boats[boat - 1] + "，财运指数" + score + "分。",
                    // the share page reads the share of wealth between the third character and "%"
                    "HillText", "财星占" + wealth + "%，" + (wealth >= 20 ? "财源就在眼前，宜把握时机。" : "财源尚远，宜稳扎稳打。"),
                    "Oil", Math.min(8, output / 5), "OilText", "---燃油---食伤" + output + "分，生财之力" + (output >= 20 ? "充足。" : "不足。"),
                    "Flag", Math.min(5, office / 8), "FlagText", "---旗帜---官杀" + office + "分，" + (office >= 20 ? "事业有助财运。" : "宜先立事业。"),
                    "Water", Math.min(8, wealth / 5), "WaterText", "---水流---财星" + wealth + "分，" + (wealth >= 20 ? "财路通畅。" : "财路平缓。"),
                    "FishYuan", Math.min(10, wealth / 4), "FishJian", Math.min(10, (wealth + output) / 8),
                    "FishText", "---鱼群---" + (wealth >= 20 ? "正财偏财皆有所得。" : "以正财为主。"),
                    "Partner", partner, "PartnerText", "---伙伴---" + (b.strong() ? "身强能任财，可独当一面。" : "身弱宜合作求财。"));
        });
        on("GetTreeByDevice GetTreeByShouDong", r -> {
            Bazi b = new Bazi(r.userString());
            int[] st = b.strengths();
            int me = Bazi.ganWx(Bazi.GAN.charAt(b.dayGan()));
            int spouse = st[r.userString().contains("|女|") ? (me + 3) % 5 : (me + 2) % 5];
            JsonArray branch = new JsonArray();
            for (int i = 0; i < 7; i++) {
                branch.add(i < 2 + spouse / 10 ? "branch" + (i + 1) : "none");
            }
            int happy = Math.min(99, 50 + spouse);
            return ok("Branch", branch, "BranchText", "枝干" + (spouse >= 20 ? "繁茂，感情丰富。" : "疏朗，感情专一。"),
                    "LeafType", 1 + b.dayGan() % 12, "LeafNum", 3 + spouse / 10, "LeafText", "叶子代表桃花，" + (spouse >= 20 ? "桃花旺盛。" : "桃花平和。"),
                    "Trunk", 1 + Math.min(4, st[me] / 10), "TrunkText", "树干代表自身，" + (b.strong() ? "身强有主见。" : "身弱宜包容。"),
                    "RootMain", 1, "RootMainText", "主根扎实，婚姻有根基。", "RootBig", spouse >= 20 ? 1 : 0, "RootBigText", "大根代表配偶助力。",
                    "RootNormal", 1, "RootNormalText", "须根代表家人支持。", "RootSmall", 0, "RootSmallText", "",
                    "FlowerShui", 0, "FlowerShuiText", "", "FlowerDaTao", spouse >= 30 ? 1 : 0, "FlowerDaTaoText", "大桃花，异性缘佳。",
                    "FlowerXiaoTao", spouse >= 15 ? 1 : 0, "FlowerXiaoTaoText", "小桃花，人缘不错。", "FlowerCaiZhi", 0, "FlowerCaiZhiText", "",
                    "Fruit", String.valueOf(1 + spouse / 20), "FruitText", "果实代表子女缘。", "BugBig", 0, "BugBigText", "", "BugSmall", 0,
                    "BugSmallText", "", "Knife", 0, "KnifeText", "", "StableIndex", Math.min(99, 40 + st[me]), "HappyIndex", happy,
                    "CharmIndex", Math.min(99, 40 + spouse * 2), "ManToWomanIndex", happy, "WomanToManIndex", Math.min(99, 40 + st[(me + 4) % 5]),
                    "GoodWords", "婚恋树枝繁叶茂，良缘可期。", "GoodInfoClean", "", "BadInfoClean", "", "IsShowAds", false);
        });

        // a mall order as its detail page reads it (the goods "id,count,price,name,head|…" as placed)
        on("GetMallOrderStatusList", r -> {
            JsonObject order = Store.orderByNo(r.param("payNo", "payno"));
            if (order == null || !order.has("Mall")) {
                return new JsonArray();
            }
            StringBuilder names = new StringBuilder(), ids = new StringBuilder(), counts = new StringBuilder(), prices = new StringBuilder();
            for (String g : str(order, "Goods").split("\\|")) {
                String[] f = g.split(",");
                if (f.length >= 4) {
                    ids.append(ids.length() > 0 ? "," : "").append(f[0]);
                    counts.append(counts.length() > 0 ? "," : "").append(f[1]);
                    prices.append(prices.length() > 0 ? "," : "").append(f[2]);
                    names.append(names.length() > 0 ? "," : "").append(f[3]);
                }
            }
            String state = order.get("Paid").getAsBoolean() ? "已支付" : order.has("Cancelled") ? "已取消" : "待支付";
            JsonArray out = new JsonArray();
            out.add(object("OrderId", str(order, "OrderNo"), "Uptime", String.valueOf(System.currentTimeMillis()), "Address", str(order, "Address"),
                    "StateName", state, "Name", names.toString(), "MascotId", ids.toString(), "NumberList", counts.toString(),
                    "MoneyList", prices.toString(), "Money", num(order, "Price"), "Fare", 0, "PayWay", str(order, "PayWay")));
            return out;
        });

        // the wish-fulfilment pavilion (还愿阁): incense (the day's first is free) and fulfilling granted bags
        on("GetRealizeWishIncenseList", r -> object("Code", 1, "Message", "", "Data", object("IsTodayFirstBuy", firstIncenseToday(r.member()),
                "IncenseList", data("realizeIncense"))));
        on("AndroidCreditBuyRealizeWishIncense", r -> {
            JsonObject incense = find("realizeIncense", "Id", r.param("incenseId"));
            if (r.user() == null || incense == null) {
                return object("Code", 0, "Message", r.user() == null ? "请先登录" : "没有这种香");
            }
            String payno = "R" + Store.next();
            if (!firstIncenseToday(r.member())) {
                JsonObject paid = Orders.spend(r, num(incense, "Credit"), object());
                if (num(paid, "Status") != 1) {
                    return object("Code", num(paid, "Status"), "Message", str(paid, "Msg"));
                }
                payno = str(paid, "Payno");
            }
            Store.add("realizeIncense", object("MemberId", r.member(), "Payno", payno, "IncenseId", num(incense, "Id"),
                    "IncenseName", str(incense, "Name"), "PayTime", Ops.now()));
            return object("Code", 1, "Message", "", "Data", object());
        });
        on("GetActiveRealizeWishIncense", r -> {
            java.util.List<JsonObject> mine = Store.where("realizeIncense", "MemberId", r.member());
            return object("Code", 1, "Message", "", "Data", mine.isEmpty() ? object() : mine.get(mine.size() - 1).deepCopy());
        });
        on("GetRealizeWishItemList", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject b : Store.where("bag", "MemberId", r.member())) {
                if (b.get("IsRealize").getAsBoolean() && !b.has("RealizedTime")) {
                    items.add(object("Type", "1", "Payno", str(b, "Payno"), "Name", str(b, "BrandName"), "Id", num(b, "Id"),
                            "CreateTime", str(b, "AddTime"), "Wish", str(b, "Wish"), "WishUserName", str(b, "UserString").split("\\|")[0],
                            "ImgUrl", str(b, "SuccessWishImg")));
                }
            }
            return object("Code", 1, "Message", "", "Data", items);
        });
        on("RealizeWishRealizeItem", r -> {
            JsonObject b = Store.first("bag", "Payno", r.param("payno"));
            if (b == null || !str(b, "MemberId").equals(r.member()) || !b.get("IsRealize").getAsBoolean()) {
                return object("Code", 0, "Message", "没有可还愿的物品");
            }
            b.addProperty("RealizedTime", Ops.now());
            return object("Code", 1, "Message", "", "Data", object());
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
        return Store.add("buddhaTribute", object("MemberId", str(log, "MemberId"), "BuddhaLogId", str(log, "Id"), "foId", num(log, "BuddhaId"),
                "TributeId", num(tribute, "Id"), "Name", str(tribute, "Name2"), "Type", str(tribute, "Type"), "AddTime", time, "Status", 1));
    }

    /** Changes what the member holds of a Buddhist offering; the new count, or -1 when taking more than is held. */
    private static synchronized int foOwn(String member, int tributeId, int n) {
        JsonObject own = Store.first("foOwned", "Key", member + "/" + tributeId);
        if (own == null) {
            own = Store.add("foOwned", object("Key", member + "/" + tributeId, "MemberId", member, "TributeId", tributeId, "Quantity", 0,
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

    /**
     * The end of the last day of a lamp whose first day is from's, as the price rows show it: 29 or 89 days on, a year
     * 365 days on when the next year is a leap year (else 364), three years 1095 on when one of the next
     * three is (else 1094).
     */
    private static String lampEnd(long from, int type) {
        java.util.GregorianCalendar c = new java.util.GregorianCalendar();
        c.setTimeInMillis(from);
        int y = c.get(java.util.Calendar.YEAR);
        boolean leap = c.isLeapYear(y + 1);
        int days = new int[]{0, 29, 89, leap ? 365 : 364, leap || c.isLeapYear(y + 2) || c.isLeapYear(y + 3) ? 1095 : 1094}[Math.max(0, Math.min(4, type))];
        c.add(java.util.Calendar.DATE, days);
        return new java.text.SimpleDateFormat("yyyy-MM-dd 23:59:59").format(c.getTime()); // it burns to that day's end
    }

    /** A bought or lit lamp whose end time has passed reads as burnt out (2). */
    private static int lampStatus(JsonObject l) {
        int st = num(l, "Status");
        return st <= 1 && Ops.millis(str(l, "EndTime")) < System.currentTimeMillis() ? 2 : st;
    }

    private static JsonObject lampView(JsonObject l) {
        JsonObject lamp = find("lamps", "LampId", str(l, "LampId"));
        return put(l.deepCopy(), "Status", lampStatus(l), "BlessingTotalCount", num(l, "BlessingTotalCoun"), "Descn", str(lamp, "Descn"),
                "Introduce", str(lamp, "Introduce"), "UMengKeyForYiqi", "lamp" + str(l, "LampId"), "Avatar", Ops.url("img/avatar.png"), "AvatarList", new JsonArray());
    }

    private static JsonArray lampCatalog(Req r) {
        JsonArray list = data("lamps");
        for (int k = 0; k < list.size(); k++) {
            JsonObject x = list.get(k).getAsJsonObject();
            put(x, "Id", num(x, "LampId"), "MemberServiceStatus", memberFree(r, "lamp"), "UMengKeyForYiqi", "lamp" + num(x, "LampId"));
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

    /** A bought lamp order, not lit yet, for the length of the type. */
    static JsonObject newLamp(String member, JsonObject lamp, int type, String payno) {
        return Store.add("lamp", object("MemberId", member, "LampId", num(lamp, "LampId"), "LampName", str(lamp, "LampName"),
                "ImgUrl", str(lamp, "ImgUrl"), "StartTime", Ops.now(), "EndTime", lampEnd(System.currentTimeMillis(), type),
                "Status", 0, "Wish", "", "WishUserName", "", "WishUserSex", "", "WishForUser", "", "IsOnWall", false,
                "BlessingTotalCoun", 0, "Position", "", "TargetId", 0, "PayNo", payno));
    }

    /**
     * Adds experience to the tree (less when negative): 100 a level, from the first to the third,
     * which ends complete when full; returns the reply fields of an ornament's change.
     */
    private static JsonObject grow(JsonObject t, int n) {
        int before = num(t, "Levels");
        int level = before;
        int exp = num(t, "ExperiencePoints") + n;
        int max = num(t, "MaxExperiencePoints");
        for (; exp >= max && level < 3; level++) {
            exp -= max;
        }
        for (; exp < 0 && level > 1; level--) {
            exp += max;
        }
        exp = Math.max(0, Math.min(max, exp));
        put(t, "Levels", level, "ExperiencePoints", exp, "IsCompleted", level == 3 && exp == max);
        return ok("Level", level, "ExperiencePoints", exp, "MaxExperiencePoints", max, "LevelStatus", Integer.signum(level - before));
    }

    /** The tree's wish-value bubbles not collected yet and not expired. */
    private static java.util.List<JsonObject> bubbles(JsonObject t) {
        return Store.rows("treeWishValue", x -> str(x, "MemberWishingTreeId").equals(str(t, "Id")) && !x.get("Collected").getAsBoolean()
                && Ops.millis(str(x, "ExpirationTime")) > System.currentTimeMillis());
    }

    private static boolean taskCollected(String member, String taskId) {
        return !Store.rows("treeTaskDone", x -> str(x, "MemberId").equals(member) && str(x, "TaskId").equals(taskId)
                && str(x, "AddTime").startsWith(Ops.today())).isEmpty();
    }

    /** Whether the store holds the member's deed of the day for a task's type (signing in is the call itself). */
    private static boolean taskDone(String member, String type) {
        String today = Ops.today();
        switch (type) {
            case "login":
                return Store.member(member) != null;
            case "qifu":
                return !Store.rows("incenseLog", x -> str(x, "MemberId").equals(member)
                        && Ops.time(millis(str(x, "AddTime"))).startsWith(today)).isEmpty()
                        || !Store.rows("buddhaTribute", x -> str(x, "MemberId").equals(member) && str(x, "AddTime").startsWith(today)).isEmpty();
            case "wishlamp":
                return !Store.rows("lamp", x -> str(x, "MemberId").equals(member) && str(x, "StartTime").startsWith(today)).isEmpty();
            case "wealthtree":
                return !Store.rows("bag", x -> str(x, "MemberId").equals(member) && str(x, "AddTime").startsWith(today)).isEmpty();
            default:
                return false;
        }
    }

    /** An ornament as the tree's list shows it: one of the member's bags or lamps, and whether it hangs. */
    private static JsonObject ornament(JsonObject t, String types, String payno, String name, String img) {
        JsonObject h = hung(t, types, payno);
        return object("Id", h == null ? 0 : num(h, "Id"), "MemberWishingTreeId", num(t, "Id"), "MemberId", str(t, "MemberId"),
                "Position", h == null ? "" : str(h, "Position"), "Types", types, "Payno", payno, "Name", name, "TargetId", 0,
                "IsOnTree", h != null, "ExperiencePoints", 20, "TargetTime", h == null ? "" : str(h, "TargetTime"), "ImgUrl", img);
    }

    private static JsonObject hung(JsonObject t, String types, String payno) {
        for (JsonObject h : Store.where("treeOrnament", "MemberWishingTreeId", str(t, "Id"))) {
            if (str(h, "Types").equals(types) && str(h, "Payno").equals(payno)) {
                return h;
            }
        }
        return null;
    }

    private static JsonObject treeOf(Req r) {
        JsonObject t = Store.first("wishTree", "Id", r.param("memberWishingTreeId"));
        return t != null && str(t, "MemberId").equals(r.member()) ? t : null;
    }

    private static JsonArray parseArray(String json) {
        try {
            return com.google.gson.JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static JsonObject bagOf(Req r) {
        JsonObject b = Store.first("bag", "Payno", r.param("payNo", "payno"));
        return b != null && str(b, "MemberId").equals(r.member()) ? b : null;
    }

    static JsonObject newBag(String member, JsonObject brand, String payno, String key) {
        return Store.add("bag", put(brand.deepCopy(), "Key", key, "MemberId", member, "Payno", payno, "Wish", "", "UserString", "",
                "IsPrivate", false, "IsRealize", false, "IsWished", false, "IsUpgraded", false, "Position", "", "TargetId", 0,
                "AddTime", Ops.now()));
    }

    private static boolean firstIncenseToday(String member) {
        return Store.rows("realizeIncense", x -> str(x, "MemberId").equals(member) && str(x, "PayTime").startsWith(Ops.today())).isEmpty();
    }

    /** The member's wish the call names. */
    private static JsonObject wishOf(Req r) {
        JsonObject w = Store.first("wish", "MemberWorshipId", r.param("memberWorshipId"));
        return w != null && str(w, "MemberId").equals(r.member()) ? w : null;
    }

    /** A wish as the court shows it: how many days it has been worshipped so far. */
    private static JsonObject wishView(JsonObject w) {
        String id = str(w, "MemberWorshipId");
        java.util.Set<String> days = new java.util.TreeSet<>();
        for (JsonObject u : Store.where("wishUse", "MemberWorshipId", id)) {
            days.add(str(u, "AddTime").substring(0, 10));
        }
        return put(w.deepCopy(), "WorshipDay", String.valueOf(days.size()), "WorshipDayStr", "已礼敬" + days.size() + "天");
    }

    private static JsonObject usedToday(String wishId, int type) {
        for (JsonObject u : Store.where("wishUse", "MemberWorshipId", wishId)) {
            if (num(u, "TypeId") == type && str(u, "AddTime").startsWith(Ops.today())) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject offeringPlace(JsonObject used, int type) {
        JsonObject t = used == null ? null : find("tributes", "OfferingsId", str(used, "OfferingsId"));
        return object("OfferingsId", used == null ? "" : str(used, "OfferingsId"), "TypeId", type, "ShowStatus", used == null ? 0 : 1,
                "HasImg", used == null ? 0 : 1, "Img", t == null ? "" : str(t, "ThumbImg"));
    }

    private static String firstOffering(int type) {
        for (JsonObject t : Ops.jsonObjects(data("tributes"))) {
            if (num(t, "TypeId") == type && t.get("FreeStatus").getAsBoolean()) {
                return str(t, "OfferingsId");
            }
        }
        return "";
    }

    private static int held(String member, String offeringsId) {
        JsonObject h = Store.first("wishHeld", "Key", member + "/" + offeringsId);
        return h == null ? 0 : num(h, "Quantity");
    }

    /** Changes what the member holds of a court offering; false when taking more than is held. */
    private static synchronized boolean hold(String member, String offeringsId, int n) {
        JsonObject h = Store.first("wishHeld", "Key", member + "/" + offeringsId);
        if (h == null) {
            h = Store.add("wishHeld", object("Key", member + "/" + offeringsId, "MemberId", member, "Quantity", 0));
        }
        if (num(h, "Quantity") + n < 0) {
            return false;
        }
        h.addProperty("Quantity", num(h, "Quantity") + n);
        return true;
    }

    private static boolean gifted(String member) {
        return !Store.rows("wishGift", x -> str(x, "MemberId").equals(member) && str(x, "AddTime").startsWith(Ops.today())).isEmpty();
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
        return object("MemberCardId", cards.isEmpty() ? 0 : num(cards.get(0), "Id"),
                "CardName", cards.isEmpty() ? "" : Orders.cardName(str(cards.get(0), "Type")), "Title", "会员权益",
                "BenefitType", type, "LimitType", 0, "LimitCount", cards.size(), "RemainCount", remain, "IsCanUse", remain > 0);
    }

    /**
     * Whether a bag or a lamp (what: "bag", "lamp") is the member's to take free (MemberServiceBuyWealthBrand,
     * MemberServiceLampChoose202207): a VIP member who has not taken this month's.
     */
    private static boolean memberFree(Req r, String what) {
        return r.user() != null && num(r.user(), "MemberServiceLevel") >= 0
                && Store.first("vipRight", "Key", r.member() + "|" + what + "|" + Ops.today().substring(0, 7)) == null;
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
                    offered.add(object("Id", num(l, "Id"), "TributeId", num(l, "IncenseId"), "Name", str(l, "IncenseName"),
                            "Content", str(l, "Content"), "Time", l.get("AddTime"), "Type", str(l, "Type")));
                }
            }
            if (left != null || right != null || offered.size() > 0) {
                out.add(object("Location", page, "Left", left == null ? new JsonObject() : left,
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
        return Store.add("incenseLog", object("MemberId", member, "IncenseId", num(item, "Id"), "IncenseName", str(item, "Name2"),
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
            own = Store.add("incenseOwned", object("Key", member + "/" + itemId, "MemberId", member, "IncenseId", itemId, "Quantity", 0));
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
}
