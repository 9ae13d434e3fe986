// Stand-in for Umeng one-key login (not served by any registry): it signs nobody in. No authorisation page is shown and
// every token request is answered, on the main thread, with a failure.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {

    private static final String TOKEN_FAILED = "{\"code\":\"600011\",\"msg\":\"one-key login is not available\"}";
    private static UMVerifyHelper instance;

    private UMTokenResultListener tokenResultListener;

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) instance = new UMVerifyHelper();
        instance.tokenResultListener = listener;
        return instance;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        tokenResultListener = listener;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void addAuthRegistViewConfig(String viewId, UMAuthRegisterViewConfig config) {
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    /**
     * timeoutMs and context are ignored and no carrier is asked; each call fails on the main
     * thread, where the SDK could answer with a token. With no listener set, the call does
     * nothing.
     */
    public void getLoginToken(Context context, int timeoutMs) {
        final UMTokenResultListener listener = tokenResultListener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(TOKEN_FAILED);
            }
        });
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
