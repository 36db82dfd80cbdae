// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI, with the members the app
// calls; WXAPIFactory.createWXAPI returns the working stand-in, WXStandIn.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /** Hands the request to WeChat; false when it could not be handed over. */
    boolean sendReq(BaseReq req);

    /** Passes the answer WeChat put in this intent to the handler; false when it holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
