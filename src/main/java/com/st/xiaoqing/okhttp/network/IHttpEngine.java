/*
 * Abstract HTTP engine: GET and POST each take a context, URL, parameter map and EngineCallBack.
 */
package com.st.xiaoqing.okhttp.network;

import android.content.Context;

import java.util.Map;

/** 
 * Caller: 抽象网络接口
 */
public interface IHttpEngine
{
	public void get(Context context, String url, Map<String, Object> params, EngineCallBack requestCallback);

	public void post(Context context, String url, Map<String, Object> params, EngineCallBack requestCallback);

}
