/*
 * Holds web-service endpoint constants and builds a query string that passes a member's identity
 * and a community link to a remote page. getUrlStr reads login state and the member id through
 * UserUtils, derives a key with AESEncryption.md5, and URL-encodes the link. toURLEncoded is a
 * standalone encoding helper.
 */
package selnovio.com.mylibrary.webservice;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import selnovio.com.mylibrary.nativeinterface.AESEncryption;
import selnovio.com.mylibrary.urils.UserUtils;

public class HttpUtil {
    public static final String GetWSDLUrl = "https://wap.luckservice.example/IOSServiceV3.asmx";
    public static final String GetCallUrl = "https://wap.luckservice.example/";

    /**
     * Upload endpoint, formed by appending the operation path to the service address.
     */
    public static final String SHARE_PHOTO_UPLOAD = GetWSDLUrl + "/SharePhotoUpload";
    public static final String Passport = "YOUR_PASSPORT";

    //解决乱码问题
    public static String toURLEncoded(String paramString) {
        if (paramString == null || "".equals(paramString)) {
            return "";
        }
        try {
            // The bytes come from the platform default charset but are decoded as UTF-8, so the
            // text survives unchanged only where the default charset is UTF-8.
            String str = new String(paramString.getBytes(), "UTF-8");
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return "";
    }


    public static String getUrlStr(Context context, String CommunitySearchLink, String srchtxt) {
        String url = "";
        try {
            if (UserUtils.isLanded(context)) {
                String memberId = UserUtils.getMemberId(context);
                // The key is derived from the member id joined with a fixed suffix, so it changes
                // only when the member id changes.
                String UC_Key = AESEncryption.md5(memberId + "YOUR_SALT");
                String CommunityLink;
                if (srchtxt != null && !"".equals(srchtxt)) {
                    CommunityLink = CommunitySearchLink + srchtxt;
                } else {
                    SharedPreferences preferences1 = context.getSharedPreferences("Community",
                            Context.MODE_PRIVATE);
                    // Without search text, the link comes from the "CommunityLink" entry in the
                    // private "Community" preferences, with a built-in fallback when that entry is
                    // unset.
                    CommunityLink = preferences1.getString("CommunityLink", "http://203.0.113.10:8081/forum.php?mod=forumdisplay&fid=99");
                }
                // The result has no leading "?". URLEncoder encodes spaces as "+", and the last
                // replace turns those into "%20", so "a b" becomes "a%20b". A literal "+" was
                // already encoded as "%2B" and is unaffected.
                url += "memberId=" + memberId + "&Key=" + UC_Key + "&returnUrl="
                        + URLEncoder.encode(CommunityLink, "utf-8").replace("*", "*").replace("~", "~")
                        .replace("+", "%20");
            } else {
                // A guest with no search text gets an empty string.
                if (srchtxt != null && !"".equals(srchtxt)) {
                    String CommunityLink = CommunitySearchLink + srchtxt;
                    url += "memberId=&Key=&returnUrl=" + URLEncoder.encode(CommunityLink, "utf-8").replace("*", "*").replace("~", "~")
                            .replace("+", "%20");
                }

            }
        } catch (UnsupportedEncodingException e) {
            // The encode call is evaluated before url is reassigned, so on failure url is still
            // "".
            e.printStackTrace();
        }
        return url;
    }

}
