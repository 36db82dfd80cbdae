/*
 * Receives an exchange-message request's outcome: raw JSON, or an error code with its exception.
 */
package com.st.xiaoqing.my_ft_interface;

import com.st.xiaoqing.okhttp.http.RequestException;

public interface ExchargeMessFTInterface {
	
	void loadExchargeMessageSuccess(String json);
	void loadExchargeMessageFaild(int errorCode, RequestException error);


}
