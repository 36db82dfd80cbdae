/*
 * LinearLayout whose touch interception is switched by a flag: while the flag is set, it claims
 * each touch stream before its children see it; otherwise children receive touches as usual.
 */
package com.st.xiaoqing.my_defined_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyLinlayout extends LinearLayout {

    /**
     * Starts false, so children get touches until setIsOnClickYes(true) is called.
     */
    private boolean isOnClickYes = false;

    public MyLinlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true makes Android route the rest of the gesture to this layout and send
        // ACTION_CANCEL to the child that had it.
        return getIsOnClickYes();
    }

    /**
     * 设置是否父容器是否拦截子View的点击事件
     *
     * @param isOnClickYes
     */
    public void setIsOnClickYes(boolean isOnClickYes) {
        this.isOnClickYes = isOnClickYes;
    }

    private boolean getIsOnClickYes() {
        return isOnClickYes;
    }
}
