/*
 * Sends SOAP 1.1 requests to a .NET-style web service through ksoap2 and returns the parsed
 * response body. GetData and GetJsonData share one request path. Each targets the host from
 * UrlIntrface.GetHost(), adds every non-null map entry as an emoji-filtered string property,
 * appends the fixed service key, and calls the operation named by one of the string constants. The
 * two differ only in the response type they expect. Any failure, including a response of the other
 * type, ends in a null return, so callers must null-check.
 */
package selnovio.com.mylibrary.webservice;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.UserUtils;

public class HttpUtilBySofeIOS {
    public static final String GetWSDLUrl = "http://soft.luckservice.example/IOSService.asmx";
    public static final String GetCallUrl = "http://soft.luckservice.example/";
    public static final String KEY = "YOUR_SERVICE_KEY";
    /**
     * These constants are SOAP operation names passed as the method argument. They must match the
     * server's operations exactly, because they also form the SOAPAction.
     */
    public static final String GET_TODAY_LUCKBYDEVICE = "GetTodayLuckByDevice201707";
    public static final String GET_MONTH_LUCK_FOR_APP = "GetMonthLuckForApp";
    public static final String GET_MONTH_LUCK_FOR_APP_INDEX = "GetMonthLuckForAppIndex";
    public static final String GET_MONTH_LUCK_FOR_APP_NEW = "GetMonthLuckForApp202104";
    public static final String GET_PAY_MONTH_LUCK_FOR_APP = "GetPayMonthLuckForApp";
    public static final String GET_PAY_MONTH_LUCK_FOR_APP_NEW = "GetPayMonthLuckForApp202104";
    public static final String GET_NOTPAY_MONTHLUCK_LISTFORAPP = "GetNotPayMonthLuckListForApp";
    public static final String GET_PAY_CAR_FOR_INDEX_DEVICE = "GetPayCarForIndexDevice";
    public static final String GET_DAYLUCK_BY_MEMBERCARD = "GetDayLuckByMemberCard";
    public static final String GET_FRIEND_LUCK = "GetFriendLuck";
    public static final String MY_DAIL_YLUCK = "MyDailyLuck201708";
    public static final String GET_APPDAY_LUCKALERT_RESULT = "GetAppDayLuckAlertResult";
    public static final String GET_FAMILY_LUCK = "GetFamilyLuckForWeek201711";
    public static final String FAMILY_BLOCK = "FamilyBlock";
    public static final String WEEK_GUIREN_BLOCK = "WeekGuiRenBlock";
    public static final String GET_TODAY_LUCKBY_DEVICE = "GetTodayLuckByDevice201811";

    public static SoapObject GetData(String method,
                                     Map<String, Object> parameter) {
        // The endpoint is rebuilt from UrlIntrface.GetHost() on every call, so a host change takes
        // effect on the next request.
        HttpTransportSE transport = new HttpTransportSE(selnovio.com.mylibrary.nativeinterface.UrlIntrface.GetHost() + "IOSService.asmx");
        // With debug on, ksoap2 keeps the request and response text on the transport.
        transport.debug = true;
        // GetCallUrl serves as the operation's XML namespace and, joined with the method name, as
        // the SOAPAction.
        SoapObject request = new SoapObject(GetCallUrl, method);
        if (parameter != null) {
            for (String key : parameter.keySet()) {
                // Null values are skipped entirely. Every other value is sent as its toString()
                // after EmojiFilter.filterEmoji.
                if (parameter.get(key) != null)
                    request.addProperty(key,
                            EmojiFilter.filterEmoji(parameter.get(key).toString()));
            }
        }
        // The service key is added after the caller's entries, so it is always the last property.
        request.addProperty("key", KEY);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        // Setting dotNet makes ksoap2 shape the request the way ASP.NET services expect.
        envelope.dotNet = true;
        SoapObject result = null;
        try {
            transport.call(GetCallUrl + method, envelope);
            if (envelope.getResponse() != null) {
                // A primitive response fails this cast, and the ClassCastException is caught
                // below, so the method returns null.
                result = (SoapObject) envelope.getResponse();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     *
     * @param method           webservice请求Api接口
     * @param parameter        请求参数map
     * @return SoapPrimitive类型的数据
     */
    public static SoapPrimitive GetJsonData(String method,
                                            Map<String, Object> parameter) {
        HttpTransportSE transport = new HttpTransportSE(selnovio.com.mylibrary.nativeinterface.UrlIntrface.GetHost() + "IOSService.asmx");
        transport.debug = true;
        SoapObject request = new SoapObject(GetCallUrl, method);
        if (parameter != null) {
            for (String key : parameter.keySet()) {
                if (parameter.get(key) != null)
                    request.addProperty(key,
                            EmojiFilter.filterEmoji(parameter.get(key).toString()));
            }
        }
        request.addProperty("key", KEY);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = true;
        SoapPrimitive result = null;
        try {
            String requestUrl = GetCallUrl + method;
            transport.call(requestUrl, envelope);
            // Runs only after call returns normally, so a failed request is never logged here.
            LogUtils.e("webservice请求url:"+requestUrl);
            if (envelope.getResponse() != null) {
                // Expects a single scalar result, and a complex response fails the cast and yields
                // null.
                result = (SoapPrimitive) envelope.getResponse();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 解决乱码问题
     *
     * @param paramString
     */
    public static String toURLEncoded(String paramString) {
        if (paramString == null || "".equals(paramString)) {
            return "";
        }
        try {
            // Same helper as HttpUtil.toURLEncoded: null or "" returns "", and any encoding
            // failure also returns "".
            String str = new String(paramString.getBytes(), "UTF-8");
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return "";
    }
    public static String getDeviceId(Context mContext) {
        // Returns whatever value was stored under "DeviceId", and this class never writes that
        // key.
        return SharedPreferencesUtil.getString(mContext, "DeviceId");
    }
    public static String getMemberId(Context mContext) {
        return UserUtils.getMemberId(mContext);
    }
    public static String getVersion(Context mContext) {
        return DeviceUtils.getVersion(mContext);
    }
    public static String getFRName() {
        // Returns a fixed name, with no lookup and no context needed.
        return "exampleorg";
    }
}
