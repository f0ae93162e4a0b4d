/*
 * Holds jobId as a String, not an int as in Ws_ParamJob, plus an email; the constructor sets both.
 */
package com.sellarel.ws.obj.param;

/** Parameters of SendJobEmail. */
public class Ws_SendJobEmailParam {
    private String jobId;
    private String email;

    public Ws_SendJobEmailParam() {
    }

    public Ws_SendJobEmailParam(String jobId, String email) {
        this.jobId = jobId;
        this.email = email;
    }
}
