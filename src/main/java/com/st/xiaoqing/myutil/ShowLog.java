package com.st.xiaoqing.myutil;

import android.util.Log;

/**
 * The app's debug log: every message goes to logcat under one tag.
 */
public class ShowLog {

    public static void showLog(String msg) {
        Log.d("xiaoqing", msg);
    }
}
