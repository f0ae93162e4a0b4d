/*
 * One double price; nothing here assigns it, so it reads 0.0.
 */
package com.sellarel.ws.obj.car;

public class Ws_CarPrice {
    private double price;

    public Ws_CarPrice() {
    }

    public double getPrice() { return price; }
}
