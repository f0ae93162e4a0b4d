/*
 * Holds the latest car list in memory and answers distance queries on it. updateCarList swaps in a
 * copy, and getClosestList keeps the cars inside the radius and sorts them by distance from the
 * point. Both methods lock the store, so a query never overlaps a swap.
 */
package com.sellarel.jlimomapprototype.appdata.carlist.impl;

import android.content.Context;

import com.sellarel.jlimomapprototype.appdata.carlist.CarListStore;
import com.sellarel.jlimomapprototype.utils.GPSUtils;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the car list in memory; the server has already picked the company and car class.
 */
public class JLimoCarListStore implements CarListStore {

    /**
     * Empty until the first update, so any query before then returns an empty list.
     */
    private List<Ws_CarInfo> cars = Collections.emptyList();

    public JLimoCarListStore(Context context) {
    }

    @Override
    public synchronized List<Ws_CarInfo> getClosestList(String compId, String carClassId, double lat, double lng, int radius) {
        List<Ws_CarInfo> closest = new ArrayList<>();
        for (Ws_CarInfo car : cars) {
            // The km radius is scaled by 1000 for comparison with distFrom. With radius 3, cars at
            // 3000.0 or less are kept, since the bound is inclusive.
            if (GPSUtils.distFrom(lat, lng, car.getLat(), car.getLng()) <= radius * 1000.0) {
                closest.add(car);
            }
        }
        Collections.sort(closest, (a, b) -> Double.compare(GPSUtils.distFrom(lat, lng, a.getLat(), a.getLng()),
                GPSUtils.distFrom(lat, lng, b.getLat(), b.getLng())));
        return closest;
    }

    @Override
    public synchronized void updateCarList(List<Ws_CarInfo> cars) {
        // Copying means later changes to the caller's list do not reach the store.
        this.cars = new ArrayList<>(cars);
    }
}
