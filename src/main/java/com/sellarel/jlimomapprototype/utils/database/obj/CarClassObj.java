/*
 * Pairs a Ws_CarClass with a row id, a show flag and a company id. Two objects count as the same
 * car class whenever their car class ids match, so sets and maps of them hold one entry per class.
 */
package com.sellarel.jlimomapprototype.utils.database.obj;

import com.sellarel.ws.obj.car.Ws_CarClass;

public class CarClassObj {

    private Ws_CarClass carClass;
    /**
     * -1 and true are the values kept by the constructor that takes compId, which sets only
     * carClass and compId.
     */
    private long id=-1L;
    private boolean show=true;
    private String compId;

    /**
     * Leaves compId null.
     */
    public CarClassObj(long id, boolean show, Ws_CarClass carClass) {
        setId(id);
        setShow(show);
        setCarClass(carClass);
    }

    public CarClassObj(Ws_CarClass carClass, String compId) {
        setCarClass(carClass);
        setCompId(compId);
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public Ws_CarClass getCarClass() {
        return carClass;
    }

    public void setCarClass(Ws_CarClass carClass) {
        this.carClass = carClass;
    }

    /**
     * Equality and hashCode use only the car class id, ignoring id, show and compId. A null
     * carClass on either side throws.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CarClassObj
                && ((CarClassObj)o).getCarClass().getCarClassId().equals(getCarClass().getCarClassId());
    }

    @Override
    public int hashCode() {
        return getCarClass().getCarClassId().hashCode();
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

}
