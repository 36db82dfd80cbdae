/*
 * Shows an HTML page in a BridgeWebView inside a swipe-back activity, choosing the page and
 * toolbar title from the "enterActivity" intent extra. initData sets the title, stores the URL in
 * Constant.mMyH5Url and passes it to initWebViewSupportJSBridge, which configures the WebView
 * settings and clients and starts the load. While a page loads, the WebViewClient callbacks drive
 * a timed progress bar through mHandler and the shared mProgress counter. Back presses walk the
 * web history before leaving, and onDestroy tears the WebView down.
 */
package com.st.xiaoqing.h5;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.base.SwipeBackActivity;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ToolBarUtil;

/**
 * H5页面加载，支持JS交互
 */
public class H5BindActivity extends SwipeBackActivity {

    @Override
    public int initLayoutResID() {
        return R.layout.activity_h5_eleme;
    }

    @BindView(R.id.progress)
    ProgressBar progressBar;                                      //网页加载进度条
    @BindView(R.id.fullWebView)
    BridgeWebView fullWebView;

    public static final int LOAD_PROGRESS_FROM_ZERO_TO_FULL = 0;

    /**
     * Next value shown by the timed bar; it is reset to 0 at each page start and advanced once per
     * handler message.
     */
    private int mProgress = 0;

    /**
     * Each message shows mProgress, increments it and reposts itself after 30 ms while the counter
     * is below 98. The bar therefore climbs from 0 to 97 in 98 steps, about 2.9 s, and then holds
     * there until onPageFinished hides it and drops pending messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOAD_PROGRESS_FROM_ZERO_TO_FULL) {
                progressBar.setProgress(mProgress);
                mProgress++;
                if (mProgress < 98) {
                    mHandler.sendEmptyMessageDelayed(LOAD_PROGRESS_FROM_ZERO_TO_FULL, 30);
                }
            }
        }
    };

    @BindView(R.id.smoothRefreshLayout)
    SmoothRefreshLayout smoothRefreshLayout;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle mSavedInstanceState) {
        smoothRefreshLayout.setDisableLoadMore(false);
        smoothRefreshLayout.setDisablePerformRefresh(true);
        smoothRefreshLayout.setDisablePerformLoadMore(true);

        //标题栏
        String enterActivity = getIntent().getStringExtra("enterActivity");
        // The extra must be supplied, because equals is called on it. Each known value sets its
        // own title and page; any other value leaves Constant.mMyH5Url unchanged, so the URL
        // stored by an earlier visit is loaded.
        if (enterActivity.equals("problem")) {
            ToolBarUtil.initToolbarLeftImageRightText("常见问题", R.mipmap.icon_return, "编辑");
            Constant.mMyH5Url = "http://www.h5pages.example/html/problem.html";
        } else if (enterActivity.equals("user_guid")) {
            ToolBarUtil.initToolbarLeftImageRightText("使用指南", R.mipmap.icon_return, "编辑");
            Constant.mMyH5Url = "http://www.h5pages.example/html/guide.html";
        } else if (enterActivity.equals("user_share")) {
            ToolBarUtil.initToolbarLeftImageRightText("软件分享", R.mipmap.icon_return, "编辑");
            Constant.mMyH5Url = "http://www.h5pages.example/html/share.html";
        } else if (enterActivity.equals("mLoinDialog")) {
            ToolBarUtil.initToolbarLeftImageRightText("服务条例", R.mipmap.icon_return, "编辑");
            Constant.mMyH5Url = "http://www.h5pages.example/html/protocal.html";
        }

        getMerchantDataBindOrUnbind(Constant.mMyH5Url);
    }

    //手动延时加载进度条
    private void LoadInitProgress() {
        mHandler.sendEmptyMessage(LOAD_PROGRESS_FROM_ZERO_TO_FULL);
    }

    /**
     * 加载指定的H5页面
     */
    private void getMerchantDataBindOrUnbind(final String merchantLogUrl) {
        initWebViewSupportJSBridge(merchantLogUrl);
    }

    /**
     * 初始化Webview---H5
     */
    public void initWebViewSupportJSBridge(String h5Url) {
        //设置自定义的进度条
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);

        WebSettings webSettings = fullWebView.getSettings();

        //交互时候使用
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);//开启 Application Caches 功能
        // The application cache is switched on, but LOAD_NO_CACHE makes each load fetch from the
        // network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存

        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);   //开启本地DOM存储API功能

        fullWebView.loadUrl(h5Url);
        fullWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the default behaviour runs; the bar is driven by mHandler, not by the
                // progress reported here.
                super.onProgressChanged(view, newProgress);
            }


        });

        fullWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView. Returning true tells the WebView that
                // the app has handled the URL itself.
                fullWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The counter restarts on every page start, including link navigations, so the
                // timed bar runs again from 0 for each page.
                mProgress = 0;
                progressBar.setVisibility(View.VISIBLE);
                LoadInitProgress();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // Passing null removes every pending message and callback, which ends the timed
                // progress loop early when the page is ready.
                mHandler.removeCallbacksAndMessages(null);
            }
        });
    }

    @OnClick({R.id.menu_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_left:
                closeCurrentActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (fullWebView != null) {
            // 取消WebView中DOM加载渲染工作
            fullWebView.loadUrl("about:blank");
            // 停止资源下载
            fullWebView.stopLoading();
            fullWebView.removeAllViews();
            fullWebView.destroy();
            // Nulling the field makes the check above skip teardown if this code runs again.
            fullWebView = null;
        }

    }

    //点击后退的时候，可以返回上一个网页。而不会直接关闭当前页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView has history, back goes one page back and the event is consumed;
        // otherwise the default key handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && fullWebView.canGoBack()) {
            fullWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
