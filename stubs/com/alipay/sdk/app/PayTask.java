// Stand-in for the Alipay SDK (not served by any registry): nothing is ever paid; every payment answers resultStatus
// 6001 (cancelled by the user).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    static final String CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Answers in Alipay's raw result form: resultStatus={…};memo={…};result={…}. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + CANCELLED + "};memo={用户取消};result={}";
    }

    public String getVersion() {
        return "0";
    }
}
