/*
 * Car class with an id, a description, a service level code, an icon, luggage and passanger
 * counts, and its Ws_MiscChargeLkupItem entries. All fields are read-only.
 */
package com.sellarel.ws.obj.car;

import com.sellarel.ws.obj.Ws_Icon;
import com.sellarel.ws.obj.Ws_MiscChargeLkupItem;

import java.util.List;

public class Ws_CarClass {
    private String carClassId;
    private String carClassDesc;
    private String serviceLevelCode;
    private Ws_Icon icon;
    /**
     * Both counts read 0, not null, when absent.
     */
    private int luggageQty;
    private int passangerQty;
    /**
     * Null when never filled, so check it before iterating.
     */
    private List<Ws_MiscChargeLkupItem> miscChargeList;

    public Ws_CarClass() {
    }

    public String getCarClassId() { return carClassId; }
    public String getCarClassDesc() { return carClassDesc; }
    public String getServiceLevelCode() { return serviceLevelCode; }
    public Ws_Icon getIcon() { return icon; }
    public int getLuggageQty() { return luggageQty; }
    public int getPassangerQty() { return passangerQty; }
    public List<Ws_MiscChargeLkupItem> getMiscChargeList() { return miscChargeList; }
}
