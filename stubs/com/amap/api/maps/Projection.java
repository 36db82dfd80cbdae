// Stand-in for the AMap map SDK's Projection: converts between map points and view pixels. No
// tiles are drawn, so a plain linear scale is used: the camera target sits at the view centre and
// one degree is 256 * 2^zoom / 360 pixels in both directions.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {

    private final int mWidth;
    private final int mHeight;
    private final CameraPosition mCamera;

    Projection(int width, int height, CameraPosition camera) {
        mWidth = width;
        mHeight = height;
        mCamera = camera;
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, mCamera.zoom) / 360;
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = pixelsPerDegree();
        int x = (int) Math.round(mWidth / 2.0 + (latLng.longitude - mCamera.target.longitude) * scale);
        int y = (int) Math.round(mHeight / 2.0 - (latLng.latitude - mCamera.target.latitude) * scale);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = pixelsPerDegree();
        return new LatLng(mCamera.target.latitude - (point.y - mHeight / 2.0) / scale,
                mCamera.target.longitude + (point.x - mWidth / 2.0) / scale);
    }
}
