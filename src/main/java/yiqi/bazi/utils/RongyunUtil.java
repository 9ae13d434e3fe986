/*
 * Wraps RongIM calls for refreshing a cached user profile and for connecting with a token.
 */
package yiqi.bazi.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import yiqi.bazi.SelnoVioApplication;

/**
 * 融云相关工具类
 */

public class RongyunUtil {

    public static void update(String userId, String nickname, String imageurl){
        // Skips the refresh when RongIM has no instance or the image URL is null or empty.
        if (RongIM.getInstance() != null && imageurl != null && !"".equals(imageurl)) {
            // Relative image names get a fixed http image base prepended, while full http or https
            // URLs pass through unchanged.
            Uri uri = Uri.parse(!(imageurl.startsWith("http://")||imageurl.startsWith("https://")) ? "http://wap.fortune.example/images/user/"+imageurl : imageurl);
            // The IM user ID is the given ID prefixed with "user", so 42 becomes "user42".
            RongIM.getInstance().refreshUserInfoCache(new UserInfo("user" + userId, nickname, uri));
        }
    }

    public static void connect(Context context, String token, final String TAG) {
        // Connects only in the main process, whose name equals the package name; other processes
        // of the app skip the call.
        if (context.getApplicationInfo().packageName.equals(SelnoVioApplication.getCurProcessName(context.getApplicationContext()))) {
            // Results are only logged under the caller's TAG, and an incorrect token is ignored.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误。可以从下面两点检查
                 * 1.  Token 是否过期，如果过期您需要向 App Server 重新请求一个新的 Token
                 * 2.  token 对应的 appKey 和工程里设置的 appKey 是否一致
                 */
                @Override
                public void onTokenIncorrect() {

                }

                /**
                 * 连接融云成功
                 *
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.e(TAG, "--onSuccess" + userid);
                }

                /**
                 * 连接融云失败
                 *
                 * @param errorCode 错误码，可到官网 查看错误码对应的注释
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e(TAG, "onError: "+errorCode.getMessage());
                }
            });
        }
    }

}
