package com.st.xiaoqing.okhttp.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求响应回调。type 是子类给出的泛型参数 T 的类型，HttpHelper 按它决定把结果原样交出（String）还是用 Gson 解析。
 */
public abstract class ResponseCallback<T> {

    public Type type;

    public ResponseCallback() {
        // Callers subclass anonymously, e.g. new LoadingResponseCallback<String>(this) {...}, so the
        // argument is found on the nearest parameterized superclass.
        Class<?> cls = getClass();
        Type superType = cls.getGenericSuperclass();
        while (!(superType instanceof ParameterizedType) && cls.getSuperclass() != null) {
            cls = cls.getSuperclass();
            superType = cls.getGenericSuperclass();
        }
        type = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
    }

    public abstract void onSuccess(T t);

    public abstract void onError(int code, RequestException e);

    /**
     * 请求开始前（调用线程上），可显示等待框。
     */
    public void onBefore(boolean clickOutsideDismiss) {
    }

    /**
     * 收到结果后、onSuccess/onError 之前（主线程上）。
     */
    public void onAfter() {
    }

    public void onFailure(RequestException e) {
    }
}
