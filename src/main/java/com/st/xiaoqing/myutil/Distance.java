package com.st.xiaoqing.myutil;

import java.math.BigDecimal;

/**
 * Distance on the earth between two points, and exact add/subtract for money amounts.
 */
public class Distance {

    private static final double EARTH_RADIUS = 6378137.0; // 地球半径，米

    /**
     * Great-circle (haversine) distance in whole metres between (lat1, lon1) and (lat2, lon2),
     * given in degrees.
     */
    public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return Math.round(s * EARTH_RADIUS);
    }

    /**
     * v1 + v2 without binary rounding errors (0.1 + 0.2 gives 0.3).
     */
    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * v1 - v2 without binary rounding errors (20.3 - 15 gives 5.3).
     */
    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
