// Stand-in for the AMap location SDK's AMapLocation: one position fix.
package com.amap.api.location;

public class AMapLocation {

    private final double mLatitude;
    private final double mLongitude;
    private final String mDescription;

    AMapLocation(double latitude, double longitude, String description) {
        mLatitude = latitude;
        mLongitude = longitude;
        mDescription = description;
    }

    /** 0 means a good fix; the stand-in never fails. */
    public int getErrorCode() {
        return 0;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getDescription() {
        return mDescription;
    }
}
