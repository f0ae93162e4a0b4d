package com.sellarel.jlimomapprototype.utils.google;

import com.google.android.gms.maps.model.LatLng;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import java.util.List;

/**
 * Holds a start point, an end point and a list of cars, and formats them as "lat,lng" text.
 */
public class DistanceMatrixObj{

    LatLng currentLocation;
    LatLng endLocation;
    List<Ws_CarInfo> carList;
    String carListStr;
    /**
     * The builder is a field; carListToString empties it before each use.
     */
    StringBuilder sb = new StringBuilder();

    public DistanceMatrixObj (LatLng currentLocation, LatLng endLocation, List<Ws_CarInfo> carList){
        this.currentLocation = currentLocation;
        this.endLocation = endLocation;
        this.carList = carList;
    }


    public LatLng getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
    }

    public List<Ws_CarInfo> getCarList() {
        return carList;
    }

    public void setCarList(List<Ws_CarInfo> carList) {
        this.carList = carList;
    }

    /**
     * Joins the car positions as "lat,lng|lat,lng". Two cars give "1.0,2.0|3.0,4.0", no cars "".
     */
    public String carListToString(){

        sb.setLength(0);
        for (Ws_CarInfo wsCarInfo : carList) {
            sb.append(wsCarInfo.getLat() + "," + wsCarInfo.getLng() + "|");
        }
        if (sb!=null){

            carListStr = sb.toString();
        }
        // Removes the trailing "|" added after the last car; with no car there is none.
        return carListStr.substring(0, Math.max(0, carListStr.length()-1));
    }

    /**
     * Formats a point as "latitude,longitude", for example "40.7,-74.0".
     */
    public String locationToString(LatLng myLocation){
        return myLocation.latitude+","+myLocation.longitude;
    }

    public LatLng getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(LatLng endLocation) {
        this.endLocation = endLocation;
    }


}
