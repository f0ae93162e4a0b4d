/*
 * Holds a fare total, set by the one-argument constructor, and a coupon amount that only the
 * setter changes; both default to 0.0.
 */
package com.sellarel.ws.obj;

public class Ws_Fare {
    private double total;
    private double couponAmount;

    public Ws_Fare() {
    }

    public Ws_Fare(double total) {
        this.total = total;
    }

    public double getTotal() { return total; }
    public double getCouponAmount() { return couponAmount; }
    public void setCouponAmount(double couponAmount) { this.couponAmount = couponAmount; }
}
