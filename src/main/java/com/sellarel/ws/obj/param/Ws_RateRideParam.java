/*
 * Rating parameters. The job, company, car and affBlngId come from the constructor and the rest
 * through setters. There are no getters, so the values are read only by reflection.
 */
package com.sellarel.ws.obj.param;

/** Parameters of RateRide. */
public class Ws_RateRideParam {
    private int jobId;
    private String compId;
    private String carId;
    /**
     * Boxed, so null is allowed here, unlike the int affBlngId in Ws_CarInfo; passing that int
     * autoboxes it.
     */
    private Integer affBlngId;
    private int custId;
    private String deviceId;
    private int rating;
    private String comment;
    /**
     * The amount is boxed and null when unset, while the percentage is a primitive that reads 0.0.
     */
    private Double gratuityAmount;
    private double gratuityPercentage;

    public Ws_RateRideParam() {
    }

    public Ws_RateRideParam(int jobId, String compId, String carId, Integer affBlngId) {
        this.jobId = jobId;
        this.compId = compId;
        this.carId = carId;
        this.affBlngId = affBlngId;
    }

    public void setCustId(int custId) { this.custId = custId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setRating(int rating) { this.rating = rating; }
    public void setComment(String comment) { this.comment = comment; }
    public void setGratuityAmount(Double gratuityAmount) { this.gratuityAmount = gratuityAmount; }
    public void setGratuityPercentage(double gratuityPercentage) { this.gratuityPercentage = gratuityPercentage; }
}
