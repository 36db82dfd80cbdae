/*
 * Callbacks SystemMessFTPresenter uses: a load-more signal, and a system-message reply as raw JSON
 * or an error.
 */
package com.st.xiaoqing.my_ft_interface;

import com.st.xiaoqing.okhttp.http.RequestException;

public interface SystemMessFTInterface {
	
	void loadDataMoreSuccess();

	void loadSystemMessageSuccess(String json);
	void loadSystemMessageFaild(int errorCode, RequestException error);

}
