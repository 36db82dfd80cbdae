// Stand-in for the AMap map SDK's BitmapDescriptorFactory: makes icons for markers.
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
