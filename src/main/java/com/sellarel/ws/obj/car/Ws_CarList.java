package com.sellarel.ws.obj.car;

import com.sellarel.ws.obj.Ws_Base;

import java.util.List;

/** Reply of ClosestCarsByCoord and of the REST car lookup. */
public class Ws_CarList extends Ws_Base {
    /**
     * Null unless set; the error fields come from Ws_Base.
     */
    private List<Ws_CarInfo> carList;

    public Ws_CarList() {
    }

    public List<Ws_CarInfo> getCarList() { return carList; }
}
