package com.sellarel.ws.obj.payment.account;

import com.sellarel.ws.obj.Ws_MiscChargeLkupItem;

import java.util.List;

/** A company account the rider can pay with. */
public class Ws_MobileAccount {
    /**
     * Null unless set; no empty list is made by the constructor.
     */
    private List<Ws_MiscChargeLkupItem> accessMiscCharge;

    public Ws_MobileAccount() {
    }

    public List<Ws_MiscChargeLkupItem> getAccessMiscCharge() { return accessMiscCharge; }
}
