/*
 * Receives a position search's outcome: the raw JSON reply, or an error code and exception.
 */
package com.st.xiaoqing.my_ft_interface;

import com.st.xiaoqing.okhttp.http.RequestException;

public interface HomeFTInterface {
	
	void loadSeachPositionSuccess(String json);
	void loadSeachPositionFailed(int errorCode, RequestException exception);

}
