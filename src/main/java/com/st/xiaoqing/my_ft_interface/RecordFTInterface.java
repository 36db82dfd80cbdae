/*
 * Callbacks RecordFTPresenter uses for paging, record fetch and delete. Delete has only a success
 * callback because the presenter shows delete errors as a toast itself.
 */
package com.st.xiaoqing.my_ft_interface;

import com.st.xiaoqing.been.RecordBeen;
import com.st.xiaoqing.okhttp.http.RequestException;

public interface RecordFTInterface {
	
	void loadDataMoreSuccess();

	void loadOnItemClickSuccess(int viewID, RecordBeen been);
	void loadOnLongItemClickSuccess(int viewID, RecordBeen been);

	void loadParkRecordSuccess(String json);
	void loadParkRecordFaild(int errorCode, RequestException error);

	void loadDeleteParkSuccess(String json);
}
