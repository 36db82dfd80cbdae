/*
 * Wraps one String, which is null until setNumble is called.
 */
package com.st.xiaoqing.been;

public class Numble {
    String numble;

    public String getNumble() {
        return numble;
    }

    public void setNumble(String numble) {
        this.numble = numble;
    }
}
