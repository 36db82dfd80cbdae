package com.st.xiaoqing.movebutton;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The floating window's container (ButtonStaticService adds it to the WindowManager with
 * left-top gravity). It takes every touch from the content inside: a drag moves the window with
 * the finger, and a press released without moving past the touch slop is a tap that goes to the
 * OnSpeakListener.
 */
public class CustomeMovebutton extends FrameLayout {

    private OnSpeakListener mListener;
    private WindowManager mWindowManager;
    private int mTouchSlop;
    private float mDownRawX;
    private float mDownRawY;
    private int mStartX;
    private int mStartY;
    private boolean isDragging;

    public CustomeMovebutton(Context context) {
        super(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSpeakListener(OnSpeakListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mStartX = mParams.x;
                mStartY = mParams.y;
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                if (!isDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    mParams.x = mStartX + (int) dx;
                    mParams.y = mStartY + (int) dy;
                    mWindowManager.updateViewLayout(this, mParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isDragging && mListener != null) {
                    mListener.onSpeakListener();
                }
                break;
        }
        return true;
    }

    /**
     * 点击悬浮按钮
     */
    public interface OnSpeakListener {
        void onSpeakListener();
    }
}
