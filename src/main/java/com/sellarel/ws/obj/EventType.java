/*
 * Names the analytics events; each constant holds the display name that getEventName returns.
 */
package com.sellarel.ws.obj;

/** Analytics event types. */
public enum EventType {
    LS_API_GEOCODE("LS API Geocode"),
    LS_API_PLACE("LS API Place"),
    GOOGLE_LOCATION_API("Google Location API"),
    OSM_NO_DETAILS("OSM No Details"),
    PROFILE_SIGN_UP("Profile Sign Up"),
    PROFILE_SIGN_IN("Profile Sign In"),
    PROFILE_SIGN_OUT("Profile Sign Out"),
    SET_DROP_OFF("Set Drop Off"),
    SET_PICK_UP("Set Pick Up"),
    SET_STOP("Set Stop"),
    ADD_CREDIT_CARD("Add Credit Card");

    /**
     * Fixed per constant by its constructor argument.
     */
    private final String eventName;

    EventType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() { return eventName; }
}
