package com.st.xiaoqing.myutil;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slides a view vertically (GaoDeMapFragment's bottom card) or across (the car of the enter/leave
 * animation).
 */
public class AnimationMySelf {

    /**
     * Slides the view back down to its place from where moveToTop left it: the callers pass the
     * card height as a negative distance (the card sits that far below the screen edge).
     */
    public static void moveToBottom(View view, int distance, long duration) {
        ObjectAnimator.ofFloat(view, "translationY", distance, 0).setDuration(duration).start();
    }

    /**
     * Slides the view up from its place by the card height the callers pass as a negative
     * distance, so the card below the screen edge comes into view.
     */
    public static void moveToTop(View view, int distance, long duration) {
        ObjectAnimator.ofFloat(view, "translationY", 0, distance).setDuration(duration).start();
    }

    /**
     * Moves the view distance pixels to the right, once, or over and over when isRepeat. Returns the
     * started animator so the caller can listen for its end.
     */
    public static ObjectAnimator moveToRight(View view, int distance, long duration, boolean isRepeat) {
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(view, "translationX", 0, distance);
        mAnimator.setDuration(duration);
        if (isRepeat) {
            mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        mAnimator.start();
        return mAnimator;
    }
}
