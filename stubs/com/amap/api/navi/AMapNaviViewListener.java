// Stand-in for the AMap navigation SDK's AMapNaviViewListener: buttons of the navigation view.
package com.amap.api.navi;

public interface AMapNaviViewListener {

    /** The view's back button; return true when handled. */
    boolean onNaviBackClick();
}
