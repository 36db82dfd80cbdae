/*
 * Callbacks for shared-space fetch and delete results, and for rent-out steps identified by list
 * position.
 */
package com.st.xiaoqing.my_ft_interface;

import com.st.xiaoqing.okhttp.http.RequestException;

public interface IssueShareFTInterface {
	
	/**
	 * Only the fetch success carries login; both fetch callbacks carry loadRefresh.
	 */
	void loadParkShareSuccess(String json, boolean login, boolean loadRefresh);
	void loadParkShareFaild(int errorCode, RequestException error,  boolean loadRefresh);

	void loadDeleteParkShareSuccess(String json);
	void loadDeleteParkShareFaild(int errorCode, RequestException error);



	void loadRentOutParkYes(int position , int status);
	void loadRentOutParkYesSuccessed(int position);
	/**
	 * The rent-out settings reach this callback as separate values rather than a bean.
	 */
	void loadRentOutSettingYesSuccessed(int position, String username, String usertel, double renttotal, String startTime, String endTime);


}
