/*
 * Callbacks for a park list: a raw-string success or a coded failure for the fetch, a load-more
 * signal, and two item actions that each receive a MapListBeen.DataBean.
 */
package com.st.xiaoqing.my_at_interface;

import com.st.xiaoqing.been.MapListBeen;
import com.st.xiaoqing.okhttp.http.RequestException;

public interface MapListATInterface {

    void loadParkInformationSuccess(String starttype);

    void loadParkInformationFailed(int code, RequestException e);

    void loadDataMoreSuccess();

    void loadItemOnClick(MapListBeen.DataBean dataBeanHuo);

    void loadGoToNagivi(MapListBeen.DataBean dataBeanHuo);

}
