// Stand-in for the AMap navigation SDK's AMapNavi. There is no routing service here: the
// navigator reports itself ready to each listener added, a drive route calculation succeeds with
// one route; both on the main thread, posted. The last route asked for and whether navigation runs
// can be read back (getEndPoints, isNaviStarted).
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {

    private static AMapNavi sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> mListeners = new ArrayList<AMapNaviListener>();
    private List<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
    private boolean mNaviStarted;

    private AMapNavi() {
    }

    public static AMapNavi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AMapNavi();
        }
        return sInstance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        mListeners.add(listener);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    /** No driving preferences are weighed here: always the default strategy, 0. */
    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost,
                               boolean highSpeed, boolean multipleRoute) {
        return 0;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
                                       List<NaviLatLng> wayPoints, int strategy) {
        mEndPoints = new ArrayList<NaviLatLng>(to);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(mListeners)) {
                    listener.onCalculateRouteSuccess(new int[]{0});
                }
            }
        });
        return true;
    }

    public boolean startNavi(int naviType) {
        mNaviStarted = true;
        return true;
    }

    public List<NaviLatLng> getEndPoints() {
        return mEndPoints;
    }

    public boolean isNaviStarted() {
        return mNaviStarted;
    }

    /** Ends navigation and drops the listeners; the next getInstance makes a new navigator. */
    public void destroy() {
        mNaviStarted = false;
        mListeners.clear();
        mHandler.removeCallbacksAndMessages(null);
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
