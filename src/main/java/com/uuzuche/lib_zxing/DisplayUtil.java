package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {

    /**
     * dp to pixels for the screen density, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
