// Stand-in for the OPPO game SDK (not served by any registry): nothing is ever paid; every payment is reported, on the
// main thread, as cancelled (code 1004).
package com.nearme.game.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

public class GameCenterSDK {

    private static final int PAY_CANCELLED = 1004;
    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void doSinglePay(Activity activity, PayInfo payInfo, final SinglePayCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("支付取消", PAY_CANCELLED);
            }
        });
    }
}
