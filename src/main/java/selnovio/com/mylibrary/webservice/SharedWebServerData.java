/*
 * Posts form requests to methods of a remote ASMX service and returns the raw reply text. The
 * wrappers give send a method name and alternating field names and values, or maps of fields; send
 * prefixes six common fields and hands the map to post. post turns each value into text, builds
 * the URL from UrlIntrface.GetHost(), the service path and the method, and runs the call
 * synchronously on one shared OkHttp client. GetIosWebData skips the common fields. splitXMLToJSon
 * then pulls the payload out of the reply. The static client is the only state kept between calls.
 */
package selnovio.com.mylibrary.webservice;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.NameValuePair;

import selnovio.com.mylibrary.ben.BabyBean;
import selnovio.com.mylibrary.ben.CompanyName;
import selnovio.com.mylibrary.ben.PersonReName;
import selnovio.com.mylibrary.ben.ProductName;
import selnovio.com.mylibrary.ben.RecallExtend;
import selnovio.com.mylibrary.ben.RenjiBean;
import selnovio.com.mylibrary.ben.YiwenChatOrder;
import selnovio.com.mylibrary.ben.YiwenPhoneOrder;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.urils.DeviceUtils;

/**
 * Calls of the shared service (IOSServiceV3.asmx, ASMX form post, plain values). Each call returns the
 * raw reply, {@code <string xmlns="...">JSON</string>}, which callers pass to {@link #splitXMLToJSon};
 * null on failure. The wrappers send their arguments under the names below plus the common fields
 * (memberId, deviceId, version, source, fr, market) of the given context or the application.
 * Blocking: call from a worker thread.
 */
