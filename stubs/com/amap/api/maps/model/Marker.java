// Stand-in for the AMap map SDK's Marker: a point on the map (or pinned to a screen pixel) that
// can be removed, raised and animated. Nothing is drawn; an animation only reports its start at
// once and its end after its duration, on the main thread.
package com.amap.api.maps.model;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public class Marker {

    private final AMap mMap;
    private LatLng mPosition;
    private Point mPixels;
    private Animation mAnimation;

    public Marker(AMap map, MarkerOptions options) {
        mMap = map;
        mPosition = options.position;
    }

    /** The map point of the marker; for a marker pinned to a pixel, the point now under it. */
    public LatLng getPosition() {
        if (mPixels != null) {
            return mMap.getProjection().fromScreenLocation(mPixels);
        }
        return mPosition;
    }

    public void setPositionByPixels(int x, int y) {
        mPixels = new Point(x, y);
    }

    public void setToTop() {
    }

    public void remove() {
        mMap.getMarkers().remove(this);
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    public void startAnimation() {
        final Animation animation = mAnimation;
        if (animation == null) {
            return;
        }
        if (animation.getAnimationListener() != null) {
            animation.getAnimationListener().onAnimationStart();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // A marker taken off the map (or off a destroyed map) reports nothing more.
                if (mMap.getMarkers().contains(Marker.this) && animation.getAnimationListener() != null) {
                    animation.getAnimationListener().onAnimationEnd();
                }
            }
        }, animation.getDuration());
    }
}
