/*
 * Round-trips three points through PolylineEncoder.encode and decode, then checks the point count
 * and each coordinate.
 */
package com.sellarel.jlimomapprototype.utils;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PolylineEncoderTest {

    @Test
    public void encodedRouteDecodesToTheSamePoints() {
        List<LatLng> route = Arrays.asList(new LatLng(38.5, -120.2), new LatLng(40.7, -120.95), new LatLng(43.252, -126.453));

        String encoded = PolylineEncoder.encode(route);
        List<LatLng> decoded = PolylineEncoder.decode(encoded);

        assertEquals(route.size(), decoded.size());
        for (int i = 0; i < route.size(); i++) {
            // Values are compared within 1e-5 degrees rather than exactly, so rounding inside the
            // encoding does not fail the test.
            assertEquals(route.get(i).latitude, decoded.get(i).latitude, 1e-5);
            assertEquals(route.get(i).longitude, decoded.get(i).longitude, 1e-5);
        }
    }
}
