package com.st.xiaoqing.myutil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetTimeUtil {

    /**
     * The date of the moment in milliseconds as "yyyy-MM-dd" (local time zone).
     */
    public static String getYMDTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
