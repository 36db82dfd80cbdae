// Stand-in for the AMap navigation SDK's NaviType: how navigation is driven.
package com.amap.api.navi.enums;

public class NaviType {

    /** Real navigation following the device position. */
    public static final int GPS = 1;
}
