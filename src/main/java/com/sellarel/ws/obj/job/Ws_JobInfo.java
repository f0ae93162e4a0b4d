/*
 * Pairs a job's Ws_CarInfo with a status string; both are null when absent.
 */
package com.sellarel.ws.obj.job;

import com.sellarel.ws.obj.car.Ws_CarInfo;

public class Ws_JobInfo {
    private Ws_CarInfo carInfo;
    private String status;

    public Ws_JobInfo() {
    }

    public Ws_CarInfo getCarInfo() { return carInfo; }
    public String getStatus() { return status; }
}
