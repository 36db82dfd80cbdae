/*
 * OkHttp interceptor that aborts a call with the shared NotNetWorkException when NetWorkUtil
 * reports no connection, and otherwise passes the request on unchanged.
 */
package com.st.xiaoqing.okhttp;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 无网络应该给予用户的提示性信息，有网络则照常放行
 */
public class NoNetWorkInterceptor implements Interceptor {
    private Context context;

    public NoNetWorkInterceptor(Context context) {
        this.context = context;
    }

    @Override public Response intercept(Chain chain) throws IOException {
        if (!NetWorkUtil.isConnected(context)) {
            // Being an IOException, it follows OkHttp's normal failure path.
            throw NotNetWorkException.getInstance();
        }

        Response response = chain.proceed(chain.request());

        return response;
    }
}
