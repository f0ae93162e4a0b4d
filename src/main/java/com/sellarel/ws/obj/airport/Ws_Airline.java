/*
 * Pairs airlineCd with airlineNme. The two-argument constructor sets both, the empty one leaves
 * both null, and there are no setters.
 */
package com.sellarel.ws.obj.airport;

public class Ws_Airline {
    private String airlineCd;
    private String airlineNme;

    public Ws_Airline() {
    }

    public Ws_Airline(String airlineCd, String airlineNme) {
        this.airlineCd = airlineCd;
        this.airlineNme = airlineNme;
    }

    public String getAirlineCd() { return airlineCd; }
    public String getAirlineNme() { return airlineNme; }
}
