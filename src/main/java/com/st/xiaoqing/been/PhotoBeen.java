package com.st.xiaoqing.been;

/**
 * Answer of the head image upload (v1/mine/change_user_icon); Gson fills data with the new image
 * url.
 */
public class PhotoBeen {

    public String data;
}
