/*
 * Wraps the remote service's account operations as static one-line calls. Each method passes
 * WebServiceData.request an optional Context, the operation name and then the arguments as
 * alternating key and value strings, in the listed order, and returns whatever request returns. No
 * method checks or encodes the values it forwards.
 */
package yiqi.bazi.webservice;

import android.content.Context;

import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Account calls of the encrypted Android service (see {@link WebServiceData#request}); each returns the
 * decrypted JSON reply or null.
 */
public class LoginRegist {

    public static String MemberLogin(Context context, String emailOrMobile, String password) {
        return WebServiceData.request(context, "MemberLogin", "emailOrMobile", emailOrMobile, "password", password);
    }

    /**
     * This operation sends only a member id, with no password.
     */
    public static String TestMemberLogin(Context context, String memberId) {
        return WebServiceData.request(context, "TestMemberLogin", "memberId", memberId);
    }

    public static String MemberRegAndLoginBySinaWeibo(Context context, String type, String thirdUid,
            String thirdName, String unionId) {
        return WebServiceData.request(context, "MemberRegAndLoginBySinaWeibo", "type", type, "thirdUid", thirdUid,
                "thirdName", thirdName, "unionId", unionId);
    }

    public static String MemberRegisterSubmit(Context context, String email, String mobile, String password,
            String name, String userString) {
        return WebServiceData.request(context, "MemberRegisterSubmit", "email", email, "mobile", mobile,
                "password", password, "name", name, "userString", userString);
    }

    public static String MemberInfoUpdate(Context context, String memberId, String password, String name,
            String qq, String email, String userString, String mobile, String appavatar) {
        // Eight key and value pairs are sent, ending with mobile and appavatar. Renaming a Java
        // parameter changes nothing on the wire, but editing a key string changes the request
        // itself.
        return WebServiceData.request(context, "MemberInfoUpdate", "memberId", memberId, "password", password,
                "name", name, "qq", qq, "email", email, "userString", userString, "mobile", mobile,
                "appavatar", appavatar);
    }

    /** The same update without a context; {@code method} is the operation name. */
    public static String MemberInfoUpdate(String method, String memberId, String password, String name,
            String qq, String email, String userString, String appavatar) {
        // Unlike the overload above, the operation name comes from the caller, no Context is
        // passed and no mobile key is sent; the other keys keep the same order.
        return WebServiceData.request(null, method, "memberId", memberId, "password", password, "name", name,
                "qq", qq, "email", email, "userString", userString, "appavatar", appavatar);
    }

    public static String memberPasswordUpdateByDevice(Context context, String memberId, String password) {
        return WebServiceData.request(context, "memberPasswordUpdateByDevice", "memberId", memberId,
                "password", password);
    }

    /**
     * Only the userString value is sent; no member id goes with it.
     */
    public static String MemberBaziUpdateByDevice(Context context, String userString) {
        return WebServiceData.request(context, "MemberBaziUpdateByDevice", "userString", userString);
    }

    public static String checkMobile(Context context, String mobile) {
        return WebServiceData.request(context, "checkMobile", "mobile", mobile);
    }

    public static String GetMemberIdByMobile(String mobile) {
        // There is no Context in this signature, so null is passed to request.
        return WebServiceData.request(null, "GetMemberIdByMobile", "mobile", mobile);
    }
}
