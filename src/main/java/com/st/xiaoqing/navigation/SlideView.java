package com.st.xiaoqing.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slide to confirm: a round knob at the left end of a grey track. The knob follows the finger
 * along the track; let go at the right end and the SlideListener's onDone runs, let go anywhere
 * before it and nothing happens. Either way the knob goes back to the start.
 */
public class SlideView extends View {

    private SlideListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    /**
     * The knob's distance from the left end, 0 up to getWidth() - getHeight().
     */
    private float mKnobX = 0;
    private float mDownOffset;

    public SlideView(Context context) {
        super(context);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideListener(SlideListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        mPaint.setColor(0xFFE5E5E5);
        mTrack.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mTrack, r, r, mPaint);
        mPaint.setColor(0xFF1FB57E);
        canvas.drawCircle(mKnobX + r, r, r, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float max = getWidth() - getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press on the knob starts a slide.
                if (event.getX() < mKnobX || event.getX() > mKnobX + getHeight()) {
                    return false;
                }
                mDownOffset = event.getX() - mKnobX;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mKnobX = Math.max(0, Math.min(max, event.getX() - mDownOffset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (mKnobX >= max && mListener != null) {
                    mListener.onDone();
                }
                mKnobX = 0;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                mKnobX = 0;
                invalidate();
                break;
        }
        return true;
    }

    public interface SlideListener {
        void onDone();
    }
}
