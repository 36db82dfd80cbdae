/*
 * Callbacks ShareFTPresenter invokes for load-more and fetch results, plus item callbacks: host
 * items as ShareBeen.DataBean, and child items as its nested ParkingSpacesBean with their view
 * holder.
 */
package com.st.xiaoqing.my_ft_interface;

import com.chad.library.adapter.base.BaseViewHolder;
import com.st.xiaoqing.been.ShareBeen;
import com.st.xiaoqing.okhttp.http.RequestException;

public interface ShareFTInterface {
	
	void loadDataMoreSuccess();

	void loadHostItemCheckOut(ShareBeen.DataBean item);
	void loadChirldItemCheckOut(BaseViewHolder baseHolder, ShareBeen.DataBean.ParkingSpacesBean chirldItem);
	/**
	 * Takes the same arguments as the child-item callback, so a separate method is what tells a
	 * navigation button apart from a child item.
	 */
	void loadNaviButtonCheckOut(BaseViewHolder baseHolder, ShareBeen.DataBean.ParkingSpacesBean chirldItem);

	/**
	 * loadRefresh comes back from the request unchanged.
	 */
	void loadParkInformationSuccess(String json, boolean loadRefresh);
	void loadParkInformationFailed(int errorCode, RequestException error, boolean loadRefresh);
}
