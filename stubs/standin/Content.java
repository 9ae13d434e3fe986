// Part of the stand-in for the app's server (see StandInServer): articles and their comments, likes
// and collections, diaries, feedback, messages, addresses, sign-in, uploads, the mall and the
// payment pages (.ashx).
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
import static standin.Ops.url;
import static standin.Ops.vo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Content {

    private Content() {
    }

    static void register() {
        // articles
        on("ArticleListSelectAll202101 ArticleListSelectAll202208 ArticleListSelectAllBySearch202208 GetAppArticleIndexList "
                + "GetAppArticleSpecialList getArticleRecommend GetArticleRecommend getArticleSearch GetArticleSearch", r -> {
            String word = r.s("keyword", "key_word", "searchText");
            JsonArray all = new JsonArray();
            for (JsonObject a : Ops.jsonObjects(data("articles"))) {
                if (word.isEmpty() || str(a, "Title").contains(word) || str(a, "Content").contains(word)) {
                    all.add(put(a, "IsCollection", collected(r, str(a, "ArticleId"))));
                }
            }
            JsonObject p = Ops.page(r, all);
            return put(p, "listBase", p.get("List"), "adBase", adBase(), "pageBase", o("HasNext", "0", "TotalCount", String.valueOf(all.size())));
        });
        // the functions the home search box finds (kept by the app in its SearchDB)
        on("GetSearchList", r -> o("Status", 1, "List", data("search")));
        on("ArticleDetailSelectByDevice202103 GetArticleInfoById", r -> {
            JsonObject a = Ops.item("articles", "ArticleId", r.s("articleId", "id"));
            put(a, "IsCollection", collected(r, str(a, "ArticleId")), "IsGood", !likes(r, str(a, "ArticleId")).isEmpty(),
                    "Good", num(a, "Good") + Store.where("articleLike", "articleId", str(a, "ArticleId")).size(), "IsRedirect", 0,
                    "NewAdList", data("ads"), "adBase", adBase(), "listRecommend", data("articles"));
            if (r.service.contains("YiXue")) {
                return vo(a);
            }
            // the article screen reads the article from listBase[0] and its body as typed blocks
            JsonObject article = put(a.deepCopy(), "Content", Ops.a(o("Type", "Text", "Detail", str(a, "Detail"))));
            return put(Ops.merge(ok(), a), "listBase", Ops.a(article), "ShareTitle", str(a, "Title"), "ShareDescn", str(a, "Descr"));
        });
        on("ArticleGoodsClick", r -> {
            String id = r.s("articleId", "id");
            boolean had = !likes(r, id).isEmpty();
            if (had) {
                likes(r, id).forEach(x -> Store.remove("articleLike", "Id", str(x, "Id")));
            } else {
                Store.add("articleLike", row(r, "articleId", id));
            }
            int count = num(Ops.item("articles", "ArticleId", id), "Good") + Store.where("articleLike", "articleId", id).size();
            return o("Code", 1, "Like", had ? 0 : 1, "LikeCount", count, "Msg", had ? "点赞取消" : "点赞成功", "Status", 1);
        });
        on("ArticleCommentInsert_202101", r -> {
            JsonObject m = r.user();
            Store.add("articleComment", row(r, "articleId", r.s("articleId", "id"), "NickName", m == null ? "游客" : str(m, "Name"),
                    "Comment", r.s("comment", "content"), "Created", Ops.now(), "AppAvatar", m == null ? "" : str(m, "Appavatar")));
            return ok();
        });
        on("ArticleCommentListSelectAll202101", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : Store.where("articleComment", "articleId", r.s("articleId", "id"))) {
                list.add(o("MainComment", put(c.deepCopy(), "CommentId", str(c, "Id"), "Good", "0", "IsGood", "0", "BeNickName", ""),
                        "SubItemComment", new JsonArray()));
            }
            return ok("pageBase", o("HasNext", "0", "TotalCount", String.valueOf(list.size())), "listBase", list);
        });
        on("ArticleCollectionAddByDevice CollectionArticleOrCancel", r -> {
            String id = r.s("articleId", "id");
            boolean had = collected(r, id);
            Store.rows("articleCollect", x -> str(x, "MemberId").equals(r.member()) && str(x, "articleId").equals(id))
                    .forEach(x -> Store.remove("articleCollect", "Id", str(x, "Id")));
            if (!had || r.op.equals("ArticleCollectionAddByDevice")) {
                Store.add("articleCollect", row(r, "articleId", id));
            }
            return r.service.contains("YiXue") ? vo(had ? "已取消收藏" : "收藏成功") : ok();
        });
        on("ArticleCollectionDeleteByDevice", r -> {
            Store.rows("articleCollect", x -> str(x, "MemberId").equals(r.member()) && str(x, "articleId").equals(r.s("articleId", "id")))
                    .forEach(x -> Store.remove("articleCollect", "Id", str(x, "Id")));
            return ok();
        });
        on("CollectionArticleList getArticleCollection GetArticleCollection", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.where("articleCollect", "MemberId", r.member())) {
                JsonObject a = Ops.item("articles", "ArticleId", str(c, "articleId"));
                out.add(put(a, "Url", str(a, "ShareUrl")));
            }
            return r.service.contains("YiXue") ? vo(out) : Ops.page(r, out);
        });

        // diaries: a member's (or, signed out, the device's) entries by id or by date
        on("DiaryAdd", r -> {
            JsonObject d = diary(r);
            if (d == null) {
                d = Store.add("diary", row(r, "Mood", 0));
            }
            put(d, "Content", r.s("content"), "Date", r.s("diaryDate"), "DiaryDate", r.s("diaryDate"), "IsWrite", true);
            return ok("DiaryId", num(d, "Id"));
        });
        on("DiaryMoodAdd", r -> {
            JsonObject d = diary(r);
            if (d == null) {
                d = Store.add("diary", row(r, "Date", r.s("diaryDate", "date"), "Content", "", "IsWrite", false));
            }
            d.addProperty("Mood", r.i("mood"));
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
            Store.add("feedback", row(r, "Contents", r.s("content"), "FeedbackId", String.valueOf(Store.next())));
            return ok();
        });
        on("FeedBackList201901", r -> Store.mine("feedback", r.member()));
        on("UserMessageList UserMessageListGaging", r -> Store.mine("message", r.member()));
        on("UserMessageRead UserMessageDelete", r -> ok());
        on("MemberAddressAdd", r -> {
            Store.add("address", row(r, "Name", r.s("name"), "Address", r.s("address"), "Mobile", r.s("mobile"), "IsDefault", r.i("isDefault")));
            return ok();
        });
        on("MemberAddressEdit", r -> {
            JsonObject a = Store.first("address", "Id", r.s("id"));
            if (a == null) {
                return fail(0, "不存在");
            }
            put(a, "Name", r.s("name"), "Address", r.s("address"), "Mobile", r.s("mobile"), "IsDefault", r.i("isDefault"));
            return ok();
        });
        on("MemberAddressDelete", r -> Store.remove("address", "Id", r.s("id")) > 0 ? ok() : fail(0, "不存在"));
        on("MemberAddressList", r -> Store.mine("address", r.member()));

        // sign-in and tasks: the day's sign-in once, a small credit reward
        on("UserSign202103 LuckyBeanSignIn", r -> {
            JsonObject m = r.user();
            if (m == null) {
                return fail(-2, "请先登录");
            }
            String key = r.member() + Ops.today();
            if (!Store.where("signIn", "Key", key).isEmpty()) {
                return put(fail(2, "今天已签到"), "Credit", num(m, "Credit"));
            }
            Store.add("signIn", o("Key", key, "MemberId", r.member()));
            Store.addCredit(m, 5);
            return ok("Bean", 5, "Credit", num(m, "Credit"));
        });

        // uploads
        on("SharePhotoUpload", r -> Reply.xml("<Result><Status>1</Status><Name>" + upload(r) + "</Name></Result>"));
        on("UploadUserStringImage UploadMemberWorshuipImage", r -> {
            String name = upload(r);
            return put(vo(o("Path", url("img/" + name))), "Name", name, "DateStr", Ops.now());
        });

        // the mall: orders stay unpaid
        on("MallOrderInsert", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            JsonObject order = Store.order(r.member(), "mall", Req.num(r.s("money"), 0), "Mall", true, "Address", r.s("address"),
                    "Consignee", r.s("consignee"), "Goods", r.s("mascotIdAndNumber"));
            return ok("OrderId", str(order, "OrderNo"), "OrderMoney", r.s("money"), "Fare", 0, "NonceStr", "n" + str(order, "OrderNo"),
                    "TimeStamp", String.valueOf(System.currentTimeMillis() / 1000), "Sign", "", "PrepayId", "");
        });
        on("GetMallOrderList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : Store.rows("order", x -> str(x, "MemberId").equals(r.member()) && x.has("Mall"))) {
                out.add(put(o.deepCopy(), "OrderId", str(o, "OrderNo"), "StateName", o.get("Paid").getAsBoolean() ? "已支付" : "待支付",
                        "Uptime", str(o, "Created")));
            }
            return ok("listBase", out, "pageBase", o("HasNext", "0", "TotalCount", String.valueOf(out.size())));
        });
        on("GetMallMascotKeywordList BeanMascotList", r -> ok("listBase", data("products"), "List", data("products"),
                "pageBase", o("HasNext", "0", "TotalCount", String.valueOf(data("products").size()))));
        on("GetMallImageList", r -> data("products"));
        on("CancelLuckyMallOrder", r -> ok());

        // payment pages (.ashx): third-party sign-in is not available here
        on("oauth_app", r -> fail(0, "授权不可用"));
        on("GetAlipayLoginAuthSign", r -> o("Status", 0, "Sign", ""));
    }

    /** The ad under an article list or article: callers read its Type, Detail (the target) and Image. */
    private static JsonObject adBase() {
        JsonObject ad = data("ads").get(0).getAsJsonObject();
        return o("Type", str(ad, "Type"), "Detail", str(ad, "LinkUrl"), "Image", str(ad, "ImageUrl"));
    }

    /** The caller's diary entry named by its id, else the one of its date. */
    private static JsonObject diary(Req r) {
        String id = r.s("id", "diaryId");
        String date = r.s("diaryDate", "date");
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
        Store.add("upload", o("MemberId", r.member(), "Name", name, "Size", r.files.values().stream().mapToInt(b -> b.length).sum()));
        return name;
    }
}
