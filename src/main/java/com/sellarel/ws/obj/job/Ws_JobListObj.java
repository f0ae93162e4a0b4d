/*
 * Wraps a list of Ws_JobObj that is null, not empty, when absent.
 */
package com.sellarel.ws.obj.job;

import java.util.List;

public class Ws_JobListObj {
    private List<Ws_JobObj> jobList;

    public Ws_JobListObj() {
    }

    public List<Ws_JobObj> getJobList() { return jobList; }
}
