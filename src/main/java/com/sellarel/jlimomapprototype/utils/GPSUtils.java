/*
 * Decodes encoded polylines into coordinate lists and measures distances, leaving the distance
 * math to MathUtils.
 */
package com.sellarel.jlimomapprototype.utils;

import com.sellarel.ws.obj.Ws_LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Route and distance helpers for map coordinates.
 */
public class GPSUtils {

    private GPSUtils() {
    }

    /**
     * Decodes an encoded polyline whose values were multiplied by the given precision.
     */
    public static List<Ws_LatLng> decodePoly(String encoded, MathUtils.PolylinePrecisionMultiplier precision) {
        List<Ws_LatLng> points = new ArrayList<>();
        int[] index = {0};
        long lat = 0, lng = 0;
        // Each pass reads a latitude delta and then a longitude delta; an empty string gives an
        // empty list.
        while (index[0] < encoded.length()) {
            lat += decodeValue(encoded, index);
            lng += decodeValue(encoded, index);
            points.add(new Ws_LatLng(lat / precision.getMult(), lng / precision.getMult()));
        }
        return points;
    }

    private static long decodeValue(String encoded, int[] index) {
        long result = 0;
        int shift = 0;
        int b;
        do {
            // Each char minus 63 gives 5 data bits plus the continuation bit 0x20.
            b = encoded.charAt(index[0]++) - 63;
            result |= (long) (b & 0x1f) << shift;
            shift += 5;
        } while (b >= 0x20);
        // The low bit marks the sign. For example, 'A' gives 2, which decodes to 1; '@' gives 1,
        // which decodes to -1.
        return (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
    }

    /**
     * Distance in metres between two points.
     */
    public static double distFrom(double lat1, double lng1, double lat2, double lng2) {
        // Longitudes are passed first.
        return MathUtils.calculateDistance(lng1, lat1, lng2, lat2);
    }
}
