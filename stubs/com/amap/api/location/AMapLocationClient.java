// Stand-in for the AMap location SDK's AMapLocationClient. There is no GPS here: each fix is read
// from the system properties amap.latitude, amap.longitude and amap.description (default: Shenzhen,
// 福田区), with error code 0, and is delivered on the main thread, once or every interval as the
// option says, until stopLocation or onDestroy.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mOption.onceLocation) {
                mHandler.postDelayed(this, mOption.interval);
            }
            if (mListener != null) {
                mListener.onLocationChanged(new AMapLocation(
                        Double.parseDouble(System.getProperty("amap.latitude", "22.5431")),
                        Double.parseDouble(System.getProperty("amap.longitude", "114.0579")),
                        System.getProperty("amap.description", "广东省深圳市福田区福中三路")));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mReport);
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        mHandler.removeCallbacks(mReport);
        mListener = null;
    }
}
