/*
 * Job lookup parameters set once by the three-argument constructor. There are no setters or
 * getters, so only reflection reads them.
 */
package com.sellarel.ws.obj.param;

/** Parameters of GetJob. */
public class Ws_ParamJob {
    private String deviceId;
    private int custId;
    private int jobId;

    public Ws_ParamJob() {
    }

    public Ws_ParamJob(String deviceId, int custId, int jobId) {
        this.deviceId = deviceId;
        this.custId = custId;
        this.jobId = jobId;
    }
}
