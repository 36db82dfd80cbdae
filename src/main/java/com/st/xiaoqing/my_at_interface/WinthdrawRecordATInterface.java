/*
 * The record fetch reports a raw string or a coded RequestException, and item clicks deliver the
 * position with its WinthdrawRecord.DataBean.
 */
package com.st.xiaoqing.my_at_interface;

import com.st.xiaoqing.been.WinthdrawRecord;
import com.st.xiaoqing.okhttp.http.RequestException;

public interface WinthdrawRecordATInterface {

    void loadWinthdrawRecordSuccessed(String starttype);
    void loadWinthdrawRecordFaild(int code, RequestException e);
    void loadOnItemClickSuccess(int position, WinthdrawRecord.DataBean dataBeans);
}
