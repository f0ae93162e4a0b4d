/*
 * Wraps one int; fromInt is the only code here that sets it.
 */
package com.sellarel.ws.obj;

public class Ws_Value {
    private int intValue;

    public Ws_Value() {
    }

    public static Ws_Value fromInt(int value) {
        Ws_Value v = new Ws_Value();
        v.intValue = value;
        return v;
    }
}
