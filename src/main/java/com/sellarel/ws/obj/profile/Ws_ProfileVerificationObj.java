package com.sellarel.ws.obj.profile;

import java.util.Date;
import java.util.List;

/** A profile found on the server that the rider still has to verify. */
public class Ws_ProfileVerificationObj {
    private String vipNum;
    private String firstName;
    private String lastName;
    private String phoneNum;
    private String email;
    /**
     * Date is mutable, and the getter returns the stored object itself.
     */
    private Date lastLogin;
    /**
     * Null unless set; check it before looping over the channels.
     */
    private List<VerificationType> verificationTypes;

    public Ws_ProfileVerificationObj() {
    }

    public String getVipNum() { return vipNum; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getPhoneNum() { return phoneNum; }
    /**
     * Only phone and email have setters; the other fields are read-only here.
     */
    public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public Date getLastLogin() { return lastLogin; }
    public List<VerificationType> getVerificationTypes() { return verificationTypes; }

    /** A channel the verification code can be sent to. */
    public enum VerificationType {
        EMAIL, PHONE_NUMBER
    }
}
