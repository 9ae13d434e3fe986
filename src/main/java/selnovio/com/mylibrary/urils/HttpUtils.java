/*
 * Holds the web-service base addresses and URL encoding and decoding helpers, which return "" for
 * null or empty input or on failure. It also builds a query string that carries the member id, an
 * MD5 key and a percent-encoded return URL for the community page. That query string depends on
 * UserUtils login state and on AESEncryption.md5.
 */
package selnovio.com.mylibrary.urils;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import selnovio.com.mylibrary.nativeinterface.AESEncryption;

public class HttpUtils {

      public static final String GetCallUrl = "https://wap.fortune.example/";
      public static final String GetWSDLUrl = "https://wap.fortune.example/IOSServiceV3.asmx" ;

    // 编码
    public static String toURLEncoded(String paramString) {
        // Null and empty input both short-circuit to "" without encoding.
        if (paramString == null || "".equals(paramString)) {
            return "";
        }

        try {
            String str = new String(paramString.getBytes(), "UTF-8");
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        } catch (Exception localException) {
            localException.printStackTrace();
        }

        return "";
    }

    // 解码
    public static String toURLDecoded(String paramString) {
        if (paramString == null || "".equals(paramString)) {
            return "";
        }

        try {
            String str = new String(paramString.getBytes(), "UTF-8");
            str = URLDecoder.decode(str, "UTF-8");
            // Besides percent-decoding, this turns HTML-escaped ampersands back into plain ones:
            // "a%26amp%3Bb" decodes to "a&amp;b" and ends as "a&b".
            if (str.contains("&amp;")) {
                str = str.replaceAll("&amp;", "&");
                return str;
            }
            return str;
        } catch (Exception localException) {
            localException.printStackTrace();
        }

        return "";
    }

    /**
     * Appends a method path to GetCallUrl, which ends in a slash, giving a method under the same
     * asmx service as GetWSDLUrl.
     */
    public static final String SHARE_PHOTO_UPLOAD = GetCallUrl + "IOSServiceV3.asmx/SharePhotoUpload";

    public static final String Passport = "YOUR_PASSPORT";

    /**
     * 得到路径
     */
    public static String getUrlStr(Context mContext, String CommunitySearchLink, String string) {
        // Stays "" when the user is not logged in and no search string is given.
        String UrlStr = "";
        try {
            if (UserUtils.isLanded(mContext)) {
                String memberId = UserUtils.getMemberId(mContext);
                // Key is the MD5 of memberId plus a fixed salt. The replace chain turns
                // URLEncoder's form encoding into plain percent-encoding: "a b*~" first encodes to
                // "a+b*%7E" and ends as "a%20b%2A~". With an empty string argument, the return URL
                // is the CommunityLink saved in the "Community" preferences, or the built-in
                // default.
                UrlStr = "memberId=" + memberId + "&Key="
                        + AESEncryption.md5(memberId + "YOUR_KEY_SALT") + "&returnUrl="
                        + URLEncoder.encode(string != null && !"".equals(string) ? CommunitySearchLink + string :
                                mContext.getSharedPreferences("Community", Context.MODE_PRIVATE).getString("CommunityLink",
                                "http://203.0.113.10:8081/forum.php?mod=forumdisplay&fid=99"), "utf-8").replace("*", "%2A")
                        .replace("%7E", "~").replace("+", "%20");
            } else if (string != null && !"".equals(string)) {
                // An anonymous search sends empty memberId and Key fields but still encodes the
                // return URL the same way.
                UrlStr = "memberId=" + "" + "&Key=" + "" + "&returnUrl="
                        + URLEncoder.encode(CommunitySearchLink + string, "utf-8").replace("*", "%2A")
                        .replace("%7E", "~").replace("+", "%20");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return UrlStr;
    }
}
