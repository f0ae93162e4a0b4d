/*
 * Tests LocationsRepository against the stub backend, using the backend's own coordinates as the
 * rider's position. The cars for the ETA checks come from ApplicationRepository on the same
 * backend, so both repositories talk to the same server. A second test turns a trip fetched by
 * ReservationRepository into a static map image.
 */
package com.sellarel.jlimomapprototype.data.remote;

import static com.sellarel.jlimomapprototype.TestBackend.await;
import static com.sellarel.jlimomapprototype.TestBackend.error;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;

import com.sellarel.jlimomapprototype.TestBackend;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.ws.obj.Ws_ETAMatrixResult;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import io.reactivex.observers.TestObserver;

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
public class LocationsRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final LocationsRepository repository = new LocationsRepository(context);
    private final Location here = new Location("test");
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
        here.setLatitude(Backend.LAT);
        here.setLongitude(Backend.LNG);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /**
     * Makes a fresh request on every call and returns the car list of the first emitted result.
     */
    private List<Ws_CarInfo> cars() throws Exception {
        return await(new ApplicationRepository(context).fetchClosestCarByCoordinates(Backend.LAT, Backend.LNG, 20, "P", 10, false))
                .values().get(0).getCarList();
    }

    @Test
    public void etaOfEachCarFromTheServerAndFromTheDistanceMatrix() throws Exception {
        // Covers both ETA sources: true takes the times from the server, false from the distance
        // matrix. Both must give three ETAs, the first 1 minute and the third 8 minutes.
        for (boolean sellarel : new boolean[]{true, false}) {
            List<Integer> minutes = new ArrayList<>();
            for (Ws_ETAMatrixResult.Ws_CarETA eta : await(repository.getEtaMatrix(here, cars(), sellarel)).values().get(0).getCarETAList()) {
                minutes.add(eta.getTimeMin());
            }
            assertEquals(3, minutes.size());
            assertEquals(1, (int) minutes.get(0));
            assertEquals(8, (int) minutes.get(2));
        }
        List<Ws_CarInfo> many = new ArrayList<>();
        // Repeats the car list until at least 26 entries are gathered, so the distance matrix
        // request fails. The failure arrives as the text of a wrapped java.lang.Exception.
        while (many.size() < 26) {
            many.addAll(cars());
        }
        assertEquals("java.lang.Exception: MAX_DIMENSIONS_EXCEEDED", error(repository.getEtaMatrix(here, many, false)));
    }

    @Test
    public void loadsTheStaticMapOfATrip() throws Exception {
        // Job 2002 of customer 101 supplies the trip, and its route drives the map request.
        Reservation trip = new Reservation(await(new ReservationRepository(context).fetchJobObjRemotely("d", 101, 2002)).values().get(0));
        TestObserver<Bitmap> map = repository.fetchGoogleStaticMap(trip).test();
        // The bitmap arrives asynchronously, so the test idles until either a value or an error is
        // recorded, then expects a 600-pixel-wide image.
        TestBackend.idleUntil(() -> map.valueCount() > 0 || map.errorCount() > 0);

        assertEquals(600, map.values().get(0).getWidth());
    }
}
