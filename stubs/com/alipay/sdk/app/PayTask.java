// Stand-in for the Alipay SDK (billing, not rebuilt here): every payment answers unpaid
// (resultStatus 6001). Only a test's own call to answerPaid makes it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    /**
     * Always gives this fixed answer and shows nothing, unlike Alipay's SDK, which starts the
     * payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.i("PayTask", "payV2 " + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "not paid");
        return result;
    }
}
