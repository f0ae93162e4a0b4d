/*
 * Wraps a list of Ws_ScheduledFlight, which is null when never assigned.
 */
package com.sellarel.ws.obj.flight;

import java.util.List;

public class Ws_ScheduledFlightList {
    private List<Ws_ScheduledFlight> list;

    public Ws_ScheduledFlightList() {
    }

    public List<Ws_ScheduledFlight> getList() { return list; }
}
