/*
 * Wraps the remote service's mall operations. Each method hands WebServiceData.request an optional
 * Context, the operation name and alternating key and value strings, and returns the result
 * unchanged.
 */
package yiqi.bazi.webservice;

import android.content.Context;

import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Mall (商城) calls of the encrypted Android service (see {@link WebServiceData#request}); each returns
 * the decrypted JSON reply or null.
 */
public class ShangCheng {

    public static String GetMallImageList() {
        // Takes no arguments, so only the operation name is sent.
        return WebServiceData.request(null, "GetMallImageList");
    }

    public static String GetMallMascotKeywordList(String pageIndex, String pageSize, String typeId, String sortId,
            String keyword) {
        // Paging and filter values travel as strings, exactly as the caller formats them, for
        // example pageIndex "1" and pageSize "20".
        return WebServiceData.request(null, "GetMallMascotKeywordList", "pageIndex", pageIndex,
                "pageSize", pageSize, "typeId", typeId, "sortId", sortId, "keyword", keyword);
    }

    public static String GetMallOrderList(Context context, String pageIndex, String pageSize, String memberId) {
        return WebServiceData.request(context, "GetMallOrderList", "pageIndex", pageIndex, "pageSize", pageSize,
                "memberId", memberId);
    }

    public static String MallOrderInsert(String memberId, String payWay, String consignee, String phone,
            String mobile, String zipCode, String address, String message, String userString, String money,
            String mascotIdAndNumber) {
        // Sends eleven pairs in this order; money and mascotIdAndNumber arrive as preformatted
        // strings and are not checked here.
        return WebServiceData.request(null, "MallOrderInsert", "memberId", memberId, "payWay", payWay,
                "consignee", consignee, "phone", phone, "mobile", mobile, "zipCode", zipCode, "address", address,
                "message", message, "userString", userString, "money", money,
                "mascotIdAndNumber", mascotIdAndNumber);
    }
}
