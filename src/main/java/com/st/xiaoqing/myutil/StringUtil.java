package com.st.xiaoqing.myutil;

public class StringUtil {

    /**
     * null, "" and a text of only spaces count as empty.
     */
    public static boolean isStringEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
