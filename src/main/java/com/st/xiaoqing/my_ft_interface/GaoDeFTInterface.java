/*
 * Callbacks for three requests, map parking points, the same points when logged in, and collected
 * parks, each with a raw-JSON success and a code-plus-exception failure.
 */
package com.st.xiaoqing.my_ft_interface;

import com.st.xiaoqing.okhttp.http.RequestException;

public interface GaoDeFTInterface {

	void loadMapParkPointSuccess(String json);
	void loadMapParkPointFaild(int errorCode, RequestException exception);
	void loadLoginMapParkPointSuccess(String json);
	void loadLoginMapParkPointFaild(int errorCode, RequestException exception);

	void loadCollectionParkSuccess(String json);
	void loadCollectionParkFaild(int errorCode, RequestException exception);

}
