/*
 * Does the same connectivity test as NetWorkUtil.isConnected, but takes its Context from
 * Constant.mApplication instead of a parameter.
 */
package com.st.xiaoqing.okhttp.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.st.xiaoqing.Constant;

/**
 * 网络状态检查
 */
public class CheckNetUtils {

    /**
     * @return 当前有可用的网络连接时为 true
     */
    public static boolean checkNetWorkState() {
        // No Context is passed in, so Constant.mApplication must already be set when this runs, or
        // this line throws NullPointerException.
        ConnectivityManager manager = (ConnectivityManager) Constant.mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
