/*
 * Holds one payment method for display and selection: a type, sequence number, display text,
 * default flag, fraud and business-card flags, an optional parent account with its display id,
 * company id, profile, raw JSON and card details. Only setParentAcctDispId has logic, which
 * derives the business-card flag, and toString returns the display text.
 */
package com.sellarel.jlimomapprototype.utils.database.obj;

import com.sellarel.ws.obj.payment.Ws_CreditCardInfo;
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount;
import com.sellarel.ws.obj.profile.Ws_Profile;

public class PaymentObj {

    private long id;
    private String paymentType;
    private boolean isDefault=false;
    private long fopSeqNum;
    /**
     * Starts empty rather than null, so toString on a default-built object returns an empty
     * string; setDisplayStr(null) would make it return null.
     */
    private String displayStr="";
    private String jsonObj=null;
    private boolean isBlockedForFraud=false;
    private boolean isBusinessCard=false;
    private String parentAcctDispId;
    private Ws_MobileAccount parentAccount;
    private boolean requiresCreditCard =false;
    private String compId;
    private Ws_Profile profile;
    private Ws_CreditCardInfo creditCardInfo=null;


    /**
     * Sets only the five listed fields; the flags stay false and the account, profile, card and
     * JSON references stay null.
     */
    public PaymentObj(long id,
                      String paymentType,
                      boolean isDefault,
                      long fopSeqNum,
                      String displayStr) {
        setId(id);
        setPaymentType(paymentType);
        setDefault(isDefault);
        setFopSeqNum(fopSeqNum);
        setDisplayStr(displayStr);
    }

    public PaymentObj() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public long getFopSeqNum() {
        return fopSeqNum;
    }


    public void setFopSeqNum(long fopSeqNum) {
        this.fopSeqNum = fopSeqNum;
    }

    public String getDisplayStr() {
        return displayStr;
    }

    public void setDisplayStr(String displayStr) {
        this.displayStr = displayStr;
    }

    public String getJsonObj() {
        return jsonObj;
    }

    public void setJsonObj(String jsonObj) {
        this.jsonObj = jsonObj;
    }
    /**
     * Any code that turns this object into text, such as string concatenation, gets displayStr
     * alone.
     */
    @Override
    public String toString() {
        return displayStr;
    }

    public boolean isBlockedForFraud() {
        return isBlockedForFraud;
    }


    public void setBlockedForFraud(boolean blockedForFraud) {
        isBlockedForFraud = blockedForFraud;
    }

    public boolean isBusinessCard() {
        return isBusinessCard;
    }

    /**
     * Also set by setParentAcctDispId, so whichever of the two runs last decides the flag.
     */
    public void setBusinessCard(boolean businessCard) {
        isBusinessCard = businessCard;
    }

    public String getParentAcctDispId() {
        return parentAcctDispId;
    }

    public void setParentAcctDispId(String parentAcctDispId) {
        this.parentAcctDispId = parentAcctDispId;
        // A non-empty id marks a business card, while null or "" clears the flag; for example,
        // setParentAcctDispId("") resets a true set earlier.
        setBusinessCard(parentAcctDispId !=null && !parentAcctDispId.isEmpty());
    }

    /**
     * Independent of parentAcctDispId; setting the account does not touch the business-card flag.
     */
    public void setParentAccount(Ws_MobileAccount parentAccount) {
        this.parentAccount = parentAccount;
    }

    public Ws_MobileAccount getParentAccount() {
        return parentAccount;
    }


    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public boolean isRequiresCreditCard() {
        return requiresCreditCard;
    }

    public void setRequiresCreditCard(boolean requiresCreditCard) {
        this.requiresCreditCard = requiresCreditCard;
    }

    public Ws_Profile getProfile() {
        return profile;
    }

    public void setProfile(Ws_Profile profile) {
        this.profile = profile;
    }

    public Ws_CreditCardInfo getCreditCardInfo() {
        return creditCardInfo;
    }

    public void setCreditCardInfo(Ws_CreditCardInfo creditCardInfo) {
        this.creditCardInfo = creditCardInfo;
    }
}
