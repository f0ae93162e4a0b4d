package com.sellarel.jlimomapprototype.utils.google;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;
import com.sellarel.jlimomapprototype.TestBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DirectionsTaskTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /** The decoded route and the step polylines of a route through the given number of points. */
    private List<List<?>> route(int points) throws Exception {
        List<LatLng> route = new ArrayList<>();
        for (int i = 0; i < points; i++) {
            route.add(new LatLng(40.75 + i * 0.01, -73.98));
        }
        List<List<?>> result = new ArrayList<>();
        new DirectionsTask(RuntimeEnvironment.getApplication(), (resList, polylineList) -> {
            result.add(resList);
            result.add(polylineList);
        }).execute(route);
        TestBackend.idleUntil(() -> !result.isEmpty());
        return result;
    }

    @Test
    public void routeOfEightPointsHasSevenStraightLegs() throws Exception {
        List<List<?>> result = route(8);
        assertEquals(7, result.get(1).size());
        assertEquals(14, result.get(0).size());
        assertEquals(new LatLng(40.75, -73.98), result.get(0).get(0));
    }
}
