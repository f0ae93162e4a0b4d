/*
 * Runs DirectionsTask and CarDirectionsTaskGoogle against the test backend and idles the main
 * looper until their callbacks fire. The route helper builds a northward line of points 0.01
 * degrees apart, runs DirectionsTask, and returns the decoded route points first and the step
 * polylines second. The car test checks that each car's path runs from its previous position to
 * its current one. A backend is started before each test and stopped after it.
 */
package com.sellarel.jlimomapprototype.utils.google;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;
import com.sellarel.jlimomapprototype.TestBackend;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.ws.obj.Ws_LatLng;
import com.sellarel.ws.obj.car.Ws_CarInfo;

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
            // Point i sits at latitude 40.75 + i * 0.01, so 8 points reach 40.82 and 12 points
            // reach 40.86.
            route.add(new LatLng(40.75 + i * 0.01, -73.98));
        }
        List<List<?>> result = new ArrayList<>();
        new DirectionsTask(RuntimeEnvironment.getApplication(), (resList, polylineList) -> {
            result.add(resList);
            result.add(polylineList);
        }).execute(route);
        // The task answers asynchronously, so the looper runs until the callback has filled
        // result.
        TestBackend.idleUntil(() -> !result.isEmpty());
        return result;
    }

    @Test
    public void routeOfEightPointsHasSevenStraightLegs() throws Exception {
        List<List<?>> result = route(8);
        // Eight points make seven legs with one polyline each, and the decoded route holds two
        // points per leg, giving 14.
        assertEquals(7, result.get(1).size());
        assertEquals(14, result.get(0).size());
        assertEquals(new LatLng(40.75, -73.98), result.get(0).get(0));
    }

    @Test
    public void longerRouteKeepsEveryBatch() throws Exception {
        List<?> points = route(12).get(0);
        assertEquals(new LatLng(40.75, -73.98), points.get(0));
        // With twelve points the last one is 40.75 + 11 * 0.01 = 40.86, so the final batch's end
        // is kept.
        assertEquals(new LatLng(40.86, -73.98), points.get(points.size() - 1));
    }

    @Test
    public void eachCarGetsThePathFromItsPreviousPosition() throws Exception {
        List<Ws_CarInfo> cars = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // The concatenation gives car 0 prevLat 40.70 and lat 40.80, and car 1 prevLat 40.71
            // and lat 40.81.
            cars.add(GsonUtils.fromJson("{\"prevLat\":40.7" + i + ",\"prevLng\":-73.9,\"lat\":40.8" + i + ",\"lng\":-73.9}", Ws_CarInfo.class));
        }
        List<List<Ws_CarInfo>> done = new ArrayList<>();
        new CarDirectionsTaskGoogle(RuntimeEnvironment.getApplication(), new CarDirectionsTask.Callback() {
            @Override
            public void onSuccess(List<Ws_CarInfo> result) {
                done.add(result);
            }

            @Override
            public void onError(String error) {
            }
        }).execute(cars);
        TestBackend.idleUntil(() -> !done.isEmpty());

        for (int i = 0; i < 2; i++) {
            List<Ws_LatLng> path = done.get(0).get(i).getCoordList();
            // i / 100.0 rebuilds those values: for the second car, 40.7 + 0.01 = 40.71 at the
            // path's start and 40.81 at its end.
            assertEquals(40.7 + i / 100.0, path.get(0).getLat(), 1e-9);
            assertEquals(40.8 + i / 100.0, path.get(path.size() - 1).getLat(), 1e-9);
        }
    }
}
