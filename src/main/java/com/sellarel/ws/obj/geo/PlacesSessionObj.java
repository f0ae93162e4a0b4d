/*
 * Write-only record: each field has a setter and none has a getter, so its values are read only
 * through reflection.
 */
package com.sellarel.ws.obj.geo;

/** One Places autocomplete session, logged on the server. */
public class PlacesSessionObj {
    private String sessionId;
    private String apiKey;
    private String streetNum;
    private String addrStr;
    private String billTypeCd;
    private String placeId;
    /**
     * Both times are plain longs and an unset one reads 0, so dtmEnd minus dtmStart means
     * something only after both setters have run.
     */
    private long dtmStart;
    private long dtmEnd;
    /**
     * Two separate counters that nothing here links; each reads 0 unless set.
     */
    private int keyStrokeCount;
    private int totalCharacterCount;

    public PlacesSessionObj() {
    }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public void setApiKey(String apiKey) { this.apiKey = apiKey; }
    public void setStreetNum(String streetNum) { this.streetNum = streetNum; }
    public void setAddrStr(String addrStr) { this.addrStr = addrStr; }
    public void setBillTypeCd(String billTypeCd) { this.billTypeCd = billTypeCd; }
    public void setPlaceId(String placeId) { this.placeId = placeId; }
    public void setDtmStart(long dtmStart) { this.dtmStart = dtmStart; }
    public void setDtmEnd(long dtmEnd) { this.dtmEnd = dtmEnd; }
    public void setKeyStrokeCount(int keyStrokeCount) { this.keyStrokeCount = keyStrokeCount; }
    public void setTotalCharacterCount(int totalCharacterCount) { this.totalCharacterCount = totalCharacterCount; }
}
