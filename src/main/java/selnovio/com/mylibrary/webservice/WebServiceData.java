/*
 * Builds and sends SOAP 1.1 calls to one web service and returns the decrypted reply text. Each
 * public wrapper goes through request. request starts from a fresh map of common device and member
 * fields from getMap, lays the wrapper's name/value pairs over it, and hands it to
 * getAndroidServiceDataByWap. That method encrypts each non-null value except key, appends the
 * plain key, sends the envelope to the URL and action that UrlIntrface gives, and decrypts the
 * response. The encrypted getters and join are small helpers outside that path; only
 * UseMemberCardBenefit uses join. No state is kept between calls, so wrappers can be called in any
 * order.
 */
package selnovio.com.mylibrary.webservice;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import selnovio.com.mylibrary.nativeinterface.AESEncryption;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.urils.DeviceUtils;

/**
 * Calls of the encrypted Android service (AndroidServiceEncrypt.asmx, SOAP 1.1). Every value but
 * {@code key} is AES-encrypted with the master password, the reply is decrypted with the decryption
 * password; each wrapper returns the decrypted text (JSON or a bare code) or null on failure. The
 * common fields memberId, deviceId, version, fr, market and source come from {@link #getMap(Context)}.
 * Blocking: call from a worker thread.
 */
public class WebServiceData {

    // ------------------------------------------------------------------ transport and helpers

    /** The common fields, plain: memberId, deviceId, version, fr, market, source. */
    public static Map<String, Object> getMap(Context context) {
        // A new map is built on every call, so request can add and overwrite entries without
        // affecting any other call. If a helper returns null, the entry is still stored here; it
        // is dropped later, when the SOAP body is built, rather than sent empty.
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", HttpUtilBySofeIOS.getMemberId(context));
        map.put("deviceId", HttpUtilBySofeIOS.getDeviceId(context));
        map.put("version", HttpUtilBySofeIOS.getVersion(context));
        // fr and source are constants, identical on every call. Only memberId, deviceId, version
        // and market depend on the context passed in.
        map.put("fr", "yiqiwenhua");
        map.put("market", DeviceUtils.getMarket(context));
        map.put("source", "1");
        return map;
    }

