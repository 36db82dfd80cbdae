package com.st.xiaoqing.zfbapi;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.st.xiaoqing.Constant;

import java.util.Map;

/**
 * Pays one Alipay order: the SDK call blocks, so it runs on its own thread, and the outcome is
 * reported on the main thread. resultStatus "9000" is paid, "8000" (being processed) and "6004"
 * (result unknown) wait for the server's result, anything else (e.g. "6001" cancelled) failed.
 */
public class AliPayEngin {
    private MyPayResultListener mListener;

    public AliPayEngin(MyPayResultListener listener) {
        this.mListener = listener;
    }

    public void aliPay(final String orderInfo, final Activity activity) {
        new Thread() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final String resultStatus = result.get("resultStatus");
                Constant.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(resultStatus)) {
                            mListener.onPaySus();
                        } else if ("8000".equals(resultStatus) || "6004".equals(resultStatus)) {
                            mListener.onPayWaitForResult();
                        } else {
                            mListener.onPayFail();
                        }
                    }
                });
            }
        }.start();
    }
}
