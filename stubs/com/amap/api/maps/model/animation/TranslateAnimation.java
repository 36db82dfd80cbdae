// Stand-in for the AMap map SDK's TranslateAnimation: moves a marker towards a point and back.
// Nothing is drawn, so only the timing and listener of Animation are kept.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {

    public TranslateAnimation(LatLng target) {
    }
}
