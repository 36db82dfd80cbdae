/*
 * Two parallel success and failure pairs, one for each park kind named in the methods, each
 * delivering either a raw string or a code with a RequestException.
 */
package com.st.xiaoqing.my_at_interface;

import com.st.xiaoqing.okhttp.http.RequestException;

public interface ReserveParkATInterface {

    void loadShareParkCarNumbleSuccessed(String starttype);

    void loadShareParkCarNumbleFaild(int code, RequestException e);

    void loadPuclicParkCarNumbleSuccessed(String starttype);

    void loadPuclicParkCarNumbleFaild(int code, RequestException e);

}
