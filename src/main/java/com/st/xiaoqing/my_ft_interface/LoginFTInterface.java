/*
 * Receives a code request's outcome: raw JSON on success, or error code and exception.
 */
package com.st.xiaoqing.my_ft_interface;

import com.st.xiaoqing.okhttp.http.RequestException;

public interface LoginFTInterface {
	
	void loadCodeSuccess(String json);
	void loadCodeSuccessFaild(int errorCode, RequestException error);
}
