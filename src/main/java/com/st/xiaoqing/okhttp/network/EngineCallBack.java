/*
 * The contract between the network engine and its caller, carrying either the reply text or the
 * exception.
 */
package com.st.xiaoqing.okhttp.network;

import android.content.Context;

import java.util.Map;

/**
 * 网络引擎的回调。onPreExecute 在发起请求的线程上、请求之前调用；onError 和 onSuccess 在网络线程上调用，
 * 切换到主线程由调用者（HttpHelper）负责。
 */
public interface EngineCallBack {

    /**
     * Receives the same map that is sent afterwards, so entries changed here reach the request.
     */
    void onPreExecute(Context context, Map<String, Object> params);

    void onError(Exception e);

    /**
     * result is the body text, or "" when the reply had no body.
     */
    void onSuccess(String result);
}
