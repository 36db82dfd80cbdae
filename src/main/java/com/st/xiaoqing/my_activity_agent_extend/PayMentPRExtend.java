/*
 * Starts payments with the two providers and reports each stage to the PayMentPRInterface given at
 * construction. WeChat pay runs as a WxTask: the interface's pre-execute hook runs first, its
 * background method does the work off the main thread, and its boolean result goes to the
 * post-execute hook. Alipay pay wraps the interface in a result listener and hands the order
 * string to AliPayEngin together with the current activity.
 */
package com.st.xiaoqing.my_activity_agent_extend;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.st.xiaoqing.base.ActivityStack;
import com.st.xiaoqing.my_interface_extend.PayMentPRInterface;
import com.st.xiaoqing.zfbapi.AliPayEngin;
import com.st.xiaoqing.zfbapi.MyPayResultListener;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PayMentPRExtend {
    private PayMentPRInterface mPRInterface;

    public PayMentPRExtend(PayMentPRInterface mPRInterface) {
        this.mPRInterface = mPRInterface;
    }





    //加载微信支付
    public void loadWEPay(String json, IWXAPI weixinapis){
        // An AsyncTask must be created and started on the main thread, so this method has to be
        // called from there. executeOnExecutor runs the task on a new cached pool instead of the
        // default serial executor.
        WxTask task = new WxTask(json,weixinapis);
        ExecutorService executor = Executors.newCachedThreadPool();
        task.executeOnExecutor(executor);
    }

    /**
     * It is an inner, non-static class so its callbacks can reach the outer mPRInterface. The JSON
     * and the API object arrive through the constructor, not through the execute parameters.
     */
    public class WxTask extends AsyncTask<String, Integer, Boolean> {
        private String mJson;
        private IWXAPI mWeixinapis;
        public WxTask(String json, IWXAPI weixinapis) {
            mWeixinapis = weixinapis;
            mJson = json;
        }

        @Override
        protected void onPreExecute() {
            mPRInterface.WXPreExecute(mWeixinapis);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return mPRInterface.WXInBackground(mJson, mWeixinapis);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            mPRInterface.WXPostExecute(aBoolean);
        }
    }

    //加载支付宝支付
    public void loadZFBPay(String orderInfo){
        ZFBTask(orderInfo);
    }
    private void ZFBTask(String mOrderInfo) {
        // An empty or null order string skips the payment entirely, and no interface callback
        // fires.
        if (!TextUtils.isEmpty(mOrderInfo)) {
            AliPayEngin aliPayEngin = new AliPayEngin(new MyPayResultListener() {
                // Each of the three outcomes maps to exactly one interface method, and only
                // success carries a message ("Alipay payment succeeded").
                @Override
                public void onPaySus() {
                    mPRInterface.ZFBPaySus("支付宝支付成功");
                }

                @Override
                public void onPayWaitForResult() {
                    mPRInterface.ZFBPayWait();
                }

                @Override
                public void onPayFail() {
                    mPRInterface.ZFBPayFail();
                }
            });
            aliPayEngin.aliPay(mOrderInfo, ActivityStack.mCurrentActivity());
        }
    }

    //已废弃 加载码状态
    public void loadServiceCodeStatus(int user_id, String mobilephone, String access_token,
                                      boolean showLoading,int mIntBundle){
        getServiceCodeStatus(user_id, mobilephone,
                access_token,showLoading,mIntBundle);
    }
    private void getServiceCodeStatus(int user_id, String mobilephone, String access_token,
                                      boolean showLoading, int mIntBundle) {
    }

}