    /** Calls {@code method} with the fields of {@code map}; returns the decrypted reply or null. */
    public static String getAndroidServiceDataByWap(String method, Map<String, Object> map) {
        try {
            // Transport and request object are created per call. The method name is used as the
            // SOAP operation inside the namespace from GetNameSpace2, and GetCallUrl2 turns it
            // into the SOAPAction below.
            HttpTransportSE transport = new HttpTransportSE(UrlIntrface.GetWSDLUrl2());
            SoapObject request = new SoapObject(UrlIntrface.GetNameSpace2(), method);
            // HashMap iteration order is unspecified, so properties reach the body in no fixed
            // order, not in the order of the wrapper's pairs or of getMap's puts.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Null values are skipped, so a wrapper that passes null for, say, couponCode
                // sends no couponCode element at all. Any caller-supplied key entry is skipped as
                // well, so the plain key added below is the only key element.
                if (entry.getValue() != null && !"key".equals(entry.getKey())) {
                    // toString runs before encryption, so a boxed int such as thingId 3 is
                    // encrypted as the text "3". Every field that passes the check is encrypted
                    // with the master password, the same one the encrypted helper uses.
                    request.addProperty(entry.getKey(),
                            AESEncryption.encrypt(entry.getValue().toString(), UrlIntrface.GetMasterPassword()));
                }
            }
            // key is added after the loop and is not encrypted, whatever value the map held under
            // that name.
            request.addProperty("key", UrlIntrface.GetKey());
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.bodyOut = request;
            // dotNet true switches ksoap2 to the encoding that .NET services expect. bodyOut must
            // be set before call, because call serializes the envelope as it stands.
            envelope.dotNet = true;
            // call blocks until the reply arrives or the transport throws. Run on Android's main
            // thread, the network access throws NetworkOnMainThreadException, which the catch
            // below turns into null.
            transport.call(UrlIntrface.GetCallUrl2(method), envelope);
            // getResponse gives the single result value. A null result is returned as null without
            // trying to decrypt it; anything else is decrypted from its toString with the
            // decryption password.
            Object response = envelope.getResponse();
            return response == null ? null
                    : AESEncryption.desEncrypt(response.toString(), UrlIntrface.GetDecryptionPassword());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The shared sender of the wrappers (also used by the app's LoginRegist, ShangCheng and
     * LoveKitWebServer): the common fields of {@code context} (the application when null), then
     * the name/value pairs.
     */
    public static String request(Context context, String method, Object... nameValues) {
        // A null context falls back to the application from Utils.getApp. That is why the wrappers
        // without a Context parameter pass null here.
        Map<String, Object> map = getMap(context != null ? context : Utils.getApp());
        // nameValues alternates name and value: ("mobile", m, "type", 2) gives two puts. An odd
        // count throws ArrayIndexOutOfBoundsException and a non-String name throws
        // ClassCastException. Both are thrown here, outside the try, so they reach the caller
        // instead of becoming null.
        for (int i = 0; i < nameValues.length; i += 2) {
            // put replaces a common field of the same name. MemberMobileUnbind("42") therefore
            // sends memberId "42" instead of the member id that getMap read. A null value here
            // removes that field from the body, because the sender skips nulls.
            map.put((String) nameValues[i], nameValues[i + 1]);
        }
        return getAndroidServiceDataByWap(method, map);
    }

    /**
     * Encrypts one value with the master password, as the request loop does. Unlike that loop, it
     * turns a null result into an empty string, so the four getters below never return null.
     */
    private static String encrypted(String value) {
        String result = AESEncryption.encrypt(value, UrlIntrface.GetMasterPassword());
        return result == null ? "" : result;
    }

    // 用户id（加密）
    public static String getMemberIdCode(Context context) {
        // Same member id that getMap puts under memberId, but encrypted here and returned to the
        // caller instead of sent.
        return encrypted(HttpUtilBySofeIOS.getMemberId(context));
    }

    // 版本号（加密）
    public static String getVersionCode(Context context) {
        return encrypted(HttpUtilBySofeIOS.getVersion(context));
    }

    // 渠道（加密）
    public static String getMarketCode(Context context) {
        return encrypted(DeviceUtils.getMarket(context));
    }

    // 来源名称（加密）
    public static String getFRNameCode(Context context) {
        // Ignores context and always encrypts the same constant that getMap stores under fr.
        return encrypted("yiqiwenhua");
    }

    private static String join(String... values) {
        // Pipe-joins the varargs: ("a","b","c") gives "a|b|c", no arguments give "", and a null
        // array gives "". A null element is written as the text null, so ("a", null) gives
        // "a|null".
        return values == null ? "" : String.join("|", values);
    }

    // ------------------------------------------------------------------ account, SMS, push

    public static String GetVersion(String method) {
        // Sends only the common fields; the caller supplies the operation name, which also selects
        // the SOAPAction.
        return request(null, method);
    }

    public static String GetSMSVerificationCode(String mobile, int type) {
        // type is an int, boxed by the varargs, and sent as its decimal text, so 1 goes out
        // encrypted as "1".
        return request(null, "GetSMSVerificationCode", "mobile", mobile, "type", type);
    }

    public static String CheckSMSVerificationCode(String mobile, int type, String code) {
        // code is a String and is sent as given; a null code leaves the element out.
        return request(null, "CheckSMSVerificationCode", "mobile", mobile, "type", type, "code", code);
    }

    public static String MemberMobileEffective(String memberId, String mobile, Context context) {
        // The explicit memberId overrides the one getMap read from context; the context supplies
        // only the other common fields.
        return request(context, "MemberMobileEffective", "memberId", memberId, "mobile", mobile);
    }

    public static String MemberMobileUpdate(String memberId, String mobile, Context context) {
        return request(context, "MemberMobileUpdate", "memberId", memberId, "mobile", mobile);
    }

    public static String MemberMobileUnbind(String memberId) {
        // Passes null as context, so the common fields, including the memberId that the argument
        // then replaces, come from the application.
        return request(null, "MemberMobileUnbind", "memberId", memberId);
    }

    public static String MemberSyncLogin(Context context, String memberId, String syncToken) {
        return request(context, "MemberSyncLogin", "memberId", memberId, "syncToken", syncToken);
    }

    public static String MemberCancel(Context context) {
        // No extra pairs: the member is identified only by the common memberId and deviceId taken
        // from context.
        return request(context, "MemberCancel");
    }

    public static String UpdateUmengToken(Context context, String memberId, String token) {
        return request(context, "UpdateUmengToken", "memberId", memberId, "token", token);
    }

    public static String UmengTokenSetting(String token) {
        return request(null, "UmengTokenSetting", "token", token);
    }

    public static String SetUmengPush(String token, String type, String isOpen, String data) {
        // All four values are Strings and are encrypted exactly as given. A null isOpen or data
        // drops that element rather than sending an empty one.
        return request(null, "SetUmengPush", "token", token, "type", type, "isOpen", isOpen, "data", data);
    }

    public static String RecommendSoft(String channelName) {
        return request(null, "RecommendSoft", "channelName", channelName);
    }

    public static String YiQiShow() {
        return request(null, "YiQiShow");
    }

    public static String UserStringSearch(String memberId, String userString) {
        return request(null, "UserStringSearch", "memberId", memberId, "userString", userString);
    }

    // ------------------------------------------------------------------ orders and payment

    public static String CheckOrderStatus(Context context, String outTradeNo) {
        // This operation takes the field name out_trade_no, while CheckWeiXinOrder sends
        // outTradeNo. Names go to the service exactly as written, so they must not be unified.
        return request(context, "CheckOrderStatus", "out_trade_no", outTradeNo);
    }

    public static String CheckWeiXinOrder(String memberId, String outTradeNo) {
        return request(null, "CheckWeiXinOrder", "memberId", memberId, "outTradeNo", outTradeNo);
    }

    public static String WeiXinSubscribeOrderStatus(Context context, String rechargeType) {
        return request(context, "WeiXinSubscribeOrderStatus", "rechargeType", rechargeType);
    }

    public static String AndroidSubscribeMembercard(Context context, String rechargeType) {
        return request(context, "AndroidSubscribeMembercard", "rechargeType", rechargeType);
    }

    public static String AndroidCreditPayCarByMemberId(Context context, String memberId, String userString,
            String packages, String couponCode, String isSecond, String clickSource, String useBean) {
        // memberId here overrides the common one. Each remaining argument becomes its own
        // encrypted field, and any null among them, for example a null couponCode, is omitted.
        return request(context, "AndroidCreditPayCarByMemberId", "memberId", memberId, "userString", userString,
                "packages", packages, "couponCode", couponCode, "isSecond", isSecond, "clickSource", clickSource,
                "useBean", useBean);
    }

    public static String AndroidCreditPayDreamByMemberId(Context context, String memberId, String rid, String time,
            String month, String process, String situation, String couponCode, String useBean) {
        return request(context, "AndroidCreditPayDreamByMemberId", "memberId", memberId, "rid", rid, "time", time,
                "month", month, "process", process, "situation", situation, "couponCode", couponCode,
                "useBean", useBean);
    }

    public static String AndroidCreditPayHehunByMemberId(Context context, String memberId, String manString,
            String womanString, String couponCode, String useBean) {
        return request(context, "AndroidCreditPayHehunByMemberId", "memberId", memberId, "manString", manString,
                "womanString", womanString, "couponCode", couponCode, "useBean", useBean);
    }

    public static String AndroidCreditPayMonthByMemberIdDevice(Context context, String userString, String month,
            String couponCode, String useBean) {
        return request(context, "AndroidCreditPayMonthByMemberIdDevice", "userString", userString, "month", month,
                "couponCode", couponCode, "useBean", useBean);
    }

    public static String AndroidCreditPayFamilyMonthByMemberIdDevice(Context context, String friendId, String name,
            String type, String endDate) {
        return request(context, "AndroidCreditPayFamilyMonthByMemberIdDevice", "friendId", friendId, "name", name,
                "type", type, "endDate", endDate);
    }

    public static String AndroidCreditPayTrigramByMemberIdDevice(Context context, int thingId, String guaArray,
            String couponCode, String useBean) {
        // thingId is an int and reaches the service as its decimal text, so GetGua and
        // trigramSave, which take the same field, send it in the same form.
        return request(context, "AndroidCreditPayTrigramByMemberIdDevice", "thingId", thingId, "guaArray", guaArray,
                "couponCode", couponCode, "useBean", useBean);
    }

    public static String AndroidCreditBuyLifeCaiYun(Context context, String userString, String couponCode,
            String useBean) {
        return request(context, "AndroidCreditBuyLifeCaiYun", "userString", userString, "couponCode", couponCode,
                "useBean", useBean);
    }

    public static String AndroidCreaditBuyWealthBrand(Context context, int brandId, int buyType, String payNo,
            String couponCode, String useBean) {
        // brandId and buyType are ints sent as text; payNo, couponCode and useBean are Strings.
        return request(context, "AndroidCreaditBuyWealthBrand", "brandId", brandId, "buyType", buyType,
                "payNo", payNo, "couponCode", couponCode, "useBean", useBean);
    }

    public static String AndroidCreaditGiveWealthBrand(Context context, int brandId, int buyType) {
        return request(context, "AndroidCreaditGiveWealthBrand", "brandId", brandId, "buyType", buyType);
    }

    public static String UseMemberCardBenefit(Context context, String benefitType, String memberCardId,
            String... params) {
        // The variable params are folded into one field by join: UseMemberCardBenefit(ctx, t, id,
        // "x", "y") sends params "x|y". With no extras, params is "" and, being non-null, is still
        // sent.
        return request(context, "UseMemberCardBenefit", "benefitType", benefitType, "memberCardId", memberCardId,
                "params", join(params));
    }

    // ------------------------------------------------------------------ cloud data (bought results)

    public static String GetAndroidCloudDataCarList(Context context) {
        // Only common fields; the list is chosen by the memberId and deviceId of the context.
        return request(context, "GetAndroidCloudDataCarList");
    }

    public static String GetAndroidCloudDataHehunList(String memberId) {
        return request(null, "GetAndroidCloudDataHehunList", "memberId", memberId);
    }

    public static String GetLifeCaiyunOrderList(Context context) {
        return request(context, "GetLifeCaiyunOrderList");
    }

    public static String AndroidDeleteByPayno(Context context, String method, String payNo) {
        // The caller names the operation, so this one wrapper serves any operation whose only own
        // field is payNo.
        return request(context, method, "payNo", payNo);
    }

    public static String AndroidDeleteCloudDataCarByPayno(String memberId, String payNo) {
        return request(null, "AndroidDeleteCloudDataCarByPayno", "memberId", memberId, "payNo", payNo);
    }

    public static String AndroidDeleteCloudDataHehunByPayno(String memberId, String payNo) {
        return request(null, "AndroidDeleteCloudDataHehunByPayno", "memberId", memberId, "payNo", payNo);
    }

    public static String AndroidDeleteDreamById(String memberId, String id) {
        return request(null, "AndroidDeleteDreamById", "memberId", memberId, "id", id);
    }

    public static String AndroidDeleteTestNameById(String memberId, int id) {
        // id is an int here, while AndroidDeleteDreamById takes a String; both are encrypted as
        // text, so the type difference does not change what is sent.
        return request(null, "AndroidDeleteTestNameById", "memberId", memberId, "id", id);
    }

    public static String AndroidTestNameListByMemberId(String memberId) {
        return request(null, "AndroidTestNameListByMemberId", "memberId", memberId);
    }

    public static String DeleteLifeCaiyunOrder(Context context, String payNo) {
        return request(context, "DeleteLifeCaiyunOrder", "payNo", payNo);
    }

    public static String GetValidateCarByPayNo(String payNo) {
        return request(null, "GetValidateCarByPayNo", "payNo", payNo);
    }

    public static String GetValidateHeHunByPayNo(String payNo) {
        return request(null, "GetValidateHeHunByPayNo", "payNo", payNo);
    }

    public static String GetMallOrderStatusList(String payNo) {
        return request(null, "GetMallOrderStatusList", "payNo", payNo);
    }

    // ------------------------------------------------------------------ results (paipan, car, trees, names…)

    public static String GetCarByShouDong(Context context, String userString, String wuXing, String year,
            String shouDong) {
        // All four are Strings passed through unchanged; a null shouDong or year removes that
        // element.
        return request(context, "GetCarByShouDong", "userString", userString, "wuXing", wuXing, "year", year,
                "shouDong", shouDong);
    }

    public static String GetCarPaidInfoByShouDong(Context context, String payNo, String year, String wuXing,
            String shouDong) {
        return request(context, "GetCarPaidInfoByShouDong", "payNo", payNo, "year", year, "wuXing", wuXing,
                "shouDong", shouDong);
    }

    public static String GetShipByShouDong(Context context, String userString, String wuXing, String shouDong) {
        return request(context, "GetShipByShouDong", "userString", userString, "wuXing", wuXing,
                "shouDong", shouDong);
    }

    public static String GetManByShouDong(Context context, String userString, String index, String shouDong) {
        return request(context, "GetManByShouDong", "userString", userString, "index", index,
                "shouDong", shouDong);
    }

    public static String GetTreeData(Context context, String userString, String method) {
        // Caller-chosen operation with only userString added, like GetFateByDevice and
        // GetDailyLuck_20151229.
        return request(context, method, "userString", userString);
    }

    public static String GetTreeByShouDong(Context context, String userString, String xiYong) {
        return request(context, "GetTreeByShouDong", "userString", userString, "xiYong", xiYong);
    }

    public static String GetTemperamentData(Context context, String userString, String method, String shouDong) {
        // Caller-chosen operation; shouDong is sent alongside userString only when non-null.
        return request(context, method, "userString", userString, "shouDong", shouDong);
    }

    public static String GetFateByDevice(Context context, String userString, String method) {
        return request(context, method, "userString", userString);
    }

    public static String GetFateRelationship(Context context, String userString, String otherUserString) {
        return request(context, "GetFateRelationship", "userString", userString,
                "otherUserString", otherUserString);
    }

    public static String GetFateRelationshipJiXing(Context context, String userString, String otherUserString) {
        return request(context, "GetFateRelationshipJiXing", "userString", userString,
                "otherUserString", otherUserString);
    }

    public static String GetDailyLuck_20151229(Context context, String method, String userString) {
        // Note the parameter order: method comes before userString here, unlike GetTreeData and
        // GetFateByDevice.
        return request(context, method, "userString", userString);
    }

    public static String GetHeHunData(Context context, String manString, String womanString) {
        return request(context, "GetHeHunData", "manString", manString, "womanString", womanString);
    }

    public static String GetHeHunForFree(Context context, String manString, String womanString) {
        return request(context, "GetHeHunForFree", "manString", manString, "womanString", womanString);
    }

    public static String GetHehunCombo(Context context, String payNo) {
        return request(context, "GetHehunCombo", "payNo", payNo);
    }

    public static String GetHehunComboNew(Context context, String manString, String womanString, String shouDong,
            String payNo) {
        // payNo and shouDong are sent with both person strings; either may be null and is then
        // omitted.
        return request(context, "GetHehunComboNew", "manString", manString, "womanString", womanString,
                "shouDong", shouDong, "payNo", payNo);
    }

    public static String GetGua(Context context, String guaArray, int thingId, String userString) {
        // guaArray is sent as one String and thingId as decimal text.
        return request(context, "GetGua", "guaArray", guaArray, "thingId", thingId, "userString", userString);
    }

    public static String GetTrigramByDeviceAndId(Context context, String id) {
        return request(context, "GetTrigramByDeviceAndId", "id", id);
    }

    public static String trigramSave(Context context, int thingId, String guaArray, String time) {
        // time is passed as a String and encrypted unchanged; no date formatting happens here.
        return request(context, "trigramSave", "thingId", thingId, "guaArray", guaArray, "time", time);
    }

    public static String GetTestName(Context context, String xing, String ming, String userString, String sex) {
        return request(context, "GetTestName", "xing", xing, "ming", ming, "userString", userString, "sex", sex);
    }

    public static String GetAndroidTestName(Context context, String memberId, String xing, String ming,
            String userString, String sex) {
        // The explicit memberId overrides the common one, unlike GetTestName, which relies on the
        // context's member.
        return request(context, "GetAndroidTestName", "memberId", memberId, "xing", xing, "ming", ming,
                "userString", userString, "sex", sex);
    }

    public static String GetTestCompany(Context context, String companyName) {
        return request(context, "GetTestCompany", "companyName", companyName);
    }

    public static String GetTestMobile(Context context, String mobile) {
        return request(context, "GetTestMobile", "mobile", mobile);
    }

    public static String GetTestCarNO(Context context, String carNo) {
        return request(context, "GetTestCarNO", "carNo", carNo);
    }

    public static String GetAppArticleAd(int articleId, String method) {
        // Passes null as context; the operation is the caller's method and articleId goes out as
        // decimal text.
        return request(null, method, "articleId", articleId);
    }

    // ------------------------------------------------------------------ questions (易问, old form)

    public static String YiWen_AddQuestion(Context context, String memberId, String userString, String type,
            String content, String id) {
        // memberId overrides the common field; id is sent as a String, unlike the int id of
        // YiWen_QuestionContent.
        return request(context, "YiWen_AddQuestion", "memberId", memberId, "userString", userString, "type", type,
                "content", content, "id", id);
    }

    public static String YiWen_DelQuestion(String memberId, String id) {
        return request(null, "YiWen_DelQuestion", "memberId", memberId, "id", id);
    }

    public static String YiWen_QuestionContent(String memberId, int id) {
        // id is an int and is sent as text.
        return request(null, "YiWen_QuestionContent", "memberId", memberId, "id", id);
    }

    public static String YiWen_QuestionInfoList(String memberId) {
        return request(null, "YiWen_QuestionInfoList", "memberId", memberId);
    }

    public static String XMPPExpertInfoSelectByExpertId(String expertId) {
        return request(null, "XMPPExpertInfoSelectByExpertId", "expertId", expertId);
    }

    // ------------------------------------------------------------------ prayer: incense, 贵人, Buddha

    public static String QiFuTaiActivity() {
        return request(null, "QiFuTaiActivity");
    }

    public static String IncenseList() {
        // Only common fields from the application context.
        return request(null, "IncenseList");
    }

    public static String IncenseLogList(Context context) {
        return request(context, "IncenseLogList");
    }

    public static String IncenseBuy(Context context, int incenseId) {
        // incenseId is an int here but a String in BurnIncense; both become the same text on the
        // wire.
        return request(context, "IncenseBuy", "incenseId", incenseId);
    }

    public static String BurnIncense(Context context, String memberId, int location, String incenseId,
            String guiRenList, String dayList, String addTime, String content) {
        // location is boxed and sent as text. guiRenList and dayList are single Strings that the
        // caller builds; nothing here splits or joins them.
        return request(context, "BurnIncense", "memberId", memberId, "location", location, "incenseId", incenseId,
                "guiRenList", guiRenList, "dayList", dayList, "addTime", addTime, "content", content);
    }

    public static String BurnIncenseSyc(String memberId, String incenseList, String addTimeList,
            String locationList) {
        // The three lists are passed as single Strings and encrypted whole, so each stays one
        // field.
        return request(null, "BurnIncenseSyc", "memberId", memberId, "incenseList", incenseList,
                "addTimeList", addTimeList, "locationList", locationList);
    }

    public static String MemberBurnIncenseLog(String memberId) {
        return request(null, "MemberBurnIncenseLog", "memberId", memberId);
    }

    public static String MemberBurnIncenseLogByPage(String memberId, int pageIndex) {
        // pageIndex goes out as decimal text, so page 2 is sent as "2".
        return request(null, "MemberBurnIncenseLogByPage", "memberId", memberId, "pageIndex", pageIndex);
    }

    public static String MemberBuyIncenseLog(String memberId, int incenseId) {
        return request(null, "MemberBuyIncenseLog", "memberId", memberId, "incenseId", incenseId);
    }

    public static String GuiRenList() {
        return request(null, "GuiRenList");
    }

    public static String ChoiceGuiRen(Context context, int location, int guiRenId, int day) {
        // location, guiRenId and day are ints, each sent as decimal text.
        return request(context, "ChoiceGuiRen", "location", location, "guiRenId", guiRenId, "day", day);
    }

    public static String CancelGuiRen(Context context, String memberId, String guiRenLogId) {
        // guiRenLogId is a String; memberId overrides the common field.
        return request(context, "CancelGuiRen", "memberId", memberId, "guiRenLogId", guiRenLogId);
    }

    public static String MemberLastGuiRen(Context context) {
        return request(context, "MemberLastGuiRen");
    }

    public static String MemberFinishGuiRen(String memberId) {
        return request(null, "MemberFinishGuiRen", "memberId", memberId);
    }

    public static String MemberFinishGuiRenByPage(String memberId, int pageIndex) {
        // pageIndex is an int sent as text, as in MemberBurnIncenseLogByPage.
        return request(null, "MemberFinishGuiRenByPage", "memberId", memberId, "pageIndex", pageIndex);
    }

    public static String MemberGuiRenLogSyc(String memberId, String guiRenIdList) {
        // guiRenIdList is one String encrypted whole.
        return request(null, "MemberGuiRenLogSyc", "memberId", memberId, "guiRenIdList", guiRenIdList);
    }

    // ------------------------------------------------------------------ prayer: lamps

    public static String getLampList(Context context) {
        // Only common fields; getLampListNew and the user-list variants differ only in the
        // operation name.
        return request(context, "getLampList");
    }

    public static String getLampListNew(Context context) {
        return request(context, "getLampListNew");
    }

    public static String getUserLampList(Context context) {
        return request(context, "getUserLampList");
    }

    public static String getUserLampListNEW(Context context) {
        return request(context, "getUserLampListNEW");
    }

    public static String getLampSuspensionListByMemberId(Context context) {
        return request(context, "getLampSuspensionListByMemberId");
    }

    public static String getLampChoose(Context context, int lampId, int gongDengType, String couponCode,
            String useBean) {
        // lampId and gongDengType are ints here, while lampContinue takes them as Strings; the
        // encrypted text is the same either way.
        return request(context, "getLampChoose", "lampId", lampId, "gongDengType", gongDengType,
                "couponCode", couponCode, "useBean", useBean);
    }

    public static String lampContinue(Context context, String payId, String lampId, String gongDengType,
            String couponCode, String useBean) {
        return request(context, "lampContinue", "payId", payId, "lampId", lampId, "gongDengType", gongDengType,
                "couponCode", couponCode, "useBean", useBean);
    }

    public static String getLampLighting(Context context, String payId, String wish, String name, String time,
            String sex, int isOnWall) {
        // isOnWall is an int sent as text; the other fields are Strings passed unchanged.
        return request(context, "getLampLighting", "payId", payId, "wish", wish, "name", name, "time", time,
                "sex", sex, "isOnWall", isOnWall);
    }

    public static String lampSetPosition(Context context, String payId, String position) {
        // position is a String passed unchanged; WealthTreeBagSetPosition sends its position the
        // same way.
        return request(context, "lampSetPosition", "payId", payId, "position", position);
    }

    public static String lampTurnOff(Context context, String payId) {
        return request(context, "lampTurnOff", "payId", payId);
    }

    public static String lampFinish(Context context, String payId) {
        return request(context, "lampFinish", "payId", payId);
    }

    public static String lampHistoryByMemberId(Context context, String type, String pageIndex) {
        // type and pageIndex are Strings here and ints in LampHistoryAllByMemberId; both end up as
        // the same decimal text.
        return request(context, "lampHistoryByMemberId", "type", type, "pageIndex", pageIndex);
    }

    public static String LampHistoryAllByMemberId(Context context, int type, int pageIndex) {
        return request(context, "LampHistoryAllByMemberId", "type", type, "pageIndex", pageIndex);
    }

    public static String LampNewestOnWallPagedList(Context context, String method, int pageIndex) {
        // The caller chooses which paged list to fetch; pageIndex goes out as text.
        return request(context, method, "pageIndex", pageIndex);
    }

    public static String LampBlessing(Context context, int lampId) {
        // lampId is an int here and a String in LampBlessingCount; the text sent is identical.
        return request(context, "LampBlessing", "lampId", lampId);
    }

    public static String LampBlessingCount(Context context, String lampId) {
        return request(context, "LampBlessingCount", "lampId", lampId);
    }

    public static String LampChangeOnWallStatus(Context context, String lampId, int isOnWall) {
        // isOnWall is an int sent as text, as in getLampLighting.
        return request(context, "LampChangeOnWallStatus", "lampId", lampId, "isOnWall", isOnWall);
    }

    // ------------------------------------------------------------------ prayer: wishing trees, lucky bags

    public static String WealthBrandList(Context context) {
        return request(context, "WealthBrandList");
    }

    public static String WealthTreeBrand(Context context, int brandId) {
        // brandId is an int sent as decimal text.
        return request(context, "WealthTreeBrand", "brandId", brandId);
    }

    public static String getWealthTreeBagList(Context context) {
        return request(context, "getWealthTreeBagList");
    }

    public static String WealthTreeListByMemberId(Context context) {
        return request(context, "WealthTreeListByMemberId");
    }

    public static String WealthTreeListByPayno(Context context, String payNo) {
        return request(context, "WealthTreeListByPayno", "payNo", payNo);
    }

    public static String WealthTreeFillWishes(Context context, String payNo, int privateStatus, String wish,
            String userString) {
        // privateStatus is an int sent as text; wish and userString are Strings omitted when null.
        return request(context, "WealthTreeFillWishes", "payNo", payNo, "privateStatus", privateStatus,
                "wish", wish, "userString", userString);
    }

    public static String WealthTreeChangePrivate(Context context, String payNo, int privateStatus) {
        // privateStatus is sent as text, as in WealthTreeFillWishes.
        return request(context, "WealthTreeChangePrivate", "payNo", payNo, "privateStatus", privateStatus);
    }

    public static String WealthTreeBagSetPosition(Context context, int brandId, String payNo, String position) {
        // brandId is an int sent as text; payNo and position are Strings.
        return request(context, "WealthTreeBagSetPosition", "brandId", brandId, "payNo", payNo,
                "position", position);
    }

    public static String WealthTreeRealize(Context context, String payNo) {
        return request(context, "WealthTreeRealize", "payNo", payNo);
    }

    /** {@code method} names the tree: MarriageTreeListRandom, WealthTreeXuYuanListRandom, … */
    public static String MarriageTreeListRandom(Context context, String method, String brandId) {
        // brandId is a String here, unlike the int brandId of WealthTreeBrand; either way it is
        // encrypted as text under the caller's operation name.
        return request(context, method, "brandId", brandId);
    }
}
