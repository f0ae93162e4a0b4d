/*
 * Lookup entry with code, icon, type and a default count, none of them assigned here.
 */
package com.sellarel.ws.obj;

public class Ws_MiscChargeLkupItem {
    private String code;
    private String icon;
    private String type;
    /**
     * Boxed, so null means there is no count; unboxing a null throws NullPointerException.
     */
    private Integer dfltCount;

    public Ws_MiscChargeLkupItem() {
    }

    public String getCode() { return code; }
    public String getIcon() { return icon; }
    public String getType() { return type; }
    public Integer getDfltCount() { return dfltCount; }
}
