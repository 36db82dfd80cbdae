/*
 * Draws its own clear button as the right compound drawable and shows it only while it is enabled,
 * the field has focus and the field holds text. Every focus change, text change and setDeleteVisit
 * call goes through updateClearIcon, which swaps only the right drawable slot and keeps the other
 * three. A release inside the right padding strip empties the text, and that text change hides the
 * button again.
 */
package com.st.xiaoqing.myutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear button at its right end. The button shows while the field has focus and
 * holds text, and a tap on it empties the field. setDeleteVisit(false) keeps it hidden for good.
 */
public class ClearEditText extends EditText {

    private Drawable mClearDrawable;
    private boolean isDeleteVisit = true;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 18 dp in pixels, so density 2 gives a 36 px square. setCompoundDrawables draws a
        // drawable at its own bounds, and ClearDrawable has no intrinsic size, so the bounds must
        // be set here.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        mClearDrawable = new ClearDrawable();
        mClearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    /**
     * 设置删除按钮是否可以显示
     */
    public void setDeleteVisit(boolean isDeleteVisit) {
        this.isDeleteVisit = isDeleteVisit;
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    /**
     * A release on the button's strip at the right end clears the text.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 is the right drawable, and it is non-null only while the button shows, so a tap
        // where a hidden button would be is an ordinary tap.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The strip runs from the left edge of the drawable and its compound padding to the
            // inner edge of the right padding. Width 300, right padding 10 and a 36 px icon give x
            // from 254 to 290.
            if (event.getX() >= getWidth() - getTotalPaddingRight()
                    && event.getX() <= getWidth() - getPaddingRight()) {
                // Emptying the text fires onTextChanged, which hides the button. The event still
                // goes on to super for cursor handling.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        // onTextChanged already runs inside the TextView constructor, before init.
        if (mClearDrawable == null) {
            return;
        }
        boolean visible = isDeleteVisit && hasFocus() && length() > 0;
        Drawable[] mDrawables = getCompoundDrawables();
        setCompoundDrawables(mDrawables[0], mDrawables[1], visible ? mClearDrawable : null, mDrawables[3]);
    }

    /**
     * A grey disc with a white cross.
     */
    private static class ClearDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // The stroke is r/5 and the arms reach d = r/2.5 from the centre. For 36 px bounds, r
            // = 18 gives a 3.6 px stroke and a cross 14.4 px wide.
            float r = b.width() / 2f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFBBBBBB);
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, mPaint);
            mPaint.setColor(0xFFFFFFFF);
            mPaint.setStrokeWidth(r / 5);
            float d = r / 2.5f;
            canvas.drawLine(b.exactCenterX() - d, b.exactCenterY() - d, b.exactCenterX() + d, b.exactCenterY() + d, mPaint);
            canvas.drawLine(b.exactCenterX() - d, b.exactCenterY() + d, b.exactCenterX() + d, b.exactCenterY() - d, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // The disc's anti-aliased edge and its transparent corners let what lies below show
            // through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
