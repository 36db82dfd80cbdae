/*
 * Sends POST requests through the HttpUtils engine and turns each raw reply into a success or
 * error callback. post checks connectivity and resolves the URL and params, then hands engine
 * results to parseResult. parseResult reads the JSON code field and passes on the raw text, an
 * object that Gson builds in the callback's declared type, or an error with the server's message.
 * Results go through callbackSuccess or callbackError, which post to a main-looper Handler so
 * callbacks run on the main thread, with onAfter first.
 */
package com.st.xiaoqing.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.st.xiaoqing.myutil.ShowLog;
import com.st.xiaoqing.okhttp.http.CheckNetUtils;
import com.st.xiaoqing.okhttp.http.LoadingResponseCallback;
import com.st.xiaoqing.okhttp.http.OkHttpHelper;
import com.st.xiaoqing.okhttp.http.RequestException;
import com.st.xiaoqing.okhttp.http.ResponseCallback;
import com.st.xiaoqing.okhttp.network.EngineCallBack;
import com.st.xiaoqing.okhttp.network.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {
    public Gson mGson;
    public Handler mHandler;
    /**
     * Lazily created shared instance; volatile so the double-checked null test in getInstance
     * never sees a half-built object.
     */
    public static volatile HttpHelper sOkHttpHelper;

    private HttpHelper() {
        mGson = new Gson();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static HttpHelper getInstance() {
        if (sOkHttpHelper == null) {
            synchronized (OkHttpHelper.class) {
                if (sOkHttpHelper == null) {
                    sOkHttpHelper = new HttpHelper();
                }
            }
        }
        return sOkHttpHelper;
    }

    /**
     * displayDialog decides whether onBefore(isClickAble) runs before sending. Without a
     * connection nothing is sent, and only onAfter and onError run, with status code 10.
     */
    public void post(final Context context, String url, int timeOutLength, Map<String, Object> params, final LoadingResponseCallback callback, final boolean isClickAble,final boolean displayDialog) {
        ShowLog.showLog("接收到的网址是===" + url);
        if (CheckNetUtils.checkNetWorkState()) {
            HttpUtils.with(context).setTimeOutLength(timeOutLength).post().url(addUrl(url)).addParams(addParams(params)).execute(new EngineCallBack() {
                @Override
                public void onPreExecute(Context context, Map<String, Object> params) {
                    if (displayDialog) {
                        callback.onBefore(isClickAble);
                    }
                }

                @Override
                public void onError(Exception e) {
                    // Every engine failure is reported as status -1 with the timeout text,
                    // whatever the exception was.
                    callbackError(context, callback, -1, new RequestException(-1, "请求超时"));
                }

                @Override
                public void onSuccess(String result) {
                    parseResult(context, result, callback);
                }
            });
        } else {
            callbackError(context, callback, 10, new RequestException(-1, "网络连接不可用\n请检查网络"));
        }
    }


    /**
     * 处理返回的数据
     */
    private void parseResult(Context context, String result, ResponseCallback callback) {
        ShowLog.showLog("接收到的数据是："+result);
        if (!TextUtils.isEmpty(result)) {
            // A body must contain the exact text {"code" to be parsed as JSON; any other reply, or
            // one holding the unpaid-order text, reaches onSuccess as the raw string.
            if (!result.contains("{\"code\"") || (result.contains("还有未支付订单"))) {
                callbackSuccess(callback, result);
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                int statusCode = jsonObject.getInt("code");
                // Codes 200 and 210 are handled the same way. A String-typed callback gets the
                // whole body; otherwise the message field is parsed by Gson into callback.type, so
                // a message holding {"id":1} becomes an instance of that type.
                switch (statusCode) {
                    case 200://成功
                        if (callback.type == String.class) {
                            callbackSuccess(callback, result);
                        } else {
                            try {
                                Object o = mGson.fromJson(jsonObject.getString("message"), callback.type);
                                callbackSuccess(callback, o);
                            } catch (JsonParseException e) {//Json解析的错误
                                callbackError(context, callback, -1, new RequestException(-1, e.getMessage()));
                            }
                        }
                        break;
                    case 210:
                        if (callback.type == String.class) {
                            callbackSuccess(callback, result);
                        } else {
                            try {
                                Object o = mGson.fromJson(jsonObject.getString("message"), callback.type);
                                callbackSuccess(callback, o);
                            } catch (JsonParseException e) {//Json解析的错误
                                callbackError(context, callback, -1, new RequestException(-1, e.getMessage()));
                            }
                        }
                        break;
                    default:
                        switch (statusCode) {
                            default:
                                // Any other code is an error: the server's message becomes the
                                // exception text and the code itself is passed on, e.g. code 401
                                // gives onError(401, ...).
                                String msg = jsonObject.getString("message");
                                callbackError(context, callback, statusCode, new RequestException(-1, msg));
                                break;
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON, or a missing code or message field, ends here as status -1.
                callbackError(context, callback, -1, new RequestException(-1, e.getMessage()));
            }
        } else {
            callbackError(context, callback, -1, new RequestException(-1, "未返回数据"));
        }
    }

    /**
     * onAfter is called before onSuccess, in the same order that callbackError uses.
     */
    private void callbackSuccess(final ResponseCallback callback, final Object object) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAfter();
                callback.onSuccess(object);
            }
        });
    }

    private void callbackError(Context context, final ResponseCallback callback, final int statusCode, final RequestException
            exception) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAfter();
                callback.onError(statusCode, exception);
            }
        });
    }

    /**
     * A null map becomes an empty HashMap, so the engine always receives a map.
     */
    public Map<String, Object> addParams(Map<String, Object> params) {
        return params == null ? new HashMap<String, Object>() : params;
    }

    /**
     * Any URL without "http" in it counts as relative and gets ApiConfig.BASE_URL prepended, so
     * BASE_URL must be set first; e.g. "user/login" becomes BASE_URL + "user/login". A null or
     * empty URL is returned as is.
     */
    public String addUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("http")) {
                url = ApiConfig.BASE_URL + url;
            }
        }
        return url;
    }
}
