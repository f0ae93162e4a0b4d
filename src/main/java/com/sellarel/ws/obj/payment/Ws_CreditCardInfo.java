/*
 * Has no fields; an instance carries no data beyond its type.
 */
package com.sellarel.ws.obj.payment;

public class Ws_CreditCardInfo {
    public Ws_CreditCardInfo() {
    }
}
