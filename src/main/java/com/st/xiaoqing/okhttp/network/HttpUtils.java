/*
 * Collects a context, timeout, url and parameters through chained setters. execute then calls
 * onPreExecute and sends everything as a POST through a new OkHttpHelper.
 */
package com.st.xiaoqing.okhttp.network;

import android.content.Context;

import com.st.xiaoqing.okhttp.http.OkHttpHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求的链式构建：HttpUtils.with(context).setTimeOutLength(15).post().url(url).addParams(map).execute(callBack)
 */
public class HttpUtils {

    private Context mContext;
    /**
     * In seconds; used unless setTimeOutLength replaces it.
     */
    private int mTimeOutLength = 15;
    private String mUrl;
    /**
     * Starts empty, so execute also works without addParams.
     */
    private Map<String, Object> mParams = new HashMap<>();

    private HttpUtils(Context context) {
        mContext = context;
    }

    public static HttpUtils with(Context context) {
        return new HttpUtils(context);
    }

    /**
     * @param timeOutLength 连接、读、写的超时（秒）
     */
    public HttpUtils setTimeOutLength(int timeOutLength) {
        mTimeOutLength = timeOutLength;
        return this;
    }

    /**
     * 以 POST 方式提交（应用的请求都是 POST）
     */
    public HttpUtils post() {
        // execute always sends a POST, so this call only keeps the chain going.
        return this;
    }

    public HttpUtils url(String url) {
        mUrl = url;
        return this;
    }

    public HttpUtils addParams(Map<String, Object> params) {
        // Entries are merged, and a repeated key keeps the value added last; a null map throws
        // NullPointerException.
        mParams.putAll(params);
        return this;
    }

    public void execute(EngineCallBack callBack) {
        // Runs on the calling thread before the request starts, so the callback can still change
        // mParams.
        callBack.onPreExecute(mContext, mParams);
        IHttpEngine engine = new OkHttpHelper(mTimeOutLength);
        engine.post(mContext, mUrl, mParams, callBack);
    }
}
