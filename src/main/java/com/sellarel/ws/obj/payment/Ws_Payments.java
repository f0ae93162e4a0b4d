/*
 * Holds one accountNum string, which is read-only and null when absent.
 */
package com.sellarel.ws.obj.payment;

public class Ws_Payments {
    private String accountNum;

    public Ws_Payments() {
    }

    public String getAccountNum() { return accountNum; }
}
