// Stand-in for the AMap map SDK's BitmapDescriptor: a marker or location-dot icon. The stand-in
// draws nothing, so it holds nothing.
package com.amap.api.maps.model;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
