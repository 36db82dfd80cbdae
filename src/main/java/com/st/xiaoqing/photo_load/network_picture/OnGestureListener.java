package com.st.xiaoqing.photo_load.network_picture;

/**
 * Receives the gestures from a GestureDetector, set through setOnGestureListener.
 */
public interface OnGestureListener {
	public void onDrag(float dx, float dy);
	public void onFling(float startX, float startY, float velocityX, float velocityY);
	public void onScale(float scaleFactor, float focusX, float focusY);
}
