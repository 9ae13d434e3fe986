// Part of the stand-in for the app's server (see StandInServer): birth data (the bazi library and
// the member's own), friends and family, and the readings computed from input — charts, hexagrams
// and name tests.
package standin;

import static standin.Ops.array;
import static standin.Ops.fail;
import static standin.Ops.num;
import static standin.Ops.object;
import static standin.Ops.ok;
import static standin.Ops.on;
import static standin.Ops.put;
import static standin.Ops.str;
import static standin.Ops.vo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;
import java.util.List;

final class Charts {

    /** The matters of a trigram cast, as the app names them (thing 1 = the first). */
    private static final String[] THINGS = {"事业", "财运", "婚姻", "感情", "健康", "学业", "考试", "出行", "官司", "求职", "投资", "合作",
            "失物", "家宅", "子女", "运势", "其他"};

    private Charts() {
    }

    static void register() {
        // the member's own birth data
        on("MemberBaziUpdateByDevice MemberBaziUpdateByDevice202205", r -> {
            JsonObject m = r.user();
            if (m == null) {
                return fail(0, "请先登录");
            }
            m.addProperty("Userstring", r.param("userString"));
            if (r.service.contains("YiXue")) {
                return vo(object("UserString", r.param("userString"), "Userstring", r.param("userString")));
            }
            return r.service.contains("Encrypt") && !r.soap ? object("Status", "1", "Msg", "保存成功") : ok();
        });

        // member birthday slots (会员生日): a paid membership (1051 month, 1052 year) gives 1 or 3 slots
        on("MemberServiceUserStringList202209 GetMemberServiceUserStringHistoryList", r -> {
            int level = memberLevel(r);
            JsonArray slots = Store.mine("memberSlot", r.member());
            JsonArray current = new JsonArray();
            for (JsonElement e : slots) {
                if (num(e.getAsJsonObject(), "Enabled") == 1) {
                    current.add(e);
                }
            }
            return vo(object("MemberLevel", level, "Surplus", surplus(r.member()), "AddedUserStringNumber", current.size(),
                    "ResultList", current, "HistoryUserStringList", slots, "MianUserStringStatus", current.size() > 0 ? 1 : 0));
        });
        on("MemberServiceUserStringAdd", r -> {
            int used = Store.rows("memberSlot", x -> str(x, "MemberId").equals(r.member()) && num(x, "Enabled") == 1).size();
            if (r.user() == null || used >= quota(memberLevel(r))) {
                return fail(0, "当前绑定生日信息名额已满");
            }
            JsonObject slot = Store.add("memberSlot", Ops.row(r, "UserString", r.userString(), "Note", r.param("note"), "Enabled", 1,
                    "MainStatus", used == 0 ? 1 : 0, "CurrentChoose", used == 0 ? 1 : 0, "CreateTime", Ops.now(), "ShowUserString", r.userString()));
            return vo(put(slot.deepCopy(), "AddedUserStringNumber", used + 1));
        });
        on("SetHistoryMemberServiceUserStringEnable", r -> {
            JsonObject slot = Store.first("memberSlot", "Id", r.param("userStringId", "id"));
            int used = Store.rows("memberSlot", x -> str(x, "MemberId").equals(r.member()) && num(x, "Enabled") == 1).size();
            if (slot == null || !str(slot, "MemberId").equals(r.member()) || used >= quota(memberLevel(r))) {
                return fail(0, "当前绑定生日信息名额已满");
            }
            slot.addProperty("Enabled", 1);
            return vo(slot);
        });
        on("MemberServiceCententToggleUserString", r -> {
            JsonObject byId = Store.first("memberSlot", "Id", r.param("userStringId", "id"));
            // the member centre names the birthday itself
            JsonObject chosen = byId != null ? byId : Store.rows("memberSlot", x -> str(x, "MemberId").equals(r.member())
                    && str(x, "UserString").equals(r.param("userString"))).stream().findFirst().orElse(null);
            if (chosen == null || !str(chosen, "MemberId").equals(r.member()) || memberLevel(r) < 0) {
                return fail(0, "请先开通会员");
            }
            for (JsonObject x : Store.where("memberSlot", "MemberId", r.member())) {
                x.addProperty("CurrentChoose", x == chosen ? 1 : 0);
            }
            return vo(chosen);
        });

        // the bazi library (八字库)
        on("GetUserStringList202205", r -> Store.mine("userString", r.member()));
        on("UserStringListSaveByDevice202205", r -> {
            for (JsonElement e : parseArray(r.param("content"))) {
                save(r, e.getAsJsonObject());
            }
            return ok();
        });
        on("UserStringSave202205", r -> {
            JsonObject row = save(r, parseObject(r.param("content")));
            return vo(object("ResultModel", row));
        });
        on("UserStringDelete201604", r -> {
            for (String id : r.param("appIdList", "id").split(",")) {
                Store.remove("userString", "AppId", id.trim());
                Store.remove("userString", "Id", id.trim());
            }
            return ok();
        });
        // birthday reminders set on many charts at once: the listed ones, or all but the listed ones
        on("BatchUpdateBirthDayRemindDay", r -> {
            if (r.user() == null) {
                return fail(0, "请先登录");
            }
            List<String> ids = java.util.Arrays.asList(r.param("appIdList").split("\\s*,\\s*"));
            String field = r.intParam("type") == 1 ? "NongLiBir" : "GongLiBir";
            for (JsonObject x : Store.where("userString", "MemberId", r.member())) {
                if ((r.intParam("allSelect") == 1) != ids.contains(str(x, "AppId"))) {
                    put(x, field + "RemindStatus", r.intParam("remindDay") == -1 ? 0 : 1, field + "Remind", r.intParam("remindDay"));
                }
            }
            return ok();
        });
        // the library's groups (see groups()); a new group takes the next free number, a deleted
        // one hands its charts to 常用 (1), as the app does with its own copies
        on("MemberUserStringGroupList", r -> vo(object("GroupTypeList", groups(r))));
        on("MemberUserStringGroupSave", r -> {
            JsonObject g = r.user() == null ? null : addGroup(r, r.param("groupName"));
            return g == null ? fail(0, "新增分组失败") : vo(g);
        });
        on("MemberUserStringGroupDelete", r -> deleteGroup(r, r.intParam("groupLogo")) ? vo(object()) : fail(0, "分组不存在"));
        on("MemberUserStringGroupAddEditDeleteBacth", r -> {
            if (r.user() == null) {
                return fail(0, "请先登录");
            }
            for (JsonElement e : parseArray(r.param("contentStr"))) {
                JsonObject in = e.getAsJsonObject();
                int logo = Req.num(anyCase(in, "groupLogo"), 0);
                JsonObject g = group(r, logo);
                if (Req.num(anyCase(in, "status"), 0) == 1) {
                    deleteGroup(r, logo);
                } else if (g == null) {
                    addGroup(r, anyCase(in, "groupName"));
                } else if (!anyCase(in, "groupName").isEmpty()) {
                    g.addProperty("GroupName", anyCase(in, "groupName"));
                }
            }
            return vo(object());
        });
        // a visit of the library or a save of a chart, kept with its page (type) and action (pathType)
        on("ToStringListRecord", r -> {
            Store.add("chartLog", Ops.row(r, "Type", r.param("type"), "PathType", r.param("pathType")));
            return ok();
        });
        on("UserStringSearch", r -> Store.array(Store.rows("userString", x -> str(x, "MemberId").equals(r.member())
                && str(x, "UserString").contains(r.param("userString", "keyword")))));
        on("getPaiPan GetPaiPan", r -> {
            String solar = r.intParam("usersolarTime") == 1 ? solarTime(r.userString(), r.param("area")) : null;
            Bazi b = new Bazi(solar == null ? r.userString() : solar, r.intParam("unknownTime") == 1);
            JsonObject values = b.paiPan();
            if (solar != null) {
                values.addProperty("SolarTime", "真太阳时 " + b.gongLi());
            }
            String manual = Bazi.xiYongText(r.param("shouDong"));
            if (manual != null) {
                values.addProperty("XiYongString", manual);
            }
            // the year luck goes with a paid car order for this birth data
            int age = b.startAge();
            int now = Calendar.getInstance().get(Calendar.YEAR);
            JsonObject paid = Luck.carPaid(r, r.userString(), now);
            // the 十年运程 line without a car order: the ten years from this one, each scored as its car is
            JsonArray ten = new JsonArray();
            for (int y = now; y < now + 10; y++) {
                ten.add(object("Name", String.valueOf(y), "Score", b.score(yiqi.bazi.nongliutils.LunarCalendar.lunarYearGanZhiIndex(y))));
            }
            values.add("CarScore", ten);
            JsonObject reply = Fill.as(r, values);
            for (String k : values.keySet()) {
                reply.remove(k);
            }
            JsonObject data = reply.getAsJsonObject("Data");
            data.remove("PaiPanSetting");
            return put(reply, "Data", put(data, "PayNo", paid == null ? "" : str(paid, "OrderNo"), "Package", paid == null ? "" : carPackage(paid),
                    "InLuck", now < b.year + age ? -1 : now >= b.year + age + 80 ? -2 : 1));
        });
        // the paid year luck of the chart: one car per year of the order's years (ten from the
        // year of purchase, or the whole eighty)
        on("getYearLuck GetYearLuck", r -> {
            JsonObject order = Store.orderByNo(r.param("payNo"));
            if (order == null || !order.get("Paid").getAsBoolean() || !str(order, "MemberId").equals(r.member())) {
                return fail(0, "订单未支付");
            }
            return vo(object("Result", yearLuck(r, order, 0), "Package", carPackage(order)));
        });
        // the same on the alternate (green) chart, flat; a start year other than 0 picks the ten
        // years of one cycle
        on("GetCarPaidInfoInPaiPanDevice", r -> {
            JsonObject order = Store.orderByNo(r.param("payNo"));
            if (order == null || !order.get("Paid").getAsBoolean() || !str(order, "MemberId").equals(r.member())) {
                return fail(0, "订单未支付");
            }
            return Ops.merge(ok("Package", carPackage(order)), yearLuck(r, order, r.intParam("startYear")));
        });
        // the chart of the alternate (green) screen: the same chart, its luck pillars as two strings
        // of four "1996壬午" tokens
        on("GetBaZiBaseByShouDongDevice202203 GetBaZiBaseByDevice", r -> {
            Bazi b = new Bazi(r.userString());
            JsonObject c = b.paiPan();
            StringBuilder[] halves = {new StringBuilder(), new StringBuilder()};
            int age = b.startAge();
            for (int i = 0; i < 8; i++) {
                halves[i / 4].append(i % 4 > 0 ? "  " : "").append(b.year + age + 10 * i).append(Bazi.ganZhi(b.daYun()[i]));
            }
            String manual = Bazi.xiYongText(r.param("shouDong"));
            return Ops.merge(put(Ops.merge(ok(), c), "DaYun", array(halves[0].toString(), halves[1].toString()), "XiYongString", manual == null ? b.xiYongText() : manual,
                    "ShowGiveMonthLucky", false, "Popup", false, "ActivityId", "", "HadTenOrder", false), Store.practice(r.user()));
        });
        on("getEightWordInfo GetEightWordInfo", r -> {
            Bazi b = new Bazi(r.userString());
            JsonObject c = b.chart();
            return vo(object("GanZhi", b.baziString(), "XiYongString", b.xiYongText(), "DefaultXiYongString", b.xiYongText(), "ShouDongData", b.shouDongData(),
                    "GongliUserString", str(c, "UserString"), "GongliStr", b.gongLi(), "NongliStr", b.nongLi(),
                    "NongliUserString", b.name + "|" + b.sex + "|农历|" + b.lunar[0] + "|" + b.lunar[1] + "|" + b.lunar[2] + "|" + b.hour + "|" + b.minute + "|否",
                    "CurGongLiBir", 0, "CurNongLiBir", 0));
        });

        // friends and family
        on("MemberFriendAdd201709 MemberYunShiFriendAdd MemberBirthdayRemindFriendAdd addFriend AddFriend", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            if (r.op.equals("MemberFriendAdd201709")) {
                // the same name twice, or a birth outside the eighty years of luck, is refused
                Bazi b = new Bazi(r.userString());
                int age = Calendar.getInstance().get(Calendar.YEAR) - b.year;
                if (!Store.rows("friend", x -> str(x, "MemberId").equals(r.member()) && str(x, "Name").equals(b.name)).isEmpty()) {
                    return fail(-1, "重名");
                }
                if (age < b.startAge() || age > b.startAge() + 80) {
                    return fail(age < b.startAge() ? -2 : -3, age < b.startAge() ? "未起运" : "已超过八十年");
                }
            }
            if (r.op.equalsIgnoreCase("addFriend") && r.param("content").startsWith("[")) {
                // the library's form: a list of {fr, userString}
                int id = 0;
                for (JsonElement e : JsonParser.parseString(r.param("content")).getAsJsonArray()) {
                    r.put("userString", str(e.getAsJsonObject(), "userString"));
                    JsonObject f = put(friend(r, new JsonObject()), "Table", "friend");
                    id = num(Store.add("friend", f), "Id");
                }
                return ok("Id", id);
            }
            JsonObject f = friend(r, new JsonObject());
            f.addProperty("Table", r.op.startsWith("MemberYunShi") ? "family" : r.op.startsWith("MemberBirthday") ? "birthday" : "friend");
            Store.add("friend", f);
            return ok("Id", num(f, "Id"));
        });
        on("MemberFriendEdit201708", r -> {
            JsonObject f = Store.first("friend", "Id", r.param("id"));
            if (f == null) {
                return fail(0, "不存在");
            }
            friend(r, f);
            return ok();
        });
        on("MemberFriendDelete MemberYunShiFriendDelete MemberBirthdayRemindFriendDelete", r -> Store.remove("friend", "Id", r.param("id")) > 0 ? ok() : fail(0, "不存在"));
        on("MemberFriendGet", r -> {
            JsonObject f = Store.first("friend", "Id", r.param("id"));
            return f == null ? fail(0, "不存在") : put(ok(), "Name", str(f, "Name"), "UserString", str(f, "UserString"),
                    "Avatar", str(f, "Avatar"), "Mobile", str(f, "Mobile"), "Type", str(f, "Type"), "IsFree", 1, "IsLock", 0, "EditCount", 0,
                    "Tab", str(f, "Tab"), "Tab2", str(f, "Tab2"));
        });
        on("MemberFriendList", r -> {
            JsonArray all = friends(r, "friend");
            JsonArray star = new JsonArray();
            for (JsonElement e : all) {
                if (e.getAsJsonObject().get("IsStar").getAsBoolean()) {
                    star.add(e);
                }
            }
            return ok("FriendList", all, "NewFriendList", new JsonArray(), "StarFriendList", star);
        });
        on("MemberFriendFollow", r -> {
            JsonObject f = Store.first("friend", "Id", r.param("id"));
            if (f != null) {
                f.addProperty("IsStar", !f.get("IsStar").getAsBoolean());
            }
            return ok();
        });
        on("MemberFriendRanking", r -> {
            // ranked by today's score, best first
            List<JsonObject> rows = Ops.jsonObjects(friends(r, "friend"));
            rows.sort((x, y) -> num(y, "Score") - num(x, "Score"));
            JsonArray all = new JsonArray();
            for (int i = 0; i < rows.size(); i++) {
                all.add(put(rows.get(i).deepCopy(), "Ranking", i + 1));
            }
            return ok("RankingList", all, "PageCount", 1, "ShareTitle", "好友运势排行", "ShareDescn", "", "ShareUrl", Ops.url("h5/ranking.html"));
        });
        on("MemberYunShiFriendList", r -> ok("List", friends(r, "family")));
        on("MemberBirthdayRemindFriendList MemberBirthdayRemindFriendAllList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : friends(r, "birthday")) {
                String u = str(e.getAsJsonObject(), "UserString");
                list.add(put(e.getAsJsonObject().deepCopy(), "BirthDayLeast", new Bazi(u).daysToBirthday(u.contains("农历"))));
            }
            return ok("List", list);
        });
        // friends added from the phone's contacts: by name and number, without birth data
        on("MemberFriendAddList", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            JsonArray ids = new JsonArray();
            for (JsonElement e : parseArray(r.param("content"))) {
                JsonObject c = e.getAsJsonObject();
                String name = str(c, "UserString");
                boolean known = !Store.rows("friend", x -> str(x, "MemberId").equals(r.member()) && str(x, "Name").equals(name)).isEmpty();
                ids.add(known ? 0 : num(Store.add("friend", object("MemberId", r.member(), "Name", name, "UserString", "", "Mobile", str(c, "Mobile"),
                        "Avatar", Ops.url("img/avatar.png"), "Type", str(c, "Type"), "IsStar", false, "Table", "friend", "Score", 0,
                        "AddTime", Ops.now())), "Id"));
            }
            int added = 0;
            for (JsonElement id : ids) {
                added += id.getAsInt() != 0 ? 1 : 0;
            }
            return ok("IdList", ids, "SuccessCount", added);
        });
        // the relationship map: up to eight people around the member (a RenjiBean each), and the
        // pairs whose reading was opened
        on("memberRelationshipAdd", r -> {
            if (!Store.rows("relation", x -> str(x, "MemberId").equals(r.member()) && str(x, "UserString").equals(r.param("bazi"))).isEmpty()) {
                return fail(-1, "好友已存在");
            }
            JsonObject row = Store.add("relation", relation(r, new JsonObject()));
            return ok("Id", num(row, "Id"));
        });
        on("memberRelationshipEdit memberRelationshipUpdateGuiren", r -> {
            JsonObject row = Store.first("relation", "Id", r.param("id"));
            if (row == null || !str(row, "MemberId").equals(r.member())) {
                return fail(0, "不存在");
            }
            relation(r, row);
            if (r.op.equals("memberRelationshipUpdateGuiren")) {
                row.addProperty("GuiRenType", r.param("type"));
            }
            return ok();
        });
        on("memberRelationshipDelete", r -> Store.remove("relation", "Id", r.param("id")) > 0 ? ok() : fail(0, "不存在"));
        on("memberRelationshipDetailAdd", r -> ok("Id", num(Store.add("relationDetail", object("MemberId", r.member(), "Id1", r.intParam("userId"),
                "Id2", r.intParam("otherUserId"), "AddTime", Ops.now())), "Id")));
        on("memberRelationshipDetaildelete", r -> Store.remove("relationDetail", "Id", r.param("id")) > 0 ? ok() : fail(0, "不存在"));
        on("getMemberRelationshipList", r -> ok("RelationshipList", Store.mine("relation", r.member()),
                "DetailList", Store.mine("relationDetail", r.member())));

        // hexagrams
        // LiuYao: the titles the cast's form suggests (the data file's), a cast by one of the seven
        // ways, its pan, and the member's collection with remarks
        on("TrigramLiuYaoShortCutInput", r -> vo(object("ShortCurInputList", Ops.data("liuyaoTitles"))));
        on("TrigramLiuYao202303", r -> {
            JsonObject saved = r.intParam("collectId") > 0 ? Store.first("liuyao", "CollectId", r.param("collectId")) : null;
            JsonObject cast = saved != null && r.param("array").isEmpty() ? JsonParser.parseString(str(saved, "CollectJson")).getAsJsonObject()
                    : object("type", r.intParam(1, "type"), "array", r.param("array"), "date", r.param("date"), "nongliStatus", r.param("nongliStatus"), "title", r.param("title"));
            JsonObject reading = liuYao(cast);
            JsonArray remarks = new JsonArray();
            for (JsonObject x : Store.where("liuyaoRemark", "CollectId", saved == null ? "-1" : str(saved, "CollectId"))) {
                remarks.add(object("RemarskId", str(x, "Id"), "RemarksContent", str(x, "Content"), "DateDescn", str(x, "Time")));
            }
            return vo(put(reading, "CollectId", saved == null ? 0 : num(saved, "CollectId"), "MemberRemarksList", remarks));
        });
        on("SaveTrigramLiuYaoRemarks", r -> {
            if (r.user() == null) {
                return fail(0, "请先登录");
            }
            JsonObject saved = r.intParam("collectId") > 0 ? Store.first("liuyao", "CollectId", r.param("collectId")) : null;
            if (saved == null) {
                JsonObject cast = JsonParser.parseString(r.param("collectJson")).getAsJsonObject();
                JsonObject reading = liuYao(cast);
                int id = Store.next();
                saved = Store.add("liuyao", object("CollectId", id, "MemberId", r.member(), "CollectJson", cast.toString(),
                        "Title", str(reading, "Title"), "TypeDesc", str(reading, "TypeDescn"), "CreateTime", Ops.now(),
                        "BenGuaName", str(reading, "BenGuaName"), "BianGuaName", str(reading, "BianGuaName")));
            }
            if (!r.param("remarksContent").isEmpty()) {
                Store.add("liuyaoRemark", object("CollectId", num(saved, "CollectId"), "Content", r.param("remarksContent"), "Time", Ops.now()));
            }
            return vo(object("CollectId", num(saved, "CollectId")));
        });
        on("DeleteTrigramLiuYaoRemark", r -> Store.remove("liuyaoRemark", "Id", r.param("remarksId")) > 0 ? vo(object()) : fail(0, "不存在"));
        on("GetTrigramLiuYaoCollectList", r -> {
            List<JsonObject> mine = Store.where("liuyao", "MemberId", r.member());
            java.util.Collections.reverse(mine);
            JsonArray page = Ops.slice(Store.array(mine), Math.max(1, r.intParam(1, "pageIndex")), 10);
            return vo(object("CollectList", page));
        });
        on("DeleteTrigramLiuYaoCollect", r -> {
            JsonObject saved = Store.first("liuyao", "CollectId", r.param("collectId"));
            if (saved == null || !str(saved, "MemberId").equals(r.member())) {
                return fail(0, "不存在");
            }
            Store.remove("liuyao", "CollectId", r.param("collectId"));
            Store.remove("liuyaoRemark", "CollectId", r.param("collectId"));
            return vo(object());
        });
        on("GetGua GetTrigramByDeviceAndId AndroidCreditPayTrigramByMemberIdDevice", r -> {
            JsonObject saved = r.param("id").isEmpty() ? null : Store.first("gua", "Id", r.param("id"));
            String array = saved != null ? str(saved, "GuaArray") : r.param("guaArray");
            int thing = saved != null ? num(saved, "ThingId") : r.intParam("thingId");
            JsonObject g = gua(array, thing);
            if (r.op.startsWith("AndroidCreditPay")) {
                JsonObject paid = Orders.spend(r, Orders.credit("Trigram", String.valueOf(thing), ""), g);
                if (num(paid, "Status") == 1) {
                    Store.add("gua", object("Id", num(paid, "Id"), "MemberId", r.member(), "GuaArray", array, "ThingId", thing, "Time", Ops.now()));
                }
                return paid;
            }
            return Ops.merge(ok(), g);
        });
        on("trigramSave", r -> {
            JsonObject row = Store.add("gua", object("MemberId", r.member(), "GuaArray", r.param("guaArray"), "ThingId", r.intParam("thingId"),
                    "Time", r.param("time")));
            return ok("Id", num(row, "Id"));
        });
        on("qiuGuaOrderList", r -> Store.mine("gua", r.member()));
        // (a credit-paid cast is also an order of the order list: Orders.hideOrder takes it out of it)
        // (both order lists read the reply as XML with a numeric Status: 1 deleted)
        on("AndroidDeleteCloudDataGuaByPayNo", r -> Reply.xml("<Result><Status>"
                + (Store.remove("gua", "Id", r.param("payNo")) > 0 | Orders.hideOrder(r.member(), r.param("payNo")) ? 1 : 0) + "</Status></Result>"));

        // name tests
        on("GetTestName GetAndroidTestName", r -> {
            String xing = r.param("xing");
            String ming = r.param("ming");
            if (xing.isEmpty()) {
                return fail(0, "请输入姓氏");
            }
            Bazi b = new Bazi(r.userString());
            if (r.op.equals("GetAndroidTestName")) {
                // six names of the favourable elements, for 120 credit (the price the app quotes)
                String[] pool = {"林森楠杰荣彬", "炎煜晨明灿昊", "坤垚安宇圣城", "鑫铭锐钧钰铮", "涵泽润浩清沐"};
                String xi = b.xiYongText();
                String first = pool[Bazi.WX.indexOf(xi.charAt(1))];
                String second = pool[Bazi.WX.indexOf(xi.charAt(6))];
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    names.append(i > 0 ? "," : "").append(xing).append(first.charAt(i)).append(second.charAt((i + 2) % 6));
                }
                JsonObject paid = Orders.spend(r, 120, object("ResultName", names.toString()));
                if (num(paid, "Status") == 1) {
                    Store.add("nameTest", object("id", num(paid, "Id"), "MemberId", r.member(), "TestName", xing + ming, "NewName", names.toString(),
                            "Sex", r.param("sex"), "Source", 1, "Created", Ops.now()));
                    paid.addProperty("nameId", num(paid, "Id"));
                }
                return paid;
            }
            return nameReading(b, xing, ming);
        });
        on("AndroidTestNameListByMemberId", r -> Store.mine("nameTest", r.member()));
        on("AndroidDeleteTestNameById", r -> Store.remove("nameTest", "id", r.param("id")) > 0 ? ok() : fail(0, "不存在"));
        // the ad of an article (the data file's article by its id)
        on("GetAppArticleAd", r -> {
            for (JsonObject x : Ops.jsonObjects(Ops.data("articles"))) {
                if (str(x, "ArticleId").equals(r.param("articleId"))) {
                    return Ops.merge(ok(), x);
                }
            }
            return fail(0, "文章不存在");
        });
        on("GetTestCompany GetTestMobile GetTestCarNO", r -> {
            String text = r.param("companyName", "mobile", "carNo");
            int sum = 0;
            for (char c : text.toCharArray()) {
                sum += Character.isDigit(c) ? c - '0' : Bazi.strokes(c);
            }
            int n = (sum - 1) % 81 + 1;
            int score = 60 + (n * 37) % 39;
            int k = score >= 85 ? 0 : score >= 72 ? 1 : 2; // Bazi.level's 大吉, 吉, 平 (the score is 60 at least)
            String wx = String.valueOf(Bazi.WX.charAt(n % 5));
            String qz = "数理" + n + "，" + (k < 2 ? "吉" : "凶") + "数，五行属" + wx + "。";
            // the summary under the score: lines split at "|" (number and plate), one text (company)
            return Fill.as(r, object("Score", score, "JiXiongStr", k < 2 ? "吉" : "凶", "HanYiStr", "数理" + n + "，" + Bazi.level(score), "WxStr", wx,
                    "QzStr", qz, "YdzyStr", "数理" + n + "|" + Bazi.level(score) + "|五行属" + wx, "ZyStr", qz + "总评" + Bazi.level(score) + "。",
                    "JiYeStr", new String[]{"基业稳固，事业可成大器。", "基业渐成，勤勉可得发展。", "基业平平，宜踏实守成。"}[k],
                    "JiaTingStr", new String[]{"家庭和睦，亲人相助。", "家庭安稳，相处融洽。", "家事平常，宜多沟通。"}[k],
                    "JianKang", "数属" + wx + "，" + new String[]{"身体康健，精力充沛。", "身体安康，宜劳逸结合。", "宜注意作息，防劳累。"}[k],
                    "ShiYueStr", new String[]{"紫气东来福满门，前程似锦步青云。", "春风得意马蹄轻，守正行善事有成。", "平常心处见真章，稳步前行自安康。"}[k]));
        });

        // readings from the five elements of the chart: temperament (仁礼信义智 = 木火土金水), health, personality code
        on("GetPowerByDevice202205", r -> {
            Bazi b = new Bazi(r.userString());
            int[] s = b.strengths();
            String[] keys = {"Ren", "Li", "Xin", "Yi", "Zhi"};
            String[] virtues = {"仁", "礼", "信", "义", "智"};
            JsonObject reply = object("Status", 1, "RiZhu", b.gan(2), "RiZhuText", "日主" + b.gan(2) + "，生于" + b.zhi(1) + "月，"
                    + (b.strong() ? "身强，性情刚健果断" : "身弱，性情温和细腻"), "ShareTitle", "测性情", "ShareDescn", "五行看性情",
                    "ShareUrl", Ops.url("h5/share.html"));
            JsonArray lines = new JsonArray();
            for (int i = 0; i < 5; i++) {
                String level = s[i] >= 30 ? "过强" : s[i] <= 10 ? "过弱" : "中和";
                put(reply, keys[i], s[i], keys[i] + "Text", virtues[i] + "（" + Bazi.WX.charAt(i) + "）" + s[i] + "%",
                        keys[i] + "DescnText", virtues[i] + "性" + level, keys[i] + "PowerText", Bazi.WX.charAt(i) + "的力量" + level,
                        keys[i] + "ShortText", String.valueOf(Bazi.WX.charAt(i)));
                lines.add(virtues[i] + "：" + level);
            }
            reply.add("Array", lines);
            return reply;
        });
        on("GetManByShouDong", r -> {
            Bazi b = new Bazi(r.userString());
            int[] s = b.strengths();
            int age = Calendar.getInstance().get(Calendar.YEAR) - b.year;
            int head = age >= 60 ? (b.male ? 2 : 1) : age >= 18 ? (b.male ? 3 : 4) : (b.male ? 5 : 6);
            // 元气 (Body, DanTian) from the day master's element and the one producing it (their sum is
            // what makes a chart strong, at 50); 燥 and 湿 from the excess of 火金 over 水土 or back
            int me = Bazi.ganWx(b.gan(2).charAt(0));
            int vigour = s[me] + s[(me + 4) % 5];
            int dry = s[1] + s[3] - s[4] - s[2];
            String[] colors = {"red", "yellow", "white", "blue", "black"};
            String[] organs = {"肝胆", "心脏", "脾胃", "肺部", "肾脏"};
            String[] keys = {"Mu", "Huo", "Tu", "Jin", "Shui"};
            int body = vigour >= 50 ? 1 : vigour >= 35 ? 2 : 3;
            JsonObject reply = object("Status", 1, "Head", head, "Body", body, "BodyText", new String[]{"元气旺盛", "元气适中", "元气不足，宜多养护"}[body - 1],
                    "DanTian", colors[Math.max(0, Math.min(4, (79 - vigour) / 15))], "DanTianText", "日主与生扶之五行共" + vigour + "%",
                    "ShiQi", Math.min(9, Math.max(0, -dry) / 10), "ShiQiText", "水土合计" + (s[4] + s[2]) + "%",
                    "ZaoQi", Math.min(9, Math.max(0, dry) / 10), "ZaoQiText", "火金合计" + (s[1] + s[3]) + "%",
                    "ShareTitle", "测健康", "ShareDescn", "五行看健康", "ShareUrl", Ops.url("h5/share.html"));
            StringBuilder marks = new StringBuilder("[");
            for (int i = 0; i < 9; i++) {
                marks.append(i > 0 ? "," : "").append(s[i % 5] <= 10 ? 1 : 0); // a weak element marks its body parts
            }
            put(reply, "HongShang", marks.append("]").toString(), "HongShangText", "五行过弱之处宜防损伤");
            for (int i = 0; i < 5; i++) {
                put(reply, keys[i], s[i], keys[i] + "Text", organs[i] + (s[i] >= 30 ? "偏旺，宜清" : s[i] <= 10 ? "偏弱，宜补" : "平和"));
            }
            return reply;
        });
        on("GetFateByDevice", r -> put(Ops.merge(object("Status", 1), new Bazi(r.userString()).fate()),
                "ShareTitle", "性格密码", "ShareDescn", "看看你的性格密码", "ShareUrl", Ops.url("h5/share.html")));
    }

    /**
     * The paid year luck of a car order: one car per year of the order's years (ten from the year
     * of purchase, or the whole eighty), the scores of all of them and their ten-year cycles; a
     * start year other than 0 keeps the cars of the cycle that begins there.
     */
    private static JsonObject yearLuck(Req r, JsonObject order, int startYear) {
        String u = str(order, "UserString");
        Bazi b = new Bazi(u);
        int now = Calendar.getInstance().get(Calendar.YEAR);
        boolean all = "all".equals(carPackage(order));
        int from = all ? b.year : Req.num(str(order, "Created").substring(0, 4), now);
        int to = all ? b.year + 79 : from + 9;
        JsonArray cars = new JsonArray();
        JsonArray scores = new JsonArray();
        JsonArray cycles = new JsonArray();
        for (int y = from; y <= to; y++) {
            JsonObject car = Luck.car(b, u, y, r, true);
            put(car, "LiuNianYear", y, "PayNo", str(order, "OrderNo"), "CurrentYear", String.valueOf(now), "ActivityId", 0,
                    "DaYunLiuNian", array(array((Object[]) str(car, "DaYunLiuNian").split("，"))),
                    "AllYearList", JsonParser.parseString(str(car, "AllYearList")));
            if (startYear == 0 || y >= startYear && y < startYear + 10) {
                cars.add(car);
            }
            scores.add(object("Name", String.valueOf(y), "Score", num(car, "Score")));
            if ((y - from) % 10 == 0) {
                cycles.add(object("Cycle", y + "-" + Math.min(to, y + 9), "IsCurrent", now >= y && now <= y + 9 ? 1 : 0));
            }
        }
        return object("ScoreList", scores, "CarCycle", cycles, "CarInfoList", cars);
    }

    private static final int[] FIXED_LOGOS = {0, 1, -1, -2, -3};
    private static final String[] FIXED_NAMES = {"全部", "常用", "最近查看", "生日提醒", "会员生日"};

    /**
     * The member's groups of the bazi library as GroupVo rows: the fixed views 全部 (0), 常用 (1),
     * 最近查看 (-1), 生日提醒 (-2) and 会员生日 (-3), then the member's own groups (2 on); lCount
     * counts the charts each holds (all of them for 全部 and 最近查看, those with a birthday reminder
     * for 生日提醒, the enabled member birthdays for 会员生日).
     */
    private static JsonArray groups(Req r) {
        List<JsonObject> charts = Store.where("userString", "MemberId", r.member());
        JsonArray out = new JsonArray();
        for (int i = 0; i < FIXED_LOGOS.length; i++) {
            int logo = FIXED_LOGOS[i];
            long n = logo == 0 || logo == -1 ? charts.size() : logo == 1 ? charts.stream().filter(x -> num(x, "GroupLogo") == 1).count()
                    : logo == -2 ? charts.stream().filter(x -> num(x, "GongLiBirRemindStatus") == 1 || num(x, "NongLiBirRemindStatus") == 1).count()
                    : Store.rows("memberSlot", x -> str(x, "MemberId").equals(r.member()) && num(x, "Enabled") == 1).size();
            out.add(object("GroupLogo", logo, "GroupName", FIXED_NAMES[i], "Status", 0, "lCount", n, "imageId", 0));
        }
        for (JsonObject g : Store.where("userStringGroup", "MemberId", r.member())) {
            out.add(put(g.deepCopy(), "lCount", charts.stream().filter(x -> num(x, "GroupLogo") == num(g, "GroupLogo")).count()));
        }
        return out;
    }

    /** A new group of the member under the next free number; null for an empty or a taken name. */
    private static JsonObject addGroup(Req r, String name) {
        List<JsonObject> mine = Store.where("userStringGroup", "MemberId", r.member());
        if (name.trim().isEmpty() || mine.stream().anyMatch(x -> str(x, "GroupName").equals(name))
                || java.util.Arrays.asList(FIXED_NAMES).contains(name)) {
            return null;
        }
        int logo = 1 + mine.stream().mapToInt(x -> num(x, "GroupLogo")).max().orElse(1);
        return Store.add("userStringGroup", object("MemberId", r.member(), "GroupLogo", logo, "GroupName", name, "Status", 0, "lCount", 0,
                "imageId", 0));
    }

    /** Deletes a group of the member (its charts go to 常用); false when the member has no such group. */
    private static boolean deleteGroup(Req r, int logo) {
        JsonObject g = group(r, logo);
        if (g == null) {
            return false;
        }
        Store.remove("userStringGroup", "Id", str(g, "Id"));
        for (JsonObject x : Store.where("userString", "MemberId", r.member())) {
            if (num(x, "GroupLogo") == logo) {
                put(x, "GroupLogo", 1, "GroupName", "常用");
            }
        }
        return true;
    }

    private static JsonObject group(Req r, int logo) {
        return Store.rows("userStringGroup", x -> str(x, "MemberId").equals(r.member()) && num(x, "GroupLogo") == logo).stream()
                .findFirst().orElse(null);
    }

    /** A field of the client's JSON whatever the case of its name (fastjson writes "groupLogo", Gson "GroupLogo"). */
    private static String anyCase(JsonObject o, String name) {
        for (String k : o.keySet()) {
            if (k.equalsIgnoreCase(name)) {
                return str(o, k);
            }
        }
        return "";
    }

    /** "all" for a car order of the whole life (大限), else "ten" (ten years). */
    private static String carPackage(JsonObject order) {
        String type = str(order, "Type");
        return " 142 242 842 ".contains(" " + type + " ") || "all".equals(str(order, "Package")) ? "all" : "ten";
    }

    /** Longitudes of the provinces' capitals, for the true solar time of a birthplace. */
    private static final String LONGITUDES = "北京116.4 天津117.2 上海121.5 重庆106.5 河北114.5 山西112.5 辽宁123.4 吉林125.3 黑龙126.6 "
            + "江苏118.8 浙江120.2 安徽117.3 福建119.3 江西115.9 山东117.0 河南113.6 湖北114.3 湖南113.0 广东113.3 海南110.3 四川104.1 "
            + "贵州106.7 云南102.7 陕西108.9 甘肃103.8 青海101.8 台湾121.5 内蒙111.7 广西108.3 西藏91.1 宁夏106.3 新疆87.6 香港114.2 澳门113.5";

    /**
     * The birth data moved from Beijing time to the true solar time of the birthplace (4 minutes a
     * degree from 120°E, plus the equation of time); null for an unknown place.
     */
    static String solarTime(String userString, String area) {
        int at = area.length() < 2 ? -1 : LONGITUDES.indexOf(area.substring(0, 2));
        if (at < 0) {
            return null;
        }
        double lon = Double.parseDouble(LONGITUDES.substring(at + 2).split(" ")[0]);
        Bazi b = new Bazi(userString);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(b.year, b.month - 1, b.day, b.hour, b.minute);
        double days = 2 * Math.PI * (c.get(Calendar.DAY_OF_YEAR) - 81) / 365.0;
        double eot = 9.87 * Math.sin(2 * days) - 7.53 * Math.cos(days) - 1.5 * Math.sin(days);
        c.add(Calendar.MINUTE, (int) Math.round((lon - 120) * 4 + eot));
        return b.name + "|" + b.sex + "|公历|" + c.get(Calendar.YEAR) + "|" + (c.get(Calendar.MONTH) + 1) + "|" + c.get(Calendar.DAY_OF_MONTH)
                + "|" + c.get(Calendar.HOUR_OF_DAY) + "|" + c.get(Calendar.MINUTE) + "|否";
    }

    private static JsonObject save(Req r, JsonObject in) {
        String appId = str(in, "AppId").isEmpty() ? "A" + Store.next() : str(in, "AppId");
        Store.remove("userString", "AppId", appId);
        Bazi b = new Bazi(str(in, "UserString"));
        JsonObject row = in.deepCopy();
        put(row, "AppId", appId, "MemberId", r.member(), "Name", str(in, "Name").isEmpty() ? b.name : str(in, "Name"),
                "GanZhi", b.baziString(), "Rizhu", b.gan(2) + b.zhi(2), "XiYong", b.xiYong(), "GongLiUserString", str(in, "UserString"),
                "ShowGongLiStr", b.gongLi(), "AddTime", str(in, "AddTime").isEmpty() ? Ops.now() : str(in, "AddTime"), "UpStatus", 1,
                "LastUpdateTime", System.currentTimeMillis() / 1000);
        row.remove("Id");
        return Store.add("userString", row);
    }

    private static JsonObject friend(Req r, JsonObject f) {
        String u = r.param("userString", "friendUserString");
        Bazi b = new Bazi(u);
        Calendar c = Calendar.getInstance();
        return put(f, "MemberId", r.member(), "Name", r.param("name").isEmpty() ? b.name : r.param("name"), "UserString", u, "Sex", b.sex,
                "Avatar", r.param("avatar").isEmpty() ? Ops.url("img/avatar.png") : r.param("avatar"), "Mobile", r.param("mobile"), "Type", r.param("type"),
                "Tab", r.param("tab"), "Tab2", r.param("tab2"),
                "Score", b.dayScore(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)), "WuXing", b.elementText(),
                "IsStar", f.has("IsStar") && f.get("IsStar").getAsBoolean(), "Ranking", 0,
                "ShengXiao", b.shengXiao(), "AddTime", Ops.now());
    }

    /** A person of the relationship map from the app's RenjiBean fields (position 0..7 is kept 1-based). */
    private static JsonObject relation(Req r, JsonObject row) {
        return put(row, "MemberId", r.member(), "UserString", r.param("bazi"), "Avatar", r.param("headUrl"), "Position", r.intParam("position") + 1,
                "GuiRenType", row.has("GuiRenType") ? str(row, "GuiRenType") : r.param("type"), "UnLock", "true".equals(r.param("unLock")),
                "AddTime", row.has("AddTime") ? str(row, "AddTime") : Ops.now());
    }

    private static JsonArray friends(Req r, String table) {
        List<JsonObject> rows = Store.rows("friend", x -> str(x, "MemberId").equals(r.member()) && table.equals(str(x, "Table")));
        return Store.array(rows);
    }

    /**
     * The six lines of a trigram cast, bottom first, from the app's codes (1 少阳, 2 少阴, 3 老阳, 4 老阴,
     * as GuaShake draws them) in the 7/8/9/6 form of Bazi.hexagram.
     */
    static int[] lines(String s) {
        String d = s.replaceAll("[^0-9]", "");
        int[] l = new int[6];
        for (int i = 0; i < 6; i++) {
            int c = i < d.length() ? d.charAt(i) - '0' : 1;
            l[i] = c == 2 ? 8 : c == 3 ? 9 : c == 4 ? 6 : 7;
        }
        return l;
    }

    private static final String[] LIUYAO_WAYS = {"", "手工起卦", "指定起卦", "铜钱起卦", "电脑起卦", "时间起卦", "汉字起卦", "卦名起卦"};

    /**
     * A LiuYao cast: six line codes (1 少阳, 2 少阴, 3 老阳, 4 老阴, first line first) for ways 1-4; for
     * way 5 a time ("公历|yyyy-MM-dd HH:mm"; the upper trigram from the lunar year branch, month
     * and day, the lower one and the moving line with the hour added); for way 6 characters (their
     * strokes, the first half above, the rest below); for way 7 the picked hexagram(s) of the
     * palace table ("main,changed", -1 for none). The day of the cast orders the six spirits.
     */
    static JsonObject liuYao(JsonObject cast) {
        int type = num(cast, "type");
        String array = str(cast, "array");
        Calendar when = Calendar.getInstance();
        String date = type == 5 && array.contains("|") ? array.substring(array.indexOf('|') + 1) : str(cast, "date");
        String[] d = date.split("[- :]");
        if (d.length >= 5) {
            when.clear();
            when.set(Req.num(d[0], 2000), Req.num(d[1], 1) - 1, Req.num(d[2], 1), Req.num(d[3], 0), Req.num(d[4], 0));
        }
        int y = when.get(Calendar.YEAR);
        int m = when.get(Calendar.MONTH) + 1;
        int day = when.get(Calendar.DAY_OF_MONTH);
        int hour = when.get(Calendar.HOUR_OF_DAY);
        int bits = 0;
        int moving = 0;
        int changed;
        if (type == 5 || type == 6) {
            int up;
            int low;
            if (type == 5) {
                int[] lunar = yiqi.bazi.nongliutils.LunarCalendar.solarToLunar(y, m, day);
                up = yiqi.bazi.nongliutils.LunarCalendar.lunarYearGanZhiIndex(lunar[0]) % 12 + 1 + lunar[1] + lunar[2];
                low = up + ((hour + 1) / 2) % 12 + 1;
            } else {
                int half = (array.length() + 1) / 2;
                up = 0;
                low = 0;
                for (int i = 0; i < array.length(); i++) {
                    if (i < half) {
                        up += Bazi.strokes(array.charAt(i));
                    } else {
                        low += Bazi.strokes(array.charAt(i));
                    }
                }
                low = array.length() == 1 ? up : up + low;
            }
            bits = Bazi.trigram(Math.floorMod(low - 1, 8)) | Bazi.trigram(Math.floorMod(up - 1, 8)) << 3;
            moving = 1 << Math.floorMod(low - 1, 6);
            changed = bits ^ moving;
        } else if (type == 7) {
            String[] p = array.split(",");
            int first = Req.num(p[0], 0);
            int second = p.length > 1 ? Req.num(p[1], -1) : -1;
            bits = Bazi.PALACE_BITS[first / 8][first % 8];
            changed = second < 0 ? bits : Bazi.PALACE_BITS[second / 8][second % 8];
            moving = bits ^ changed;
        } else {
            for (int i = 0; i < 6; i++) {
                int c = i < array.length() ? array.charAt(i) - '0' : 1;
                bits |= (c == 1 || c == 3 ? 1 : 0) << i;
                moving |= (c == 3 || c == 4 ? 1 : 0) << i;
            }
            changed = bits ^ moving;
        }
        JsonObject h = Bazi.hexInfo(bits);
        JsonObject ch = moving == 0 ? null : Bazi.hexInfo(changed);
        int dayPillar = yiqi.bazi.nongliutils.LunarCalendar.dayGanZhiIndex(y, m, day);
        String title = str(cast, "title");
        return object("Title", title.isEmpty() || "未填写".equals(title) ? "六爻起卦" : title, "Type", type,
                "TypeDescn", LIUYAO_WAYS[Math.max(0, Math.min(7, type))],
                "TimeDescn", String.format("%d-%02d-%02d %02d:%02d", y, m, day, hour, when.get(Calendar.MINUTE)),
                "GanZhi", Bazi.ganZhi(yiqi.bazi.nongliutils.LunarCalendar.yearGanZhiIndex(y, m, day)) + "年 "
                        + Bazi.ganZhi(yiqi.bazi.nongliutils.LunarCalendar.monthGanZhiIndex(y, m, day)) + "月 " + Bazi.ganZhi(dayPillar) + "日 "
                        + Bazi.ganZhi(yiqi.bazi.nongliutils.LunarCalendar.hourGanZhiIndex(y, m, day, hour)) + "时",
                "BenGuaName", str(h, "FullName"), "BenGuaDescn", explain(h), "BenGuaGongWuXing", str(h, "Palace") + str(h, "PalaceWuXing"),
                "BenGuaIndex", num(h, "Index"), "BianGuaStatsu", ch != null, "BianGuaName", ch == null ? "" : str(ch, "FullName"),
                "BianGuaDescn", ch == null ? "" : explain(ch), "BianGuaGongWuXing", ch == null ? "" : str(ch, "Palace") + str(ch, "PalaceWuXing"),
                "BianGuaIndex", ch == null ? 0 : num(ch, "Index"), "CollectJson", cast.toString(),
                "GuaPanArray", Bazi.pan(bits, changed, moving, dayPillar % 10), "PopUpsInfoList", new JsonArray(), "GuaPopInfoList", new JsonArray());
    }

    /** The name of a cast's matter (thing 1 = the first), an id outside the list taken as its nearest end. */
    static String thing(int thing) {
        return THINGS[Math.max(0, Math.min(THINGS.length - 1, thing - 1))];
    }

    private static JsonObject gua(String array, int thing) {
        JsonObject h = Bazi.hexagram(lines(array));
        JsonObject ch = h.get("Changed").isJsonNull() ? null : h.getAsJsonObject("Changed");
        String thingName = thing(thing);
        StringBuilder pan = new StringBuilder();
        String bits = str(h, "Lines");
        for (int i = 5; i >= 0; i--) {
            pan.append(bits.charAt(i) == '1' ? "▅▅▅▅▅" : "▅▅  ▅▅").append(i > 0 ? "\n" : "");
        }
        // 一图解说: a row a line, top first, of the cast's pan (六神, 伏神, the line, its figure, 世应, the
        // moving mark, the changed line and its figure), the spirits counted from today's day stem
        int main = Integer.parseInt(new StringBuilder(bits).reverse().toString(), 2);
        int other = ch == null ? main : Integer.parseInt(new StringBuilder(str(ch, "Lines")).reverse().toString(), 2);
        Calendar c = Calendar.getInstance();
        JsonArray rows = new JsonArray();
        for (JsonElement e : Bazi.pan(main, other, main ^ other, yiqi.bazi.nongliutils.LunarCalendar.dayGanZhiIndex(c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)) % 10)) {
            JsonObject l = e.getAsJsonObject();
            rows.add(array(str(l, "LiuShen"), str(l, "FuShen"), str(l, "FuLei"), str(l, "GuaXiang"), str(l, "ShiYing"), str(l, "DongYao"),
                    str(l, "OtherFuLei"), str(l, "OtherGuaXiang")));
        }
        return object("ThingName", thingName, "IsBianGua", ch != null, "BianGuaExplain", ch == null ? "" : "变为" + str(ch, "FullName") + "，" + explain(ch),
                "TimeBaZi", today(), "Explain", str(h, "FullName") + "：" + explain(h), "ThingExplain", "问" + thingName + "，得" + str(h, "FullName")
                        + (ch == null ? "，静卦，宜守。" : "，有动爻，事有变化。"), "GuaPan", pan.toString(), "GuaPanArray2", rows.toString(),
                "TrigramTime", Ops.now(), "GuaName", str(h, "Name"), "GuaIndex", num(h, "Index"), "Gua", h);
    }

    private static String explain(JsonObject h) {
        return "上" + str(h, "Upper") + "下" + str(h, "Lower") + "，第" + num(h, "Index") + "卦，属" + str(h, "Palace") + "（" + str(h, "PalaceWuXing") + "）。";
    }

    private static String today() {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        int d = c.get(Calendar.DAY_OF_MONTH);
        return Bazi.ganZhi(yiqi.bazi.nongliutils.LunarCalendar.yearGanZhiIndex(y, m, d)) + "年 "
                + Bazi.ganZhi(yiqi.bazi.nongliutils.LunarCalendar.monthGanZhiIndex(y, m, d)) + "月 "
                + Bazi.ganZhi(yiqi.bazi.nongliutils.LunarCalendar.dayGanZhiIndex(y, m, d)) + "日";
    }

    /**
     * The reading of a name as the name-test screens read it: per character (strokes, element),
     * 三才 and the five grids (天 人 地 外 总, with their luck), points for 三才, the grids and how the
     * name's elements meet the chart's favourable ones, and the twelve detail parts (∞ apart).
     */
    private static JsonObject nameReading(Bazi b, String xing, String ming) {
        JsonObject t = Bazi.nameTest(xing, ming);
        JsonArray grids = t.getAsJsonArray("Grids");
        JsonArray chars = new JsonArray();
        for (char c : (xing + ming).toCharArray()) {
            int n = Bazi.strokes(c);
            chars.add(object("JianTi", String.valueOf(c), "PinYin", "", "JBiHua", n, "KXBiHua", n,
                    "WuXing", String.valueOf(Bazi.WX.charAt(((n % 10) + 9) % 10 / 2))));
        }
        StringBuilder sanCai = new StringBuilder();
        JsonArray wgsl = new JsonArray();
        int good = 0;
        for (int i = 0; i < 3; i++) {
            sanCai.append(str(grids.get(i).getAsJsonObject(), "WuXing"));
        }
        wgsl.add(object("Number", sanCai.toString()));
        int[] order = {0, 1, 2, 3, 4}; // 天 人 地 外 总, as Bazi.nameTest lists them
        StringBuilder wgText = new StringBuilder();
        for (int i : order) {
            JsonObject g = grids.get(i).getAsJsonObject();
            boolean lucky = "吉".equals(str(g, "JiXiong"));
            good += lucky ? 1 : 0;
            wgsl.add(object("Number", num(g, "Number"), "JiXiongStr", str(g, "JiXiong"), "QzStr", str(g, "Name") + num(g, "Number"),
                    "WgStr", str(g, "WuXing"), "HanYiStr", str(g, "Name") + "数理" + num(g, "Number") + "，" + (lucky ? "吉祥之数，顺遂有成。" : "凶数，宜多谨慎。")));
            wgText.append(str(g, "Name")).append(num(g, "Number")).append(str(g, "JiXiong")).append("∞");
        }
        String xi = b.xiYongText();
        int meet = 0;
        for (JsonElement e : chars) {
            meet += xi.substring(0, 7).contains(str(e.getAsJsonObject(), "WuXing")) ? 1 : 0;
        }
        boolean sanCaiGood = Bazi.WX.indexOf(sanCai.charAt(1)) == (Bazi.WX.indexOf(sanCai.charAt(0)) + 1) % 5
                || Bazi.WX.indexOf(sanCai.charAt(2)) == (Bazi.WX.indexOf(sanCai.charAt(1)) + 1) % 5;
        int sc = sanCaiGood ? 25 : 15;
        int wg = 10 + 6 * good;
        int ml = Math.min(30, 10 + 10 * meet);
        String name = xing + ming;
        String[] parts = {name + "，三才" + sanCai + "，" + (sanCaiGood ? "配置相生" : "配置平平") + "。", "五格中" + good + "格为吉数。", "", "",
                "事业：人格" + num(grids.get(1).getAsJsonObject(), "Number") + "，" + (good >= 3 ? "有贵人相助。" : "宜踏实进取。"), "", "婚姻：地格" + num(grids.get(2).getAsJsonObject(), "Number") + "，"
                + (good >= 3 ? "家庭和睦。" : "宜多沟通。"), "", "", "", "财运：总格" + num(grids.get(4).getAsJsonObject(), "Number") + "，" + (good >= 3 ? "财源稳定。" : "量入为出。"),
                "健康：宜注意" + sanCai.charAt(2) + "行所主的脏腑。"};
        String like = "喜用 " + xi.charAt(1) + "|宜近" + xi.charAt(1) + "行之人事|利" + Bazi.DIRECTIONS.split(" ")[Bazi.WX.indexOf(xi.charAt(1))]
                + "|宜" + Bazi.COLORS.split(" ")[Bazi.WX.indexOf(xi.charAt(1))] + "|名字宜带" + xi.charAt(1) + "行之字|" + b.baziString();
        String second = "次喜 " + xi.charAt(6) + "|宜近" + xi.charAt(6) + "行之人事|利" + Bazi.DIRECTIONS.split(" ")[Bazi.WX.indexOf(xi.charAt(6))]
                + "|宜" + Bazi.COLORS.split(" ")[Bazi.WX.indexOf(xi.charAt(6))] + "|名字宜带" + xi.charAt(6) + "行之字|" + b.baziString();
        return ok("HanZiInfo", chars, "WGSLData", wgsl, "SCDetails", String.join("∞", parts),
                "PointData", object("ScPoint", sc, "ScStr", "三才" + sanCai, "WgPoint", wg, "WgStr", wgText.toString(), "MlPoint", ml,
                        "BzStr", "八字" + b.baziString() + "，" + xi),
                "NameBase", object("XiYong", second + "," + like), "TuiJianMingZi", "", "Score", sc + wg + ml,
                "ShareTitle", name + "的姓名测试", "ShareDescn", "得分" + (sc + wg + ml), "ShareUrl", Ops.url("h5/name.html"), "H5Url", Ops.url("h5/name.html"));
    }

    private static JsonArray parseArray(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonArray() ? e.getAsJsonArray() : array(e);
        } catch (RuntimeException ex) {
            return new JsonArray();
        }
    }

    private static JsonObject parseObject(String json) {
        JsonArray a = parseArray(json);
        return a.size() > 0 && a.get(0).isJsonObject() ? a.get(0).getAsJsonObject() : new JsonObject();
    }

    /**
     * The member's level from a paid membership order: 0 a month, 1 a year; -1 without one; or the VIP
     * level bought with a 12xx order (Orders.membershipPaid), when higher.
     */
    static int memberLevel(Req r) {
        return memberLevel(r.member());
    }

    static int memberLevel(String member) {
        int level = Store.member(member) == null ? -1 : num(Store.member(member), "MemberServiceLevel");
        for (JsonObject x : Store.where("order", "MemberId", member)) {
            if (x.get("Paid").getAsBoolean() && str(x, "Type").startsWith("105")) {
                level = Math.max(level, "1052".equals(str(x, "Type")) ? 1 : 0);
            }
        }
        return level;
    }

    /** The birthdays the member can still bind (Surplus): the login record and the member replies give this one count. */
    static int surplus(String member) {
        return Math.max(0, quota(memberLevel(member)) - Orders.slots(member).size());
    }

    static int quota(int level) {
        return level < 0 ? 0 : level == 0 ? 1 : level == 1 ? 3 : 5;
    }
}
