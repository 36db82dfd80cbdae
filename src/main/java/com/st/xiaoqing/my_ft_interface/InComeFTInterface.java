/*
 * Callbacks for a load-more signal, an item callback carrying its view holder and ShareBeen item,
 * and a park-information result with no refresh flag.
 */
package com.st.xiaoqing.my_ft_interface;

import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.been.ShareBeen;
import com.st.xiaoqing.okhttp.http.RequestException;

public interface InComeFTInterface {
	
	void loadDataMoreSuccess();

	void loadEnterItemCheckOut(BaseViewHolder baseHolder, ShareBeen.DataBean item);
	void loadParkInformationSuccess(String json);
	void loadParkInformationFailed(int errorCode, RequestException error);

}
