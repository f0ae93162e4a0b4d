/*
 * Tests OsmUtils in two ways. isUseLsApi decides from a mixed list of places and geocode
 * preferences whether the LS API is used. addressToWsAddress copies an Address into a Ws_Address
 * and marks it precise when a building is present. Preferences and addresses are built from JSON
 * with Gson.
 */
package com.sellarel.jlimomapprototype.utils.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sellarel.api.obj.geo.Address;
import com.sellarel.api.redis.entity.GeocodeApiPrefs;
import com.sellarel.api.redis.entity.PlacesApiPrefs;
import com.sellarel.ws.obj.Ws_Address;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class OsmUtilsTest {

    private static final Gson GSON = new Gson();

    /**
     * Only the code field is set; every other field of the preference keeps Gson's default.
     */
    private static PlacesApiPrefs places(String code) {
        return GSON.fromJson("{\"code\":\"" + code + "\"}", PlacesApiPrefs.class);
    }

    private static GeocodeApiPrefs geocode(String code) {
        return GSON.fromJson("{\"code\":\"" + code + "\"}", GeocodeApiPrefs.class);
    }

    @Test
    public void firstApiNamedInTheOrderDecides() {
        // Whichever of LS_API or GOOGLE comes first sets the result, in both places and geocode
        // lists.
        assertTrue(OsmUtils.isUseLsApi(Arrays.asList(places("LS_API"), places("GOOGLE"))));
        assertFalse(OsmUtils.isUseLsApi(Arrays.asList(geocode("GOOGLE"), geocode("LS_API"))));
        // Neither the plain string "LS_API?" nor the OSM entry settles the result, so the later
        // LS_API geocode entry makes it true.
        assertTrue(OsmUtils.isUseLsApi(Arrays.asList("LS_API?", places("OSM"), geocode("LS_API"))));
    }

    @Test
    public void noApiNamedFallsBackToGoogle() {
        assertFalse(OsmUtils.isUseLsApi(null));
        assertFalse(OsmUtils.isUseLsApi(Collections.emptyList()));
        // A null list, an empty list, and a list holding only OSM and a null all give false.
        assertFalse(OsmUtils.isUseLsApi(Arrays.asList(places("OSM"), null)));
    }

    @Test
    public void addressBecomesWsAddress() {
        Address address = GSON.fromJson("{\"addressString\":\"1 Main St, Springfield, IL 62701\","
                + "\"coord\":{\"lat\":39.8,\"lon\":-89.6},\"building\":\"1\",\"street\":\"Main St\","
                + "\"town\":\"Springfield\",\"county\":\"Sangamon\",\"stateCd\":\"IL\",\"zip\":\"62701\","
                + "\"countryCd\":\"US\"}", Address.class);

        Ws_Address ws = OsmUtils.addressToWsAddress(address);

        assertEquals("1 Main St, Springfield, IL 62701", ws.getAddress());
        // The coordinates are copied exactly, hence the zero delta.
        assertEquals(39.8, ws.getLat(), 0);
        assertEquals(-89.6, ws.getLon(), 0);
        assertEquals("Springfield", ws.getCity());
        assertEquals("IL", ws.getState());
        assertEquals("US", ws.getCountry());
        assertEquals("62701", ws.getZip());
        // With building "1" the address counts as precise; the second address has only coordinates
        // and does not.
        assertTrue(ws.isPrecise());

        Address noBuilding = GSON.fromJson("{\"coord\":{\"lat\":1,\"lon\":2}}", Address.class);
        assertFalse(OsmUtils.addressToWsAddress(noBuilding).isPrecise());
    }
}
