package com.st.xiaoqing.myutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Time texts of the server ("yyyy-MM-dd HH:mm:ss") to milliseconds, and the zero padding of the
 * "HH:mm:ss" timer texts.
 */
public class TimeFormat {

    /**
     * Parses time with the pattern into milliseconds since 1970. A text that does not parse (null,
     * "", "null") gives 0.
     */
    public static long Convert(String time, String pattern) {
        if (time == null) return 0;
        try {
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Left-pads the text with zeros to length, e.g. ("5", 2) gives "05"; a longer text is kept.
     */
    public static String add0fillLength(String text, int length) {
        StringBuilder mBuilder = new StringBuilder(text);
        while (mBuilder.length() < length) {
            mBuilder.insert(0, '0');
        }
        return mBuilder.toString();
    }
}
