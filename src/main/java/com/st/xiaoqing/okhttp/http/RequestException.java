package com.st.xiaoqing.okhttp.http;

/**
 * 请求失败的异常，message 是给用户看的提示文字（服务器返回的 message 或本地的错误说明）。
 */
public class RequestException extends Exception {

    /**
     * code is the caller's error kind (HttpHelper always passes -1); the status code itself goes
     * to the callback's onError separately.
     */
    public RequestException(int code, String message) {
        super(message);
    }
}
