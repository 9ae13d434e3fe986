/*
 * Reacts to push notifications from the RongCloud push library. Arrival is not handled here. A
 * click by a logged-in user triggers a reconnect to the IM server when the shared
 * Constants.isDisconnect flag is set. The reconnect uses the saved login token and runs only in
 * the process whose name matches the package name.
 */
package yiqi.bazi.common;

import android.content.Context;
import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import yiqi.bazi.SelnoVioApplication;

import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.UserUtils;

public class YiwenNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context,
                                                PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Nothing is done on arrival; false is returned unchanged.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context,
                                                PushType pushType, PushNotificationMessage pushNotificationMessage) {
        //判断是否已经登陆
        boolean isLogin = UserUtils.isLanded(context);
        if (isLogin) {
            // The flag lives in Constants and is set outside this class; when it is false, a click
            // does nothing here.
            if(Constants.isDisconnect){
                conn(context);
            }

        }

        return false;
    }

    /**
     * 重新连接
     */
    private void conn(Context context) {
        String token = SharedPreferencesUtil.getString(context, "loginToken");
        // With a null or empty token the reconnect is skipped and the flag stays set, so a later
        // click tries again.
        if (null != token && !"".equals(token)) {
            connect(context,token);
            // The flag is cleared as soon as connect is called, before any callback reports the
            // result, and onError does not set it again.
            Constants.isDisconnect = false;
        }

    }

    /**
     * 连接融云服务器
     *
     * @param context
     * @param token
     */
    private void connect(Context context, String token) {
        // In any other process nothing connects, yet conn still clears the flag.
        if (context.getApplicationInfo().packageName.equals(SelnoVioApplication
                .getCurProcessName(context.getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                // A rejected token is ignored, with no retry and no change to the flag.
                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(String userId) {
                    Log.e("MainActivity", "--onSuccess" + userId);

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("MainActivity", "onError: " + errorCode.getMessage());
                }
            });
        }

    }
}
