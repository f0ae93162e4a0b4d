/*
 * Reply holding the Ws_Base error fields, a flat car class list, car classes grouped under string
 * keys in compCarClassMap, and misc charge lookup items.
 */
package com.sellarel.ws.obj.car;

import com.sellarel.ws.obj.Ws_Base;
import com.sellarel.ws.obj.Ws_MiscChargeLkupItem;

import java.util.List;
import java.util.Map;

/** Reply of CarClassList. */
public class Ws_CarClassList extends Ws_Base {
    private List<Ws_CarClass> carClasses;
    /**
     * Each key maps to its own list; a missing key makes Map.get return null.
     */
    private Map<String, List<Ws_CarClass>> compCarClassMap;
    private List<Ws_MiscChargeLkupItem> miscChargeLkupItemList;

    public Ws_CarClassList() {
    }

    public List<Ws_CarClass> getCarClasses() { return carClasses; }
    public Map<String, List<Ws_CarClass>> getCompCarClassMap() { return compCarClassMap; }
    public List<Ws_MiscChargeLkupItem> getMiscChargeLkupItemList() { return miscChargeLkupItemList; }
}
