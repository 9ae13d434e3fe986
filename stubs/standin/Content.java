// Part of the stand-in for the app's server (see StandInServer): articles and their comments, likes
// and collections, diaries, feedback, messages, addresses, sign-in, uploads, the mall and the
// payment pages (.ashx).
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
import static standin.Ops.url;
import static standin.Ops.vo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Binds each space-separated list of operation names to one handler through Ops.on, so several
 * operations share one lambda. Handlers read request parameters under alternative names and take
 * read-only records from data(). They keep per-member state in Store tables such as articleLike,
 * articleCollect, diary, message, address and order, matched on MemberId against r.member(). The
 * private helpers collected, likes and diary do those lookups for the handlers. statusXml builds
 * the XML reply for the collection add and delete operations, while YiXue services get a vo reply
 * from the add operations.
 */
final class Content {

    private Content() {
    }

    static void register() {
        // articles
        // article lists: of the type asked for (none or 0: every type), with the search word; a special list
        // of the recommended ones when isRecommend is set
        on("ArticleListSelectAll202101 ArticleListSelectAll202208 ArticleListSelectAllBySearch202208 GetAppArticleIndexList "
                + "GetAppArticleSpecialList getArticleSearch", r -> {
            JsonArray all = articles(r, r.param("keyword", "key_word", "searchText"), "true".equalsIgnoreCase(r.param("isRecommend")));
            JsonObject p = Ops.page(r, all);
            return put(p, "listBase", p.get("List"), "adBase", adBase(), "pageBase", object("HasNext", "0", "TotalCount", String.valueOf(all.size())),
                    "RecordCount", all.size());
        });
        // the search page's recommended articles and hot words
        on("getArticleRecommend", r -> {
            JsonArray all = articles(r, "", true);
            return put(Ops.page(r, all), "RecordCount", all.size(), "HotWords", String.join(",", Ops.GSON.fromJson(data("hotWords"), String[].class)));
        });
        // the functions the home search box finds (kept by the app in its SearchDB)
        on("GetSearchList", r -> object("Status", 1, "List", data("search")));
        on("ArticleDetailSelectByDevice202103 GetArticleInfoById", r -> {
            JsonObject a = Ops.item("articles", "ArticleId", r.param("articleId", "id"));
            put(a, "IsCollection", collected(r, str(a, "ArticleId")), "IsGood", !likes(r, str(a, "ArticleId")).isEmpty(),
                    "Good", num(a, "Good") + Store.where("articleLike", "articleId", str(a, "ArticleId")).size(), "IsRedirect", 0,
                    "NewAdList", data("ads"), "adBase", adBase(), "listRecommend", data("articles"));
            if (r.service.contains("YiXue")) {
                return vo(a);
            }
            // the article screen reads the article from listBase[0] and its body as typed blocks
            JsonObject article = put(a.deepCopy(), "Content", Ops.array(object("Type", "Text", "Detail", str(a, "Detail"))));
            return put(Ops.merge(ok(), a), "listBase", Ops.array(article), "ShareTitle", str(a, "Title"), "ShareDescn", str(a, "Descr"));
        });
        on("ArticleGoodsClick", r -> {
            String id = r.param("articleId", "id");
            boolean had = !likes(r, id).isEmpty();
            if (had) {
                likes(r, id).forEach(x -> Store.remove("articleLike", "Id", str(x, "Id")));
            } else {
                Store.add("articleLike", row(r, "articleId", id));
            }
            int count = num(Ops.item("articles", "ArticleId", id), "Good") + Store.where("articleLike", "articleId", id).size();
            return object("Code", 1, "Like", had ? 0 : 1, "LikeCount", count, "Msg", had ? "点赞取消" : "点赞成功", "Status", 1);
        });
        on("ArticleCommentInsert_202101", r -> {
            JsonObject m = r.user() != null ? r.user() : Store.member(r.param("mId"));
            JsonObject c = row(r);
            c.remove("commentId"); // kept as ParentId: the reader's CommentId is this comment's own id
            Store.add("articleComment", put(c, "articleId", r.param("articleId", "id"), "MemberId", m == null ? "0" : str(m, "MemberId"),
                    "NickName", m == null ? "游客" : str(m, "Name"), "Comment", r.param("commentStr", "comment", "content"),
                    "Created", Ops.now(), "AppAvatar", m == null ? "" : str(m, "Appavatar"), "ParentId", r.param("commentId")));
            return ok();
        });
        on("ArticleCommentListSelectAll202101", r -> {
            JsonArray list = new JsonArray();
            // a reply (ParentId = the comment it answers) is listed under its comment
            java.util.List<JsonObject> all = Store.where("articleComment", "articleId", r.param("articleId", "id"));
            for (JsonObject c : all) {
                if (!str(c, "ParentId").isEmpty() && !"0".equals(str(c, "ParentId"))) {
                    continue;
                }
                JsonArray replies = new JsonArray();
                for (JsonObject x : all) {
                    if (str(x, "ParentId").equals(str(c, "Id"))) {
                        replies.add(put(x.deepCopy(), "CommentId", str(x, "Id"), "Good", "0", "IsGood", "0", "BeNickName", str(c, "NickName")));
                    }
                }
                list.add(object("MainComment", put(c.deepCopy(), "CommentId", str(c, "Id"), "Good", "0", "IsGood", "0", "BeNickName", ""),
                        "SubItemComment", replies));
            }
            return ok("pageBase", object("HasNext", "0", "TotalCount", String.valueOf(list.size())), "listBase", list);
        });
        on("ArticleCollectionAddByDevice CollectionArticleOrCancel", r -> {
            String id = r.param("articleId", "id");
            boolean had = collected(r, id);
            Store.rows("articleCollect", x -> str(x, "MemberId").equals(r.member()) && str(x, "articleId").equals(id))
                    .forEach(x -> Store.remove("articleCollect", "Id", str(x, "Id")));
            if (!had || r.op.equals("ArticleCollectionAddByDevice")) {
                Store.add("articleCollect", row(r, "articleId", id));
            }
            return r.service.contains("YiXue") ? vo(had ? "已取消收藏" : "收藏成功") : statusXml(r, had ? -1 : 1);
        });
        on("ArticleCollectionDeleteByDevice", r -> {
            java.util.List<String> ids = java.util.Arrays.asList(r.param("articleIdList", "articleId", "id").split(","));
            Store.rows("articleCollect", x -> str(x, "MemberId").equals(r.member()) && ids.contains(str(x, "articleId")))
                    .forEach(x -> Store.remove("articleCollect", "Id", str(x, "Id")));
            return statusXml(r, 1);
        });
        on("CollectionArticleList getArticleCollection GetArticleCollection", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.where("articleCollect", "MemberId", r.member())) {
                JsonObject a = Ops.item("articles", "ArticleId", str(c, "articleId"));
                out.add(put(a, "Url", str(a, "ShareUrl")));
            }
            return r.service.contains("YiXue") ? vo(out) : Ops.page(r, out, "RecordCount", out.size());
        });

        // the culture app's start-up: the review flag, its links, the banner, books, solar terms and trigrams
        on("Init", r -> {
            JsonArray banner = new JsonArray();
            for (JsonObject a : Ops.jsonObjects(data("articles"))) {
                banner.add(object("Type", "Article", "ImageUrl", str(a, "Image"), "IsGif", "0", "LinkUrl", str(a, "ArticleId")));
            }
            JsonArray books = new JsonArray();
            for (JsonObject a : Ops.jsonObjects(data("articles"))) {
                books.add(object("Title", str(a, "Title"), "Image", str(a, "Image"), "ArticleId", num(a, "Id"), "Content", str(a, "Descr"),
                        "Url", str(a, "ShareUrl")));
            }
            JsonArray terms = new JsonArray();
            String[] names = "立春 雨水 惊蛰 春分 清明 谷雨 立夏 小满 芒种 夏至 小暑 大暑 立秋 处暑 白露 秋分 寒露 霜降 立冬 小雪 大雪 冬至 小寒 大寒".split(" ");
            for (int i = 0; i < names.length; i++) {
                terms.add(object("JieQiName", names[i], "JieQiDate", (i / 2 + 1) % 12 + 1 + "月", "Url", url("h5/jieqi" + (i + 1) + ".html")));
            }
            JsonArray palaces = new JsonArray();
            String[] gongs = {"乾宫", "坤宫"};
            String[][] guas = {{"乾为天", "天风姤"}, {"坤为地", "地雷复"}};
            for (int i = 0; i < gongs.length; i++) {
                JsonArray g = new JsonArray();
                for (String gua : guas[i]) {
                    g.add(object("GuaName", gua, "Url", url("h5/gua.html?name=" + gua)));
                }
                palaces.add(object("GongName", gongs[i], "GuaInfo", g));
            }
            return vo(object("IsPass", Account.isPass(), "DeviceId", r.param("deviceId"), "PrivacyLink", url("h5/privacy.html"),
                    "AgreementLink", url("h5/agreement.html"), "MemberLogOff", url("h5/logoff.html"), "SalesmanWeiXinLink", "",
                    "AdvertisementList", Ops.array(object("AdType", "ListImageWordLink", "Key", "BannerList", "Name", "轮播",
                            "AdList", Ops.array(object("StartTime", "2000-01-01 00:00:00", "EndTime", "2099-12-31 23:59:59", "ImageList", banner)))),
                    "BookInfolist", books, "JieqiInfoList", terms, "SixtyFourTrigramInfoList", palaces,
                    "CollectionCount", Store.where("articleCollect", "MemberId", r.member()).size()));
        });

        // the chapters of a book (bookSign) of the culture app, and one chapter by its id
        on("GetBookListDicInfoByBooSignAndMemberId202302", r -> vo(Store.array(Ops.jsonObjects(data("bookChapters")).stream()
                .filter(c -> str(c, "BookSign").equals(r.param("bookSign"))).collect(java.util.stream.Collectors.toList()))));
        on("GetBookInfoByBookDicId202302", r -> {
            for (JsonObject c : Ops.jsonObjects(data("bookChapters"))) {
                if (str(c, "Id").equals(r.param("bookDicId"))) {
                    return vo(c);
                }
            }
            return fail(0, "章节不存在");
        });

        // 合婚: the membership covers a couple when one of them is a birthday bound to the member's current membership
        on("getMarriageMemberRight", r -> {
            boolean covered = Charts.memberLevel(r) >= 0 && Store.rows("memberSlot", x -> str(x, "MemberId").equals(r.member())
                    && num(x, "Enabled") == 1 && (birth(str(x, "UserString")).equals(birth(r.param("manString")))
                    || birth(str(x, "UserString")).equals(birth(r.param("womanString"))))).size() > 0;
            return vo(object("MemberServiceStatus", covered));
        });

        // the teaching videos of a type (1 八字, 2 others), in the old video list's form
        on("GetAppTeachVideoList", r -> {
            JsonArray list = new JsonArray();
            int type = r.intParam(1, "typeId");
            for (JsonObject v : Ops.jsonObjects(data("videos"))) {
                list.add(object("VideoId", num(v, "VideoId"), "Type", "Video", "TypeId", type, "Name", str(v, "Title"), "Image", str(v, "ImageUrl"),
                        "Url", str(v, "VideoUrl"), "Sort", num(v, "Id")));
            }
            return ok("listBase", list);
        });

        // diaries: a member's (or, signed out, the device's) entries by id or by date
        on("DiaryAdd", r -> {
            JsonObject d = diary(r);
            if (d == null) {
                d = Store.add("diary", row(r, "Mood", 0));
            }
            put(d, "Content", r.param("content"), "Date", r.param("diaryDate"), "DiaryDate", r.param("diaryDate"), "IsWrite", true);
            return ok("DiaryId", num(d, "Id"));
        });
        on("DiaryMoodAdd", r -> {
            JsonObject d = diary(r);
            if (d == null) {
                d = Store.add("diary", row(r, "Date", r.param("diaryDate", "date"), "Content", "", "IsWrite", false));
            }
            d.addProperty("Mood", r.intParam("mood"));
            return ok("DiaryId", num(d, "Id"));
        });
        on("DiaryAllList DiaryPageList", r -> {
            JsonArray all = new JsonArray();
            for (JsonObject d : Ops.jsonObjects(Store.mine("diary", r.member()))) {
                if (d.get("IsWrite").getAsBoolean()) {
                    all.add(d);
                }
            }
            return Ops.page(r, all);
        });
        on("DiaryContentGet", r -> {
            JsonObject d = diary(r);
            return d == null ? fail(0, "不存在") : ok("DiaryId", num(d, "Id"), "Content", str(d, "Content"), "DiaryDate", str(d, "Date"),
                    "IsWrite", d.get("IsWrite").getAsBoolean());
        });
        on("DiaryDelete", r -> {
            JsonObject d = diary(r);
            return d != null && Store.remove("diary", "Id", str(d, "Id")) > 0 ? ok() : fail(0, "不存在");
        });

        // feedback, messages, addresses
        on("FeedBackAdd201901", r -> {
            Store.add("feedback", row(r, "Contents", r.param("content"), "FeedbackId", String.valueOf(Store.next())));
            return ok();
        });
        on("FeedBackList201901", r -> Store.array(Store.rows("feedback", x -> str(x, "MemberId").equals(r.member())
                && (r.param("type").isEmpty() || r.param("type").equals(str(x, "type"))))));
        // messages: 0 my messages, 1 system messages (Store.message adds them: a welcome, a paid order)
        on("UserMessageList", r -> object("Status", 1, "MyMessageList", messages(r.member(), "0", 1),
                "SystemMessageList", messages(r.member(), "1", 1)));
        on("UserMessageListGaging", r -> {
            JsonObject page = messages(r.member(), r.param("isSystem"), r.page());
            return put(page, "Status", 1);
        });
        on("UserMessageRead", r -> {
            for (JsonObject m : chosen(r)) {
                m.addProperty("IsRead", true);
            }
            return ok();
        });
        on("UserMessageDelete", r -> {
            java.util.List<JsonObject> gone = chosen(r);
            for (JsonObject m : gone) {
                Store.remove("message", "Id", str(m, "Id"));
            }
            return gone.isEmpty() ? fail(0, "没有消息") : ok();
        });
        on("MemberAddressAdd", r -> {
            Store.add("address", row(r, "Name", r.param("name"), "Address", r.param("address"), "Mobile", r.param("mobile"), "IsDefault", r.intParam("isDefault")));
            return ok();
        });
        on("MemberAddressEdit", r -> {
            JsonObject a = Store.first("address", "Id", r.param("id"));
            if (a == null) {
                return fail(0, "不存在");
            }
            put(a, "Name", r.param("name"), "Address", r.param("address"), "Mobile", r.param("mobile"), "IsDefault", r.intParam("isDefault"));
            return ok();
        });
        on("MemberAddressDelete", r -> Store.remove("address", "Id", r.param("id")) > 0 ? ok() : fail(0, "不存在"));
        on("MemberAddressList", r -> Store.mine("address", r.member()));

        // the day's practice sign-in (ranking screen): once a day, practice +10
        on("UserSign202103", r -> {
            JsonObject m = r.user();
            if (m == null) {
                return fail(-2, "请先登录");
            }
            String key = r.member() + Ops.today();
            if (!Store.where("practiceSign", "Key", key).isEmpty()) {
                return fail(2, "今天已签到");
            }
            Store.add("practiceSign", object("Key", key, "MemberId", r.member()));
            return Ops.merge(ok(), Store.addPractice(m, 10));
        });

        // uploads
        on("SharePhotoUpload", r -> Reply.xml("<Result><Status>1</Status><Name>" + upload(r) + "</Name></Result>"));
        on("UploadUserStringImage UploadMemberWorshuipImage", r -> {
            String name = upload(r);
            return put(vo(object("Path", url("img/" + name))), "Name", name, "DateStr", Ops.now());
        });

        // the mall: orders stay unpaid
        on("MallOrderInsert", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            JsonObject order = Store.order(r.member(), "mall", Req.num(r.param("money"), 0), "Mall", true, "Address", r.param("address"),
                    "Consignee", r.param("consignee"), "Goods", r.param("mascotIdAndNumber"), "PayWay", r.param("payWay"));
            return ok("OrderId", str(order, "OrderNo"), "OrderMoney", r.param("money"), "Fare", 0, "NonceStr", "n" + str(order, "OrderNo"),
                    "TimeStamp", String.valueOf(System.currentTimeMillis() / 1000), "Sign", "", "PrepayId", "");
        });
        on("GetMallOrderList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : Store.rows("order", x -> str(x, "MemberId").equals(r.member()) && x.has("Mall"))) {
                out.add(put(o.deepCopy(), "OrderId", str(o, "OrderNo"), "StateName", o.get("Paid").getAsBoolean() ? "已支付" : "待支付",
                        "Uptime", str(o, "Created")));
            }
            return ok("listBase", out, "pageBase", object("HasNext", "0", "TotalCount", String.valueOf(out.size())));
        });
        // the goods of a category (typeId; none: all), by price (sortId 2) up or, when the fifth value that the
        // list sends (keyword) is "true", down
        on("GetMallMascotKeywordList BeanMascotList", r -> {
            java.util.List<JsonObject> goods = Ops.jsonObjects(data("products"));
            goods.removeIf(g -> !r.param("typeId").isEmpty() && !r.param("typeId").equals(str(g, "TypeId")));
            if ("2".equals(r.param("sortId"))) {
                goods.sort(java.util.Comparator.comparingInt(g -> num(g, "Price") * ("true".equals(r.param("keyword")) ? -1 : 1)));
            }
            JsonArray list = Ops.json(goods).getAsJsonArray();
            return ok("listBase", list, "List", list, "pageBase", object("HasNext", "0", "TotalCount", String.valueOf(list.size())));
        });
        on("GetMallImageList", r -> data("products"));
        on("CancelLuckyMallOrder", r -> {
            JsonObject order = Store.orderByNo(r.param("payno", "payNo"));
            if (order == null || !str(order, "MemberId").equals(r.member()) || order.get("Paid").getAsBoolean()) {
                return fail(0, "取消失败");
            }
            order.addProperty("Cancelled", true);
            return ok();
        });

        // payment pages (.ashx): third-party sign-in is not available here
        on("oauth_app", r -> fail(0, "授权不可用"));
        on("GetAlipayLoginAuthSign", r -> object("Status", 0, "Sign", ""));
    }

    /** The data file's articles of the request's type (typeId; none or 0: all) holding the word, flagged when collected. */
    private static JsonArray articles(Req r, String word, boolean recommended) {
        String type = r.param("typeId");
        JsonArray all = new JsonArray();
        for (JsonObject a : Ops.jsonObjects(data("articles"))) {
            if ((type.isEmpty() || "0".equals(type) || type.equals(str(a, "Type"))) && (!recommended || num(a, "IsRecommend") == 1)
                    && (word.isEmpty() || str(a, "Title").contains(word) || str(a, "Content").contains(word))) {
                all.add(put(a, "IsCollection", collected(r, str(a, "ArticleId"))));
            }
        }
        return all;
    }

    /** A user string's birth (sex, calendar, date and hour) without its name. */
    private static String birth(String userString) {
        return userString.substring(userString.indexOf('|') + 1);
    }

    /** The ad under an article list or article: callers read its Type, Detail (the target) and Image. */
    private static JsonObject adBase() {
        JsonObject ad = data("ads").get(0).getAsJsonObject();
        return object("Type", str(ad, "Type"), "Detail", str(ad, "LinkUrl"), "Image", str(ad, "ImageUrl"));
    }

    /** The typed XML reply the collection callers pull-parse: Status and the practice fields. */
    private static Reply statusXml(Req r, int status) {
        JsonObject ok = ok();
        return Reply.xml("<" + r.op + "Result xmlns=\"" + r.base + "\"><Status>" + status + "</Status><UserPractice>"
                + num(ok, "UserPractice") + "</UserPractice><PracticeLevel>" + StandInServer.escape(str(ok, "PracticeLevel"))
                + "</PracticeLevel><PracticeLevel2>" + StandInServer.escape(str(ok, "PracticeLevel2")) + "</PracticeLevel2><IsUpgrade>false"
                + "</IsUpgrade></" + r.op + "Result>");
    }

    /** The caller's diary entry named by its id, else the one of its date. */
    private static JsonObject diary(Req r) {
        String id = r.param("id", "diaryId");
        String date = r.param("diaryDate", "date");
        for (JsonObject d : Store.where("diary", "MemberId", r.member())) {
            if (!"0".equals(id) && !id.isEmpty() && id.equals(str(d, "Id")) || (id.isEmpty() || "0".equals(id)) && !date.isEmpty()
                    && date.equals(str(d, "Date"))) {
                return d;
            }
        }
        return null;
    }

    private static boolean collected(Req r, String articleId) {
        return !Store.rows("articleCollect", x -> str(x, "MemberId").equals(r.member()) && str(x, "articleId").equals(articleId)).isEmpty();
    }

    private static java.util.List<JsonObject> likes(Req r, String articleId) {
        return Store.rows("articleLike", x -> str(x, "MemberId").equals(r.member()) && str(x, "articleId").equals(articleId));
    }

    private static String upload(Req r) {
        String name = "upload" + Store.next() + ".png";
        Store.add("upload", object("MemberId", r.member(), "Name", name, "Size", r.files.values().stream().mapToInt(b -> b.length).sum()));
        return name;
    }

    /** One page (twenty, newest first) of a member's messages of one kind, with the unread and total counts. */
    private static JsonObject messages(String member, String isSystem, int page) {
        java.util.List<JsonObject> mine = Store.rows("message", m -> str(m, "MemberId").equals(member) && str(m, "IsSystem").equals(isSystem));
        java.util.Collections.reverse(mine);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(mine.size(), page * 20); i++) {
            list.add(mine.get(i));
        }
        long unread = mine.stream().filter(m -> !m.get("IsRead").getAsBoolean()).count();
        return object("List", list, "UnReadCount", unread, "RecordCount", mine.size(), "PageCount", (mine.size() + 19) / 20);
    }

    /** The messages a read or delete call names: one by id (all=0), or all of the kind (all=1). */
    private static java.util.List<JsonObject> chosen(Req r) {
        boolean all = "1".equals(r.param("all"));
        String kind = r.param("isSystem");
        return Store.rows("message", m -> str(m, "MemberId").equals(r.member())
                && (all ? kind.isEmpty() || str(m, "IsSystem").equals(kind) : str(m, "Id").equals(r.param("id"))));
    }
}
