/*
 * Holds a coupon verification string, set by the one-argument constructor, and an amount that
 * nothing here assigns, so it stays 0.0.
 */
package com.sellarel.ws.obj;

public class Ws_Coupon {
    private double couponAmt;
    private String couponVerification;

    public Ws_Coupon() {
    }

    public Ws_Coupon(String couponVerification) {
        this.couponVerification = couponVerification;
    }

    public double getCouponAmt() { return couponAmt; }
    public String getCouponVerification() { return couponVerification; }
}
