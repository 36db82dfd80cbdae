/*
 * A title-less dialog whose only content is a spinning ProgressBar on a transparent window
 * background; callers choose whether the user can dismiss it.
 */
package com.st.xiaoqing.okhttp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 请求时显示的等待框：透明背景上一个转圈的进度条。
 */
public class WaitingDialog extends Dialog {

    public WaitingDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView, otherwise the platform throws
        // when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        // getWindow may return null, so the background is cleared only when a window exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 点击外部（和返回键）是否可关闭等待框
     */
    public void setClickOutsideDissmiss(boolean dismiss) {
        // setCancelable covers the back key and setCanceledOnTouchOutside covers taps outside;
        // both take the same flag, so they are always on or off together.
        setCancelable(dismiss);
        setCanceledOnTouchOutside(dismiss);
    }
}
