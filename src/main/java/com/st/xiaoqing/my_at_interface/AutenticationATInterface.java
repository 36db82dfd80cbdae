/*
 * Callback contract pairing success and failure handlers for an upload and a floor request, plus a
 * selection callback carrying item text and position.
 */
package com.st.xiaoqing.my_at_interface;

import com.st.xiaoqing.okhttp.http.RequestException;

public interface AutenticationATInterface {

    void loadUploadParkAuthenSuccess(String Success);
    void loadUploadParkAuthenFaild(int code, RequestException e);
    void loadParkFloorSuccessed(String starttype);
    void loadParkFloorFaild(int code, RequestException e);
    void loadParkFloorSelectSuccessed(String item,int position);

}
