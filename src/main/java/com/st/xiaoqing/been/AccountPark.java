/*
 * Holds a public int code, String message and double data, read and written directly.
 */
package com.st.xiaoqing.been;

public class AccountPark {

    public int code;
    public String message;
    public double data;

}
