package com.sellarel.jlimomapprototype.appdata;

import com.sellarel.ws.obj.airport.Ws_AirportAirlineTerminal;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app keeps in memory while it runs: the airlines of each airport asked for.
 */
public class GlobalCache {

    /**
     * Static, so it lasts for the life of the process. Nothing is evicted, and a second add for
     * the same airport replaces the first.
     */
    private static final Map<String, Ws_AirportAirlineTerminal> airlineTerminals = new HashMap<>();

    private GlobalCache() {
    }

    public static synchronized Ws_AirportAirlineTerminal getAirlineTerminalInfo(String airport) {
        return airlineTerminals.get(airport);
    }

    public static synchronized void addAirlineTerminalInfo(String airport, Ws_AirportAirlineTerminal info) {
        airlineTerminals.put(airport, info);
    }
}
