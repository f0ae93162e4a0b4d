package com.sellarel.ws.obj;

public class Ws_Coupon {
    private double couponAmt;
    private String couponVerification;

    public Ws_Coupon() {
    }

    public double getCouponAmt() { return couponAmt; }
    public String getCouponVerification() { return couponVerification; }
}
