/*
 * Tests the SellarelApiService built by SellarelApi.create against the stub backend, as plain
 * JUnit without Robolectric. It covers a place search, place details, a geocode by text and an
 * HTTP error, reading the first emitted value of each call.
 */
package com.sellarel.jlimomapprototype.data.remote;

import static com.sellarel.jlimomapprototype.TestBackend.await;
import static com.sellarel.jlimomapprototype.TestBackend.error;
import static org.junit.Assert.assertEquals;

import com.sellarel.api.obj.geo.Address;
import com.sellarel.jlimomapprototype.TestBackend;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.backend.Backend;

public class SellarelApiServiceTest {

    private Backend backend;
    private SellarelApiService api;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
        api = SellarelApi.create();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void searchesPlacesAndGetsTheirDetailsAndGeocodes() throws Exception {
        // "k" is passed as the key argument and the location as a "lat,lng" string. The search
        // must return a single address.
        List<Address> found = await(api.fetchPlaces("grand central", "k", "40.75,-73.98")).values().get(0);
        assertEquals(1, found.size());
        assertEquals("89 E 42nd St", found.get(0).getStreet());

        Address jfk = await(api.fetchPlaceDetails("P2", "k")).values().get(0);
        assertEquals("11430", jfk.getZip());
        // The tolerance of 1e-9 requires the coordinate to come back exactly as the stub sent it.
        assertEquals(40.6413, jfk.getCoord().getLat(), 1e-9);

        assertEquals("NY", await(api.fetchGeocoderByStr("k", "Times Square")).values().get(0).getStateCd());

        // An unknown place id makes the stub return HTTP 404, which becomes this error message.
        assertEquals("HTTP 404 Error", error(api.fetchPlaceDetails("P404", "k")));
    }
}
