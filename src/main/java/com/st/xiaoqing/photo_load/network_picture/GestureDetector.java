/*
 * Gesture contract: takes MotionEvents, reports whether scaling is in progress, and accepts an
 * OnGestureListener.
 */
package com.st.xiaoqing.photo_load.network_picture;

import android.view.MotionEvent;

/** 
 * Caller: 手势控制
 */
public interface GestureDetector {
	public boolean onTouchEvent(MotionEvent ev);
	public boolean isScaling();
	public void setOnGestureListener(OnGestureListener listener);
}
