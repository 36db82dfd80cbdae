// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask, written from the app's only caller,
// zfbapi/AliPayEngin: payV2 hands the order to "Alipay" and returns its answer as a map whose
// "resultStatus" is "6001" (cancelled by the user) unless a test called setNextPaid() first
// ("9000", paid; for that one payment only). Like the real call it blocks, so it is run off the
// main thread.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean sNextPaid;

    public PayTask(Activity activity) {
    }

    /** Test side: the next order Alipay answers is paid ("9000"). */
    public static synchronized void setNextPaid() {
        sNextPaid = true;
    }

    private static synchronized boolean takeNextPaid() {
        boolean paid = sNextPaid;
        sNextPaid = false;
        return paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", takeNextPaid() ? "9000" : "6001");
        return result;
    }
}
