package com.sellarel.ws.obj;

public class Ws_MiscCharge {
    private String code;
    private String icon;
    private String data_type;
    private int count;

    public Ws_MiscCharge() {
    }

    public String getCode() { return code; }
    public String getIcon() { return icon; }
    public String getData_type() { return data_type; }
    public int getCount() { return count; }
}
