/*
 * Callbacks for a collection list shaped like the map list contract: raw-string fetch results, a
 * load-more signal, click, long-click and navigation actions with position and
 * CollectionBeen.DataBean, and a success and failure pair for deletion.
 */
package com.st.xiaoqing.my_at_interface;

import com.st.xiaoqing.been.CollectionBeen;
import com.st.xiaoqing.okhttp.http.RequestException;

public interface MyCollectionATInterface {

    void loadParkInformationSuccess(String starttype);

    void loadParkInformationFailed(int code, RequestException e);

    void loadDataMoreSuccess();

    void loadItemClickSuccess(int position,CollectionBeen.DataBean dataBeans);

    void loadItemLongClickSuccess(int position,CollectionBeen.DataBean dataBeans);

    void loadNaviClickSuccess(int position,CollectionBeen.DataBean dataBeans);

    void loadDeleteParkSuccess(String starttype);

    void loadDeleteParkFailed(int code, RequestException e);
}
