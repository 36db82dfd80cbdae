/*
 * Connects a payment screen to WX and ZFB payment flows and reports their outcomes back to the
 * view. The public load methods hand work to PayMentPRExtend, which is built with this presenter
 * and calls back through the PayMentPRInterface hooks. WXPreExecute checks the installed WeChat
 * app, WXInBackground turns the server's order JSON into a PayReq and sends it, and WXPostExecute
 * reports a failed send. These hooks share the canPay flag. Outcomes reach the view through
 * PayMentInterface.requestCallBackAgain with a type code. The WX result arrives as a broadcast, so
 * loadWeiXinResultReceiver must run before paying and unRegisterWXReceiver must run afterwards.
 */
package com.st.xiaoqing.my_at_agent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.google.gson.Gson;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.been.PaymentStart;
import com.st.xiaoqing.my_activity_agent_extend.PayMentPRExtend;
import com.st.xiaoqing.my_at_interface.PayMentInterface;
import com.st.xiaoqing.my_interface_extend.PayMentPRInterface;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class PayMentPresenter implements PayMentPRInterface{


    private PayMentInterface            mInterface;
    private PayMentPRExtend             mPRExtend;
    private Activity                    mActivity;
    private BroadcastReceiver           wxReceiver  ;
    private String                      mOutTradeNo ;
    /**
     * Starts true and is set false by ExecuteWX when a WeChat check fails. BackgroundWX sends only
     * while it is true, and ExecutePostWX toasts only while it is true, so a blocked payment does
     * not also show a send-failure message.
     */
    private  boolean                    canPay = true;

    public PayMentPresenter(Activity mActivity, PayMentInterface mInterface) {
        this.mActivity = mActivity;
        this.mInterface = mInterface;
         // The extension gets this presenter so it can call back into the WX, ZFB and
         // RequestServiceSuccess hooks below.
         mPRExtend = new PayMentPRExtend(this);
    }

    /**
     * 请求押金情况
     * @param isLoading
     */
    public void loadPledgeMoney(boolean isLoading) {
        getPledgeMoney(isLoading);
    }

    /**
     * 请求注册微信广播
     */
    public void loadWeiXinResultReceiver() {
        getWeiXinResultReceiver();
    }
    /**
     * 请求微信支付方式
     * @param data
     * @param api
     */
    public void loadPayWXTask(String data, IWXAPI api) {
        // data is the server's prepay order JSON, which is later parsed in BackgroundWX.
        mPRExtend.loadWEPay(data, api);
    }

    /**
     * 请求我的钱包余额
     * @param userId
     * @param phoneNumble
     * @param isLoading
     */
    public void loadMyWalletBalance(int userId, String phoneNumble, boolean isLoading) {
        getMyWalletBalance(userId, phoneNumble, isLoading);
    }

    /**
     * 我的钱包支付
     * @param string
     */
    public void loadMyWalletPay(String string) {

    }

    /**
     * 支付宝支付
     * @param result
     */
    public void loadPayZFBTask(String result) {
        mPRExtend.loadZFBPay(result);
    }

    @Override
    public void WXPreExecute(IWXAPI miWXApi) {
        ExecuteWX(miWXApi);
    }

    /**
     * 微信初始化方法
     * @param msgApi
     */
    private void ExecuteWX(IWXAPI msgApi) {
        // Each failed check shows its own toast and clears canPay before returning. As a result,
        // the send step does nothing and ExecutePostWX stays silent.
        if (!msgApi.isWXAppInstalled()) {
            Constant.mToastShow.mMyToast(mActivity, "您还没有安装微信");
            canPay = false;
            return;
        }
        if (!msgApi.isWXAppSupportAPI()) {
            Constant.mToastShow.mMyToast(mActivity, "当前微信版本不支持支付功能");
            canPay = false;
            return;
        }
    }


    @Override
    public boolean WXInBackground(String data,IWXAPI msgApi) {
       return BackgroundWX(data, msgApi);
    }

    /**
     * 微信发起支付
     * @param result
     * @param msgApi
     */
    private boolean BackgroundWX(String result,IWXAPI msgApi)  {
        // The method returns false when canPay is false or Gson yields null (for example on empty
        // input). Otherwise it returns whatever sendReq reports.
        boolean send = false;
        if (canPay) {
            PaymentStart entityStart = new Gson().fromJson(result, PaymentStart.class);
            if (entityStart == null) {
                return false;
            }
            PayReq req = new PayReq();
            req.appId = entityStart.prepay_order.appid;
            req.partnerId = entityStart.prepay_order.partnerid;// 商户号
            req.packageValue = entityStart.prepay_order.packageX;
            req.nonceStr = entityStart.prepay_order.noncestr;// 随机字符串
            req.prepayId = entityStart.prepay_order.prepayid;
            // PayReq carries the timestamp as text, so the order's value is converted with
            // String.valueOf.
            req.timeStamp = String.valueOf(entityStart.prepay_order.timestamp);//时间戳
            req.sign = entityStart.prepay_order.sign;// 签名
            send = msgApi.sendReq(req);
        }

        return send;
    }

    @Override
    public void WXPostExecute(boolean send) {
        ExecutePostWX(send);
    }


    private void ExecutePostWX(boolean send) {
        // A toast appears only when a send was actually attempted and sendReq returned false. A
        // check failure has already shown its own message.
        if (canPay && !send) {
            Constant.mToastShow.mMyToast(mActivity, "微信支付失败，再试一试");
        }
    }

    /**
     * 支付宝支付成功
     * @param data
     */
    @Override
    public void ZFBPaySus(String data) {
        // Type 1 tells the view that a ZFB payment succeeded, while a WX success arrives as type 0
        // from the broadcast receiver.
        mInterface.requestCallBackAgain(data, 1);
    }

    /**
     * 支付宝支付等待回调
     */
    @Override
    public void ZFBPayWait() {
        Constant.mToastShow.mMyToast(mActivity,"支付宝支付，正在等待结果");
    }

    /**
     * 支付宝支付失败
     */
    @Override
    public void ZFBPayFail() {
        Constant.mToastShow.mMyToast(mActivity,"支付宝支付失败");
    }

    /**
     * 服务器访问成功回调
     * @param data
     * @param type
     */
    @Override
    public void RequestServiceSuccess(String data, int type) {
        // The server's own type code is passed through unchanged to the view.
        mInterface.requestCallBackAgain(data, type);
    }

    /**
     * 注册微信支付结果广播
     */
    private void getWeiXinResultReceiver() {

        // The receiver is kept in a field so unRegisterWXReceiver can remove it. Only the receiver
        // currently held here can be unregistered.
        wxReceiver = new WeiXinPayBroadCast(mInterface) ;
        IntentFilter weinXinFilter = new IntentFilter() ;
        weinXinFilter.addAction("weixin_pay_result") ;
        // From API 33 the three-argument overload takes an export flag. RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps out, while older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity.registerReceiver(wxReceiver, weinXinFilter, Context.RECEIVER_NOT_EXPORTED) ;
        } else {
            mActivity.registerReceiver(wxReceiver, weinXinFilter) ;
        }

    }


    /**
     * 解绑广播和mPRExtend
     */
    public void unRegisterWXReceiver() {

        // The null check and reset let this method be called more than once, since unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        if(wxReceiver != null) {
            mActivity.unregisterReceiver(wxReceiver);
            wxReceiver = null ;
        }
        if (mPRExtend !=null) {
            // After this, the payment load methods that use mPRExtend must not be called again.
            mPRExtend = null;
        }

    }

    private  void getPledgeMoney(boolean isLoading) {
    }

    private void getMyWalletBalance(int userId, String phoneNumble, boolean isLoading) {
    }
    /**
     * This is an inner class so it can use the outer mActivity for its toasts.
     */
    class WeiXinPayBroadCast extends BroadcastReceiver {
        private PayMentInterface mInterface ;
        public WeiXinPayBroadCast(PayMentInterface mInterface) {
            this.mInterface = mInterface ;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action matches the one added to the filter. The result extra is compared with
            // exact texts, and any other value is ignored.
            if(intent.getAction().equals("weixin_pay_result")) {
                String resultWX = intent.getStringExtra("weixin_tab_result") ;
                if(resultWX.equals("微信支付成功")) {
                    // An empty payload with type 0 tells the view that the WX payment succeeded.
                    mInterface.requestCallBackAgain("", 0);
                } else if(resultWX.equals("微信支付发生错误")) {
                    Constant.mToastShow.mMyToast(mActivity,"微信支付发生错误");
                } else if(resultWX.equals("支付被取消")) {
                    Constant.mToastShow.mMyToast(mActivity,"微信支付被取消");
                }
            }
        }
    }
}
