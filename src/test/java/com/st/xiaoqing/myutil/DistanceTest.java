package com.st.xiaoqing.myutil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DistanceTest {

    @Test
    public void oneDegreeOfLatitudeIsAnArcOfTheEarthRadius() {
        // 6378137 m * PI / 180 = 111319.49 m
        assertEquals(111319, Distance.getDistance(22.0, 114.0, 23.0, 114.0), 0);
        assertEquals(111319, Distance.getDistance(23.0, 114.0, 22.0, 114.0), 0);
    }

    @Test
    public void samePointIsZero() {
        assertEquals(0, Distance.getDistance(22.5431, 114.0579, 22.5431, 114.0579), 0);
    }

    @Test
    public void moneyHasNoBinaryRoundingError() {
        assertEquals(5.3, Distance.sub(20.3, 15), 0);
        assertEquals(0.3, Distance.add(0.1, 0.2), 0);
    }
}
