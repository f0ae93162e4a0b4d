/*
 * Exercises MathUtils.isPointInPolygon on a unit square and a triangle, checking one point inside
 * each shape and points just beyond an edge. The polygon helper turns a flat run of numbers into
 * latitude/longitude points.
 */
package com.sellarel.jlimomapprototype.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sellarel.ws.obj.Ws_LatLng;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MathUtilsTest {

    /**
     * Reads the arguments two at a time as latitude then longitude, and integer division drops an
     * odd trailing value. Both shapes below repeat their first point at the end to close the ring.
     */
    private static List<Ws_LatLng> polygon(double... latLon) {
        Ws_LatLng[] points = new Ws_LatLng[latLon.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Ws_LatLng(latLon[2 * i], latLon[2 * i + 1]);
        }
        return Arrays.asList(points);
    }

    @Test
    public void pointInAxisAlignedRectangleIsInside() {
        List<Ws_LatLng> square = polygon(0, 0, 0, 1, 1, 1, 1, 0, 0, 0);

        assertTrue(MathUtils.isPointInPolygon(new Ws_LatLng(0.5, 0.5), square));
        // (0.5, 1.5) lies past the longitude-1 edge, and (1.5, 0.5) lies past the latitude-1 edge.
        assertFalse(MathUtils.isPointInPolygon(new Ws_LatLng(0.5, 1.5), square));
        assertFalse(MathUtils.isPointInPolygon(new Ws_LatLng(1.5, 0.5), square));
    }

    @Test
    public void pointInSlantedTriangle() {
        List<Ws_LatLng> triangle = polygon(0, 0, 2, 1, 0, 2, 0, 0);

        assertTrue(MathUtils.isPointInPolygon(new Ws_LatLng(0.5, 1), triangle));
        // At latitude 1.8 the triangle spans only longitudes 0.9 to 1.1, so longitude 0.2 is
        // outside even though it lies inside the bounding box.
        assertFalse(MathUtils.isPointInPolygon(new Ws_LatLng(1.8, 0.2), triangle));
    }
}
