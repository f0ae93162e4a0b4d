package com.sellarel.ws.obj.airport;

public class Ws_AirportAirlineTerminal {
    public Ws_AirportAirlineTerminal() {
    }
}
