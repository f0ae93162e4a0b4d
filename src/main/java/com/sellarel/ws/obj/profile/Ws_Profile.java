package com.sellarel.ws.obj.profile;

import com.sellarel.ws.obj.Ws_Base;

/** A rider profile; also the reply of the profile calls. */
public class Ws_Profile extends Ws_Base {
    private int custId;
    private String nameFirst;
    private String nameLast;
    private String phoneNumber;
    private String email;
    private boolean chargeAgree;

    public Ws_Profile() {
    }

    public Ws_Profile(int custId) {
        this.custId = custId;
    }

    public int getCustId() { return custId; }
    public String getNameFirst() { return nameFirst; }
    public String getNameLast() { return nameLast; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getEmail() { return email; }
    public boolean isChargeAgree() { return chargeAgree; }
}
