package com.st.xiaoqing;

import android.app.Application;
import android.app.DownloadManager;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.st.xiaoqing.navigation.SystemTTS;
import com.st.xiaoqing.okhttp.ApiConfig;
import com.st.xiaoqing.sharepreference.ContextUtil;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The manifest's application: sets the app-wide objects in Constant, points the HTTP layer at the
 * server root given by the setting {@code xiaoqing.base_url}, and holds the floating button's
 * window parameters.
 */
public class MyApplication extends Application {

    private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

    @Override
    public void onCreate() {
        super.onCreate();
        Constant.mApplication = this;
        ContextUtil.setApplication(this);
        ApiConfig.BASE_URL = System.getProperty("xiaoqing.base_url", "http://127.0.0.1:8080/");
        Constant.mTtsManager = new SystemTTS(this);
        Constant.mTtsManager.init();
        Constant.weixinapis = WXAPIFactory.createWXAPI(this, null);
        JPushInterface.init(this);
        Constant.downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
    }

    public WindowManager.LayoutParams getMywmParams() {
        return wmParams;
    }
}
