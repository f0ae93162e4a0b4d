package com.sellarel.jlimomapprototype.appdata.carlist;

import com.sellarel.ws.obj.car.Ws_CarInfo;

import java.util.List;

/**
 * The cars last loaded from the server, looked up by distance.
 */
public interface CarListStore {

    /** The stored cars within radius km of the point, nearest first. */
    List<Ws_CarInfo> getClosestList(String compId, String carClassId, double lat, double lng, int radius);

    /**
     * Replaces the whole stored list.
     */
    void updateCarList(List<Ws_CarInfo> cars);
}
