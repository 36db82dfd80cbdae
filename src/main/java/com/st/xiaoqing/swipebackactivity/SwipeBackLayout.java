package com.st.xiaoqing.swipebackactivity;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.st.xiaoqing.base.SwipeBackActivity;

/**
 * 右滑关闭界面的布局。attachToActivity 把界面的整个内容搬进这个布局，从左边缘向右拖动内容，
 * 松手时过了阈值（或向右甩出）就把内容滑出屏幕并关闭界面，否则弹回原位。
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Share of the width past which a released drag closes the screen. With a 1080 px wide screen
     * the content must have moved more than 324 px.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private Activity mActivity;
    /** The activity's decor content, moved into this layout by attachToActivity. */
    private View mContentView;
    private ViewDragHelper mDragHelper;
    private boolean mEnable = true;
    /** Where the drag left the content, so a relayout during the drag does not put it back at 0. */
    private int mContentLeft;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new ViewDragCallback());
        // 只有从左边缘开始的拖动才会移动内容
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * false 时不拦截任何触摸，界面不能右滑关闭
     */
    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * 把内容滑出屏幕再关闭界面，和手势右滑过阈值的结果相同
     */
    public void scrollToFinishActivity() {
        Utils.convertActivityToTranslucent(mActivity);
        mDragHelper.smoothSlideViewTo(mContentView, mContentView.getWidth(), mContentView.getTop());
        invalidate();
    }

    /**
     * Takes the decor's content out of the window and puts it inside this layout. The content gets
     * the theme's window background, because the helper makes the window itself transparent so
     * that the screen below shows while the content is dragged.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mContentView != null) {
            mContentView.offsetLeftAndRight(mContentLeft - mContentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        // Keeps the release or scrollToFinishActivity animation running frame by frame.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * The content is fully out of sight: a SwipeBackActivity gets its dothingBeforeFinish first
     * (it may set a result or finish by itself), then the activity finishes without a closing
     * animation.
     */
    private void finishActivity() {
        if (mActivity instanceof SwipeBackActivity) {
            ((SwipeBackActivity) mActivity).dothingBeforeFinish();
        }
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
        mActivity.overridePendingTransition(0, 0);
    }

    private class ViewDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // A touch away from the edge never moves the content; onEdgeDragStarted captures it.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            // 拖动开始时窗口变为半透明，才能看到下面的界面
            Utils.convertActivityToTranslucent(mActivity);
            mDragHelper.captureChildView(mContentView, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return child.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Only to the right, and no further than one width.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            if (left >= changedView.getWidth() && !mActivity.isFinishing()) {
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A fling to the right, or a still release past the threshold, slides the content out;
            // anything else brings it back.
            int width = releasedChild.getWidth();
            int left = xvel > 0 || (xvel == 0 && mContentLeft > width * SCROLL_THRESHOLD) ? width : 0;
            mDragHelper.settleCapturedViewAt(left, releasedChild.getTop());
            invalidate();
        }
    }
}
