package com.sellarel.ws.obj.payment;

public class Ws_Payments {
    public Ws_Payments() {
    }
}
