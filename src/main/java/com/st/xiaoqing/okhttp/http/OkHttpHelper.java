/*
 * Sends HTTP GET and POST requests through OkHttp for the IHttpEngine interface. Each helper
 * derives its own client with its own timeouts from one shared client. get turns the parameter map
 * into query parameters and post turns it into a request body. enqueue starts the call. Values
 * become text through text(), and a File anywhere in a POST switches the body from a URL-encoded
 * form to multipart. The result reaches the EngineCallBack as onSuccess with the body text or
 * onError with an exception, on OkHttp's callback thread.
 */
package com.st.xiaoqing.okhttp.http;

import android.content.Context;

import com.st.xiaoqing.okhttp.network.EngineCallBack;
import com.st.xiaoqing.okhttp.network.IHttpEngine;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp 3 实现的网络引擎。请求异步执行，结果在 OkHttp 的线程上交给 EngineCallBack。
 */
public class OkHttpHelper implements IHttpEngine {

    /**
     * Every engine is built from this client, so all requests share one connection pool and
     * dispatcher.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    /**
     * Used by enqueue for every call this helper makes.
     */
    private OkHttpClient mClient;

    /**
     * @param timeOutLength 连接、读、写的超时（秒）
     */
    public OkHttpHelper(int timeOutLength) {
        // In OkHttp a timeout of 0 means no limit, and a negative value makes the builder throw
        // IllegalArgumentException.
        mClient = sClient.newBuilder()
                .connectTimeout(timeOutLength, TimeUnit.SECONDS)
                .readTimeout(timeOutLength, TimeUnit.SECONDS)
                .writeTimeout(timeOutLength, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public void get(Context context, String url, Map<String, Object> params, EngineCallBack requestCallback) {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, before any
        // request is made.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Names and values are percent-encoded; a null value becomes an empty parameter
            // through text, so {page: 2, key: null} yields page=2 and key=.
            builder.addQueryParameter(entry.getKey(), text(entry.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()).build(), requestCallback);
    }

    @Override
    public void post(Context context, String url, Map<String, Object> params, EngineCallBack requestCallback) {
        // Unlike get, the url string goes straight to Request.Builder; only the body is built from
        // params.
        enqueue(new Request.Builder().url(url).post(body(params)).build(), requestCallback);
    }

    /**
     * 表单提交；参数里有 File 时（上传图片）改为 multipart，文件作为文件部分上传。
     */
    private static RequestBody body(Map<String, Object> params) {
        // This first pass only decides the body type, so every value is checked before any part is
        // written.
        boolean hasFile = false;
        for (Object value : params.values()) {
            if (value instanceof File) {
                hasFile = true;
            }
        }
        if (!hasFile) {
            // Without files the body is URL-encoded, e.g. {name: "a", age: 3} becomes
            // name=a&age=3.
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), text(entry.getValue()));
            }
            return form.build();
        }
        // With at least one File, every entry becomes a form-data part, including the plain text
        // values.
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                // The MIME type is guessed from the file name's extension, e.g. "a.png" gives
                // image/png; an unknown extension gives null, which falls back to
                // application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                // A File request body is read when the request is written, so the file must still
                // exist when OkHttp sends it.
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
            } else {
                multipart.addFormDataPart(entry.getKey(), text(entry.getValue()));
            }
        }
        return multipart.build();
    }

    /**
     * 参数值的文字：数字、字符串照常；JSONArray 是它的 JSON 文本（toString）。
     */
    private static String text(Object value) {
        // A null value gives "" rather than "null"; anything else uses its toString, e.g. 3 gives
        // "3".
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Returns at once; OkHttp runs the call on its dispatcher threads and calls exactly one of
     * onFailure or onResponse.
     */
    private void enqueue(Request request, final EngineCallBack requestCallback) {
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures, timeouts and cancelled calls arrive here.
                requestCallback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status is an error; an empty 2xx body is handed on as "" (HttpHelper
                // reports that itself).
                try (ResponseBody body = response.body()) {
                    // try-with-resources closes the body on every exit, the early return included;
                    // a null body is allowed and is simply not closed.
                    if (!response.isSuccessful()) {
                        // For example, a 404 reply becomes IOException("HTTP 404") and its body is
                        // never read.
                        requestCallback.onError(new IOException("HTTP " + response.code()));
                        return;
                    }
                    // string() reads the whole body into memory; a read failure goes to the catch
                    // below as an onError.
                    String result = body == null ? "" : body.string();
                    requestCallback.onSuccess(result);
                } catch (IOException e) {
                    requestCallback.onError(e);
                }
            }
        });
    }
}
