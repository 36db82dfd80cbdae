package com.st.xiaoqing.wheelview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.st.xiaoqing.adapter.WheelViewAdapter;

/**
 * 滚轮控件: a column of the adapter's item views, five in sight, with the current item in the
 * middle row between two lines. Dragging turns the wheel; on release it settles on the nearest
 * item. A cyclic wheel runs on past its ends, any index given to setCurrentItem is taken round
 * the count (-1 is the last item). A disabled wheel does not turn.
 */
public class WheelView extends ViewGroup {

    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter mViewAdapter;
    private boolean isCyclic = false;
    private int mCurrentItem = 0;

    /**
     * How far, in pixels, the items are dragged away from their places; less than one item.
     */
    private int mScrollingOffset = 0;
    private int mItemHeight = 0;
    private float mLastY;
    private ValueAnimator mAnimator;
    private final Paint mLinePaint = new Paint();

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.mViewAdapter = viewAdapter;
        rebuildItems();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        rebuildItems();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        if (mViewAdapter == null || mViewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = mViewAdapter.getItemsCount();
        if (isCyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        mCurrentItem = index;
        mScrollingOffset = 0;
        rebuildItems();
    }

    /**
     * The children are the items from two above to two below the current one, plus one more at
     * each end that comes into sight while dragging.
     */
    private void rebuildItems() {
        removeAllViews();
        if (mViewAdapter == null) {
            return;
        }
        int count = mViewAdapter.getItemsCount();
        int half = VISIBLE_ITEMS / 2;
        for (int i = mCurrentItem - half - 1; i <= mCurrentItem + half + 1; i++) {
            View mItem = null;
            if (count > 0 && (isCyclic || (i >= 0 && i < count))) {
                mItem = mViewAdapter.getItem(((i % count) + count) % count, null, this);
            } else {
                mItem = mViewAdapter.getEmptyItem(null, this);
            }
            if (mItem == null) {
                mItem = new View(getContext());
            }
            addView(mItem, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        mItemHeight = 0;
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View mChild = getChildAt(i);
            measureChild(mChild, widthMeasureSpec, childHeightSpec);
            maxWidth = Math.max(maxWidth, mChild.getMeasuredWidth());
            mItemHeight = Math.max(mItemHeight, mChild.getMeasuredHeight());
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Each child gets one row of the item height; the first one sits just above the top edge.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()
                - mItemHeight * VISIBLE_ITEMS) / 2 - mItemHeight;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(getPaddingLeft(), top, r - l - getPaddingRight(), top + mItemHeight);
            top += mItemHeight;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(0, mScrollingOffset);
        super.dispatchDraw(canvas);
        canvas.restore();
        float center = getHeight() / 2f;
        canvas.drawLine(0, center - mItemHeight / 2f, getWidth(), center - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, center + mItemHeight / 2f, getWidth(), center + mItemHeight / 2f, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mViewAdapter == null || mItemHeight == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mLastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                doScroll((int) (event.getY() - mLastY));
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        return true;
    }

    /**
     * Moves the items by dy pixels (down is positive, towards the earlier items). Every whole item
     * dragged past makes the next one current. A wheel that is not cyclic stops half an item
     * beyond its first and last items.
     */
    private void doScroll(int dy) {
        int count = mViewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        mScrollingOffset += dy;
        int steps = mScrollingOffset / mItemHeight;
        int position = mCurrentItem - steps;
        if (isCyclic) {
            position = ((position % count) + count) % count;
        } else if (position < 0) {
            steps = mCurrentItem;
            position = 0;
        } else if (position >= count) {
            steps = mCurrentItem - count + 1;
            position = count - 1;
        }
        mScrollingOffset -= steps * mItemHeight;
        if (!isCyclic) {
            if (position == 0 && mScrollingOffset > mItemHeight / 2) {
                mScrollingOffset = mItemHeight / 2;
            }
            if (position == count - 1 && mScrollingOffset < -mItemHeight / 2) {
                mScrollingOffset = -mItemHeight / 2;
            }
        }
        if (position != mCurrentItem) {
            mCurrentItem = position;
            rebuildItems();
        }
        invalidate();
    }

    /**
     * Runs the items on to the nearest row, which becomes the current item.
     */
    private void settle() {
        int target = 0;
        if (mScrollingOffset > mItemHeight / 2) {
            target = mItemHeight;
        } else if (mScrollingOffset < -mItemHeight / 2) {
            target = -mItemHeight;
        }
        mAnimator = ValueAnimator.ofInt(mScrollingOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int mLast = mScrollingOffset;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                doScroll(value - mLast);
                mLast = value;
            }
        });
        mAnimator.start();
    }
}
