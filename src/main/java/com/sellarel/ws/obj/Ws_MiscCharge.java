/*
 * One misc charge line with code, icon, data_type and count. The four-argument constructor sets
 * all four, they are read back unchanged, and there are no setters.
 */
package com.sellarel.ws.obj;

public class Ws_MiscCharge {
    private String code;
    private String icon;
    private String data_type;
    /**
     * Zero, not null, when unset.
     */
    private int count;

    public Ws_MiscCharge() {
    }

    public Ws_MiscCharge(String code, String icon, String data_type, int count) {
        this.code = code;
        this.icon = icon;
        this.data_type = data_type;
        this.count = count;
    }

    public String getCode() { return code; }
    public String getIcon() { return icon; }
    public String getData_type() { return data_type; }
    public int getCount() { return count; }
}
