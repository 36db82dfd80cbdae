package com.uuzuche.lib_zxing;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to pixels for the screen density, rounded.
     */
    public static int dipTopx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
