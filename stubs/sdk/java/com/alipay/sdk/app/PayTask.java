// Stand-in for the Alipay SDK (com.alipay.sdk, not served by Maven Central). Payment cannot be
// had here: every payment answers unpaid, as cancelled by the user, in the SDK's result format
// "resultStatus={6001};memo={...};result={}".
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Pays an order (blocking, so called off the main thread); the answer is never paid. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={payment cancelled};result={}";
    }
}
