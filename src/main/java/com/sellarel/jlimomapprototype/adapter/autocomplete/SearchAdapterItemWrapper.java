package com.sellarel.jlimomapprototype.adapter.autocomplete;

import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.airport.Ws_AirportInfo;

/**
 * One autocomplete row: its source and what that source gave (an airport, an address, a place id).
 */
public class SearchAdapterItemWrapper {

    private final ItemFilter.FilterType filterType;
    private Ws_AirportInfo airportInfo;
    private Ws_Address recentAddress;
    private Ws_Address osmAddress;
    private String displayString;
    private String googlePlaceId;

    /** An airport row. */
    public SearchAdapterItemWrapper(Ws_AirportInfo airportInfo) {
        // Every other field stays null for an airport row.
        this.filterType = ItemFilter.FilterType.AIRPORT;
        this.airportInfo = airportInfo;
    }

    /** A row holding a finished address: RECENT or JLIMO in the recent slot, STORED or OSM in the OSM slot. */
    public SearchAdapterItemWrapper(ItemFilter.FilterType filterType, Ws_Address address) {
        this.filterType = filterType;
        // Only STORED and OSM use the OSM slot; any other type passed here lands in the recent
        // slot. The address must not be null, since its display string is read.
        boolean osm = filterType == ItemFilter.FilterType.STORED || filterType == ItemFilter.FilterType.OSM;
        this.osmAddress = osm ? address : null;
        this.recentAddress = osm ? null : address;
        this.displayString = address.getDisplayString();
    }

    /** A place of the Google search, known by its text and place id. */
    public SearchAdapterItemWrapper(String displayString, String googlePlaceId) {
        // Typed ALL, so ItemFilter keeps this row whatever the query.
        this.filterType = ItemFilter.FilterType.ALL;
        this.displayString = displayString;
        this.googlePlaceId = googlePlaceId;
    }

    public ItemFilter.FilterType getFilterType() {
        return filterType;
    }

    public Ws_AirportInfo getAirportInfo() {
        return airportInfo;
    }

    public Ws_Address getRecentAddress() {
        return recentAddress;
    }

    public Ws_Address getOsmAddress() {
        return osmAddress;
    }

    public String getDisplayString() {
        return displayString;
    }

    /**
     * Same value as getDisplayString.
     */
    public String getAddrString() {
        return displayString;
    }

    public String getGooglePlaceId() {
        return googlePlaceId;
    }

    /** No row carries an OSM place id: OSM rows hold their address. */
    public String getOsmPlaceId() {
        // Always null.
        return null;
    }
}