public class SharedWebServerData {
    /**
     * No separator is added around this segment, so the host string must end with a slash for the
     * path to form correctly.
     */
    private static final String SERVICE = "IOSServiceV3.asmx/";
    /**
     * One client serves every call, so connections are pooled across requests. A connect over 20
     * s, or a read that waits over 30 s, ends in an IOException, which post turns into null.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Posts exactly the given pairs, without the common fields. The pairs go into an
     * insertion-ordered map, so a repeated name is sent once, at its first position, with the
     * value of its last occurrence. A null value is sent as an empty field.
     */
    public static String GetIosWebData(String method, List<NameValuePair> params) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (NameValuePair pair : params) {
            map.put(pair.getName(), pair.getValue());
        }
        return post(method, map);
    }

    /** The text inside the {@code <string>} element of an ASMX reply, unescaped; other text is returned as is. */
    public static String splitXMLToJSon(String xml) {
        // A failed call returns null from post, so passing that result here gives null rather than
        // an exception.
        if (xml == null) {
            return null;
        }
        int start = xml.indexOf("<string");
        // A reply with no <string element, such as bare JSON, is returned untouched.
        if (start < 0) {
            return xml;
        }
        // The start tag ends at the first '>' after "<string". If that '>' follows a '/', the
        // element is self-closing, as in <string xmlns="x"/>, and the value is empty. A missing
        // '>' also gives "". Because open is past start, charAt(open - 1) stays in range.
        int open = xml.indexOf('>', start);
        if (open < 0 || xml.charAt(open - 1) == '/') {
            return "";
        }
        // The content runs to the last closing tag. If none comes after the start tag, everything
        // after '>' is taken. Example: <string xmlns="x">{"a":1}</string> gives {"a":1}.
        int close = xml.lastIndexOf("</string>");
        String text = close > open ? xml.substring(open + 1, close) : xml.substring(open + 1);
        // &amp; is decoded last on purpose. Decoding it first would turn the escaped text &amp;lt;
        // into &lt; and then into <, changing the payload. In this order &amp;lt; ends as &lt;.
        // Numeric entities other than the two line-break ones are left as they are.
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&#xD;", "\r").replace("&#xA;", "\n").replace("&amp;", "&");
    }

    /**
     * Sources of the common fields that send adds. Each delegates to HttpUtilBySofeIOS or
     * DeviceUtils, and the values are sent as returned.
     */
    public static String getDeviceId(Context context) {
        return HttpUtilBySofeIOS.getDeviceId(context);
    }

    public static String getMemberId(Context context) {
        return HttpUtilBySofeIOS.getMemberId(context);
    }

    public static String getVersion(Context context) {
        return HttpUtilBySofeIOS.getVersion(context);
    }

    public static String getMarket(Context context) {
        return DeviceUtils.getMarket(context);
    }

    /**
     * Ignores the context and returns the same literal every time, so the fr field never varies.
     */
    public static String getFRName(Context context) {
        return "yiqiwenhua";
    }

    private static String post(String method, Map<String, Object> fields) {
        // The form keeps the map's order. A null value becomes an empty field instead of being
        // left out, and other values use toString, so an int 5 is sent as "5" and a double 88.0 as
        // "88.0".
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            form.add(field.getKey(), field.getValue() == null ? "" : field.getValue().toString());
        }
        // The URL is the host, then SERVICE, then the method name, joined with nothing in between.
        Request request = new Request.Builder()
                .url(UrlIntrface.GetHost() + SERVICE + method)
                .post(form.build())
                .build();
        // execute() blocks until the reply or a timeout, so this must not run on the main thread,
        // which Android rejects for network access. The body is read in full before
        // try-with-resources closes the response and frees its connection. Only a 2xx status
        // yields text; any other status gives null, as does an IOException.
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The common fields, then the items: name/value pairs, or maps of fields. */
    private static String send(Context context, String method, Object... items) {
        // A null context falls back to the application from Utils.getApp(). Most wrappers pass
        // null, so their common fields come from the application.
        Context c = context != null ? context : Utils.getApp();
        Map<String, Object> map = new LinkedHashMap<>();
        // The six common fields go in first. The map keeps the first insertion order but takes the
        // latest value, so an item with the same name replaces a common field in place.
        // AddGiveRecord's memberId argument replaces the stored member id, and make88OrderV2's
        // source replaces "1".
        map.put("memberId", getMemberId(c));
        map.put("deviceId", getDeviceId(c));
        map.put("version", getVersion(c));
        map.put("source", "1");
        map.put("fr", getFRName(c));
        map.put("market", getMarket(c));
        // Items are read left to right. A Map adds all its entries and moves on one slot. Anything
        // else is a name whose value is the next item, so the index moves two slots. For
        // memberRelationshipUpdateGuiren the items are (map, "type", value): slot 0 is the map,
        // and slot 1 is a name that takes slot 2.
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) items[i]).entrySet()) {
                    // Keys pass through String.valueOf, so a null key becomes the text "null".
                    map.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            } else {
                // A name must be a String and must have a value after it. A non-String name throws
                // ClassCastException, and a trailing name throws ArrayIndexOutOfBoundsException,
                // both before any request is made.
                map.put((String) items[i], items[++i]);
            }
        }
        return post(method, map);
    }

    /** The fields of a bean (or the entries of a map) as form fields. */
    private static Map<String, Object> fields(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        // A null bean gives an empty map, so the call still goes out, with only the common fields.
        if (bean == null) {
            return map;
        }
        // Gson chooses the field names, using its naming rules and any annotations on the bean,
        // and by default it leaves out fields that are null.
        JsonElement tree = new Gson().toJsonTree(bean);
        // A bean that serializes to something other than a JSON object, such as a string or a
        // list, adds no fields.
        if (tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : ((JsonObject) tree).entrySet()) {
                JsonElement v = e.getValue();
                // JSON null becomes "". Primitives become plain text: 3 gives "3", true gives
                // "true", and a string loses its quotes. Nested objects and arrays become their
                // JSON text, for example ["a","b"].
                map.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return map;
    }

    // ------------------------------------------------------------------ wrappers

    public static String actionNew(Context context, String action, String ext, String ext2) {
        // Takes the caller's context for the common fields, and a null context falls back to the
        // application. A null ext or ext2 is still sent, as an empty field.
        return send(context, "actionNew", "action", action, "ext", ext, "ext2", ext2);
    }

    public static String AddGiveRecord(String linkId, String linkType, String memberId) {
        // Every wrapper with a memberId argument replaces the common memberId in its first slot
        // rather than sending the name twice. Here the form has 8 fields: 6 common plus linkId and
        // linkType.
        return send(null, "AddGiveRecord", "linkId", linkId, "linkType", linkType, "memberId", memberId);
    }

    public static String AddGiveRecordSchool(String commentId, String memberId) {
        // Posts the same fields as CancleGiveRecordSchool below; only the remote method name
        // differs.
        return send(null, "AddGiveRecordSchool", "commentId", commentId, "memberId", memberId);
    }

    public static String AddPostCollection(String postId, String memberId, String ip) {
        return send(null, "AddPostCollection", "postId", postId, "memberId", memberId, "ip", ip);
    }

    public static String AddUserPhoneIntention(String memberId, String ip, String phone, String expertId, String expertName, String serviceId, String serviceName, String consultationType, String channel) {
        // The nine arguments include memberId, which overrides the common value, so the form holds
        // 6 + 8 = 14 fields in the common fields' order followed by ip through channel.
        return send(null, "AddUserPhoneIntention", "memberId", memberId, "ip", ip, "phone", phone, "expertId", expertId, "expertName", expertName, "serviceId", serviceId, "serviceName", serviceName, "consultationType", consultationType, "channel", channel);
    }

    public static String AgreeService(String orderNo) {
        // Only orderNo is added, so the form's memberId is the common one from the application.
        return send(null, "AgreeService", "orderNo", orderNo);
    }

    public static String AndroidDeleteCloudDataGuaByPayNo(String memberId, String payNo) {
        return send(null, "AndroidDeleteCloudDataGuaByPayNo", "memberId", memberId, "payNo", payNo);
    }

    public static String cancleFollowExpert(String followId, String followType) {
        // There is no memberId item here either, so the member id sent is the common one.
        return send(null, "cancleFollowExpert", "followId", followId, "followType", followType);
    }

    public static String cancleFollowExpertInExpertMain(String memberId, String expertId) {
        return send(null, "cancleFollowExpertInExpertMain", "memberId", memberId, "expertId", expertId);
    }

    public static String cancleFollowExpertInSchoolDetail(String memberId, String schoolId) {
        return send(null, "cancleFollowExpertInSchoolDetail", "memberId", memberId, "schoolId", schoolId);
    }

    public static String CancleGiveRecord(String linkId, String linkType, String memberId) {
        return send(null, "CancleGiveRecord", "linkId", linkId, "linkType", linkType, "memberId", memberId);
    }

    public static String CancleGiveRecordSchool(String commentId, String memberId) {
        return send(null, "CancleGiveRecordSchool", "commentId", commentId, "memberId", memberId);
    }

    public static String CanclePostCollection(String postId, String memberId) {
        return send(null, "CanclePostCollection", "postId", postId, "memberId", memberId);
    }

    public static String CanclePostCollectionById(String collectionId) {
        return send(null, "CanclePostCollectionById", "collectionId", collectionId);
    }

    public static String ChangeOrderStatus(String orderNo, String opeType) {
        return send(null, "ChangeOrderStatus", "orderNo", orderNo, "opeType", opeType);
    }

    public static String CheckIsGrabByOrderNo(String orderNo) {
        // Sends the order number alone next to the common fields. cuiDan and the other order
        // wrappers below post the same shape to other method names.
        return send(null, "CheckIsGrabByOrderNo", "orderNo", orderNo);
    }

    public static String cuiDan(String orderNo) {
        return send(null, "cuiDan", "orderNo", orderNo);
    }

    public static String followExpert(String schoolId, String expertId, String memberId, String mobile, String followType) {
        return send(null, "followExpert", "schoolId", schoolId, "expertId", expertId, "memberId", memberId, "mobile", mobile, "followType", followType);
    }

    public static String FollowExpert_UserClickLog(String schoolId, String expertId, String memberId, String mobile, String followType, String ip) {
        return send(null, "FollowExpert_UserClickLog", "schoolId", schoolId, "expertId", expertId, "memberId", memberId, "mobile", mobile, "followType", followType, "ip", ip);
    }

    public static String GetAdList() {
        // With no items, the form carries only the six common fields. The same holds for the other
        // wrappers without arguments, such as GetAppSettings and GetFourPalaceList.
        return send(null, "GetAdList");
    }

    public static String GetAdListV2_App() {
        return send(null, "GetAdListV2_App");
    }

    public static String getAllAskList(String pageIndex, String pageSize, int serviceId, String keyword) {
        // serviceId is an int and is sent through toString, so 7 becomes "7", between the string
        // paging fields.
        return send(null, "getAllAskList", "pageIndex", pageIndex, "pageSize", pageSize, "serviceId", serviceId, "keyword", keyword);
    }

    public static String GetAllExpertPostList(String memberId, String pageIndex, String pageSize, String ip) {
        return send(null, "GetAllExpertPostList", "memberId", memberId, "pageIndex", pageIndex, "pageSize", pageSize, "ip", ip);
    }

    public static String GetAndroidAppFourPalaceList20200610() {
        return send(null, "GetAndroidAppFourPalaceList20200610");
    }

    public static String GetAppSettings() {
        return send(null, "GetAppSettings");
    }

    public static String getAppSettingsNew() {
        return send(null, "getAppSettingsNew");
    }

    public static String GetBuddhaInfo(Context context, int foId) {
        // One of the few wrappers that take a context. Passing null makes it behave like the
        // context-free ones.
        return send(context, "GetBuddhaInfo", "foId", foId);
    }

    public static String GetBuyRollOrderList(String pageIndex, String pageSize) {
        return send(null, "GetBuyRollOrderList", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String getCase(String orderNo) {
        return send(null, "getCase", "orderNo", orderNo);
    }

    public static String getCenterUnReadCount(String memberId) {
        return send(null, "getCenterUnReadCount", "memberId", memberId);
    }

    public static String getChatOrderDetail(String orderNo, String memberId) {
        return send(null, "getChatOrderDetail", "orderNo", orderNo, "memberId", memberId);
    }

    public static String GetCommentList(int expertId, int pageSize, int pageIndex) {
        // Parameters come as (expertId, pageSize, pageIndex), size before index, and the form
        // keeps that order. Callers passing index first would swap the two values.
        return send(null, "GetCommentList", "expertId", expertId, "pageSize", pageSize, "pageIndex", pageIndex);
    }

    public static String GetCommentListV2(int expertId, int pageSize, int pageIndex) {
        // Same fields and order as GetCommentList, posted to the V2 method.
        return send(null, "GetCommentListV2", "expertId", expertId, "pageSize", pageSize, "pageIndex", pageIndex);
    }

    public static String getCommentReplyList(String memberId, String pageIndex, String pageSize) {
        return send(null, "getCommentReplyList", "memberId", memberId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String getCommentSumData(String expertId) {
        return send(null, "getCommentSumData", "expertId", expertId);
    }

    public static String GetExperProfileList_UserClickLog20200610(String pageIndex, String pageSize, String ip) {
        return send(null, "GetExperProfileList_UserClickLog20200610", "pageIndex", pageIndex, "pageSize", pageSize, "ip", ip);
    }

    public static String GetExpertDetailNew_UserClickLog(int serviceId, int expertId, String ip) {
        // Both ids are ints and are sent as their decimal text.
        return send(null, "GetExpertDetailNew_UserClickLog", "serviceId", serviceId, "expertId", expertId, "ip", ip);
    }

    public static String GetExpertDetailNew_UserClickLog20200610(int serviceId, int expertId, String ip) {
        // Posts the same three fields as the wrapper above to a method whose name only adds a
        // suffix.
        return send(null, "GetExpertDetailNew_UserClickLog20200610", "serviceId", serviceId, "expertId", expertId, "ip", ip);
    }

    public static String getExpertItemList(String expertId) {
        return send(null, "getExpertItemList", "expertId", expertId);
    }

    public static String GetExpertListByStar_UserClickLog(String star, String pageIndex, String pageSize, String ip) {
        return send(null, "GetExpertListByStar_UserClickLog", "star", star, "pageIndex", pageIndex, "pageSize", pageSize, "ip", ip);
    }

    public static String getExpertListByStarServiceId(String star, String serviceId) {
        return send(null, "getExpertListByStarServiceId", "star", star, "serviceId", serviceId);
    }

    public static String GetExpertMainAppSetting(String expertId) {
        return send(null, "GetExpertMainAppSetting", "expertId", expertId);
    }

    public static String getExpertMainV2(String expertId) {
        return send(null, "getExpertMainV2", "expertId", expertId);
    }

    public static String GetExpertPostList(String memberId, String expertId, String pageIndex, String pageSize, String ip) {
        // memberId overrides the common field. The rest follow in argument order, with ip last.
        return send(null, "GetExpertPostList", "memberId", memberId, "expertId", expertId, "pageIndex", pageIndex, "pageSize", pageSize, "ip", ip);
    }

    public static String GetExpertPostShow(String postId, String memberId) {
        return send(null, "GetExpertPostShow", "postId", postId, "memberId", memberId);
    }

    public static String getExpertRankList(String rankType) {
        return send(null, "getExpertRankList", "rankType", rankType);
    }

    public static String getExpertSchoolAppSetting(String schoolId, String expertId) {
        return send(null, "getExpertSchoolAppSetting", "schoolId", schoolId, "expertId", expertId);
    }

    public static String getExpertSchoolDetail(String schoolId, String orderNo, String memberId) {
        return send(null, "getExpertSchoolDetail", "schoolId", schoolId, "orderNo", orderNo, "memberId", memberId);
    }

    public static String GetExpertSchoolDetail_UserClickLog(String schoolId, String orderNo, String memberId, String ip) {
        return send(null, "GetExpertSchoolDetail_UserClickLog", "schoolId", schoolId, "orderNo", orderNo, "memberId", memberId, "ip", ip);
    }

    public static String GetExpertSchoolList_UserClickLog(String ip) {
        return send(null, "GetExpertSchoolList_UserClickLog", "ip", ip);
    }

    public static String getExpertSchoolListByStatus(String type, String pageIndex, String pageSize) {
        return send(null, "getExpertSchoolListByStatus", "type", type, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String GetExpertSchoolRecommendList_UserClickLog(String ip) {
        return send(null, "GetExpertSchoolRecommendList_UserClickLog", "ip", ip);
    }

    public static String getExpertSettingList(String expertId) {
        return send(null, "getExpertSettingList", "expertId", expertId);
    }

    public static String GetExpertSettingListWeekly(String expertId, String addDays) {
        return send(null, "GetExpertSettingListWeekly", "expertId", expertId, "addDays", addDays);
    }

    public static String getFastAnswerSetting() {
        // No items, so only the common fields are sent.
        return send(null, "getFastAnswerSetting");
    }

    public static String getFastTestCommentList(String pageIndex, String pageSize) {
        return send(null, "getFastTestCommentList", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String getFastTestDetail(String fastId) {
        return send(null, "getFastTestDetail", "fastId", fastId);
    }

    public static String getFastTestExampleList(String pageIndex, String pageSize, String testType) {
        return send(null, "getFastTestExampleList", "pageIndex", pageIndex, "pageSize", pageSize, "testType", testType);
    }

    public static String getFastTestListByServiceType(String testType, String pageIndex, String pageSize) {
        return send(null, "getFastTestListByServiceType", "testType", testType, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String getFastTestListV2() {
        return send(null, "getFastTestListV2");
    }

    public static String getFollowList(String memberId, String pageIndex, String pageSize) {
        return send(null, "getFollowList", "memberId", memberId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String GetFourPalaceList() {
        return send(null, "GetFourPalaceList");
    }

    public static String GetHotExpetSchoolList_UserClickLog(String pageIndex, String pageSize, String ip) {
        return send(null, "GetHotExpetSchoolList_UserClickLog", "pageIndex", pageIndex, "pageSize", pageSize, "ip", ip);
    }

    public static String GetHunLianGuestBookList(String pageIndex, String pageSize) {
        return send(null, "GetHunLianGuestBookList", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String getIndexFastTestList() {
        return send(null, "getIndexFastTestList");
    }

    public static String GetInterviewByExpertId_UserClickLog(String expertId, String ip) {
        return send(null, "GetInterviewByExpertId_UserClickLog", "expertId", expertId, "ip", ip);
    }

    public static String GetInterviewList_UserClickLog(String pageIndex, String pageSize, String ip) {
        return send(null, "GetInterviewList_UserClickLog", "pageIndex", pageIndex, "pageSize", pageSize, "ip", ip);
    }

    public static String GetItemDetailShow(int serviceId) {
        return send(null, "GetItemDetailShow", "serviceId", serviceId);
    }

    public static String getMatchingExpertList(String isLanded, String questionDes, String serviceId, String ip) {
        // isLanded is passed through as text exactly as given. A null isLanded, like any null
        // argument, is sent as an empty field.
        return send(null, "getMatchingExpertList", "isLanded", isLanded, "questionDes", questionDes, "serviceId", serviceId, "ip", ip);
    }

    public static String getMemberOrderListV2(String orderType, String memberId, String pageIndex, String pageSize) {
        return send(null, "getMemberOrderListV2", "orderType", orderType, "memberId", memberId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String getMemberRelationshipList(Context context) {
        // Sends only the common fields, taken from the given context or, for null, from the
        // application.
        return send(context, "getMemberRelationshipList");
    }

    public static String getMemberSubFollowStatus(String memberId, String schoolId, String expertId) {
        return send(null, "getMemberSubFollowStatus", "memberId", memberId, "schoolId", schoolId, "expertId", expertId);
    }

    public static String GetOnlineServiceList() {
        return send(null, "GetOnlineServiceList");
    }

    public static String getOrderCountV2(String memberId) {
        return send(null, "getOrderCountV2", "memberId", memberId);
    }

    public static String GetOrderDetail(String orderNo) {
        return send(null, "GetOrderDetail", "orderNo", orderNo);
    }

    public static String GetOrderReply(String orderNo) {
        return send(null, "GetOrderReply", "orderNo", orderNo);
    }

    public static String GetPostCollectList(String memberId, String pageIndex, String pageSize) {
        return send(null, "GetPostCollectList", "memberId", memberId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String GetPostCommentList(String memberId, String postId, String pageIndex, String pageSize) {
        return send(null, "GetPostCommentList", "memberId", memberId, "postId", postId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String GetPostCommentReplyList(String memberId, String commentId, String pageIndex, String pageSize) {
        return send(null, "GetPostCommentReplyList", "memberId", memberId, "commentId", commentId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String GetRealTimeCommentList_UserClickLog(String pageIndex, String pageSize, String ip) {
        return send(null, "GetRealTimeCommentList_UserClickLog", "pageIndex", pageIndex, "pageSize", pageSize, "ip", ip);
    }

    public static String GetRealTimeCommentList_UserClickLog20200610(String pageIndex, String pageSize, String ip) {
        return send(null, "GetRealTimeCommentList_UserClickLog20200610", "pageIndex", pageIndex, "pageSize", pageSize, "ip", ip);
    }

    public static String GetRelationFastTestList(String serviceId) {
        return send(null, "GetRelationFastTestList", "serviceId", serviceId);
    }

    public static String getSchoolCommentList(String schoolId, String pageIndex, String pageSize) {
        return send(null, "getSchoolCommentList", "schoolId", schoolId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String GetSchoolCommentListWithGive(String schoolId, String memberId, String pageIndex, String pageSize) {
        return send(null, "GetSchoolCommentListWithGive", "schoolId", schoolId, "memberId", memberId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String GetSchoolExampleList_UserClickLog(String ip) {
        return send(null, "GetSchoolExampleList_UserClickLog", "ip", ip);
    }

    public static String GetSchoolItemList_UserClickLog(String type, String pageIndex, String pageSize, String ip) {
        return send(null, "GetSchoolItemList_UserClickLog", "type", type, "pageIndex", pageIndex, "pageSize", pageSize, "ip", ip);
    }

    public static String getSchoolOrderList(String memberId, String pageIndex, String pageSize) {
        return send(null, "getSchoolOrderList", "memberId", memberId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String GetSelectedFastTestList(int pageIndex, int pageSize) {
        // pageIndex and pageSize are ints here, unlike the string paging of most list wrappers.
        // Both reach the form as decimal text.
        return send(null, "GetSelectedFastTestList", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String getSelectedOnlineOrderList(String pageIndex, String pageSize) {
        return send(null, "getSelectedOnlineOrderList", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String GetSelectExpertList(int serviceId) {
        return send(null, "GetSelectExpertList", "serviceId", serviceId);
    }

    public static String GetSelectExpertListV2_UserClickLog(String serviceType, String type, String memberId, String serviceId, String ip) {
        return send(null, "GetSelectExpertListV2_UserClickLog", "serviceType", serviceType, "type", type, "memberId", memberId, "serviceId", serviceId, "ip", ip);
    }

    public static String GetSelectExpertListV2_UserClickLogV2(String serviceType, String type, String memberId, String serviceId, String ip, String entranceFlag) {
        return send(null, "GetSelectExpertListV2_UserClickLogV2", "serviceType", serviceType, "type", type, "memberId", memberId, "serviceId", serviceId, "ip", ip, "entranceFlag", entranceFlag);
    }

    public static String GetSelectExpertListV2_UserClickLogV220200610(String serviceType, String type, String memberId, String serviceId, String ip, String entranceFlag) {
        return send(null, "GetSelectExpertListV2_UserClickLogV220200610", "serviceType", serviceType, "type", type, "memberId", memberId, "serviceId", serviceId, "ip", ip, "entranceFlag", entranceFlag);
    }

    public static String GetServiceContent(int serviceId, String expertId, int serviceType) {
        // A mix of int and String arguments, all turned into text by post. serviceType 2, for
        // example, is sent as "2".
        return send(null, "GetServiceContent", "serviceId", serviceId, "expertId", expertId, "serviceType", serviceType);
    }

    public static String GetServiceItemList() {
        return send(null, "GetServiceItemList");
    }

    public static String getSettingDayByMonth(String expertId, String month) {
        // getSettingDayByMonth and GetSettingDayByMonth post identical fields to method names that
        // differ only in the case of the first letter, so they hit different URLs. The same
        // applies to getSettingMonths and GetSettingMonths, and to getSettingTimeByDay and
        // GetSettingTimeByDay.
        return send(null, "getSettingDayByMonth", "expertId", expertId, "month", month);
    }

    public static String GetSettingDayByMonth(String expertId, String month) {
        // Capitalised twin of the wrapper above, with the same expertId and month fields.
        return send(null, "GetSettingDayByMonth", "expertId", expertId, "month", month);
    }

    public static String getSettingMonths() {
        return send(null, "getSettingMonths");
    }

    public static String GetSettingMonths() {
        return send(null, "GetSettingMonths");
    }

    public static String getSettingTimeByDay(String expertId, String month, String day) {
        // Adds day to the month and expertId fields of the day-level query. Its capitalised twin
        // follows.
        return send(null, "getSettingTimeByDay", "expertId", expertId, "month", month, "day", day);
    }

    public static String GetSettingTimeByDay(String expertId, String month, String day) {
        return send(null, "GetSettingTimeByDay", "expertId", expertId, "month", month, "day", day);
    }

    public static String GetShiYeCommentList(String pageIndex, String pageSize) {
        return send(null, "GetShiYeCommentList", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String GetShiYeExpertList() {
        return send(null, "GetShiYeExpertList");
    }

    public static String getSubList(String memberId, String pageIndex, String pageSize) {
        return send(null, "getSubList", "memberId", memberId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static String getTopExpertStarList() {
        return send(null, "getTopExpertStarList");
    }

    public static String GetTopRollOrderList() {
        return send(null, "GetTopRollOrderList");
    }

    public static String GetTopService(String serviceId) {
        // GetTopService and the suffixed variant below send serviceId as a String. Only the method
        // name differs.
        return send(null, "GetTopService", "serviceId", serviceId);
    }

    public static String GetTopService20200610(String serviceId) {
        return send(null, "GetTopService20200610", "serviceId", serviceId);
    }

    public static String getTopServiceList(String serviceType) {
        return send(null, "getTopServiceList", "serviceType", serviceType);
    }

    public static String getUnReadCommentReplyCount(String memberId) {
        return send(null, "getUnReadCommentReplyCount", "memberId", memberId);
    }

    public static String GetUserCouponsList(String memberId, String mobile, String userType) {
        // The New variant below sends the same three fields to another method.
        return send(null, "GetUserCouponsList", "memberId", memberId, "mobile", mobile, "userType", userType);
    }

    public static String GetUserCouponsListNew(String memberId, String mobile, String userType) {
        return send(null, "GetUserCouponsListNew", "memberId", memberId, "mobile", mobile, "userType", userType);
    }

    public static String GetUserTokenByMemberID(String memberId) {
        return send(null, "GetUserTokenByMemberID", "memberId", memberId);
    }

    public static String GrowUpAction(Context context, String action, String ext, String ext2) {
        // Sends the same three fields as actionNew, to a different method.
        return send(context, "GrowUpAction", "action", action, "ext", ext, "ext2", ext2);
    }

    public static String hideMatchingExpert(String isLanded, String serviceId, String ip, String noShowExpertId) {
        return send(null, "hideMatchingExpert", "isLanded", isLanded, "serviceId", serviceId, "ip", ip, "noShowExpertId", noShowExpertId);
    }

    public static String make88Order(String memberId, String memberName, String mobile, String serviceId, String serviceName, String channel) {
        // The channel argument is sent as given. Unlike make88OrderV2, this call keeps the common
        // source value "1".
        return send(null, "make88Order", "memberId", memberId, "memberName", memberName, "mobile", mobile, "serviceId", serviceId, "serviceName", serviceName, "channel", channel);
    }

    public static String make88OrderV2(String memberId, String memberName, String mobile, String serviceId, String serviceName, String source, String recordId) {
        // The source argument replaces the common source "1" in place, and memberId replaces the
        // common member id. With recordId added, the form has 6 + 5 = 11 fields.
        return send(null, "make88OrderV2", "memberId", memberId, "memberName", memberName, "mobile", mobile, "serviceId", serviceId, "serviceName", serviceName, "source", source, "recordId", recordId);
    }

    public static String makeChatOrderV2(String memberId, String memberName, int expertId, String expertName, String mobile, int serviceId, String serviceName, double price, String channel, String recordId) {
        // price is a double and goes out through Double.toString, so 99 is sent as "99.0" and 0.1
        // as "0.1". The int ids become decimal text.
        return send(null, "makeChatOrderV2", "memberId", memberId, "memberName", memberName, "expertId", expertId, "expertName", expertName, "mobile", mobile, "serviceId", serviceId, "serviceName", serviceName, "price", price, "channel", channel, "recordId", recordId);
    }

    public static String MakeComment(String orderNo, int score, String content) {
        // score is an int and is sent as its decimal text.
        return send(null, "MakeComment", "orderNo", orderNo, "score", score, "content", content);
    }

    public static String makeFastTest(String memberId, String memberName, String mobile, String serviceId, String serviceName, String testPrice, String remark, String channel) {
        return send(null, "makeFastTest", "memberId", memberId, "memberName", memberName, "mobile", mobile, "serviceId", serviceId, "serviceName", serviceName, "testPrice", testPrice, "remark", remark, "channel", channel);
    }

    public static String makeFastTestV2(String memberId, String memberName, String mobile, String serviceId, String serviceName, String testPrice, String remark, String source, String recordId) {
        // As with make88OrderV2, the source argument overrides the common "1" in its first slot.
        return send(null, "makeFastTestV2", "memberId", memberId, "memberName", memberName, "mobile", mobile, "serviceId", serviceId, "serviceName", serviceName, "testPrice", testPrice, "remark", remark, "source", source, "recordId", recordId);
    }

    public static String MakeOnlineOrder(String memberId, String memberName, String mobile, String serviceId, String serviceName, String orderDetailJson, String channel) {
        // orderDetailJson is sent as one plain form value. The form body encodes it, so its quotes
        // and braces reach the server as text.
        return send(null, "MakeOnlineOrder", "memberId", memberId, "memberName", memberName, "mobile", mobile, "serviceId", serviceId, "serviceName", serviceName, "orderDetailJson", orderDetailJson, "channel", channel);
    }

    public static String MakePhoneOrderRun(String memberId, String memberName, int expertId, String expertName, String mobile, int serviceId, String serviceName, double price, String consultHour, String channel) {
        // price follows Double.toString as in makeChatOrderV2. consultHour is passed as text
        // exactly as given.
        return send(null, "MakePhoneOrderRun", "memberId", memberId, "memberName", memberName, "expertId", expertId, "expertName", expertName, "mobile", mobile, "serviceId", serviceId, "serviceName", serviceName, "price", price, "consultHour", consultHour, "channel", channel);
    }

    public static String makePhoneOrderV2_1(String memberId, String memberName, int expertId, String expertName, String mobile, int serviceId, String serviceName, double price, String consultHour, String channel, String recordId, String zixunDate, String expertSetting) {
        // Thirteen arguments, with memberId overriding the common value, give 6 + 12 = 18 form
        // fields.
        return send(null, "makePhoneOrderV2_1", "memberId", memberId, "memberName", memberName, "expertId", expertId, "expertName", expertName, "mobile", mobile, "serviceId", serviceId, "serviceName", serviceName, "price", price, "consultHour", consultHour, "channel", channel, "recordId", recordId, "zixunDate", zixunDate, "expertSetting", expertSetting);
    }

    public static String MakePostComment(String memberId, String postId, String content) {
        return send(null, "MakePostComment", "memberId", memberId, "postId", postId, "content", content);
    }

    public static String MakePostCommentReply(String memberId, String postId, String commentId, String content) {
        return send(null, "MakePostCommentReply", "memberId", memberId, "postId", postId, "commentId", commentId, "content", content);
    }

    public static String makeSchoolComment(String memberId, String memberName, String orderNo, String schoolId, String sendStr, String mobile) {
        return send(null, "makeSchoolComment", "memberId", memberId, "memberName", memberName, "orderNo", orderNo, "schoolId", schoolId, "sendStr", sendStr, "mobile", mobile);
    }

    public static String makeSchoolOrder(String memberId, String memberName, String mobile, String schoolId, String recordId, String platformName) {
        return send(null, "makeSchoolOrder", "memberId", memberId, "memberName", memberName, "mobile", mobile, "schoolId", schoolId, "recordId", recordId, "platformName", platformName);
    }

    public static String memberRelationshipAdd(Context context, RenjiBean bean) {
        // The bean's fields are merged after the common ones, and a bean field with the same name
        // as a common field replaces it.
        return send(context, "memberRelationshipAdd", fields(bean));
    }

    public static String memberRelationshipDelete(Context context, RenjiBean bean) {
        return send(context, "memberRelationshipDelete", fields(bean));
    }

    public static String memberRelationshipDetailAdd(Context context, int userId, int otherUserId, String userString, String otherUserString) {
        // The two int ids become decimal text. The context supplies the common fields.
        return send(context, "memberRelationshipDetailAdd", "userId", userId, "otherUserId", otherUserId, "userString", userString, "otherUserString", otherUserString);
    }

    public static String memberRelationshipDetaildelete(Context context, int id) {
        // Sends the id alone, as decimal text, next to the common fields.
        return send(context, "memberRelationshipDetaildelete", "id", id);
    }

    public static String memberRelationshipEdit(Context context, RenjiBean bean) {
        return send(context, "memberRelationshipEdit", fields(bean));
    }

    public static String memberRelationshipUpdateGuiren(Context context, RenjiBean bean, String type) {
        // type comes after the bean's fields, so it overrides any bean field that Gson also names
        // "type".
        return send(context, "memberRelationshipUpdateGuiren", fields(bean), "type", type);
    }

    public static String overTalking(String orderNo) {
        return send(null, "overTalking", "orderNo", orderNo);
    }

    public static String qiuGuaOrderList(String memberId) {
        return send(null, "qiuGuaOrderList", "memberId", memberId);
    }

    public static String ReChooseExpert(String orderNo) {
        return send(null, "ReChooseExpert", "orderNo", orderNo);
    }

    public static String remiderExpert(String orderNo, String serviceName, String expertId, String memberName) {
        return send(null, "remiderExpert", "orderNo", orderNo, "serviceName", serviceName, "expertId", expertId, "memberName", memberName);
    }

    public static String save88OrderDetail(String orderNo, String recordId, String name, String birthday, String birthTime, String birthPlace, String sex, String content, String marriageType) {
        // The V2 wrapper below drops recordId and birthday and sends userString instead. Apart
        // from orderNo, the other fields share their names.
        return send(null, "save88OrderDetail", "orderNo", orderNo, "recordId", recordId, "name", name, "birthday", birthday, "birthTime", birthTime, "birthPlace", birthPlace, "sex", sex, "content", content, "marriageType", marriageType);
    }

    public static String save88OrderDetailV2(String orderNo, String name, String userString, String birthTime, String birthPlace, String sex, String content, String marriageType) {
        return send(null, "save88OrderDetailV2", "orderNo", orderNo, "name", name, "userString", userString, "birthTime", birthTime, "birthPlace", birthPlace, "sex", sex, "content", content, "marriageType", marriageType);
    }

    public static String saveChatOrderDetailsV2(YiwenChatOrder order) {
        // A null order still sends a request, carrying only the common fields.
        return send(null, "saveChatOrderDetailsV2", fields(order));
    }

    public static String SaveDetail_BaoBao(BabyBean order) {
        // The SaveDetail_ wrappers all post a bean's fields through fields(), each to its own
        // method.
        return send(null, "SaveDetail_BaoBao", fields(order));
    }

    public static String SaveDetail_CompanyName(CompanyName order) {
        return send(null, "SaveDetail_CompanyName", fields(order));
    }

    public static String SaveDetail_ProductName(ProductName order) {
        return send(null, "SaveDetail_ProductName", fields(order));
    }

    public static String SaveDetail_ReName(PersonReName order) {
        return send(null, "SaveDetail_ReName", fields(order));
    }

    public static String saveMakeFastDetail(String orderNo, String recordId, String name, String birthday, String birthTime, String birthPlace, String sex, String title, String content) {
        return send(null, "saveMakeFastDetail", "orderNo", orderNo, "recordId", recordId, "name", name, "birthday", birthday, "birthTime", birthTime, "birthPlace", birthPlace, "sex", sex, "title", title, "content", content);
    }

    public static String saveMakeFastDetailV2(String orderNo, String name, String userString, String birthTime, String birthPlace, String sex, String marriageType, String title) {
        return send(null, "saveMakeFastDetailV2", "orderNo", orderNo, "name", name, "userString", userString, "birthTime", birthTime, "birthPlace", birthPlace, "sex", sex, "marriageType", marriageType, "title", title);
    }

    public static String SaveOnlineOrderDetails(String orderNo, String recordId) {
        return send(null, "SaveOnlineOrderDetails", "orderNo", orderNo, "recordId", recordId);
    }

    public static String savePhoneOrderDetailsExtend(YiwenPhoneOrder order) {
        // The lower-case method takes a bean. Its capitalised twin below sends explicit fields to
        // a URL that differs only in the first letter.
        return send(null, "savePhoneOrderDetailsExtend", fields(order));
    }

    public static String SavePhoneOrderDetailsExtend(String orderNo, String recordId, String mobile, String userName, String birthDay, String calendarType, String address, String sex, String content, String zixunDate, String expertSetting) {
        // Eleven explicit fields follow the common ones. mobile and zixunDate are passed as given.
        return send(null, "SavePhoneOrderDetailsExtend", "orderNo", orderNo, "recordId", recordId, "mobile", mobile, "userName", userName, "birthDay", birthDay, "calendarType", calendarType, "address", address, "sex", sex, "content", content, "zixunDate", zixunDate, "expertSetting", expertSetting);
    }

    public static String SavePhoneOrderDetailsV2_1(YiwenPhoneOrder order) {
        // Same bean type as savePhoneOrderDetailsExtend, posted to the V2_1 method.
        return send(null, "SavePhoneOrderDetailsV2_1", fields(order));
    }

    public static String UmengPushCallBack(Context context, RecallExtend extend) {
        // Takes a context, so the common fields come from it, and the extend bean's fields follow
        // them.
        return send(context, "UmengPushCallBack", fields(extend));
    }

    public static String updateCommentReplyRead(String memberId) {
        // Sends memberId alone, which replaces the common member id.
        return send(null, "updateCommentReplyRead", "memberId", memberId);
    }

    public static String updateOrderReadV2(String memberId, String orderNo) {
        return send(null, "updateOrderReadV2", "memberId", memberId, "orderNo", orderNo);
    }

    public static String updateSubFollowRead(String followId) {
        return send(null, "updateSubFollowRead", "followId", followId);
    }

    public static String YiWen_QuestionNotReadCount(String memberId) {
        return send(null, "YiWen_QuestionNotReadCount", "memberId", memberId);
    }

    public static String YiWenMemberMessageInit(String memberId) {
        return send(null, "YiWenMemberMessageInit", "memberId", memberId);
    }

    public static String YiWenMemberOrder(String expertId, int pageIndex, int pageSize, int status) {
        // pageIndex, pageSize and status are ints and are sent as decimal text after expertId.
        return send(null, "YiWenMemberOrder", "expertId", expertId, "pageIndex", pageIndex, "pageSize", pageSize, "status", status);
    }

    public static String YiWenOrderAddConsult(int orderId, String content) {
        // orderId is an int here but a String in YiWenOrderReadStatusUpdate. Both reach the form
        // as text, so the server receives the same field either way.
        return send(null, "YiWenOrderAddConsult", "orderId", orderId, "content", content);
    }

    public static String YiWenOrderInfo(int orderId) {
        // Only the int orderId is added to the common fields.
        return send(null, "YiWenOrderInfo", "orderId", orderId);
    }

    public static String YiWenOrderReadStatusUpdate(String orderId) {
        // orderId arrives as a String and is sent unchanged, and null becomes an empty field.
        return send(null, "YiWenOrderReadStatusUpdate", "orderId", orderId);
    }
}
