// Part of the stand-in for the app's server (see StandInServer): the consultation module — experts,
// follows, likes, comments, posts, questions and consultation orders (orders stay unpaid).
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
import static standin.Ops.yes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class Consult {

    private Consult() {
    }

    static void register() {
        // follows (experts and courses)
        on("followExpert FollowExpert_UserClickLog", r -> {
            if (r.user() == null) {
                return o("Status", "fail", "ReturnMsg", "请先登录");
            }
            JsonObject e = Ops.item("experts", "ExpertId", r.s("expertId"));
            Store.add("follow", put(row(r), "ExpertName", str(e, "ExpertName"), "Avatar", str(e, "Avatar"), "ExpertIn", str(e, "ExpertIn"),
                    "GradeName", str(e, "GradeName"), "GoodPecent", str(e, "GoodPecent"), "IsRead", false));
            return yes("关注成功");
        });
        on("cancleFollowExpert", r -> yes(Store.remove("follow", "Id", r.s("followId")) > 0 ? "已取消" : "未关注"));
        on("cancleFollowExpertInExpertMain", r -> {
            Store.rows("follow", x -> str(x, "MemberId").equals(r.member()) && str(x, "expertId").equals(r.s("expertId")))
                    .forEach(x -> Store.remove("follow", "Id", str(x, "Id")));
            return yes("已取消");
        });
        on("cancleFollowExpertInSchoolDetail", r -> {
            Store.rows("follow", x -> str(x, "MemberId").equals(r.member()) && str(x, "schoolId").equals(r.s("schoolId")))
                    .forEach(x -> Store.remove("follow", "Id", str(x, "Id")));
            return yes("已取消");
        });
        on("getFollowList getSubList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : Store.where("follow", "MemberId", r.member())) {
                out.add(put(f.deepCopy(), "FollowId", num(f, "Id"), "ExpertId", Req.num(str(f, "expertId"), 0),
                        "SchoolId", Req.num(str(f, "schoolId"), 0)));
            }
            return out;
        });
        on("getMemberSubFollowStatus", r -> {
            boolean on = !Store.rows("follow", x -> str(x, "MemberId").equals(r.member())
                    && (str(x, "expertId").equals(r.s("expertId")) && !r.s("expertId").isEmpty()
                    || str(x, "schoolId").equals(r.s("schoolId")) && !r.s("schoolId").isEmpty())).isEmpty();
            return put(yes(null), "IsFollow", on, "IsSub", on, "FollowStatus", on ? 1 : 0);
        });

        // likes and collections of posts and comments
        on("AddGiveRecord AddGiveRecordSchool", r -> {
            Store.add("like", row(r));
            return yes("点赞成功");
        });
        on("CancleGiveRecord CancleGiveRecordSchool", r -> {
            Store.rows("like", x -> str(x, "MemberId").equals(r.member()) && str(x, "linkId").equals(r.s("linkId"))
                    && str(x, "commentId").equals(r.s("commentId"))).forEach(x -> Store.remove("like", "Id", str(x, "Id")));
            return yes("已取消");
        });
        on("AddPostCollection", r -> {
            Store.add("collect", row(r));
            return yes("收藏成功");
        });
        on("CanclePostCollection", r -> {
            Store.rows("collect", x -> str(x, "MemberId").equals(r.member()) && str(x, "postId").equals(r.s("postId")))
                    .forEach(x -> Store.remove("collect", "Id", str(x, "Id")));
            return yes("已取消");
        });
        on("CanclePostCollectionById", r -> yes(Store.remove("collect", "Id", r.s("collectionId")) > 0 ? "已取消" : "不存在"));
        on("GetPostCollectList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.where("collect", "MemberId", r.member())) {
                out.add(put(Ops.item("posts", "PostId", str(c, "postId")).deepCopy(), "CollectionId", num(c, "Id"), "CollectId", num(c, "Id"), "IsCollection", true));
            }
            return out;
        });

        // comments on posts, courses and orders
        on("MakePostComment MakePostCommentReply makeSchoolComment MakeComment", r -> {
            JsonObject rated = Store.orderByNo(r.s("orderNo"));
            if (r.op.equals("MakeComment") && rated != null) {
                put(rated, "Commented", true);
            }
            JsonObject m = r.user();
            Store.add("comment", put(row(r), "MemberName", m == null ? "游客" : str(m, "Name"), "MemberAvatar", m == null ? ""
                    : str(m, "Appavatar"), "PostComment", r.s("content", "sendStr"), "Content", r.s("content", "sendStr"),
                    "GiveCount", 0, "CommentSonCount", 0, "CommentSonList", new JsonArray(), "IsGive", false, "CreateDateShow", Ops.today()));
            return yes("评论成功");
        });
        on("GetPostCommentList", r -> comments(r, "postId", r.s("postId")));
        on("GetPostCommentReplyList", r -> comments(r, "commentId", r.s("commentId")));
        on("getSchoolCommentList GetSchoolCommentListWithGive", r -> {
            JsonArray all = comments(r, "schoolId", r.s("schoolId"));
            return o("Status", "ok", "TotalCount", all.size(), "CommentList", Ops.slice(all, r.page(), r.size()));
        });
        on("GetCommentList GetCommentListV2 getFastTestCommentList GetHunLianGuestBookList GetShiYeCommentList", r -> {
            JsonArray all = data("comments");
            for (JsonObject c : Store.rows("comment", x -> !str(x, "orderNo").isEmpty())) {
                all.add(c);
            }
            return o("Status", "ok", "CommentList", all, "TotalCount", all.size());
        });

        // the career page's comments, a bare list (WorkActivity reads an array): those on the career masters (whose
        // field is 事业) or on the career service, of the data file and of orders (registered after the lists above)
        on("GetShiYeCommentList", r -> {
            List<JsonObject> comments = Ops.jsonObjects(data("comments"));
            comments.addAll(Store.rows("comment", x -> !str(x, "orderNo").isEmpty()));
            JsonArray career = new JsonArray();
            for (JsonObject c : comments) {
                JsonObject order = Store.orderByNo(str(c, "orderNo"));
                String expert = str(c, "ExpertId").isEmpty() && order != null ? str(order, "ExpertId") : str(c, "ExpertId");
                if (!expert.isEmpty() && str(Ops.item("experts", "ExpertId", expert), "ExpertIn").contains("事业")
                        || str(c, "ServiceName").contains("事业")) {
                    career.add(o("MemberAvatar", str(c, "MemberAvatar"), "MemberName", str(c, "MemberName"),
                            "CreateDate", str(c, "CreateDate").isEmpty() ? str(c, "AddTime") : str(c, "CreateDate"), "Content", str(c, "Content")));
                }
            }
            return Ops.slice(career, r.page(), r.size());
        });

        // questions to a master (积分 questions)
        on("YiWen_AddQuestion", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            if (num(r.user(), "Credit") < 10) { // each question costs 10 credits, as the app tells the member
                return fail(-1, "积分不足");
            }
            Store.addCredit(r.user(), -10);
            JsonObject parent = Store.first("question", "Id", r.s("id"));
            if (parent != null && !"0".equals(r.s("id"))) { // a follow-up in the thread of a question
                Store.add("consult", o("orderId", r.s("id"), "content", r.s("content"), "AddTime", Ops.now(), "MemberId", r.member()));
                return ok("Id", num(parent, "Id"));
            }
            JsonObject q = Store.add("question", put(row(r), "Content", r.s("content"), "UserString", r.s("userString"), "Type", r.s("type"),
                    "Status", 0, "Source", 1, "AddTime_Str", Ops.now()));
            return ok("Id", num(q, "Id"));
        });
        on("YiWen_QuestionInfoList", r -> Store.mine("question", r.member()));
        on("YiWen_QuestionContent", r -> {
            JsonObject q = Store.first("question", "Id", r.s("id"));
            if (q == null) {
                return fail(0, "不存在");
            }
            JsonArray list = new JsonArray();
            list.add(o("Id", num(q, "Id"), "Content", str(q, "Content"), "Sender", 0, "AddTime_Str", str(q, "AddTime_Str"), "AdminId", 0));
            for (JsonObject c : Store.where("consult", "orderId", r.s("id"))) {
                list.add(o("Id", num(c, "Id"), "Content", str(c, "content"), "Sender", 0, "AddTime_Str", str(c, "AddTime"), "AdminId", 0));
            }
            return Ops.merge(ok("ContentList", list, "Info", q), q);
        });
        on("YiWen_DelQuestion", r -> Store.remove("question", "Id", r.s("id")) > 0 ? ok() : fail(0, "不存在"));
        on("YiWenOrderAddConsult", r -> {
            Store.add("consult", row(r));
            return yes(null);
        });

        // consultation orders: made unpaid (only a test's markPaid pays one); the pages read each one's state
        on("MakePhoneOrderRun makePhoneOrderV2_1 makeChatOrderV2 make88Order make88OrderV2 makeFastTest makeFastTestV2 "
                + "MakeOnlineOrder makeSchoolOrder", r -> {
            if (r.user() == null) {
                return o("Status", "fail", "ReturnMsg", "请先登录");
            }
            String[] kind = kind(r.op);
            double price = !r.s("price", "testPrice").isEmpty() ? Double.parseDouble(r.s("price", "testPrice"))
                    : kind[0].equals("5") ? num(Ops.item("courses", "SchoolId", r.s("schoolId")), "Price") : kind[0].equals("2") ? 88 : 0;
            JsonObject e = Ops.item("experts", "ExpertId", r.s("expertId"));
            JsonObject order = Store.order(r.member(), r.op, price, "ExpertId", r.i("expertId"), "ExpertName", r.s("expertName"),
                    "Avatar", r.i("expertId") > 0 ? str(e, "Avatar") : "", "ServiceId", r.i("serviceId"), "ServiceName", r.s("serviceName"),
                    "SchoolId", r.i("schoolId"), "Consult", true, "CateType", Integer.parseInt(kind[0]), "CateTypeName", kind[1],
                    "ExpertSetting", r.s("expertSetting"), "ZixunDate", r.s("zixunDate"), "ConsultHour", r.s("consultHour"),
                    "Stage", "", "Filled", false, "LeftReminderCount", 2, "LastCuiDan", 0, "Refusals", 0, "Details", new JsonArray());
            return put(yes(str(order, "OrderNo")), "OrderNo", str(order, "OrderNo"), "UserToken", imToken(r));
        });
        on("getMemberOrderListV2", r -> {
            int type = r.i("orderType");
            JsonArray out = new JsonArray();
            for (JsonObject ord : Store.rows("order", x -> str(x, "MemberId").equals(r.member()) && x.has("CateType")
                    && num(x, "CateType") != 5 && !x.has("Deleted"))) {
                int st = status(ord);
                if (type == 0 || type == 1 && st == 1 || type == 2 && st != 1 && st != 3 && st != 4 && st != 6
                        || type == 3 && (st == 3 || st == 4)) {
                    out.add(view(ord));
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = out.size() - 1; i >= 0; i--) {
                newestFirst.add(out.get(i));
            }
            JsonArray page = Ops.slice(newestFirst, r.page(), r.size());
            return page.size() == 0 ? "empty" : page;
        });
        on("getSchoolOrderList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject ord : Store.rows("order", x -> str(x, "MemberId").equals(r.member()) && num(x, "CateType") == 5
                    && !x.has("Deleted"))) {
                JsonObject c = Ops.item("courses", "SchoolId", str(ord, "SchoolId"));
                out.add(put(Ops.merge(view(ord), c), "OrderId", num(ord, "Id"), "SchoolName", str(c, "MainSchoolName"),
                        "CreateDateShow", str(ord, "Created"), "IsComment", status(ord) == 4));
            }
            return out;
        });
        on("getSelectedOnlineOrderList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject ord : Store.rows("order", x -> x.has("CateType") && status(x) >= 3 && status(x) <= 4
                    && (num(x, "CateType") == 2 || num(x, "CateType") == 3))) {
                out.add(view(ord));
            }
            return out;
        });
        on("GetOrderDetail YiWenOrderInfo", r -> {
            JsonObject ord = Store.orderByNo(r.s("orderNo", "orderId"));
            if (ord == null || !ord.has("CateType")) {
                return o("Status", "fail", "ReturnMsg", "订单不存在");
            }
            JsonObject comment = Store.first("comment", "orderNo", str(ord, "OrderNo"));
            return o("Status", "ok", "ReturnMsg", view(ord).toString(), "IsCompleteApp", ord.get("Filled").getAsBoolean() ? "True" : "False",
                    "OrderDetails", ord.get("Details").toString(), "Comment", comment == null ? ""
                            : o("Score", num(comment, "score") * 20, "Content", str(comment, "content")).toString());
        });
        // the chat page asks by the expert: the member's last paid chat order with that expert (OrderId 0: none)
        on("getChatOrderDetail", r -> {
            List<JsonObject> chats = Store.rows("order", x -> str(x, "MemberId").equals(r.member()) && num(x, "CateType") == 4
                    && str(x, "ExpertId").equals(r.s("orderNo")) && x.get("Paid").getAsBoolean());
            if (chats.isEmpty()) {
                return o("OrderId", 0);
            }
            JsonObject ord = chats.get(chats.size() - 1);
            long created = Ops.millis(str(ord, "Created"));
            return put(view(ord), "OrderId", Req.num(str(ord, "Id"), 0), "ExpertAvatar", str(ord, "Avatar"),
                    "ChatStatus", "ended".equals(str(ord, "Stage")) ? 2 : 1, "IsPay", true, "IsComplete", ord.get("Filled").getAsBoolean(),
                    "BeginChatTime", date(created), "EndChatTime", date(created + 36L * 3600 * 1000),
                    "LastCuiDanDate", date(Long.parseLong(str(ord, "LastCuiDan"))), "LeftReminderCount", num(ord, "LeftReminderCount"),
                    "LeftChatMinutes", new JsonArray());
        });
        // what the member fills in after paying: the details the order pages list
        on("SavePhoneOrderDetailsV2_1 saveChatOrderDetailsV2 saveMakeFastDetailV2 save88OrderDetailV2 SaveDetail_BaoBao "
                + "SaveDetail_CompanyName SaveDetail_ReName SaveDetail_ProductName SaveOnlineOrderDetails SavePhoneOrderDetailsExtend "
                + "savePhoneOrderDetailsExtend", r -> {
            JsonObject ord = Store.orderByNo(r.s("orderNo", "OrderNo", "orderId"));
            if (ord == null || !ord.get("Paid").getAsBoolean()) {
                return o("Status", "fail", "ReturnMsg", ord == null ? "订单不存在" : "订单未支付");
            }
            JsonArray details = new JsonArray();
            String[][] labels = {{"姓名", "uname", "name", "userName", "babyName", "companyName", "productName"}, {"性别", "sex"},
                    {"婚姻状况", "marital", "marryType", "marriageType"}, {"出生日期", "birthDay", "birthTime"},
                    {"出生地", "birthWhere", "birthPlace", "address"}, {"问题", "desc", "content", "title", "question", "remark"}};
            for (String[] l : labels) {
                String v = r.s(java.util.Arrays.copyOfRange(l, 1, l.length));
                if (!v.isEmpty()) {
                    details.add(o("Name", l[0], "OptionName", v));
                }
            }
            if (num(ord, "CateType") == 1 && !str(ord, "ZixunDate").isEmpty()) {
                details.add(o("Name", "通话时间", "OptionName", str(ord, "ZixunDate")));
            }
            put(ord, "Filled", true, "Details", details, "UserString", r.userString(), "Stage", num(ord, "CateType") == 2 ? "wait" : "working");
            return yes("保存成功");
        });
        on("AgreeService", r -> {
            JsonObject ord = Store.orderByNo(r.s("orderNo"));
            if (ord == null || status(ord) != 8) {
                return o("Status", "fail", "ReturnMsg", "订单当前不可同意");
            }
            put(ord, "Stage", "working");
            return yes("已同意");
        });
        on("ReChooseExpert", r -> {
            JsonObject ord = Store.orderByNo(r.s("orderNo"));
            if (ord == null || status(ord) != 8) {
                return o("Status", "fail", "ReturnMsg", "订单当前不可重新选择");
            }
            if (num(ord, "Refusals") >= 3) {
                return o("Status", "limit", "ReturnMsg", "重新选择专家的次数已用完");
            }
            put(ord, "Refusals", num(ord, "Refusals") + 1, "Stage", "wait", "ExpertId", 0, "ExpertName", "", "Avatar", "");
            return yes(num(ord, "Refusals"));
        });
        on("GetOrderReply", r -> {
            JsonObject ord = Store.orderByNo(r.s("orderNo"));
            if (ord == null || status(ord) < 3 || status(ord) > 4) {
                return o("Status", "fail", "ReturnMsg", "专家尚未回复", "ServiceMsg", "[]");
            }
            return o("Status", "ok", "ReturnMsg", put(view(ord), "IsComment", status(ord) == 4).toString(),
                    "ServiceMsg", new JsonArray().toString());
        });
        on("ChangeOrderStatus", r -> {
            JsonObject ord = Store.orderByNo(r.s("orderNo"));
            if (ord == null) {
                return o("Status", "fail", "ReturnMsg", "订单不存在");
            }
            if ("delete".equals(r.s("opeType"))) {
                put(ord, "Deleted", true);
            } else if (status(ord) == 1) {
                put(ord, "Cancelled", true);
            } else {
                return o("Status", "fail", "ReturnMsg", "已支付的订单不能取消");
            }
            return yes("操作成功");
        });
        on("cuiDan", r -> {
            JsonObject ord = Store.orderByNo(r.s("orderNo"));
            if (ord == null || num(ord, "LeftReminderCount") <= 0) {
                return o("Msg", "今日催单次数已用完", "LeftReminderCount", 0, "LastRemiderDate", date(ord == null ? 0
                        : Long.parseLong(str(ord, "LastCuiDan"))), "IsTip", false);
            }
            put(ord, "LeftReminderCount", num(ord, "LeftReminderCount") - 1, "LastCuiDan", System.currentTimeMillis());
            return o("Msg", "催单成功，专家将尽快回复", "LeftReminderCount", num(ord, "LeftReminderCount"),
                    "LastRemiderDate", date(System.currentTimeMillis()), "IsTip", true, "ServiceName", str(ord, "ServiceName"));
        });
        on("overTalking", r -> {
            JsonObject ord = Store.orderByNo(r.s("orderNo"));
            if (ord == null || num(ord, "CateType") != 4) {
                return o("Status", "fail", "ReturnMsg", "订单不存在");
            }
            put(ord, "Stage", "ended");
            return yes("已结束");
        });
        on("remiderExpert", r -> {
            Store.add("reminder", row(r));
            return yes(null);
        });
        on("updateOrderReadV2", r -> yes(null));
        on("getOrderCountV2 YiWen_QuestionNotReadCount getUnReadCommentReplyCount YiWenMemberMessageInit", r -> {
            int n = Store.rows("order", x -> str(x, "MemberId").equals(r.member()) && x.has("Consult")).size();
            return o("Status", "ok", "ReturnMsg", String.valueOf(n), "OrderCount", n, "NotReadCount", 0, "Count", 0,
                    "UnReadMessageCount", 0, "ReplyNotReadOrder", 0, "GetNotReadOrder", 0);
        });
        on("getCenterUnReadCount", r -> o("Status", "ok", "CommentReplyCount", 0, "FeedBackReplyCount", 0,
                "FollowCount", Store.where("follow", "MemberId", r.member()).size(), "SubCount", 0, "SubFollowCount", 0));
        on("GetUserTokenByMemberID", r -> yes(imToken(r)));

        // quick question: the tips and the services to choose from; experts matched to a service
        on("getFastAnswerSetting", r -> {
            JsonArray services = new JsonArray();
            for (JsonObject s : Ops.jsonObjects(data("services"))) {
                services.add(o("SettingName", str(s, "ServiceId"), "SettingValue", str(s, "ServiceName")));
            }
            return Ops.a(o("SettingName", "firstDesc", "SettingValue", "描述越具体，匹配越准确。"),
                    o("SettingName", "secondDesc", "SettingValue", "匹配结果按擅长领域排列。"),
                    o("SettingName", "thirdDesc", "SettingValue", "专家信息由平台审核。"),
                    o("SettingName", "expertService", "SettingValue", services.toString()));
        });
        on("getMatchingExpertList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject e : Ops.jsonObjects(data("experts"))) {
                boolean hidden = !Store.rows("hiddenExpert", x -> str(x, "isLanded").equals(r.s("isLanded"))
                        && str(x, "serviceId").equals(r.s("serviceId")) && str(x, "noShowExpertId").equals(str(e, "ExpertId"))).isEmpty();
                if (!hidden && str(e, "ServiceId").equals(r.s("serviceId"))) {
                    out.add(put(e, "MatchingPecent", str(e, "GoodPecent")));
                }
            }
            return out;
        });
        on("GetSelectExpertListV2_UserClickLog GetSelectExpertListV2_UserClickLogV2 GetSelectExpertListV2_UserClickLogV220200610", r -> {
            String member = r.member();
            java.util.List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonObject e : Ops.jsonObjects(data("experts"))) {
                boolean way = "online".equals(r.s("serviceType")) ? e.get("IsOnline").getAsBoolean() : e.get("IsPhone").getAsBoolean();
                boolean hidden = !Store.rows("hiddenExpert", x -> str(x, "isLanded").equals(member)
                        && str(x, "serviceId").equals(r.s("serviceId")) && str(x, "noShowExpertId").equals(str(e, "ExpertId"))).isEmpty();
                if (way && !hidden) {
                    list.add(e);
                }
            }
            String by = r.s("type");
            list.sort(java.util.Comparator.comparingInt((JsonObject e) -> "Order".equals(by) ? num(e, "OrderCount")
                    : "Comment".equals(by) ? Req.num(str(e, "GoodPecent").replace("%", ""), 0) : "Hot".equals(by) ? num(e, "FollowCount") : num(e, "Grade")).reversed());
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return out;
        });
        on("GetExpertListByStar_UserClickLog getExpertListByStarServiceId", r -> {
            String star = java.util.Map.of("threestar", "三星", "fourstar", "四星", "fivestar", "五星", "sixstar", "六星").getOrDefault(r.s("star"), "");
            JsonArray out = new JsonArray();
            for (JsonObject e : Ops.jsonObjects(data("experts"))) {
                if (str(e, "ExpertStar").equals(star)) {
                    out.add(e);
                }
            }
            return out;
        });
        // an expert's page: the record with its services (by group, for phone and for chat) and courses
        on("getExpertMainV2 GetExpertDetailNew_UserClickLog GetExpertDetailNew_UserClickLog20200610", r -> {
            JsonObject e = Ops.item("experts", "ExpertId", r.s("expertId"));
            JsonArray schools = new JsonArray();
            for (JsonObject c : Ops.jsonObjects(data("courses"))) {
                if (str(c, "ExpertId").equals(str(e, "ExpertId"))) {
                    schools.add(c);
                }
            }
            return Fill.as(r, put(e, "ExpertItemList", services(e, false), "ExpertItemOnlineList", services(e, true),
                    "IsChat", e.get("IsOnline").getAsBoolean(), "ChatPrice", num(e, "Price"), "ChatTimeHour", 36,
                    "SchoolList", schools, "SchoolId", schools.size() > 0 ? num(schools.get(0).getAsJsonObject(), "SchoolId") : 0,
                    "IsEnabled", true, "IsHasInte", false));
        });
        // a phone consultation's schedule: this month and the next, the days left, three slots a day (booked ones left out)
        on("getSettingMonths GetSettingMonths", r -> {
            java.time.LocalDate today = java.time.LocalDate.now();
            JsonArray months = new JsonArray();
            for (int i = 0; i < 2; i++) {
                int m = today.plusMonths(i).getMonthValue();
                months.add(o("SettingValue", String.valueOf(m), "SettingName", m + "月"));
            }
            return yes(months.toString());
        });
        on("getSettingDayByMonth GetSettingDayByMonth", r -> {
            java.time.LocalDate today = java.time.LocalDate.now();
            java.time.LocalDate first = today.withDayOfMonth(1);
            while (first.getMonthValue() != r.i("month")) {
                first = first.plusMonths(1);
            }
            JsonArray days = new JsonArray();
            for (java.time.LocalDate d = first.isBefore(today) ? today : first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
                days.add(o("SettingValue", String.valueOf(d.getDayOfMonth()), "SettingName", d.getDayOfMonth() + "日"));
            }
            return yes(days.toString());
        });
        on("getSettingTimeByDay GetSettingTimeByDay", r -> {
            String[] slots = {"10:00-10:30", "14:00-14:30", "20:00-20:30"};
            JsonArray times = new JsonArray();
            for (int i = 0; i < slots.length; i++) {
                String id = r.s("expertId") + "-" + r.s("month") + "-" + r.s("day") + "-" + i;
                if (Store.where("order", "ExpertSetting", id).isEmpty()) {
                    times.add(o("SettingValue", id, "SettingName", slots[i]));
                }
            }
            return yes(times.toString());
        });
        // one quick test: its record, and what its comments say (count, average score, share of good ones, avatars)
        on("getFastTestDetail", r -> {
            JsonObject t = Ops.item("fastTests", "FastId", r.s("fastId"));
            JsonArray avatars = new JsonArray();
            double sum = 0;
            int good = 0;
            List<JsonObject> comments = Ops.jsonObjects(data("comments"));
            for (JsonObject c : comments) {
                sum += num(c, "Score");
                good += num(c, "Score") >= 4 ? 1 : 0;
                avatars.add(str(c, "MemberAvatar"));
            }
            int n = Math.max(1, comments.size());
            return put(t, "CommentCount", comments.size(), "Score", sum / n, "GoodPecent", good * 100 / n + "%", "CheckAvatarList", avatars);
        });
        // a course: its chapters; a charged course's chapters play (have an audio address) only when free or bought
        on("getExpertSchoolDetail GetExpertSchoolDetail_UserClickLog", r -> {
            JsonObject c = Ops.item("courses", "SchoolId", r.s("schoolId"));
            boolean charged = c.get("IsCharged").getAsBoolean();
            boolean bought = !Store.rows("order", x -> str(x, "MemberId").equals(r.member()) && num(x, "CateType") == 5
                    && str(x, "SchoolId").equals(str(c, "SchoolId")) && x.get("Paid").getAsBoolean()).isEmpty();
            JsonArray chapters = new JsonArray();
            for (int n = 1; n <= num(c, "ChapterCount"); n++) {
                boolean free = !charged || n == 1;
                chapters.add(o("CataId", num(c, "SchoolId") * 100 + n, "CataTitle", "第" + n + "讲", "ItemName", "第" + n + "讲",
                        "CataDesc", str(c, "ItemDesc"), "CoverImgUrl", str(c, "ItemImgUrl"), "UpdateFre", str(c, "UpdateFre"),
                        "AudioUrl", free || bought ? Ops.url("files/course" + num(c, "SchoolId") + "-" + n + ".mp3") : "",
                        "IsFree", free, "MinuteNum", num(c, "Duration") / 60, "SecondNum", 0));
            }
            return Fill.as(r, put(c, "SchoolItemList", chapters, "ExpertAvatar", str(c, "ExpertAvatar"),
                    "TroubleDesc", str(c, "ItemDesc"), "SpeakerIntro", str(Ops.item("experts", "ExpertId", str(c, "ExpertId")), "Detail"),
                    "SchoolIntro", str(c, "ItemDesc"), "CataLogList", new JsonArray()));
        });
        // chapters across the courses, titled "course：chapter": type 0 the free ones, type 1 each course's first
        on("GetSchoolItemList_UserClickLog", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : Ops.jsonObjects(data("courses"))) {
                int last = "1".equals(r.s("type")) || c.get("IsCharged").getAsBoolean() ? 1 : num(c, "ChapterCount");
                for (int n = 1; n <= last; n++) {
                    out.add(o("CataId", num(c, "SchoolId") * 100 + n, "CataTitle", str(c, "MainSchoolName") + "：第" + n + "讲",
                            "AudioUrl", Ops.url("files/course" + num(c, "SchoolId") + "-" + n + ".mp3"), "ListenCount", num(c, "ListenCount"),
                            "MinuteNum", num(c, "Duration") / 60, "SecondNum", 0, "ExpertName", str(c, "ExpertName"),
                            "SchoolId", num(c, "SchoolId"), "CoverImgUrl", str(c, "ItemImgUrl"), "isPlay", false));
                }
            }
            return Ops.slice(out, r.page(), r.size());
        });
        // the masters' posts: counts and the member's likes, collections and follows from the store
        on("GetAllExpertPostList GetExpertPostList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : Ops.jsonObjects(data("posts"))) {
                if (r.s("expertId").isEmpty() || str(p, "ExpertId").equals(r.s("expertId"))) {
                    out.add(post(r, p));
                }
            }
            return Ops.slice(out, r.page(), r.size());
        });
        on("GetExpertPostShow", r -> {
            JsonObject p = Ops.item("posts", "PostId", r.s("postId"));
            JsonObject e = Ops.item("experts", "ExpertId", str(p, "ExpertId"));
            return Fill.as(r, put(post(r, p), "Detail", str(e, "Detail"), "GoodPecent", str(e, "GoodPecent"),
                    "OrderCount", num(e, "OrderCount"), "ExpertStar", str(e, "ExpertStar"), "ServiceId", num(e, "ServiceId"),
                    "IsShowExpertCard", true, "Status", "ok", "ContentList", Ops.a(o("Type", "Text", "Detail", str(p, "PostContent"),
                            "Width", 0, "Height", 0))));
        });
        on("GetPostCommentList", r -> {
            JsonArray all = new JsonArray();
            for (JsonObject c : Store.rows("comment", x -> str(x, "postId").equals(r.s("postId")) && str(x, "commentId").isEmpty())) {
                List<JsonObject> replies = Store.where("comment", "commentId", str(c, "Id"));
                JsonArray sons = new JsonArray();
                replies.stream().limit(2).forEach(x -> sons.add(o("MemberName", str(x, "MemberName"), "PostComment", str(x, "PostComment"),
                        "CreateDate", str(x, "CreateDate"))));
                all.add(put(c.deepCopy(), "CommentId", num(c, "Id"), "CommentSonCount", replies.size(), "CommentSonList", sons,
                        "GiveCount", likes(str(c, "Id"), "1").size(), "IsGive", likes(str(c, "Id"), "1").stream()
                                .anyMatch(x -> str(x, "MemberId").equals(r.member())), "PracticeName", ""));
            }
            return o("Status", "ok", "TotalCount", all.size(), "PostCommentList", Ops.slice(all, r.page(), r.size()));
        });
        on("hideMatchingExpert", r -> {
            Store.add("hiddenExpert", row(r));
            return yes("已隐藏");
        });
    }

    /** The expert's services as the pages list them: one group per ParentName; chatOnly: the chat list. */
    private static JsonArray services(JsonObject expert, boolean chatOnly) {
        boolean phone = !chatOnly && expert.get("IsPhone").getAsBoolean();
        boolean chat = expert.get("IsOnline").getAsBoolean();
        java.util.Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
        for (JsonObject s : Ops.jsonObjects(data("services"))) {
            if (phone || chat) {
                groups.computeIfAbsent(str(s, "ParentName"), k -> new JsonArray()).add(put(s, "IsPhone", phone, "IsOnline", chat,
                        "ChatPrice", num(s, "Price"), "ChatTimeHour", 36, "ServiceImg", "", "AppPhoneServiceContent", str(s, "ServiceName")));
            }
        }
        JsonArray out = new JsonArray();
        groups.forEach((name, list) -> out.add(o("ParentName", name, "ExpertServiceList", list)));
        return out;
    }

    /** CateType and its name by the operation that made the order (the pages pick their screens by these). */
    private static String[] kind(String op) {
        switch (op.toLowerCase()) {
            case "makechatorderv2":
                return new String[]{"4", "在线聊天"};
            case "makefasttest":
            case "makefasttestv2":
                return new String[]{"3", "小额快测"};
            case "make88order":
            case "make88orderv2":
            case "makeonlineorder":
                return new String[]{"2", "88元抢单测算"};
            case "makeschoolorder":
                return new String[]{"5", "课程"};
            default:
                return new String[]{"1", "电话咨询"};
        }
    }

    /**
     * An order's state as the pages read OrderStatus: 1 unpaid, 6 cancelled, 2 under way, 7 waiting for a master to
     * take it, 8 taken (the member may agree or choose again), 3 answered or ended, 4 rated.
     */
    static int status(JsonObject ord) {
        if (ord.has("Cancelled")) {
            return 6;
        }
        if (!ord.get("Paid").getAsBoolean()) {
            return 1;
        }
        if (ord.has("Commented")) {
            return 4;
        }
        switch (str(ord, "Stage")) {
            case "wait":
                return 7;
            case "taken":
                return 8;
            case "replied":
            case "ended":
                return 3;
            default:
                return 2;
        }
    }

    /** What a master does on their side (tests call it through StandInServer): take a waiting order, answer one under way. */
    static synchronized void masterActs(String orderNo) {
        JsonObject ord = Store.orderByNo(orderNo);
        if (ord == null) {
            return;
        }
        if (status(ord) == 7) {
            JsonArray experts = data("experts");
            JsonObject e = experts.get(num(ord, "Refusals") % experts.size()).getAsJsonObject();
            put(ord, "Stage", "taken", "ExpertId", num(e, "ExpertId"), "ExpertName", str(e, "ExpertName"), "Avatar", str(e, "Avatar"));
        } else if (status(ord) == 2 && ord.get("Filled").getAsBoolean()) {
            Bazi b = new Bazi(str(ord, "UserString"));
            put(ord, "Stage", "replied", "ReplyContent", "您的八字为" + b.baziString() + "。" + b.xiYongText());
        }
    }

    /** The order as the list and detail pages read it. */
    private static JsonObject view(JsonObject ord) {
        int st = status(ord);
        String[] names = {"", "待付款", "进行中", "已完成", "已评价", "", "已取消", "待专家抢单", "专家已抢单"};
        JsonObject e = Ops.item("experts", "ExpertId", str(ord, "ExpertId"));
        String question = "";
        for (JsonObject d : Ops.jsonObjects(ord.getAsJsonArray("Details"))) {
            if (str(d, "Name").equals("问题")) {
                question = str(d, "OptionName");
            }
        }
        return o("OrderNo", str(ord, "OrderNo"), "OrderId", str(ord, "OrderNo"), "AvatarStatus", 1, "Avatar", str(ord, "Avatar"),
                "CateType", num(ord, "CateType"), "CateTypeName", str(ord, "CateTypeName"), "OrderStatus", st,
                "OrderStatusName", names[st], "ExpertId", num(ord, "ExpertId"), "ExpertName", str(ord, "ExpertName"),
                "Price", ord.get("Price"), "CreateDate", str(ord, "Created"), "IsPay", ord.get("Paid").getAsBoolean() ? "True" : "False",
                "ServiceId", num(ord, "ServiceId"), "ServiceName", str(ord, "ServiceName"), "ConsultHour", str(ord, "ConsultHour"),
                "IsComplete", ord.get("Filled").getAsBoolean() ? "True" : "False", "IsCompleteApp", ord.get("Filled").getAsBoolean() ? "True" : "False",
                "OrderCount", 0, "Detail", num(ord, "ExpertId") > 0 ? str(e, "Detail") : "", "IsComment", st == 4 ? "true" : "false",
                "MascotTitle", "", "MascotLink", "", "ShowType", 0, "IsRead", true, "IsReply", st == 3 || st == 4,
                "Suggest", question, "ReplyContent", str(ord, "ReplyContent"), "SchoolId", num(ord, "SchoolId"), "MemberId", str(ord, "MemberId"));
    }

    /** A time in the server's JSON date form, /Date(ms+0800)/. */
    private static String date(long ms) {
        return "/Date(" + ms + "+0800)/";
    }

    /** A post as the lists show it, counted from the store for the asking member. */
    private static JsonObject post(Req r, JsonObject p) {
        String id = str(p, "PostId");
        List<JsonObject> liked = likes(id, "0");
        List<JsonObject> collected = Store.where("collect", "postId", id);
        return put(p.deepCopy(), "GiveCount", num(p, "GiveCount") + liked.size(),
                "IsGive", liked.stream().anyMatch(x -> str(x, "MemberId").equals(r.member())),
                "CollectCount", num(p, "CollectCount") + collected.size(),
                "IsCollection", collected.stream().anyMatch(x -> str(x, "MemberId").equals(r.member())),
                "CommentCount", num(p, "CommentCount") + Store.rows("comment", x -> str(x, "postId").equals(id)).size(),
                "IsFollow", !Store.rows("follow", x -> str(x, "MemberId").equals(r.member()) && str(x, "expertId").equals(str(p, "ExpertId"))).isEmpty(),
                "ImgUrlList", new JsonArray(), "IsShowExpertCard", true);
    }

    /** Likes of a post (link type 0) or of a comment (1). */
    private static List<JsonObject> likes(String linkId, String linkType) {
        return Store.rows("like", x -> str(x, "linkId").equals(linkId) && str(x, "linkType").equals(linkType));
    }

    /** The member's chat token (the chat itself has no server here), or "" for nobody. */
    private static String imToken(Req r) {
        return r.user() == null ? "" : "im-" + r.member();
    }

    private static JsonArray comments(Req r, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonObject c : Store.where("comment", field, value)) {
            out.add(put(c.deepCopy(), "CommentId", num(c, "Id")));
        }
        return out;
    }
}
