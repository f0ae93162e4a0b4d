/*
 * Plain holder for one fare offered for a job and car class: its fare id, price, waiting minutes
 * and a blocked-till time. It holds no logic; the no-argument constructor leaves numbers at 0 and
 * references at null for the setters to fill.
 */
package com.sellarel.jlimomapprototype.utils.database.obj;

import java.util.Date;

public class JobFareObj {

    private int jobId;
    private String carClassId;
    private String fareId;
    private double price;
    private int waitingMinutes;
    /**
     * Stored by reference in both the constructor and the setter, so later changes to the passed
     * Date show through getBlockedTillDtm.
     */
    private Date blockedTillDtm;

    public JobFareObj() {
    }

    public JobFareObj(int jobId, String carClassId, String fareId, double price, int waitingMinutes, Date  blockedTillDtm) {
        this.jobId = jobId;
        this.carClassId = carClassId;
        this.fareId = fareId;
        this.price = price;
        setWaitingMinutes(waitingMinutes);
        setBlockedTillDtm(blockedTillDtm);
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public String getCarClassId() {
        return carClassId;
    }

    public void setCarClassId(String carClassId) {
        this.carClassId = carClassId;
    }

    public String getFareId() {
        return fareId;
    }

    public void setFareId(String fareId) {
        this.fareId = fareId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getWaitingMinutes() {
        return waitingMinutes;
    }

    public void setWaitingMinutes(int waitingMinutes) {
        this.waitingMinutes = waitingMinutes;
    }

    public Date getBlockedTillDtm() {
        return blockedTillDtm;
    }

    public void setBlockedTillDtm(Date blockedTillDtm) {
        this.blockedTillDtm = blockedTillDtm;
    }

}
