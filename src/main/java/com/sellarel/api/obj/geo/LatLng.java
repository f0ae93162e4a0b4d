/*
 * Read-only latitude and longitude pair; a new instance reads 0.0 for both.
 */
package com.sellarel.api.obj.geo;

public class LatLng {
    private double lat;
    private double lon;

    public LatLng() {
    }

    public double getLat() { return lat; }
    public double getLon() { return lon; }
}
