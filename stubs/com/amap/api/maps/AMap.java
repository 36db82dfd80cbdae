// Stand-in for the AMap map SDK's AMap: the map controller behind a MapView. It keeps the markers
// added, the camera target and zoom, and the listeners. It reports the map as loaded once its view
// is attached, reports a camera stop after each animateCamera, and hands taps to the listeners
// through tapMarker and tapMap (the way a test taps the map, as no tiles are drawn). Callbacks other
// than taps come on the main thread, posted.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<Marker>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 10f);

    private OnMapLoadedListener mLoadedListener;
    private OnMapTouchListener mTouchListener;
    private OnCameraChangeListener mCameraListener;
    private OnMarkerClickListener mMarkerListener;
    private OnMapClickListener mClickListener;

    private boolean mLoaded;
    private boolean mLoadedReported;
    private boolean mDestroyed;

    public AMap(View view) {
        mView = view;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mLoadedListener = listener;
        if (mLoaded) {
            postLoaded();
        }
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mTouchListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mClickListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public Projection getProjection() {
        return new Projection(mView.getWidth(), mView.getHeight(), mCamera);
    }

    /** Moves the camera at once, then reports the change and the stop, posted. */
    public void animateCamera(CameraUpdate update) {
        final CameraPosition position = new CameraPosition(update.target, update.zoom);
        mCamera = position;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mCameraListener != null) {
                    mCameraListener.onCameraChange(position);
                    mCameraListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        return marker;
    }

    /** The markers now on the map, in the order added. */
    public List<Marker> getMarkers() {
        return mMarkers;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /** A tap on a marker, as the user would make it: goes to OnMarkerClickListener. */
    public boolean tapMarker(Marker marker) {
        return mMarkerListener != null && mMarkerListener.onMarkerClick(marker);
    }

    /** A tap on the map away from markers: goes to OnMapClickListener. */
    public void tapMap(LatLng latLng) {
        if (mClickListener != null) {
            mClickListener.onMapClick(latLng);
        }
    }

    void onViewAttached() {
        mLoaded = true;
        postLoaded();
    }

    void onTouch(MotionEvent event) {
        if (mTouchListener != null) {
            mTouchListener.onTouch(event);
        }
    }

    void destroy() {
        mDestroyed = true;
        mMarkers.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void postLoaded() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reported once per map, to whichever listener is set by then.
                if (!mDestroyed && !mLoadedReported && mLoadedListener != null) {
                    mLoadedReported = true;
                    mLoadedListener.onMapLoaded();
                }
            }
        });
    }
}
