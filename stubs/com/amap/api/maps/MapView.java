// Stand-in for the AMap map SDK's MapView: a plain FrameLayout (usable in layouts and with new)
// that holds an AMap and draws no tiles. The map counts as loaded once the view is attached to a
// window; touches are passed to the map's touch listener.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap mMap = new AMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.destroy();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mMap.onViewAttached();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        mMap.onTouch(event);
        return super.dispatchTouchEvent(event);
    }
}
