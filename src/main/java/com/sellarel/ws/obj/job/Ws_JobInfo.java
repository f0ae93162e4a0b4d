package com.sellarel.ws.obj.job;

import com.sellarel.ws.obj.car.Ws_CarInfo;

public class Ws_JobInfo {
    private Ws_CarInfo carInfo;

    public Ws_JobInfo() {
    }

    public Ws_CarInfo getCarInfo() { return carInfo; }
}
