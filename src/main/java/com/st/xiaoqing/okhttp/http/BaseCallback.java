/*
 * Network callback base: subclasses must handle onError and onSuccess, while onFailure does
 * nothing unless overridden.
 */
package com.st.xiaoqing.okhttp.http;

/** 
 * Caller: 网络访问回调接口类
 */
public abstract class BaseCallback
{


	public abstract void onError(RequestException e);
	
	public abstract void onSuccess(String response);
	
	public void onFailure(RequestException e){
	};

}
