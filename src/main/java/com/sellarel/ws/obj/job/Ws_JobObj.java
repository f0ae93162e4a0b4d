package com.sellarel.ws.obj.job;

import com.sellarel.ws.obj.Ws_Base;
import com.sellarel.ws.obj.Ws_Fare;

/** A job (trip) as the server holds it; also the reply of GetJob. */
public class Ws_JobObj extends Ws_Base {
    private String compId;
    private int passengers;
    private int luggage;
    private Ws_Fare fare;
    private Ws_JobInfo jobInfo;

    public Ws_JobObj() {
    }

    public String getCompId() { return compId; }
    public void setPassengers(int passengers) { this.passengers = passengers; }
    public void setLuggage(int luggage) { this.luggage = luggage; }
    public void setFare(Ws_Fare fare) { this.fare = fare; }
    public Ws_JobInfo getJobInfo() { return jobInfo; }
}
