// Stand-in for the AMap map SDK's marker Animation: a timed marker animation that reports its
// start and end. The stand-in moves nothing; it only keeps the timing and the listener.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    private long mDuration;
    private AnimationListener mListener;

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
    }

    public void setAnimationListener(AnimationListener listener) {
        mListener = listener;
    }

    public long getDuration() {
        return mDuration;
    }

    public AnimationListener getAnimationListener() {
        return mListener;
    }
}
