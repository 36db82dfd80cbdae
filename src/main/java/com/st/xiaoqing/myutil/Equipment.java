package com.st.xiaoqing.myutil;

import android.content.Context;

/**
 * Screen size of the device in pixels (MainActivity keeps it in Constant).
 */
public class Equipment {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
