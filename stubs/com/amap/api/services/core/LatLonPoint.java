// Stand-in for the AMap search SDK's LatLonPoint: a latitude/longitude pair for searches (the
// search stand-in does not look at it).
package com.amap.api.services.core;

public class LatLonPoint {

    public LatLonPoint(double latitude, double longitude) {
    }
}
