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
                out.add(put(Ops.item("posts", "PostId", str(c, "postId")).deepCopy(), "CollectionId", num(c, "Id"), "IsCollection", true));
            }
            return out;
        });

        // comments on posts, courses and orders
        on("MakePostComment MakePostCommentReply makeSchoolComment MakeComment", r -> {
            JsonObject m = r.user();
            Store.add("comment", put(row(r), "MemberName", m == null ? "游客" : str(m, "Name"), "MemberAvatar", m == null ? ""
                    : str(m, "Appavatar"), "PostComment", r.s("content", "sendStr"), "Content", r.s("content", "sendStr"),
                    "GiveCount", 0, "CommentSonCount", 0, "CommentSonList", new JsonArray(), "IsGive", false, "CreateDateShow", Ops.today()));
            return yes("评论成功");
        });
        on("GetPostCommentList", r -> comments(r, "postId", r.s("postId")));
        on("GetPostCommentReplyList", r -> comments(r, "commentId", r.s("commentId")));
        on("getSchoolCommentList GetSchoolCommentListWithGive", r -> comments(r, "schoolId", r.s("schoolId")));
        on("GetCommentList GetCommentListV2 getFastTestCommentList GetHunLianGuestBookList GetShiYeCommentList", r -> {
            JsonArray all = data("comments");
            for (JsonObject c : Store.rows("comment", x -> !str(x, "orderNo").isEmpty())) {
                all.add(c);
            }
            return o("Status", "ok", "CommentList", all, "TotalCount", all.size());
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

        // consultation orders: made unpaid; the paid checks answer from the store
        on("MakePhoneOrderRun makePhoneOrderV2_1 makeChatOrderV2 make88Order make88OrderV2 makeFastTest makeFastTestV2 "
                + "MakeOnlineOrder makeSchoolOrder", r -> {
            if (r.user() == null) {
                return o("Status", "fail", "ReturnMsg", "请先登录");
            }
            double price = Req.num(r.s("price", "testPrice"), 0);
            JsonObject order = Store.order(r.member(), r.op, price, "ExpertId", r.i("expertId"), "ExpertName", r.s("expertName"),
                    "ServiceId", r.i("serviceId"), "ServiceName", r.s("serviceName"), "SchoolId", r.i("schoolId"), "Consult", true,
                    "ExpertSetting", r.s("expertSetting"), "ZixunDate", r.s("zixunDate"));
            return put(yes(str(order, "OrderNo")), "OrderNo", str(order, "OrderNo"), "UserToken", imToken(r));
        });
        on("getMemberOrderListV2 getSchoolOrderList getSelectedOnlineOrderList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject ord : Store.rows("order", x -> str(x, "MemberId").equals(r.member()) && x.has("Consult"))) {
                boolean paid = ord.get("Paid").getAsBoolean();
                out.add(put(ord.deepCopy(), "OrderId", str(ord, "OrderNo"), "IsPay", paid ? "1" : "0", "OrderStatus", paid ? 1 : 0,
                        "OrderStatusName", paid ? "已支付" : "待支付", "CreateDate", str(ord, "Created"), "IsRead", true, "IsReply", false));
            }
            return out;
        });
        on("GetOrderDetail getChatOrderDetail YiWenOrderInfo", r -> {
            JsonObject ord = Store.orderByNo(r.s("orderNo", "orderId"));
            if (ord == null) {
                return o("Status", "fail", "ReturnMsg", "订单不存在");
            }
            boolean paid = ord.get("Paid").getAsBoolean();
            return Ops.merge(Fill.as(r, o("IsPay", paid, "OrderStatus", paid ? 1 : 0)), put(ord.deepCopy(), "IsPay", paid,
                    "OrderStatus", paid ? 1 : 0, "Status", "ok"));
        });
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
