/*
 * Airport record with code, name, town, coordinates, areaCode, zoneId and a string-to-string
 * terminals map. All fields are read-only here, and toString builds a display label from them.
 */
package com.sellarel.ws.obj.airport;

import java.util.Map;

public class Ws_AirportInfo {
    private String code;
    private String name;
    private String town;
    private double latitude;
    private double longitude;
    private String areaCode;
    private String zoneId;
    private Map<String, String> terminals;

    public Ws_AirportInfo() {
    }

    public String getCode() { return code; }
    public String getName() { return name; }
    public String getTown() { return town; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getAreaCode() { return areaCode; }
    public String getZoneId() { return zoneId; }
    public Map<String, String> getTerminals() { return terminals; }

    /**
     * Joins only the non-empty parts. Code "ABC", name "Central" and town "Springfield" give "ABC
     * - Central, Springfield". With a null code the result is "Central, Springfield", and with all
     * three null it is an empty string.
     */
    @Override
    public String toString() {
        String s = code == null ? "" : code;
        if (name != null && !name.isEmpty()) {
            s = s.isEmpty() ? name : s + " - " + name;
        }
        return town == null || town.isEmpty() ? s : s + ", " + town;
    }
}
