/*
 * Profile record that extends Ws_Base, so the error fields come with it. custId is set only by a
 * constructor, while the names, phone, email and chargeAgree each have a setter.
 */
package com.sellarel.ws.obj.profile;

import com.sellarel.ws.obj.Ws_Base;

/** A rider profile; also the reply of the profile calls. */
public class Ws_Profile extends Ws_Base {
    /**
     * Reads 0 after the no-argument constructor; use Ws_Profile(int) when the id is known.
     */
    private int custId;
    private String nameFirst;
    private String nameLast;
    private String phoneNumber;
    private String email;
    /**
     * False unless setChargeAgree(true) runs.
     */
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
    /**
     * The setters store values as given, with no checks on format or emptiness.
     */
    public void setNameFirst(String nameFirst) { this.nameFirst = nameFirst; }
    public void setNameLast(String nameLast) { this.nameLast = nameLast; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public void setEmail(String email) { this.email = email; }
    public void setChargeAgree(boolean chargeAgree) { this.chargeAgree = chargeAgree; }
}
