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
        on("TributeList", r -> data("tributes"));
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
