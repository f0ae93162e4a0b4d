/*
 * Checks that DistanceMatrixObj.carListToString joins each car's lat,lng with a pipe, returns the
 * same text on a second call, and returns an empty string once the car list is empty.
 */
package com.sellarel.jlimomapprototype.utils.google;

import static org.junit.Assert.assertEquals;

import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DistanceMatrixObjTest {

    @Test
    public void carPositionsAreListedOnceOnEachCallAndNoCarsGiveNoText() {
        List<Ws_CarInfo> cars = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            // For i = 1 this builds lat 1.5 and lng -71.0; for i = 2 it builds 2.5 and -72.0.
            cars.add(GsonUtils.fromJson("{\"lat\":" + i + ".5,\"lng\":-7" + i + ".0}", Ws_CarInfo.class));
        }
        DistanceMatrixObj matrix = new DistanceMatrixObj(null, null, cars);
        assertEquals("1.5,-71.0|2.5,-72.0", matrix.carListToString());
        // A second call must not repeat or append positions.
        assertEquals("1.5,-71.0|2.5,-72.0", matrix.carListToString());

        matrix.setCarList(Collections.emptyList());
        assertEquals("", matrix.carListToString());
    }
}
