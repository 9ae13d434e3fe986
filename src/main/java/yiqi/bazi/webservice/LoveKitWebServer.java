package yiqi.bazi.webservice;

import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 黄历 call of the encrypted Android service (see {@link WebServiceData#request}).
 */
public class LoveKitWebServer {

    public static String func_GetTodayLuck_V1_9(String memberId, String userString) {
        return WebServiceData.request(null, "func_GetTodayLuck_V1_9", "memberId", memberId,
                "userString", userString);
    }
}
