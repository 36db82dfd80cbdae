/*
 * Callback that receives each AMapLocation result forwarded by LocationManager.
 */
package com.st.xiaoqing.location;

import com.amap.api.location.AMapLocation;

public interface IMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
