/*
 * Search parameters: position, radius, groupId and limit come from the five-argument constructor,
 * and askAffiliate from its setter. There are no getters.
 */
package com.sellarel.ws.obj.param;

/** Parameters of ClosestCarsByCoord. */
public class Ws_ParamCar {
    private double lat;
    private double lon;
    private double radius;
    private String groupId;
    private int limit;
    /**
     * False unless setAskAffiliate(true) is called.
     */
    private boolean askAffiliate;

    public Ws_ParamCar() {
    }

    public Ws_ParamCar(double lat, double lon, double radius, String groupId, int limit) {
        this.lat = lat;
        this.lon = lon;
        this.radius = radius;
        this.groupId = groupId;
        this.limit = limit;
    }

    public void setAskAffiliate(boolean askAffiliate) { this.askAffiliate = askAffiliate; }
}
