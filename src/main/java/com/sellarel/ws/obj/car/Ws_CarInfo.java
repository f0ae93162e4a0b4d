/*
 * Car position record with ids, the current lat and lng, the previous pair, and a list of
 * Ws_LatLng points. The point list is the only field with a setter.
 */
package com.sellarel.ws.obj.car;

import com.sellarel.ws.obj.Ws_LatLng;

import java.util.List;

/** A car on the map or on a job. */
public class Ws_CarInfo {
    private String carId;
    private String compId;
    private int affBlngId;
    private String drvrDsplId;
    private double lat;
    private double lng;
    /**
     * The previous pair is kept beside the current one; both pairs read 0.0 when absent.
     */
    private double prevLat;
    private double prevLng;
    private List<Ws_LatLng> coordList;

    public Ws_CarInfo() {
    }

    public String getCarId() { return carId; }
    public String getCompId() { return compId; }
    public int getAffBlngId() { return affBlngId; }
    public String getDrvrDsplId() { return drvrDsplId; }
    public double getLat() { return lat; }
    public double getLng() { return lng; }
    public double getPrevLat() { return prevLat; }
    public double getPrevLng() { return prevLng; }
    public List<Ws_LatLng> getCoordList() { return coordList; }
    /**
     * Stores the given list itself, not a copy, so later changes to that list show here.
     */
    public void setCoordList(List<Ws_LatLng> coordList) { this.coordList = coordList; }
}
