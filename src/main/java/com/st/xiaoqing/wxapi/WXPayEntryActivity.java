/*
 * Shows the WeChat payment result. The WeChat API object held in Constant hands the launching
 * intent to this handler in initView, and any later intent in onNewIntent, and calls back into
 * onResp. onResp turns the payment code into a message, shows it, and broadcasts it under action
 * weixin_pay_result with extra weixin_tab_result for other screens. The back key and the toolbar's
 * left button both close the screen through closeCurrentActivity.
 */
package com.st.xiaoqing.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.base.BaseActivity;
import com.st.xiaoqing.myutil.ToolBarUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @BindView(R.id.tvWeixinPayResult)
    TextView tvWeixinPayResult;
    @BindView(R.id.imageView)
    ImageView imageView;


    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolBarUtil.initToolbarLeftImage(this, getResources().getString(R.string.wx_pay_result), R.mipmap.icon_return);
    }

    @Override
    protected void initView() {
        Constant.weixinapis.handleIntent(getIntent(), this);
    }


    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Codes other than 0, -1, -2 and -5 keep this initial value, yet still reach the text view
        // and the broadcast.
        String strMsg = "";
        // 5: 微信支付结果的响应类型
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {//微信支付成功
                strMsg = "\u5fae\u4fe1\u652f\u4ed8\u6210\u529f";
            } else if (resp.errCode == -1) {
                // Each failure branch swaps in the to_verify image, while success keeps the
                // layout's image.
                imageView.setImageResource(R.mipmap.to_verify);
                strMsg = "\u5fae\u4fe1\u652f\u4ed8\u53d1\u751f\u9519\u8bef";
            } else if (resp.errCode == -2) {
                imageView.setImageResource(R.mipmap.to_verify);
                strMsg = "\u652f\u4ed8\u88ab\u53d6\u6d88";
            } else if (resp.errCode == -5) {
                imageView.setImageResource(R.mipmap.to_verify);
                strMsg = "\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1";
            }
            tvWeixinPayResult.setText(strMsg);
            Intent intent = new Intent();
            intent.setAction("weixin_pay_result");
            intent.putExtra("weixin_tab_result", strMsg);
            sendBroadcast(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the response being handled.
        setIntent(intent);
        Constant.weixinapis.handleIntent(intent, this);
    }

    @OnClick({R.id.menu_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_left:
                closeCurrentActivity();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so only closeCurrentActivity runs and the
        // default handling does not.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_wxpay_entry;
    }
}
