// Part of the stand-in for the app's server (see StandInServer): the consultation module — experts,
// follows, likes, comments, posts, questions and consultation orders (orders stay unpaid).
package standin;

import static standin.Ops.data;
import static standin.Ops.fail;
import static standin.Ops.num;
import static standin.Ops.object;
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
        // follows of experts (followType 0) and subscriptions to courses (followType 1, by schoolId); each starts unread
        on("followExpert FollowExpert_UserClickLog", r -> {
            if (r.user() == null) {
                return object("Status", "fail", "ReturnMsg", "请先登录");
            }
            boolean sub = "1".equals(r.param("followType"));
            String key = sub ? "schoolId" : "expertId";
            if (Ops.item(sub ? "courses" : "experts", sub ? "SchoolId" : "ExpertId", r.param(key)).size() == 0) {
                return object("Status", "fail", "ReturnMsg", sub ? "课程不存在" : "专家不存在");
            }
            if (follows(r.member(), sub, r.param(key)).isEmpty()) {
                Store.add("follow", put(row(r), "followType", sub ? "1" : "0", "IsRead", false));
            }
            return yes(sub ? "订阅成功" : "关注成功");
        });
        on("cancleFollowExpert", r -> yes(Store.remove("follow", "Id", r.param("followId")) > 0 ? "已取消" : "未关注"));
        on("cancleFollowExpertInExpertMain", r -> {
            follows(r.member(), false, r.param("expertId")).forEach(x -> Store.remove("follow", "Id", str(x, "Id")));
            return yes("已取消");
        });
        on("cancleFollowExpertInSchoolDetail", r -> {
            follows(r.member(), true, r.param("schoolId")).forEach(x -> Store.remove("follow", "Id", str(x, "Id")));
            return yes("已取消");
        });
        on("getFollowList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : Ops.jsonObjects(Store.array(follows(r.member(), false, null)))) {
                JsonObject e = Ops.item("experts", "ExpertId", str(f, "expertId"));
                out.add(object("FollowId", num(f, "Id"), "ExpertId", num(e, "ExpertId"), "ExpertName", str(e, "ExpertName"), "Avatar", str(e, "Avatar"),
                        "ExpertIn", str(e, "ExpertIn"), "GradeName", str(e, "GradeName"), "GoodPecent", str(e, "GoodPecent"), "IsRead", f.get("IsRead")));
            }
            return Ops.slice(out, r.page(), r.size());
        });
        on("getSubList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : Ops.jsonObjects(Store.array(follows(r.member(), true, null)))) {
                JsonObject c = Ops.item("courses", "SchoolId", str(f, "schoolId"));
                out.add(put(c, "FollowId", num(f, "Id"), "ChapterName", "第" + num(c, "ChapterCount") + "讲",
                        "ShowData", str(f, "AddTime").substring(0, 10), "IsRead", f.get("IsRead")));
            }
            return Ops.slice(out, r.page(), r.size());
        });
        on("updateSubFollowRead", r -> {
            JsonObject f = Store.first("follow", "Id", r.param("followId"));
            if (f == null) {
                return object("Status", "fail", "ReturnMsg", "未关注");
            }
            put(f, "IsRead", true);
            return yes(null);
        });
        on("getMemberSubFollowStatus", r -> put(yes(null), "IsFollow", !follows(r.member(), false, r.param("expertId")).isEmpty(),
                "IsSub", !follows(r.member(), true, r.param("schoolId")).isEmpty()));
        lists();

        // likes and collections of posts and comments
        on("AddGiveRecord AddGiveRecordSchool", r -> {
            Store.add("like", row(r));
            return yes("点赞成功");
        });
        on("CancleGiveRecord CancleGiveRecordSchool", r -> {
            Store.rows("like", x -> str(x, "MemberId").equals(r.member()) && str(x, "linkId").equals(r.param("linkId"))
                    && str(x, "commentId").equals(r.param("commentId"))).forEach(x -> Store.remove("like", "Id", str(x, "Id")));
            return yes("已取消");
        });
        on("AddPostCollection", r -> {
            Store.add("collect", row(r));
            return yes("收藏成功");
        });
        on("CanclePostCollection", r -> {
            Store.rows("collect", x -> str(x, "MemberId").equals(r.member()) && str(x, "postId").equals(r.param("postId")))
                    .forEach(x -> Store.remove("collect", "Id", str(x, "Id")));
            return yes("已取消");
        });
        on("CanclePostCollectionById", r -> yes(Store.remove("collect", "Id", r.param("collectionId")) > 0 ? "已取消" : "不存在"));
        on("GetPostCollectList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.where("collect", "MemberId", r.member())) {
                out.add(put(Ops.item("posts", "PostId", str(c, "postId")).deepCopy(), "CollectionId", num(c, "Id"), "CollectId", num(c, "Id"), "IsCollection", true));
            }
            return out;
        });

        // comments on posts, courses and orders
        on("MakePostComment MakePostCommentReply makeSchoolComment MakeComment", r -> {
            JsonObject rated = Store.orderByNo(r.param("orderNo"));
            if (r.op.equals("MakeComment") && rated != null) {
                put(rated, "Commented", true);
            }
            JsonObject m = r.user();
            Store.add("comment", put(row(r), "MemberName", m == null ? "游客" : str(m, "Name"), "MemberAvatar", m == null ? ""
                    : str(m, "Appavatar"), "Mobile", r.param("mobile").isEmpty() && m != null ? str(m, "Mobile") : r.param("mobile"),
                    "PostComment", r.param("content", "sendStr"), "Content", r.param("content", "sendStr"),
                    "GiveCount", 0, "CommentSonCount", 0, "CommentSonList", new JsonArray(), "IsGive", false, "CreateDateShow", Ops.today()));
            return yes("评论成功");
        });
        on("GetPostCommentReplyList", r -> comments(r, "commentId", r.param("commentId")));
        on("getSchoolCommentList GetSchoolCommentListWithGive", r -> {
            JsonArray all = comments(r, "schoolId", r.param("schoolId"));
            for (JsonObject c : Ops.jsonObjects(all)) {
                put(c, "IsGive", !Store.rows("like", x -> str(x, "MemberId").equals(r.member()) && str(x, "linkId").isEmpty()
                        && str(x, "commentId").equals(str(c, "Id"))).isEmpty());
            }
            return object("Status", "ok", "TotalCount", all.size(), "CommentList", Ops.slice(all, r.page(), r.size()));
        });
        on("getFastTestCommentList GetHunLianGuestBookList", r -> {
            JsonArray all = data("comments");
            for (JsonObject c : Store.rows("comment", x -> !str(x, "orderNo").isEmpty())) {
                all.add(c);
            }
            return object("Status", "ok", "CommentList", all, "TotalCount", all.size());
        });

        // the career page's comments, a bare list (WorkActivity reads an array): those on the career masters (whose
        // field is 事业) or on the career service, of the data file and of orders
        on("GetShiYeCommentList", r -> {
            List<JsonObject> comments = Ops.jsonObjects(data("comments"));
            comments.addAll(Store.rows("comment", x -> !str(x, "orderNo").isEmpty()));
            JsonArray career = new JsonArray();
            for (JsonObject c : comments) {
                JsonObject order = Store.orderByNo(str(c, "orderNo"));
                String expert = str(c, "ExpertId").isEmpty() && order != null ? str(order, "ExpertId") : str(c, "ExpertId");
                if (!expert.isEmpty() && str(Ops.item("experts", "ExpertId", expert), "ExpertIn").contains("事业")
                        || str(c, "ServiceName").contains("事业")) {
                    career.add(object("MemberAvatar", str(c, "MemberAvatar"), "MemberName", str(c, "MemberName"),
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
            JsonObject parent = Store.first("question", "Id", r.param("id"));
            if (parent != null && !"0".equals(r.param("id"))) { // a follow-up in the thread of a question
                Store.add("consult", object("orderId", r.param("id"), "content", r.param("content"), "AddTime", Ops.now(), "MemberId", r.member()));
                return ok("Id", num(parent, "Id"));
            }
            JsonObject q = Store.add("question", put(row(r), "Content", r.param("content"), "UserString", r.param("userString"), "Type", r.param("type"),
                    "Status", 0, "Source", 1, "AddTime_Str", Ops.now()));
            return ok("Id", num(q, "Id"));
        });
        on("YiWen_QuestionInfoList", r -> Store.mine("question", r.member()));
        on("YiWen_QuestionContent", r -> {
            JsonObject q = Store.first("question", "Id", r.param("id"));
            if (q == null) {
                return fail(0, "不存在");
            }
            JsonArray list = new JsonArray();
            list.add(object("Id", num(q, "Id"), "Content", str(q, "Content"), "Sender", 0, "AddTime_Str", str(q, "AddTime_Str"), "AdminId", 0));
            for (JsonObject c : Store.where("consult", "orderId", r.param("id"))) {
                list.add(object("Id", num(c, "Id"), "Content", str(c, "content"), "Sender", 0, "AddTime_Str", str(c, "AddTime"), "AdminId", 0));
            }
            return Ops.merge(ok("ContentList", list, "Info", q), q);
        });
        on("YiWen_DelQuestion", r -> Store.remove("question", "Id", r.param("id")) > 0 ? ok() : fail(0, "不存在"));

        // consultation orders: made unpaid (only a test's markPaid pays one); the pages read each one's state
        on("MakePhoneOrderRun makePhoneOrderV2_1 makeChatOrderV2 make88Order make88OrderV2 makeFastTest makeFastTestV2", r -> {
            if (r.user() == null) {
                return object("Status", "fail", "ReturnMsg", "请先登录");
            }
            double price = !r.param("price", "testPrice").isEmpty() ? Double.parseDouble(r.param("price", "testPrice"))
                    : kind(r.op)[0].equals("2") ? 88 : 0;
            return made(r, newOrder(r, price));
        });
        on("getMemberOrderListV2", r -> {
            int type = r.intParam("orderType");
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
            List<JsonObject> orders = Store.rows("order", x -> str(x, "MemberId").equals(r.member()) && num(x, "CateType") == 5
                    && !x.has("Deleted"));
            JsonArray out = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) { // newest first
                JsonObject ord = orders.get(i);
                JsonObject c = Ops.item("courses", "SchoolId", str(ord, "SchoolId"));
                out.add(put(Ops.merge(view(ord), c), "OrderId", num(ord, "Id"), "SchoolName", str(c, "MainSchoolName"),
                        "CreateDateShow", str(ord, "Created"), "IsComment", status(ord) == 4));
            }
            return Ops.slice(out, r.page(), r.size());
        });
        on("getSelectedOnlineOrderList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject ord : Store.rows("order", x -> x.has("CateType") && status(x) >= 3 && status(x) <= 4
                    && (num(x, "CateType") == 2 || num(x, "CateType") == 3))) {
                out.add(view(ord));
            }
            return out;
        });
        on("GetOrderDetail", r -> {
            JsonObject ord = Store.orderByNo(r.param("orderNo", "orderId"));
            if (ord == null || !ord.has("CateType")) {
                return object("Status", "fail", "ReturnMsg", "订单不存在");
            }
            JsonObject comment = Store.first("comment", "orderNo", str(ord, "OrderNo"));
            return object("Status", "ok", "ReturnMsg", view(ord).toString(), "IsCompleteApp", ord.get("Filled").getAsBoolean() ? "True" : "False",
                    "OrderDetails", ord.get("Details").toString(), "Comment", comment == null ? ""
                            : object("Score", num(comment, "score") * 20, "Content", str(comment, "content")).toString());
        });
        // the chat page asks by the expert: the member's last paid chat order with that expert (OrderId 0: none)
        on("getChatOrderDetail", r -> {
            List<JsonObject> chats = Store.rows("order", x -> str(x, "MemberId").equals(r.member()) && num(x, "CateType") == 4
                    && str(x, "ExpertId").equals(r.param("orderNo")) && x.get("Paid").getAsBoolean());
            if (chats.isEmpty()) {
                return object("OrderId", 0);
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
                + "SaveDetail_CompanyName SaveDetail_ReName SaveDetail_ProductName", r -> fill(r, true));
        // the older forms send the details with the booking, before paying
        on("SavePhoneOrderDetailsExtend savePhoneOrderDetailsExtend save88OrderDetail saveMakeFastDetail", r -> fill(r, false));
        on("AgreeService", r -> {
            JsonObject ord = Store.orderByNo(r.param("orderNo"));
            if (ord == null || status(ord) != 8) {
                return object("Status", "fail", "ReturnMsg", "订单当前不可同意");
            }
            put(ord, "Stage", "working");
            return yes("已同意");
        });
        on("ReChooseExpert", r -> {
            JsonObject ord = Store.orderByNo(r.param("orderNo"));
            if (ord == null || status(ord) != 8) {
                return object("Status", "fail", "ReturnMsg", "订单当前不可重新选择");
            }
            if (num(ord, "Refusals") >= 3) {
                return object("Status", "limit", "ReturnMsg", "重新选择专家的次数已用完");
            }
            put(ord, "Refusals", num(ord, "Refusals") + 1, "Stage", "wait", "ExpertId", 0, "ExpertName", "", "Avatar", "");
            return yes(num(ord, "Refusals"));
        });
        on("GetOrderReply", r -> {
            JsonObject ord = Store.orderByNo(r.param("orderNo"));
            if (ord == null || status(ord) < 3 || status(ord) > 4) {
                return object("Status", "fail", "ReturnMsg", "专家尚未回复", "ServiceMsg", "[]");
            }
            return object("Status", "ok", "ReturnMsg", put(view(ord), "IsComment", status(ord) == 4).toString(),
                    "ServiceMsg", new JsonArray().toString());
        });
        on("ChangeOrderStatus", r -> {
            JsonObject ord = Store.orderByNo(r.param("orderNo"));
            if (ord == null) {
                return object("Status", "fail", "ReturnMsg", "订单不存在");
            }
            if ("delete".equals(r.param("opeType"))) {
                put(ord, "Deleted", true);
            } else if (status(ord) == 1) {
                put(ord, "Cancelled", true);
            } else {
                return object("Status", "fail", "ReturnMsg", "已支付的订单不能取消");
            }
            return yes("操作成功");
        });
        on("cuiDan", r -> {
            JsonObject ord = Store.orderByNo(r.param("orderNo"));
            if (ord == null || num(ord, "LeftReminderCount") <= 0) {
                return object("Msg", "今日催单次数已用完", "LeftReminderCount", 0, "LastRemiderDate", date(ord == null ? 0
                        : Long.parseLong(str(ord, "LastCuiDan"))), "IsTip", false);
            }
            put(ord, "LeftReminderCount", num(ord, "LeftReminderCount") - 1, "LastCuiDan", System.currentTimeMillis());
            return object("Msg", "催单成功，专家将尽快回复", "LeftReminderCount", num(ord, "LeftReminderCount"),
                    "LastRemiderDate", date(System.currentTimeMillis()), "IsTip", true, "ServiceName", str(ord, "ServiceName"));
        });
        on("overTalking", r -> {
            JsonObject ord = Store.orderByNo(r.param("orderNo"));
            if (ord == null || num(ord, "CateType") != 4) {
                return object("Status", "fail", "ReturnMsg", "订单不存在");
            }
            put(ord, "Stage", "ended");
            return yes("已结束");
        });
        on("remiderExpert", r -> {
            Store.add("reminder", row(r));
            return yes(null);
        });
        on("updateOrderReadV2", r -> yes(null));
        on("getOrderCountV2 YiWen_QuestionNotReadCount YiWenMemberMessageInit", r -> {
            int n = Store.rows("order", x -> str(x, "MemberId").equals(r.member()) && x.has("Consult")).size();
            return object("Status", "ok", "ReturnMsg", String.valueOf(n), "OrderCount", n, "NotReadCount", 0, "Count", 0,
                    "UnReadMessageCount", 0, "ReplyNotReadOrder", 0, "GetNotReadOrder", 0);
        });
        on("getCenterUnReadCount", r -> {
            int follows = unread(follows(r.member(), false, null)).size();
            int subs = unread(follows(r.member(), true, null)).size();
            return object("Status", "ok", "CommentReplyCount", unread(Store.where("commentReply", "MemberId", r.member())).size(),
                    "FollowCount", follows, "SubCount", subs, "SubFollowCount", follows + subs);
        });
        on("GetUserTokenByMemberID", r -> yes(imToken(r)));

        // the older consultation: the services and their form, the order made with its details, a coupon put on it
        on("GetOnlineServiceList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : Ops.jsonObjects(data("services"))) {
                if (record("serviceItems", "ServiceId", str(s, "ServiceId")) != null) { // the services asked online, with a form
                    out.add(object("ServiceId", num(s, "ServiceId"), "Name", str(s, "ServiceName")));
                }
            }
            return out;
        });
        on("GetItemDetailShow", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject item : Ops.jsonObjects(data("serviceItems"))) {
                if (str(item, "ServiceId").equals(r.param("serviceId"))) {
                    out.add(item);
                }
            }
            return out;
        });
        on("GetServiceContent", r -> {
            JsonObject s = record("services", "ServiceId", r.param("serviceId"));
            JsonObject e = record("experts", "ExpertId", r.param("expertId"));
            if (s == null) {
                return "（暂无内容）";
            }
            int price = e != null ? num(e, "Price") : Req.num(setting("onlineprice"), 0);
            return str(s, "ServiceName") + "：" + (e != null ? str(e, "ExpertName") + "老师一对一，" : "专家抢单解答，")
                    + (r.intParam("serviceType") == 1 ? "通话" + str(s, "ConsultHour") + "，" : "") + price + "元/次";
        });
        on("MakeOnlineOrder", r -> {
            if (r.user() == null) {
                return object("Status", "fail", "ReturnMsg", "请先登录");
            }
            JsonObject form = new JsonObject();
            for (com.google.gson.JsonElement i : parseArray(r.param("orderDetailJson"))) {
                form.addProperty(str(i.getAsJsonObject(), "ItemName"), str(i.getAsJsonObject(), "OptionName"));
            }
            JsonObject order = newOrder(r, Req.num(setting("onlineprice"), 0));
            String user = birth(str(form, "姓名"), str(form, "姓别"), str(form, "出生日期"), "");
            JsonArray details = new JsonArray();
            java.util.Map<String, String> labels = java.util.Map.of("咨询内容", "问题", "姓别", "性别");
            form.entrySet().forEach(f -> details.add(object("Name", labels.getOrDefault(f.getKey(), f.getKey()),
                    "OptionName", f.getKey().equals("出生日期") ? shown(user, "") : f.getValue().getAsString())));
            put(order, "Filled", true, "Details", details, "UserString", user, "Stage", "wait");
            return made(r, order);
        });
        on("SaveOnlineOrderDetails", r -> {
            JsonObject ord = mine(r);
            if (ord == null || ord.get("Paid").getAsBoolean()) {
                return object("Status", "fail", "ReturnMsg", ord == null ? "订单不存在" : "订单已支付");
            }
            Double price = withCoupon(r, ord.get("Price").getAsDouble());
            if (price == null) {
                return object("Status", "fail", "ReturnMsg", "优惠券不可用");
            }
            put(ord, "Price", price, "RecordId", r.param("recordId"));
            return yes("保存成功");
        });
        on("makeSchoolOrder", r -> {
            JsonObject c = record("courses", "SchoolId", r.param("schoolId"));
            if (r.user() == null || c == null) {
                return object("Status", "fail", "ReturnMsg", r.user() == null ? "请先登录" : "课程不存在");
            }
            Double price = withCoupon(r, num(c, "Price"));
            if (price == null) {
                return object("Status", "fail", "ReturnMsg", "优惠券不可用");
            }
            return made(r, put(newOrder(r, price), "ExpertId", num(c, "ExpertId"), "ExpertName", str(c, "ExpertName"),
                    "Avatar", str(c, "ExpertAvatar"), "ServiceName", str(c, "MainSchoolName")));
        });
        on("AddUserPhoneIntention", r -> {
            Store.add("intention", row(r));
            return yes(null);
        });
        // the member waits for a master to take the order: the master's card once one has
        on("CheckIsGrabByOrderNo", r -> {
            JsonObject ord = mine(r);
            if (ord == null || status(ord) != 8) {
                return object("Status", ord == null ? "fail" : "wait", "ReturnMsg", ord == null ? "订单不存在" : "等待专家抢单");
            }
            JsonObject e = record("experts", "ExpertId", str(ord, "ExpertId"));
            return yes(object("HeadUrl", str(e, "Avatar"), "HeadStatus", 1, "ExpertName", str(e, "ExpertName"), "Grade", num(e, "Grade"),
                    "Explain", str(e, "Explain"), "ExpertIn", str(e, "ExpertIn"), "Detail", str(e, "Detail"),
                    "CumNum", num(ord, "Refusals") + 1).toString());
        });
        // suggested questions of a service in the chat, by keyword
        on("getAllAskList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : Ops.jsonObjects(data("askList"))) {
                if (str(q, "ServiceId").equals(r.param("serviceId")) && str(q, "Question").contains(r.param("keyword"))) {
                    out.add(str(q, "Question"));
                }
            }
            return Ops.slice(out, r.page(), r.size());
        });

        // the old consultation records: the member's paid orders in XML elements, by state (0 queued, 1 under way, 2 answered)
        on("YiWenMemberOrder", r -> {
            String member = r.param("expertId").isEmpty() ? r.member() : r.param("expertId");
            List<JsonObject> all = Store.rows("order", x -> str(x, "MemberId").equals(member) && x.has("Consult")
                    && x.get("Paid").getAsBoolean() && num(x, "CateType") != 5 && !x.has("Deleted"));
            JsonArray asked = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                if (oldStatus(all.get(i)) == r.intParam("status")) {
                    asked.add(all.get(i));
                }
            }
            StringBuilder rows = new StringBuilder();
            for (JsonObject ord : Ops.jsonObjects(Ops.slice(asked, r.page(), r.size()))) {
                rows.append("<YiWenServiceOrder_str>").append(oldOrder(ord)).append("</YiWenServiceOrder_str>");
            }
            return Reply.xml("<YiWenMemberOrderResult xmlns=\"" + r.base + "\">"
                    + element("PageCount", (asked.size() + r.size() - 1) / r.size()) + element("RecordCount", asked.size())
                    + element("ReplyNotReadOrder", unread(all, 2)) + element("GetNotReadOrder", unread(all, 1))
                    + "<OrderList>" + rows + "</OrderList></YiWenMemberOrderResult>");
        });
        on("YiWenOrderReadStatusUpdate", r -> {
            JsonObject ord = Store.first("order", "Id", r.param("orderId"));
            if (ord != null && str(ord, "MemberId").equals(r.member())) {
                put(ord, "ReadStatus", 1);
            }
            return Reply.xml("<Result>" + element("Status", ord == null ? -2 : 1) + "</Result>");
        });
        on("YiWenOrderInfo", r -> {
            JsonObject ord = Store.first("order", "Id", r.param("orderId"));
            if (ord == null || !str(ord, "MemberId").equals(r.member())) {
                return Reply.xml("<Result>" + element("Status", -2) + "</Result>");
            }
            JsonObject m = Store.member(str(ord, "MemberId"));
            StringBuilder questions = new StringBuilder(questionXml(ord, num(ord, "Id"), question(ord), str(ord, "Created")));
            for (JsonObject c : Store.where("consult", "orderId", str(ord, "Id"))) {
                questions.append(questionXml(ord, num(c, "Id"), str(c, "content"), str(c, "AddTime")));
            }
            return Reply.xml("<YiWenOrderInfoResult xmlns=\"" + r.base + "\">" + element("MemberName", str(m, "Name")) + oldOrder(ord)
                    + element("Status", oldStatus(ord)) + element("IsFinish", status(ord) == 4 || "ended".equals(str(ord, "Stage")) ? 1 : 0)
                    + "<QuestionList>" + questions + "</QuestionList>" + element("ExpertReply", str(ord, "ReplyContent"))
                    + "</YiWenOrderInfoResult>");
        });
        // a follow-up to an order the master has not answered yet: Status 1 added, -1 answered already, -2 no such order
        on("YiWenOrderAddConsult", r -> {
            JsonObject ord = Store.first("order", "Id", r.param("orderId"));
            int result = ord == null || !str(ord, "MemberId").equals(r.member()) ? -2 : oldStatus(ord) == 2 ? -1 : 1;
            if (result == 1) {
                Store.add("consult", row(r));
            }
            return Reply.xml("<Result>" + element("Status", result) + "</Result>");
        });
        on("XMPPExpertInfoSelectByExpertId", r -> {
            JsonObject e = record("experts", "ExpertId", r.param("expertId"));
            if (e == null) {
                return fail(0, "专家不存在");
            }
            List<JsonObject> orders = Store.rows("order", x -> str(x, "ExpertId").equals(str(e, "ExpertId")) && x.has("Consult")
                    && x.get("Paid").getAsBoolean());
            List<JsonObject> rated = Store.rows("comment", x -> orders.stream().anyMatch(ord -> str(ord, "OrderNo").equals(str(x, "orderNo"))));
            return object("ExpertId", str(e, "ExpertId"), "Name", str(e, "ExpertName"), "Avatar", str(e, "Avatar"), "XMPPAccount", "",
                    "IsChatAvailable", e.get("IsOnline").getAsBoolean(), "IsDateAvailable", e.get("IsPhone").getAsBoolean(),
                    "Type", str(e, "GradeName"), "CostPerTime", str(e, "Price"), "ShortDescr", str(e, "ExpertIn"), "FullDescr", str(e, "Detail"),
                    "SatisfactionCount", rated.size(),
                    "SatisfactionMark", rated.stream().mapToInt(x -> num(x, "score")).sum() / Math.max(1, rated.size()),
                    "Resolved", orders.stream().filter(x -> status(x) == 3 || status(x) == 4).count(), "EarnCredit", 0,
                    "Authority", num(e, "Grade"), "Info", str(e, "Explain"),
                    "RecentChatCount", orders.stream().filter(x -> num(x, "CateType") == 4).count());
        });

        // quick tests on offer (the data file), grouped by service or by the list's type, and answered ones as examples
        on("getFastTestListV2 getIndexFastTestList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : Ops.jsonObjects(data("services"))) {
                JsonArray tests = fastTests(t -> str(t, "ServiceId").equals(str(s, "ServiceId")));
                if (tests.size() > 0) {
                    out.add(object("ServiceId", num(s, "ServiceId"), "ServiceName", str(s, "ServiceName"),
                            "ServiceTitleName", str(s, "ServiceTitleName"), "FastTestList", tests));
                }
            }
            return out;
        });
        on("getFastTestListByServiceType", r -> Ops.slice(fastTests(t -> str(t, "TestType").equals(r.param("testType"))), r.page(), r.size()));
        on("GetRelationFastTestList", r -> fastTests(t -> str(t, "ServiceId").equals(r.param("serviceId"))));
        on("GetSelectedFastTestList getFastTestExampleList", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> answered = Store.rows("order", x -> num(x, "CateType") == 3 && (status(x) == 3 || status(x) == 4));
            for (int i = answered.size() - 1; i >= 0; i--) {
                JsonObject ord = answered.get(i);
                if (r.param("testType").isEmpty() || fastTests(t -> str(t, "TestType").equals(r.param("testType"))
                        && str(t, "ServiceId").equals(str(ord, "ServiceId"))).size() > 0) {
                    out.add(object("CreateDate", str(ord, "Created"), "OrderNo", str(ord, "OrderNo"), "Answer", str(ord, "ReplyContent"),
                            "Title", question(ord), "ExpertName", str(ord, "ExpertName"), "ServiceName", str(ord, "ServiceName"),
                            "IsSelected", true, "ReadCount", 0, "Avatar", str(ord, "Avatar"), "ExpertId", num(ord, "ExpertId"),
                            "ServiceId", num(ord, "ServiceId")));
                }
            }
            return Ops.slice(out, r.page(), r.size());
        });

        // quick question: the tips and the services to choose from; experts matched to a service
        on("getFastAnswerSetting", r -> {
            JsonArray services = new JsonArray();
            for (JsonObject s : Ops.jsonObjects(data("services"))) {
                services.add(object("SettingName", str(s, "ServiceId"), "SettingValue", str(s, "ServiceName")));
            }
            return Ops.array(object("SettingName", "firstDesc", "SettingValue", "描述越具体，匹配越准确。"),
                    object("SettingName", "secondDesc", "SettingValue", "匹配结果按擅长领域排列。"),
                    object("SettingName", "thirdDesc", "SettingValue", "专家信息由平台审核。"),
                    object("SettingName", "expertService", "SettingValue", services.toString()));
        });
        on("getMatchingExpertList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject e : Ops.jsonObjects(data("experts"))) {
                boolean hidden = !Store.rows("hiddenExpert", x -> str(x, "isLanded").equals(r.param("isLanded"))
                        && str(x, "serviceId").equals(r.param("serviceId")) && str(x, "noShowExpertId").equals(str(e, "ExpertId"))).isEmpty();
                if (!hidden && offers(e, r.param("serviceId"))) {
                    out.add(put(priced(e, r.param("serviceId")), "MatchingPecent", str(e, "GoodPecent")));
                }
            }
            return out;
        });
        on("GetSelectExpertListV2_UserClickLog GetSelectExpertListV2_UserClickLogV2 GetSelectExpertListV2_UserClickLogV220200610", r -> {
            String member = r.member();
            java.util.List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonObject e : Ops.jsonObjects(data("experts"))) {
                boolean way = "online".equals(r.param("serviceType")) ? e.get("IsOnline").getAsBoolean() : e.get("IsPhone").getAsBoolean();
                boolean hidden = !Store.rows("hiddenExpert", x -> str(x, "isLanded").equals(member)
                        && str(x, "serviceId").equals(r.param("serviceId")) && str(x, "noShowExpertId").equals(str(e, "ExpertId"))).isEmpty();
                if (way && !hidden && offers(e, r.param("serviceId"))) {
                    list.add(priced(e, r.param("serviceId")));
                }
            }
            // the recommended first (the list binds its first row to every recommended one), then in the order asked for
            list.sort(java.util.Comparator.comparing((JsonObject e) -> !e.get("IsRecommended").getAsBoolean()).thenComparing(rank(r.param("type"))));
            return Ops.json(list);
        });
        on("GetExpertListByStar_UserClickLog getExpertListByStarServiceId", r -> {
            String star = java.util.Map.of("threestar", "三星", "fourstar", "四星", "fivestar", "五星", "sixstar", "六星").getOrDefault(r.param("star"), "");
            JsonArray out = new JsonArray();
            for (JsonObject e : Ops.jsonObjects(data("experts"))) {
                if (str(e, "ExpertStar").equals(star) && (r.param("serviceId").isEmpty() || offers(e, r.param("serviceId")))) {
                    // booked: the expert's paid orders (of the service asked)
                    out.add(put(priced(e, r.param("serviceId")), "AppointCount", Store.rows("order", x -> str(x, "ExpertId").equals(str(e, "ExpertId"))
                            && x.get("Paid").getAsBoolean() && (r.param("serviceId").isEmpty() || str(x, "ServiceId").equals(r.param("serviceId")))).size()));
                }
            }
            // the whole each one's bookings are a share of: those of all the experts listed
            int total = Ops.jsonObjects(out).stream().mapToInt(e -> num(e, "AppointCount")).sum();
            Ops.jsonObjects(out).forEach(e -> put(e, "AppointTotalCount", total));
            return out;
        });
        // an expert's page: the record with its services (by group, for phone and for chat) and courses; its price the asked service's
        on("getExpertMainV2 GetExpertDetailNew_UserClickLog GetExpertDetailNew_UserClickLog20200610", r -> {
            JsonObject e = Ops.item("experts", "ExpertId", r.param("expertId"));
            if (e.size() == 0) {
                return object("Status", "fail", "ReturnMsg", "专家不存在");
            }
            JsonArray schools = new JsonArray();
            for (JsonObject c : Ops.jsonObjects(data("courses"))) {
                if (str(c, "ExpertId").equals(str(e, "ExpertId"))) {
                    schools.add(c);
                }
            }
            JsonArray inte = interviews(str(e, "ExpertId"));
            JsonObject first = inte.size() > 0 ? inte.get(0).getAsJsonObject() : new JsonObject();
            // the stars of the comments on the expert, on average (to one place), for each score the pages show
            double stars = Math.round(Ops.jsonObjects(expertComments(str(e, "ExpertId"))).stream().mapToInt(c -> num(c, "Star"))
                    .average().orElse(0) * 10) / 10.0;
            JsonObject asked = Ops.item("services", "ServiceId", r.param("serviceId"));
            int price = asked.size() > 0 ? num(asked, "Price") : num(e, "Price");
            return Fill.as(r, put(e, "ExpertItemList", services(e, false), "ExpertItemOnlineList", services(e, true),
                    "IsChat", e.get("IsOnline").getAsBoolean(), "Price", price, "ChatPrice", price,
                    "SchoolList", schools, "SchoolId", schools.size() > 0 ? num(schools.get(0).getAsJsonObject(), "SchoolId") : 0,
                    "IsEnabled", true, "IsHasInte", inte.size() > 0, "InteId", num(first, "InteId"), "InteTitle", str(first, "InteTitle"),
                    "Point", stars, "ProScore", stars, "EffScore", stars, "UserScore", stars, "GoodComment", str(e, "GoodPecent"),
                    "UserImp", String.join("，", Ops.GSON.fromJson(e.get("UserImpList"), String[].class)),
                    "ServiceImg", str(asked, "Icon")));
        });
        // a phone consultation's schedule: this month and the next, the days left with a slot free, the slots a day (booked and past ones left out)
        on("getSettingMonths GetSettingMonths", r -> {
            java.time.LocalDate today = firstDay(r.param("expertId"));
            JsonArray months = new JsonArray();
            for (int i = 0; i < 2; i++) {
                int m = today.plusMonths(i).getMonthValue();
                months.add(object("SettingValue", String.valueOf(m), "SettingName", m + "月"));
            }
            return yes(months.toString());
        });
        on("getSettingDayByMonth GetSettingDayByMonth", r -> {
            java.time.LocalDate today = java.time.LocalDate.now();
            java.time.LocalDate first = today.withDayOfMonth(1);
            while (first.getMonthValue() != r.intParam("month")) {
                first = first.plusMonths(1);
            }
            JsonArray days = new JsonArray();
            for (java.time.LocalDate d = first.isBefore(today) ? today : first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
                if (free(r.param("expertId"), d)) {
                    days.add(object("SettingValue", String.valueOf(d.getDayOfMonth()), "SettingName", d.getDayOfMonth() + "日"));
                }
            }
            return yes(days.toString());
        });
        on("getSettingTimeByDay GetSettingTimeByDay", r -> {
            java.time.LocalDate today = java.time.LocalDate.now();
            int year = r.intParam("month") < today.getMonthValue() ? today.getYear() + 1 : today.getYear();
            JsonArray times = new JsonArray();
            for (JsonObject slot : Ops.jsonObjects(slots(r.param("expertId"), java.time.LocalDate.of(year, r.intParam("month"), r.intParam("day"))))) {
                if (!slot.get("IsUse").getAsBoolean()) {
                    times.add(object("SettingValue", str(slot, "SettingId"), "SettingName", str(slot, "TimeStr")));
                }
            }
            return yes(times.toString());
        });
        // one quick test: its record, and what its comments say (count, average score, share of good ones, avatars)
        on("getFastTestDetail", r -> {
            JsonObject t = Ops.item("fastTests", "FastId", r.param("fastId"));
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
            JsonObject c = Ops.item("courses", "SchoolId", r.param("schoolId"));
            if (c.size() == 0) {
                return object("Status", "fail", "ReturnMsg", "课程不存在");
            }
            boolean charged = c.get("IsCharged").getAsBoolean();
            boolean bought = !Store.rows("order", x -> str(x, "MemberId").equals(r.member()) && num(x, "CateType") == 5
                    && str(x, "SchoolId").equals(str(c, "SchoolId")) && x.get("Paid").getAsBoolean()).isEmpty();
            JsonArray chapters = new JsonArray();
            for (int n = 1; n <= num(c, "ChapterCount"); n++) {
                boolean free = !charged || n == 1;
                chapters.add(object("CataId", num(c, "SchoolId") * 100 + n, "CataTitle", "第" + n + "讲", "ItemName", "第" + n + "讲",
                        "CataDesc", str(c, "ItemDesc"), "CoverImgUrl", str(c, "ItemImgUrl"), "UpdateFre", str(c, "UpdateFre"),
                        "AudioUrl", free || bought ? audio(c, n) : "",
                        "IsFree", free, "MinuteNum", num(c, "Duration") / 60, "SecondNum", 0));
            }
            // its learners: the record's and those who bought it since; its poster and cover the course's images
            int learners = num(c, "LearnCount") + Store.rows("order", x -> num(x, "CateType") == 5
                    && str(x, "SchoolId").equals(str(c, "SchoolId")) && x.get("Paid").getAsBoolean()).size();
            return Fill.as(r, put(c, "SchoolItemList", chapters, "ExpertAvatar", str(c, "ExpertAvatar"),
                    "SpeakerIntro", str(Ops.item("experts", "ExpertId", str(c, "ExpertId")), "Detail"),
                    "SchoolIntro", str(c, "ItemDesc"), "CataLogList", new JsonArray(), "ZiXunCount", learners,
                    "ShareImgUrl", str(c, "BackImgUrl"), "YiQiShareImgUrl", str(c, "BackImgUrl"), "SchoolPlayImgUrl", str(c, "ItemImgUrl")));
        });
        // chapters across the courses, titled "course：chapter": type 0 the free ones, type 1 each course's first
        on("GetSchoolItemList_UserClickLog", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : Ops.jsonObjects(data("courses"))) {
                int last = "1".equals(r.param("type")) || c.get("IsCharged").getAsBoolean() ? 1 : num(c, "ChapterCount");
                for (int n = 1; n <= last; n++) {
                    out.add(object("CataId", num(c, "SchoolId") * 100 + n, "CataTitle", str(c, "MainSchoolName") + "：第" + n + "讲",
                            "AudioUrl", audio(c, n), "ListenCount", num(c, "ListenCount"),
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
                if (r.param("expertId").isEmpty() || str(p, "ExpertId").equals(r.param("expertId"))) {
                    out.add(post(r, p));
                }
            }
            return Ops.slice(out, r.page(), r.size());
        });
        on("GetExpertPostShow", r -> {
            JsonObject p = Ops.item("posts", "PostId", r.param("postId"));
            if (p.size() == 0) {
                return object("Status", "fail", "ReturnMsg", "动态不存在");
            }
            JsonObject e = Ops.item("experts", "ExpertId", str(p, "ExpertId"));
            return Fill.as(r, put(post(r, p), "Detail", str(e, "Detail"), "GoodPecent", str(e, "GoodPecent"),
                    "OrderCount", num(e, "OrderCount"), "ExpertStar", str(e, "ExpertStar"), "ServiceId", num(e, "ServiceId"),
                    "IsShowExpertCard", true, "Status", "ok", "ContentList", Ops.array(object("Type", "Text", "Detail", str(p, "PostContent"),
                            "Width", 0, "Height", 0))));
        });
        on("GetPostCommentList", r -> {
            JsonArray all = new JsonArray();
            for (JsonObject c : Store.rows("comment", x -> str(x, "postId").equals(r.param("postId")) && str(x, "commentId").isEmpty())) {
                List<JsonObject> replies = Store.where("comment", "commentId", str(c, "Id"));
                JsonArray sons = new JsonArray();
                replies.stream().limit(2).forEach(x -> sons.add(object("MemberName", str(x, "MemberName"), "PostComment", str(x, "PostComment"),
                        "CreateDate", str(x, "CreateDate"))));
                all.add(put(c.deepCopy(), "CommentId", num(c, "Id"), "CommentSonCount", replies.size(), "CommentSonList", sons,
                        "GiveCount", likes(str(c, "Id"), "1").size(), "IsGive", likes(str(c, "Id"), "1").stream()
                                .anyMatch(x -> str(x, "MemberId").equals(r.member())), "PracticeName", ""));
            }
            return object("Status", "ok", "TotalCount", all.size(), "PostCommentList", Ops.slice(all, r.page(), r.size()));
        });
        on("hideMatchingExpert", r -> {
            Store.add("hiddenExpert", row(r));
            return yes("已隐藏");
        });
    }

    /** The lists of the 易问 pages: experts, services, courses, interviews and comments on offer, with what the members did. */
    private static void lists() {
        // services: by group (ParentName), one by id, those offered by phone or online; a service's experts
        on("GetServiceItemList", r -> {
            java.util.Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
            for (JsonObject s : Ops.jsonObjects(data("services"))) {
                groups.computeIfAbsent(str(s, "ParentName"), k -> new JsonArray()).add(s);
            }
            JsonArray out = new JsonArray();
            groups.forEach((title, items) -> out.add(object("Title", title, "ItemList", items)));
            return out;
        });
        on("GetTopService GetTopService20200610", r -> {
            JsonObject s = Ops.item("services", "ServiceId", r.param("serviceId"));
            return s.size() == 0 ? object("Status", "fail", "ReturnMsg", "服务不存在") : s;
        });
        on("getTopServiceList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : Ops.jsonObjects(data("services"))) {
                if (Ops.jsonObjects(data("experts")).stream().anyMatch(e -> offers(e, str(s, "ServiceId"))
                        && e.get("online".equals(r.param("serviceType")) ? "IsOnline" : "IsPhone").getAsBoolean())) {
                    out.add(s);
                }
            }
            return out;
        });
        on("GetSelectExpertList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject e : Ops.jsonObjects(data("experts"))) {
                if (offers(e, r.param("serviceId"))) {
                    List<JsonObject> said = Ops.jsonObjects(expertComments(str(e, "ExpertId")));
                    out.add(put(priced(e, r.param("serviceId")), "GoodComment", str(e, "GoodPecent"), "MainTitle", str(e, "GradeName"), "CommentAllCount", said.size(),
                            "CommentGoodCount", said.stream().filter(c -> num(c, "Star") >= 4).count()));
                }
            }
            return out;
        });
        // one expert of those offering the service: the flag-th (from 1), with how many there are
        on("GetRecommendExpert", r -> {
            List<JsonObject> offering = new java.util.ArrayList<>();
            for (JsonObject e : Ops.jsonObjects(data("experts"))) {
                if (offers(e, r.param("serviceId"))) {
                    offering.add(e);
                }
            }
            int flag = r.intParam("flag");
            if (flag < 1 || flag > offering.size()) {
                return object("Status", "fail", "ReturnMsg", "暂无推荐专家", "FlagAllCount", offering.size());
            }
            return put(priced(offering.get(flag - 1), r.param("serviceId")), "FlagAllCount", offering.size());
        });
        on("getExpertItemList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : Ops.jsonObjects(data("services"))) {
                if (offers(Ops.item("experts", "ExpertId", r.param("expertId")), str(s, "ServiceId"))) {
                    out.add(put(s, "ExpertId", r.intParam("expertId"), "OrderCount", Store.rows("order", x -> x.get("Paid").getAsBoolean()
                            && str(x, "ExpertId").equals(r.param("expertId")) && str(x, "ServiceId").equals(str(s, "ServiceId"))).size()));
                }
            }
            return out;
        });

        // the experts ranked (rankType Order, Comment or Hot) and the top-star ones
        on("getExpertRankList", r -> {
            List<JsonObject> list = Ops.jsonObjects(data("experts"));
            list.sort(rank(r.param("rankType")));
            return Ops.json(list);
        });
        // of those offering 婚恋感情 (43), the service the rank books with each (SuperStarRankActivity.goToZixun)
        on("getTopExpertStarList", r -> {
            List<JsonObject> list = Ops.jsonObjects(data("experts"));
            list.removeIf(e -> !offers(e, "43"));
            list.sort(java.util.Comparator.comparingInt((JsonObject e) -> java.util.Arrays.asList(STARS).indexOf(str(e, "ExpertStar")))
                    .reversed().thenComparing(rank("Comment")));
            return Ops.json(list);
        });
        // an expert's phone slots: a week from the first day with one free plus addDays (the whole schedule: the first week)
        on("GetExpertSettingListWeekly getExpertSettingList", r -> {
            JsonArray week = new JsonArray();
            java.time.LocalDate first = firstDay(r.param("expertId")).plusDays(r.intParam("addDays"));
            for (int i = 0; i < 7; i++) {
                JsonArray slots = slots(r.param("expertId"), first.plusDays(i));
                JsonObject day = slots.get(0).getAsJsonObject();
                week.add(object("WeekName", str(day, "WeekName"), "DayName", str(day, "DayName"), "ExpertSettingList", slots));
            }
            return week;
        });

        // interviews with the experts
        on("GetInterviewList_UserClickLog GetExperProfileList_UserClickLog20200610", r -> Ops.slice(interviews(null), r.page(), r.size()));
        on("GetInterviewByExpertId_UserClickLog", r -> {
            JsonArray mine = interviews(r.param("expertId"));
            if (mine.size() == 0) {
                return object("Status", "fail", "ReturnMsg", "暂无专访");
            }
            JsonObject e = Ops.item("experts", "ExpertId", r.param("expertId"));
            JsonArray others = new JsonArray();
            Ops.jsonObjects(interviews(null)).stream().filter(i -> !str(i, "ExpertId").equals(r.param("expertId"))).forEach(others::add);
            return put(mine.get(0).getAsJsonObject(), "ExpertAvatar", str(e, "Avatar"), "AnswerCount", num(e, "OrderCount"),
                    "GoodPecent", str(e, "GoodPecent"), "ExpertIn", str(e, "ExpertIn"), "OtherExpertInterviewList", others,
                    "ExpertItemList", services(e, false));
        });

        // courses: all, the free ones (type 0), the most listened to, their experts, and each one's first chapter to play
        on("GetExpertSchoolList_UserClickLog", r -> data("courses"));
        on("getExpertSchoolListByStatus", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : Ops.jsonObjects(data("courses"))) {
                if (r.intParam("type") != 0 || !c.get("IsCharged").getAsBoolean()) {
                    out.add(c);
                }
            }
            return Ops.slice(out, r.page(), r.size());
        });
        on("GetHotExpetSchoolList_UserClickLog", r -> {
            List<JsonObject> list = Ops.jsonObjects(data("courses"));
            list.sort(java.util.Comparator.comparingInt((JsonObject c) -> num(c, "ListenCount")).reversed());
            return Ops.slice(Ops.json(list).getAsJsonArray(), r.page(), r.size());
        });
        on("GetExpertSchoolRecommendList_UserClickLog", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject e : Ops.jsonObjects(data("experts"))) {
                if (Ops.jsonObjects(data("courses")).stream().anyMatch(c -> str(c, "ExpertId").equals(str(e, "ExpertId")))) {
                    out.add(e);
                }
            }
            return out;
        });
        on("GetSchoolExampleList_UserClickLog", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : Ops.jsonObjects(data("courses"))) {
                out.add(put(c, "AudioUrl", audio(c, 1), "isPlay", false));
            }
            return out;
        });

        // comments on the experts' orders: the lists, each expert's by level, the newest; the masters' replies to the member
        on("GetCommentList GetCommentListV2", r -> {
            JsonArray all = expertComments(r.param("expertId"));
            return object("Status", "ok", "CommentList", Ops.slice(all, r.page(), r.size()), "TotalCount", all.size());
        });
        on("getCommentSumData", r -> {
            int[] levels = new int[4];
            for (JsonObject c : Ops.jsonObjects(expertComments(r.param("expertId")))) {
                levels[Math.min(3, 5 - Math.max(1, num(c, "Star")))]++;
            }
            return object("Status", "ok", "Score_Level1", levels[0], "Score_Level2", levels[1], "Score_Level3", levels[2], "Score_Level4", levels[3]);
        });
        on("GetRealTimeCommentList_UserClickLog GetRealTimeCommentList_UserClickLog20200610", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : Ops.jsonObjects(expertComments(""))) {
                JsonObject e = Ops.item("experts", "ExpertId", str(c, "ExpertId"));
                out.add(put(c, "ExpertName", str(e, "ExpertName"), "ExpertAvatar", str(e, "Avatar"), "Sentence", str(e, "Sentence"),
                        "OrderCount", num(e, "OrderCount")));
            }
            return Ops.slice(out, r.page(), r.size());
        });
        on("getCommentReplyList", r -> Ops.slice(Store.mine("commentReply", r.member()), r.page(), r.size()));
        on("getUnReadCommentReplyCount", r -> yes(String.valueOf(unread(Store.where("commentReply", "MemberId", r.member())).size())));
        on("updateCommentReplyRead", r -> {
            Store.where("commentReply", "MemberId", r.member()).forEach(x -> put(x, "IsRead", true));
            return yes(null);
        });

        // what the members booked, newest first, and one answered order shown as a case (each look counted)
        on("GetTopRollOrderList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject ord : Orders.bought(x -> x.has("Consult"), 20)) {
                JsonObject m = Store.member(str(ord, "MemberId"));
                out.add(object("UserName", m == null ? "" : masked(str(m, "Mobile")), "OrderTypeName", str(ord, "ServiceName"),
                        "ShowTime", str(ord, "PayTime")));
            }
            return out;
        });
        on("getCase", r -> {
            JsonObject ord = Store.orderByNo(r.param("orderNo"));
            if (ord == null || str(ord, "ReplyContent").isEmpty()) {
                return object("Status", "fail", "ReturnMsg", "案例不存在");
            }
            Store.add("caseView", row(r));
            JsonArray avatars = new JsonArray();
            Store.where("caseView", "orderNo", r.param("orderNo")).stream().map(x -> Store.member(str(x, "MemberId"))).filter(m -> m != null)
                    .map(m -> str(m, "Appavatar")).distinct().forEach(avatars::add);
            JsonObject e = Ops.item("experts", "ExpertId", str(ord, "ExpertId"));
            JsonObject m = Store.member(str(ord, "MemberId"));
            return object("Status", "ok", "Answer", str(ord, "ReplyContent"), "Avatar", str(ord, "Avatar"), "CreateDate", str(ord, "Created"),
                    "ExpertId", num(ord, "ExpertId"), "ExpertName", str(ord, "ExpertName"), "GoodPecent", str(e, "GoodPecent"),
                    "Mobile", m == null ? "" : masked(str(m, "Mobile")), "ReadCount", Store.where("caseView", "orderNo", r.param("orderNo")).size(),
                    "ServiceId", num(ord, "ServiceId"), "ServiceName", str(ord, "ServiceName"), "TestTitle", str(view(ord), "Suggest"),
                    "ZiXunCount", Store.rows("order", x -> x.get("Paid").getAsBoolean() && str(x, "ServiceId").equals(str(ord, "ServiceId"))).size(),
                    "CheckAvatarList", avatars);
        });
    }

    /** The expert stars from the lowest. */
    private static final String[] STARS = {"三星", "四星", "五星", "六星"};

    /** The slots of the phone schedule, each day. */
    private static final String[] SLOTS = {"10:00-10:30", "11:00-11:30", "14:00-14:30", "15:00-15:30", "20:00-20:30", "21:00-21:30"};

    /** Whether the expert offers the service. */
    private static boolean offers(JsonObject expert, String serviceId) {
        return expert.has("ServiceIds") && expert.getAsJsonArray("ServiceIds").contains(new com.google.gson.JsonPrimitive(Req.num(serviceId, -1)));
    }

    /** Experts best first by what a list asks for: Order (orders), Comment (good ratings), Hot (followers), else grade. */
    private static java.util.Comparator<JsonObject> rank(String by) {
        return java.util.Comparator.comparingInt((JsonObject e) -> "Order".equals(by) ? num(e, "OrderCount")
                : "Comment".equals(by) ? Req.num(str(e, "GoodPecent").replace("%", ""), 0) : "Hot".equals(by) ? num(e, "FollowCount")
                : num(e, "Grade")).reversed();
    }

    /** The member's follows of experts (sub false) or subscriptions to courses (true), of the one expert or course when named. */
    private static List<JsonObject> follows(String member, boolean sub, String expertOrSchool) {
        return Store.rows("follow", x -> str(x, "MemberId").equals(member) && "1".equals(str(x, "followType")) == sub
                && (expertOrSchool == null || str(x, sub ? "schoolId" : "expertId").equals(expertOrSchool)));
    }

    private static List<JsonObject> unread(List<JsonObject> rows) {
        rows.removeIf(x -> x.get("IsRead").getAsBoolean());
        return rows;
    }

    /** A chapter's audio. */
    private static String audio(JsonObject course, int chapter) {
        return Ops.url("files/course" + num(course, "SchoolId") + "-" + chapter + ".mp3");
    }

    /** The first day from today with one of the expert's phone slots free (for no expert: one that has not begun). */
    private static java.time.LocalDate firstDay(String expertId) {
        java.time.LocalDate d = java.time.LocalDate.now();
        while (!free(expertId, d)) {
            d = d.plusDays(1);
        }
        return d;
    }

    /** Whether one of the expert's phone slots of the day is free (not taken by slots' rule). */
    private static boolean free(String expertId, java.time.LocalDate d) {
        return Ops.jsonObjects(slots(expertId, d)).stream().anyMatch(s -> !s.get("IsUse").getAsBoolean());
    }

    /** The expert as a list of the service shows them: at the service's price, as the expert's page quotes it. */
    static JsonObject priced(JsonObject expert, String serviceId) {
        JsonObject s = Ops.item("services", "ServiceId", serviceId);
        return s.size() > 0 ? put(expert, "Price", num(s, "Price")) : expert;
    }

    /** The expert's phone slots of a day, each taken (IsUse) when it has begun or an order that is not cancelled took it. */
    private static JsonArray slots(String expertId, java.time.LocalDate d) {
        String week = "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1) + "";
        JsonArray out = new JsonArray();
        for (int k = 0; k < SLOTS.length; k++) {
            String id = String.valueOf(d.toEpochDay() * 10 + k);
            out.add(object("WeekName", "周" + week, "DayName", d.getMonthValue() + "." + d.getDayOfMonth(), "HourName", SLOTS[k], "TimeStr", SLOTS[k],
                    "StartTime", d + " " + SLOTS[k].substring(0, 5), "SettingId", Req.num(id, 0), "Year", d.getYear(), "Month", d.getMonthValue(),
                    "Day", d.getDayOfMonth(), "IsUse", java.time.LocalDateTime.of(d, java.time.LocalTime.parse(SLOTS[k].substring(0, 5)))
                            .isBefore(java.time.LocalDateTime.now()) || !Store.rows("order", x -> str(x, "ExpertId").equals(expertId)
                            && str(x, "ExpertSetting").equals(id) && !x.has("Cancelled")).isEmpty()));
        }
        return out;
    }

    /** The interviews of data.json, of one expert when named, each with the count of that expert's comments. */
    private static JsonArray interviews(String expertId) {
        JsonArray out = new JsonArray();
        for (JsonObject i : Ops.jsonObjects(data("interviews"))) {
            if (expertId == null || str(i, "ExpertId").equals(expertId)) {
                JsonObject e = Ops.item("experts", "ExpertId", str(i, "ExpertId"));
                out.add(put(i, "ExpertName", str(e, "ExpertName"), "ExpertShowImg", str(e, "ExpertShowImg"),
                        "Num", expertComments(str(i, "ExpertId")).size()));
            }
        }
        return out;
    }

    /**
     * The comments on the expert's orders (all experts for ""), newest first: the members' ratings from the store, each with
     * the expert's reply, then those of data.json.
     */
    private static JsonArray expertComments(String expertId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : Ops.jsonObjects(Store.array(Store.rows("comment", x -> !str(x, "orderNo").isEmpty())))) {
            JsonObject ord = Store.orderByNo(str(c, "orderNo"));
            JsonObject reply = Store.first("commentReply", "orderNo", str(c, "orderNo"));
            if (ord != null && (expertId.isEmpty() || str(expertOf(ord), "ExpertId").equals(expertId))) {
                int stars = num(c, "score") / 20;
                out.add(object("MemberAvatar", str(c, "MemberAvatar"), "MemberName", str(c, "MemberName"), "CreateDate", str(c, "CreateDate"),
                        "CreateDateShow", str(c, "CreateDateShow"), "Content", str(c, "Content"), "Mobile", str(c, "Mobile"),
                        "ServiceName", serviceOf(ord), "ExpertId", num(expertOf(ord), "ExpertId"), "Star", stars, "Score", stars,
                        "ReplyExpertName", reply == null ? "" : str(reply, "ExpertName"), "ReplyContent", reply == null ? "" : str(reply, "ReplyContent")));
            }
        }
        for (JsonObject c : Ops.jsonObjects(data("comments"))) {
            if (expertId.isEmpty() || str(c, "ExpertId").equals(expertId)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The expert of an order: the one it names, or the course's for a course order. */
    private static JsonObject expertOf(JsonObject ord) {
        return Ops.item("experts", "ExpertId", num(ord, "ExpertId") > 0 ? str(ord, "ExpertId")
                : str(Ops.item("courses", "SchoolId", str(ord, "SchoolId")), "ExpertId"));
    }

    /** What an order is for: its service, or the course of a course order. */
    private static String serviceOf(JsonObject ord) {
        return num(ord, "SchoolId") > 0 ? str(Ops.item("courses", "SchoolId", str(ord, "SchoolId")), "MainSchoolName") : str(ord, "ServiceName");
    }

    /** A mobile as others see it: 138****0000. */
    static String masked(String mobile) {
        return mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * The services the expert offers as the pages list them: one group per ParentName; chatOnly: the chat list. Each one's
     * content lists what it is and how it is given, a line each after a two-character mark (the pages drop the mark).
     */
    private static JsonArray services(JsonObject expert, boolean chatOnly) {
        boolean phone = !chatOnly && expert.get("IsPhone").getAsBoolean();
        boolean chat = expert.get("IsOnline").getAsBoolean();
        int hours = num(expert, "ChatTimeHour");
        java.util.Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
        for (JsonObject s : Ops.jsonObjects(data("services"))) {
            if ((phone || chat) && offers(expert, str(s, "ServiceId"))) {
                groups.computeIfAbsent(str(s, "ParentName"), k -> new JsonArray()).add(put(s, "IsPhone", phone, "IsOnline", chat,
                        "ChatPrice", num(s, "Price"), "ChatTimeHour", hours, "ServiceImg", str(s, "Icon"), "AppPhoneServiceContent", "1、" + str(s, "ServiceContent")
                                + "\n2、" + (phone ? "电话咨询" + str(s, "ConsultHour") + (chat ? "或" : "") : "") + (chat ? "在线聊天" + hours + "小时" : "")));
            }
        }
        JsonArray out = new JsonArray();
        groups.forEach((name, list) -> out.add(object("ParentName", name, "ExpertServiceList", list)));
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
            case "makeonlineorder":
                return new String[]{"2", "快速抢单咨询"};
            case "make88order":
            case "make88orderv2":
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

    /**
     * What a master does on their side (tests call it through StandInServer): take a waiting order, answer one under way,
     * reply to the member's rating of a rated one.
     */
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
        } else if (status(ord) == 4 && Store.first("commentReply", "orderNo", orderNo) == null) {
            JsonObject e = expertOf(ord);
            Store.add("commentReply", object("MemberId", str(ord, "MemberId"), "orderNo", orderNo, "ExperttId", num(e, "ExpertId"),
                    "ExpertName", str(e, "ExpertName"), "ExpertAvatar", str(e, "Avatar"), "ReplyDate", Ops.now(),
                    "ReplyContent", str(e, "ReplyText"), "ServiceName", serviceOf(ord), "IsRead", false));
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
        return object("OrderNo", str(ord, "OrderNo"), "OrderId", str(ord, "OrderNo"), "AvatarStatus", 1, "Avatar", str(ord, "Avatar"),
                "CateType", num(ord, "CateType"), "CateTypeName", str(ord, "CateTypeName"), "OrderStatus", st,
                "OrderStatusName", names[st], "ExpertId", num(ord, "ExpertId"), "ExpertName", str(ord, "ExpertName"),
                "Price", ord.get("Price"), "CreateDate", str(ord, "Created"), "IsPay", ord.get("Paid").getAsBoolean() ? "True" : "False",
                "ServiceId", num(ord, "ServiceId"), "ServiceName", str(ord, "ServiceName"), "ConsultHour", str(ord, "ConsultHour"),
                "IsComplete", ord.get("Filled").getAsBoolean() ? "True" : "False", "IsCompleteApp", ord.get("Filled").getAsBoolean() ? "True" : "False",
                "OrderCount", 0, "Detail", num(ord, "ExpertId") > 0 ? str(e, "Detail") : "", "Expert", e, "IsComment", st == 4 ? "true" : "false",
                "MascotTitle", "", "MascotLink", "", "ShowType", 0, "IsRead", true, "IsReply", st == 3 || st == 4,
                "Suggest", question, "ReplyContent", str(ord, "ReplyContent"), "SchoolId", num(ord, "SchoolId"), "MemberId", str(ord, "MemberId"));
    }

    /** A new consultation order of the kind its operation makes, unpaid, for the signed-in member. */
    private static JsonObject newOrder(Req r, double price) {
        String[] kind = kind(r.op);
        if (kind[0].equals("1") && java.util.List.of(75, 63, 49, 50).contains(r.intParam("serviceId"))) { // the naming services answer in writing
            kind = new String[]{"1", "文字方案"};
        }
        JsonObject e = record("experts", "ExpertId", r.param("expertId"));
        return Store.order(r.member(), r.op, price, "ExpertId", r.intParam("expertId"), "ExpertName", r.param("expertName"),
                "Avatar", e != null ? str(e, "Avatar") : "", "ServiceId", r.intParam("serviceId"), "ServiceName", r.param("serviceName"),
                "SchoolId", r.intParam("schoolId"), "Consult", true, "CateType", Integer.parseInt(kind[0]), "CateTypeName", kind[1],
                "ExpertSetting", r.param("expertSetting"), "ZixunDate", r.param("zixunDate"), "ConsultHour", r.param("consultHour"),
                "Stage", "", "Filled", false, "LeftReminderCount", 2, "LastCuiDan", 0, "Refusals", 0, "ReadStatus", 0, "Details", new JsonArray());
    }

    /** The reply to an order made: its number (ReturnMsg) and the member's chat token. */
    private static JsonObject made(Req r, JsonObject order) {
        return put(yes(str(order, "OrderNo")), "OrderNo", str(order, "OrderNo"), "UserToken", imToken(r));
    }

    /** The member's own order that the request names, or null. */
    private static JsonObject mine(Req r) {
        JsonObject ord = Store.orderByNo(r.param("orderNo", "OrderNo", "orderId"));
        return ord != null && str(ord, "MemberId").equals(r.member()) && ord.has("Consult") ? ord : null;
    }

    /**
     * Keeps the details a form sends with its order (paid first when afterPay): the birth as a user string, for the
     * master and the order pages, and each field under the label the pages show.
     */
    private static JsonObject fill(Req r, boolean afterPay) {
        JsonObject ord = mine(r);
        if (ord == null || ord.has("Cancelled") || afterPay && !ord.get("Paid").getAsBoolean()) {
            return object("Status", "fail", "ReturnMsg", ord == null || ord.has("Cancelled") ? "订单不存在" : "订单未支付");
        }
        String hour = r.param("hour", "birthTime");
        String user = birth(r.param("uname", "name", "userName", "surName"), r.param("sex"), r.param("userString", "birthDay", "birthday"), hour);
        String[][] labels = {{"姓名", "uname", "name", "userName", "surName"}, {"曾用名", "usedName"}, {"父亲", "fatherName"},
                {"母亲", "motherName"}, {"兄弟姐妹", "sisterName"}, {"性别", "sex"}, {"婚姻状况", "marital", "marryType", "marriageType"},
                {"出生日期"}, {"出生地", "birthWhere", "birthPlace", "address"}, {"公司所在地", "location"}, {"注册资金", "capital"},
                {"所属行业", "industry"}, {"公司类型", "comType"}, {"合伙人数", "parNum"}, {"合伙人八字", "parBz"}, {"企业信息", "caInfo"},
                {"产品信息", "productInfo"}, {"创作者", "creatorName"}, {"产品要求", "productRequire"}, {"忌用字", "avoidWord"},
                {"联系方式", "contactInfo"}, {"备注", "remark"}, {"问题", "desc", "content", "title", "question", "hopeRequire", "nameRequire"}};
        JsonArray details = new JsonArray();
        for (String[] l : labels) {
            String v = l.length == 1 ? shown(user, hour) : r.param(java.util.Arrays.copyOfRange(l, 1, l.length));
            if (!v.isEmpty()) {
                details.add(object("Name", l[0], "OptionName", v));
            }
        }
        if (!r.param("zixunDate").isEmpty() && !"0".equals(r.param("zixunDate"))) {
            put(ord, "ZixunDate", r.param("zixunDate"), "ExpertSetting", r.param("expertSetting"));
        }
        if (num(ord, "CateType") == 1 && !str(ord, "ZixunDate").isEmpty()) {
            details.add(object("Name", "通话时间", "OptionName", str(ord, "ZixunDate")));
        }
        put(ord, "Filled", true, "Details", details, "UserString", user, "Stage", num(ord, "CateType") == 2 ? "wait" : "working");
        return yes("保存成功");
    }

    /**
     * The birth a form sends, as the user string "name|sex|calendar|year|month|day|hour|minute|leap": a user string
     * itself, a birth "公历|1988|3|8|巳时" or "公历|1988|03|08|09|0|否", or the date as the forms show it
     * ("公历1988年3月8日"); where the birth names no hour, the hour text does (a 时辰, "午时11时05分" or "9时").
     */
    private static String birth(String name, String sex, String birth, String hourText) {
        String[] f = birth.split("\\|", -1);
        if (f.length >= 9 && f[2].contains("历")) {
            return (name.isEmpty() ? f[0] : name) + "|" + (sex.isEmpty() ? f[1] : sex) + "|" + String.join("|", java.util.Arrays.copyOfRange(f, 2, 9));
        }
        List<Integer> n = new java.util.ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+").matcher(birth);
        while (m.find()) {
            n.add(Integer.parseInt(m.group()));
        }
        String hour = n.size() > 3 ? "" : hourText;
        for (m = java.util.regex.Pattern.compile("\\d+").matcher(hour); m.find(); ) {
            n.add(Integer.parseInt(m.group()));
        }
        int branch = Bazi.ZHI.indexOf(hour.isEmpty() ? 'x' : hour.charAt(0));
        int h = n.size() > 3 ? n.get(3) : branch > 0 ? branch * 2 - 1 : branch == 0 ? 0 : 12;
        return name + "|" + sex + "|" + (birth.contains("农") ? "农历" : "公历") + "|" + (n.size() > 0 ? n.get(0) : 1980) + "|"
                + (n.size() > 1 ? n.get(1) : 1) + "|" + (n.size() > 2 ? n.get(2) : 1) + "|" + h + "|" + (n.size() > 4 ? n.get(4) : 0)
                + "|" + (birth.contains("是") || birth.contains("闰") ? "是" : "否");
    }

    /** A birth as the order pages show it: "公历1988年3月8日 巳时" (the hour text the member chose, or the hour). */
    private static String shown(String user, String hourText) {
        String[] f = user.split("\\|", -1);
        boolean chosen = !hourText.isEmpty() && Bazi.ZHI.indexOf(hourText.charAt(0)) >= 0;
        return f[2] + f[3] + "年" + f[4] + "月" + f[5] + "日 " + (chosen ? hourText : f[6] + "时");
    }

    /** The record of the data file with the field's value, or null (no stand-in record for an id it lacks). */
    private static JsonObject record(String kind, String field, String value) {
        for (JsonObject x : Ops.jsonObjects(data(kind))) {
            if (str(x, field).equals(value)) {
                return x;
            }
        }
        return null;
    }

    /** A setting of the consultation pages (data file "yiwenSettings"). */
    private static String setting(String name) {
        JsonObject s = record("yiwenSettings", "SettingName", name);
        return s == null ? "" : str(s, "SettingValue");
    }

    private static JsonArray parseArray(String json) {
        try {
            return com.google.gson.JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /**
     * The price less the member's coupon that the request names (which is then used up); the price itself when it names
     * none, null when the member holds no such unused coupon.
     */
    private static Double withCoupon(Req r, double price) {
        String id = r.param("recordId", "couRecordId");
        if (id.isEmpty() || "0".equals(id)) {
            return price;
        }
        List<JsonObject> held = Store.rows("coupon", x -> str(x, "MemberId").equals(r.member()) && !x.get("IsUsed").getAsBoolean()
                && (str(x, "Id").equals(id) || str(x, "RecordId").equals(id)));
        if (held.isEmpty()) {
            return null;
        }
        put(held.get(0), "IsUsed", true, "UsedTime", Ops.now());
        return Math.max(0, price - num(held.get(0), "CouponValue"));
    }

    /** An order's state as the old records read it: 0 waiting for a master, 1 under way, 2 answered. */
    private static int oldStatus(JsonObject ord) {
        int st = status(ord);
        return st == 3 || st == 4 ? 2 : st == 2 || st == 8 ? 1 : 0;
    }

    private static int unread(List<JsonObject> orders, int oldStatus) {
        return (int) orders.stream().filter(x -> oldStatus(x) == oldStatus && num(x, "ReadStatus") == 0).count();
    }

    /** The question the member asked with the order (its details). */
    private static String question(JsonObject ord) {
        for (JsonObject d : Ops.jsonObjects(ord.getAsJsonArray("Details"))) {
            if (str(d, "Name").equals("问题")) {
                return str(d, "OptionName");
            }
        }
        return "";
    }

    /** An order's fields as the old records read them (elements of YiWenServiceOrder_str). */
    private static String oldOrder(JsonObject ord) {
        String user = str(ord, "UserString");
        String[] f = user.split("\\|", -1);
        String place = "", marriage = "";
        for (JsonObject d : Ops.jsonObjects(ord.getAsJsonArray("Details"))) {
            place = str(d, "Name").equals("出生地") ? str(d, "OptionName") : place;
            marriage = str(d, "Name").equals("婚姻状况") ? str(d, "OptionName") : marriage;
        }
        return element("id", str(ord, "Id")) + element("memberId", str(ord, "MemberId")) + element("ServiceId", num(ord, "ServiceId"))
                + element("ServiceName", str(ord, "ServiceName")) + element("Price", Math.round(ord.get("Price").getAsDouble() * 100))
                + element("Name_1", user.isEmpty() ? "" : f[0]) + element("Sex_1", user.isEmpty() ? "" : f[1]) + element("UserString_1", user)
                + element("Address_1", place) + element("Marriage_1", marriage) + element("ConsultContent", question(ord))
                + element("MemberAvatar", str(Store.member(str(ord, "MemberId")), "Appavatar")) + element("AddTime", str(ord, "Created"))
                + element("ReadStatus", num(ord, "ReadStatus")) + element("ExpertId", num(ord, "ExpertId"))
                + element("ExpertName", str(ord, "ExpertName")) + element("ExpertAvatar", "");
    }

    /** One question of an order as ReplyOrder reads it; QuestionStatus 1 lets the member add to it until the answer. */
    private static String questionXml(JsonObject ord, int id, String content, String time) {
        return "<YiWenOrderQuestion>" + element("QuestionId", id) + element("QuestionOrderId", str(ord, "Id"))
                + element("QuestionType", "member") + element("QuestionContent", content) + element("QuestionAddTime", time)
                + element("QuestionStatus", oldStatus(ord) == 2 ? 0 : 1) + "</YiWenOrderQuestion>";
    }

    private static String element(String name, Object value) {
        return "<" + name + ">" + StandInServer.escape(String.valueOf(value)) + "</" + name + ">";
    }

    /** The quick tests of the data file that the filter takes, each counted on with the paid quick-test orders of its service. */
    private static JsonArray fastTests(java.util.function.Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonObject t : Ops.jsonObjects(data("fastTests"))) {
            if (filter.test(t)) {
                int sold = Store.rows("order", x -> num(x, "CateType") == 3 && x.get("Paid").getAsBoolean()
                        && str(x, "ServiceId").equals(str(t, "ServiceId"))).size();
                out.add(put(t, "FastTestCount", num(t, "FastTestCount") + sold));
            }
        }
        return out;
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
                "IsFollow", !follows(r.member(), false, str(p, "ExpertId")).isEmpty(),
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
