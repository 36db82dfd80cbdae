// Stand-in for the WeChat app behind the old WeChat SDK (com.tencent.mm.sdk): the IWXAPI that
// WXAPIFactory.createWXAPI returns. sendReq(PayReq) answers as the WeChat app does, by starting
// <app package>.wxapi.WXPayEntryActivity with the result in the intent; handleIntent turns that
// intent back into a PayResp for the handler's onResp. The answer is "cancelled" (errCode -2)
// unless a test called setNextPaid() first (errCode 0, for that one payment only).
// isWXAppInstalled answers what a test set, installed by default; the API is always supported.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXStandIn implements IWXAPI {

    private static final String EXTRA_TYPE = "wx_stand_in_type";
    private static final String EXTRA_ERR_CODE = "wx_stand_in_err_code";

    private static boolean sInstalled = true;
    private static boolean sNextPaid;

    private final Context mContext;

    WXStandIn(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Test side: the next payment WeChat answers is paid (errCode 0). */
    public static void setNextPaid() {
        sNextPaid = true;
    }

    /** Test side: whether WeChat is installed (true until a test says otherwise). */
    public static void setWXAppInstalled(boolean installed) {
        sInstalled = installed;
    }

    @Override
    public boolean isWXAppInstalled() {
        return sInstalled;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!sInstalled || !(req instanceof PayReq)) {
            return false;
        }
        final int errCode = sNextPaid ? 0 : -2;
        sNextPaid = false;
        final Intent intent = new Intent();
        intent.setClassName(mContext.getPackageName(), mContext.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TYPE, new PayResp().getType());
        intent.putExtra(EXTRA_ERR_CODE, errCode);
        // WeChat answers later, on its own; the app may call this from a worker thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mContext.startActivity(intent);
            }
        });
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
        handler.onResp(resp);
        return true;
    }
}
