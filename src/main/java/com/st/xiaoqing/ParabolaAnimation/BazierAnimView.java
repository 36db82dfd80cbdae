package com.st.xiaoqing.ParabolaAnimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.st.xiaoqing.dialog.DialogFactory;

/**
 * An overlay for the little car's flight after an order: the car (the given layout) is thrown
 * from the bottom-left corner of this view in a parabola that peaks half-way up over the middle
 * and lands in the bottom-right corner, then it is removed and the listener runs.
 */
public class BazierAnimView extends FrameLayout {

    public BazierAnimView(Context context) {
        super(context);
    }

    public BazierAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCartAnim(int layout, final DialogFactory.OnCallPhoneDialogListener listener) {
        final View mCar = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(mCar);
        ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Quadratic Bezier from (0, bottom) over (middle, top) to (right, bottom).
                float t = (Float) animation.getAnimatedValue();
                float bottom = getHeight() - mCar.getHeight();
                float right = getWidth() - mCar.getWidth();
                float x = 2 * t * (1 - t) * (right / 2) + t * t * right;
                float y = (1 - t) * (1 - t) * bottom + t * t * bottom;
                mCar.setTranslationX(x);
                mCar.setTranslationY(y);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(mCar);
                listener.onClick();
            }
        });
        mAnimator.start();
    }
}
