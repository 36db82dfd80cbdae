// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory: gives the payment
// stand-in WXStandIn, which answers as the WeChat app would (cancelled unless a test sets paid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXStandIn(context);
    }
}
