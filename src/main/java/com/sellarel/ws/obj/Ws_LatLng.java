/*
 * Holds lat and lon. An unset pair reads 0.0, 0.0, which cannot be told apart from a real point at
 * those coordinates.
 */
package com.sellarel.ws.obj;

public class Ws_LatLng {
    private double lat;
    private double lon;

    public Ws_LatLng() {
    }

    public Ws_LatLng(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() { return lat; }
    public double getLon() { return lon; }
}
