package com.sellarel.jlimomapprototype.view.mainscreen.mapview;

import com.sellarel.ws.obj.Ws_LatLng;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import java.util.List;

/**
 * The app's map: the camera, the cars, named markers (pick-up, drop-off, driver) and the route line.
 */
public interface IMobileMapView {

    /**
     * The camera takes the service's Ws_LatLng type rather than a map library type.
     */
    void moveCamera(Ws_LatLng target);

    Ws_LatLng getCameraTarget();

    void setCars(List<Ws_CarInfo> cars);

    /** Puts the named marker at position; null removes it. */
    void setMarker(String name, Ws_LatLng position);

    /**
     * The route line runs through these points in list order.
     */
    void setLine(List<Ws_LatLng> points);
}
