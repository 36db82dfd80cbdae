package com.st.xiaoqing.myutil;

import android.content.Context;

public class UI {

    /**
     * dp to pixels for the screen density, rounded.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
