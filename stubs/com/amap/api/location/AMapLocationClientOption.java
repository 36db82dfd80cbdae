// Stand-in for the AMap location SDK's AMapLocationClientOption: one fix or repeated fixes.
package com.amap.api.location;

public class AMapLocationClientOption {

    boolean onceLocation;
    /** Milliseconds between repeated fixes. */
    long interval = 2000;

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setLocationCacheEnable(boolean enable) {
    }
}
