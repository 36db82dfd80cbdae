/*
 * Callbacks for a car list: fetch success and failure both carry an isShowToast flag, item click
 * and long-click receive the position with its MyCarBeen.DataBean, and deletion has its own
 * success and failure pair.
 */
package com.st.xiaoqing.my_at_interface;

import com.st.xiaoqing.been.MyCarBeen;
import com.st.xiaoqing.okhttp.http.RequestException;

public interface MyCarATInterface {

    void loadMyCarInformationSuccess(String starttype, boolean isShowToast);

    /**
     * The failure callback takes isShowToast first, while the success callback takes it last.
     */
    void loadMyCarInformationFaild(boolean isShowToast, int code, RequestException e);

    void loadItemClickSuccessed(int position,MyCarBeen.DataBean dataBeans);

    void loadItemLongClickSuccessed(int position,MyCarBeen.DataBean dataBeans);

    void loadDeleteMyCarSuccess(String starttype);
    void loadDeleteMyCarFaild(int code, RequestException e);


}
