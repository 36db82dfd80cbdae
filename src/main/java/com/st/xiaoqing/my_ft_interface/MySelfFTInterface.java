/*
 * Callbacks for two requests, personal information and photo, each reporting raw JSON or an error
 * code with its exception.
 */
package com.st.xiaoqing.my_ft_interface;

import com.st.xiaoqing.okhttp.http.RequestException;

public interface MySelfFTInterface {
	
	void loadMySelfInformationSuccess(String json);
	void loadMySelfInformationFaild(int errorCode, RequestException error);

	void loadMyPhotoInformationSuccess(String json);
	void loadMyPhotoInformationFaild(int errorCode, RequestException error);
}
