/*
 * Holds one string, null until setmCarNumble is called, and read back by getmCarNumble.
 */
package com.st.xiaoqing.been;

public class CarNumbleShow {

    private String mCarNumble;

    public String getmCarNumble() {
        return mCarNumble;
    }

    public void setmCarNumble(String mCarNumble) {
        this.mCarNumble = mCarNumble;
    }
}
