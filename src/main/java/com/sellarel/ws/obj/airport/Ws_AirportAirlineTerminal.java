package com.sellarel.ws.obj.airport;

import java.util.List;

public class Ws_AirportAirlineTerminal {
    /**
     * Null unless set; the constructor creates no empty list.
     */
    private List<Ws_Airline> airlines;

    public Ws_AirportAirlineTerminal() {
    }

    /** The airlines flying at the airport. */
    public List<Ws_Airline> getAirlines() { return airlines; }
}
