/*
 * Static helpers that run AMap location requests on two separate clients held in static fields,
 * one for a single fix and one for continuous updates. Each start method creates its client on
 * first use, applies fresh options, and replaces the listener with a wrapper that forwards results
 * to the given IMapLocationListener. It then starts locating. The matching stop method stops and
 * destroys the client and nulls the field, so the next start builds a new one.
 */
package com.st.xiaoqing.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.st.xiaoqing.Constant;

public class LocationManager {

    public static AMapLocationClient locationClientSingle;
    public static AMapLocationClient locationClientContinue;

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private LocationManager() {
    }

    public static void startSingleLocation(final IMapLocationListener listener) {
        if (locationClientSingle == null) {
            locationClientSingle = new AMapLocationClient(Constant.mApplication);
        }
        if (locationClientSingle == null) {
            return;
        }

        AMapLocationClientOption option = new AMapLocationClientOption();
        // Requests one fix with address data, with the cached location turned off so that the
        // result is not taken from the cache.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        option.setLocationCacheEnable(false);
        locationClientSingle.setLocationOption(option);
        locationClientSingle.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (listener != null) {
                    // A null listener is accepted; results are then dropped.
                    listener.onLocationChanged(location);
                }
            }
        });
        locationClientSingle.startLocation();
    }

    public static void stopSingleLocation() {
        if (locationClientSingle != null) {
            locationClientSingle.stopLocation();
            locationClientSingle.onDestroy();
            // Nulling the field makes the next startSingleLocation create a new client instead of
            // reusing the destroyed one.
            locationClientSingle = null;
        }
    }

    public static void startContinueLocation(final IMapLocationListener listener) {
        if (locationClientContinue == null) {
            locationClientContinue = new AMapLocationClient(Constant.mApplication);
        }

        AMapLocationClientOption option = new AMapLocationClientOption();
        // Only the address flag is set here, so every other setting keeps the library default.
        option.setNeedAddress(true);
        locationClientContinue.setLocationOption(option);
        locationClientContinue.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
        locationClientContinue.startLocation();
    }

    public static void stopContinueLocation() {
        if (locationClientContinue != null) {
            locationClientContinue.stopLocation();
            locationClientContinue.onDestroy();
            // The continuous client is released in the same order, stop then destroy, before the
            // field is cleared.
            locationClientContinue = null;
        }
    }
}
