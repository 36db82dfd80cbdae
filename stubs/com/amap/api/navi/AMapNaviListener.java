// Stand-in for the AMap navigation SDK's AMapNaviListener: the navigation events the project's
// navigation screen handles.
package com.amap.api.navi;

public interface AMapNaviListener {

    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);

    void onArriveDestination();

    void onGpsOpenStatus(boolean enabled);
}
