// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp: the answer handed to
// IWXAPIEventHandler.onResp. errCode 0 is success, -1 error, -2 cancelled by the user, -5 not
// supported; getType() tells which request it answers (5 for a payment).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
