// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelpay.PayResp: the answer to a PayReq,
// of type 5 (the type wxapi/WXPayEntryActivity checks).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    @Override
    public int getType() {
        return 5;
    }
}
