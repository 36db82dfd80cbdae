package com.st.xiaoqing.myutil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatTest {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    @Test
    public void convertGivesMilliseconds() {
        assertEquals(3723000, TimeFormat.Convert("2018-05-02 01:02:03", PATTERN)
                - TimeFormat.Convert("2018-05-02 00:00:00", PATTERN));
    }

    @Test
    public void unparsableTimeIsZero() {
        assertEquals(0, TimeFormat.Convert("null", PATTERN));
        assertEquals(0, TimeFormat.Convert(null, PATTERN));
    }

    @Test
    public void padsWithZerosToTheLength() {
        assertEquals("05", TimeFormat.add0fillLength("5", 2));
        assertEquals("00", TimeFormat.add0fillLength("0", 2));
        assertEquals("123", TimeFormat.add0fillLength("123", 2));
    }
}
