/*
 * Implemented by the screen PublicFTPresenter drives: load-more events, an item callback, and
 * fetch results with loadRefresh passed back unchanged.
 */
package com.st.xiaoqing.my_ft_interface;

import com.st.xiaoqing.been.PublicBeen;
import com.st.xiaoqing.okhttp.http.RequestException;

public interface PublicFTInterface {
	
	void loadDataMoreSuccess();

	void loadEnterItemCheckOut(PublicBeen.DataBean item);
	void loadParkInformationSuccess(String json, boolean loadRefresh);
	void loadParkInformationFailed(int errorCode, RequestException error, boolean loadRefresh);
}
