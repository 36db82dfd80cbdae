package com.st.xiaoqing.okhttp.http;

/** 
 * Caller: Http请求方式枚举类，
 */
public enum HttpMethodType
{
	/**
	 * 请求方式为GET
	 */
	GET,

	/**
	 * 请求方式为POST
	 */
	POST;

}
