/*
 * Reply with the Ws_Base error fields and a list of Ws_CarETA entries, each holding whole minutes
 * as an int.
 */
package com.sellarel.ws.obj;

import java.util.List;

/** Reply of the ETA matrix call. */
public class Ws_ETAMatrixResult extends Ws_Base {
    /**
     * Null, not empty, when never filled.
     */
    private List<Ws_CarETA> carETAList;

    public Ws_ETAMatrixResult() {
    }

    public List<Ws_CarETA> getCarETAList() { return carETAList; }

    public static class Ws_CarETA {
        private int timeMin;

        public Ws_CarETA() {
        }

        public int getTimeMin() { return timeMin; }
    }
}
