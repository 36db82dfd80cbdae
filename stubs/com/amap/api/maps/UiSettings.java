// Stand-in for the AMap map SDK's UiSettings: map controls and gestures. The stand-in draws no
// controls and has no gestures, so the settings are accepted and not used.
package com.amap.api.maps;

public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setLogoBottomMargin(int margin) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }
}
