/*
 * Static helpers that read and write one private SharedPreferences file through
 * Constant.mApplication, which must be set before any call. Writes use apply, so the value in
 * memory changes at once and the disk write happens later. Doubles have no native preference type
 * and are kept as strings, so they must be read back with getDouble.
 */
package com.st.xiaoqing.okhttp;

import android.content.Context;

import com.st.xiaoqing.Constant;

public class SpUtil {
    private static final String NAME = "com.leadfair.common";

    public static void putDouble(String key, double value) {
        String va = String.valueOf(value);
        putString(key, va);
    }

    /**
     * Parses the stored string. A missing key reads as "", which fails to parse, so getDouble(k,
     * 2.5) returns 2.5.
     */
    public static double getDouble(String key, double defalue) {
        String value = getString(key);
        try {
            defalue = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defalue;
    }

    public static double getDouble(String key) {
        return getDouble(key, 0);
    }

    public static void putString(String key, String value) {
        Constant.mApplication.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        Constant.mApplication.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        // The key user_telephone is always rejected with an IllegalArgumentException, so nothing
        // is written for it.
        if (key.equals("user_telephone")){
            throw new IllegalArgumentException("adad");
        }
        Constant.mApplication.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defalut) {
        return Constant.mApplication.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defalut);
    }

    public static String getString(String key) {
        return Constant.mApplication.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static int getInt(String key, int defalut) {
        return Constant.mApplication.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defalut);
    }

    public static long getLong(String key, long defalut) {
        return Constant.mApplication.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong(key, defalut);
    }

    public static void putLong(String key, long value) {
        Constant.mApplication.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }


    /**
     * A missing int reads as -1, not 0, so a stored -1 can't be told apart from an absent key.
     */
    public static int getInt(String key) {
        return Constant.mApplication.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, -1);
    }

    /**
     * getVCode reads the server offset through this method, so an offset that was never set counts
     * as -1.
     */
    public static long getLong(String key) {
        return Constant.mApplication.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong(key, -1);
    }


    public static boolean getBoolean(String key, boolean value) {
        return Constant.mApplication.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, value);
    }


    public static boolean getBoolean(String key) {
        return Constant.mApplication.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

}
