// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq: the base of the
// requests the app sends through IWXAPI.sendReq (here only modelpay.PayReq).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
