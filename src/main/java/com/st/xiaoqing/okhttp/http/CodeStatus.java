package com.st.xiaoqing.okhttp.http;

/** 
 * Caller: 请求错误码
 */
public class CodeStatus
{

	/**
	 * JSON解析错误
	 */
	public static final int JSON_PARSE_EXCEPTION = -1;
	
	/**
	 * 网络错误
	 */
	public static final int IO_EXCEPTION = -1;
	
	/**
	 * 未定义错误
	 */
	public static final int FAILURE = -1;

}
