/*
 * Start-up settings exposed through getters only. Nothing here assigns a field, so each keeps its
 * Java default unless it is set by reflection. The strings and the two preference lists are then
 * null, the two int settings 0, and every flag false. Callers must therefore expect null lists and
 * zero values.
 */
package com.sellarel.ws.obj;

import com.sellarel.api.redis.entity.GeocodeApiPrefs;
import com.sellarel.api.redis.entity.PlacesApiPrefs;

import java.util.List;

/** Company settings sent by the server at start. */
public class Ws_InitParam {
    private String regionalGoogleCountryCode;
    private String systemCompany;
    private String googlePlacesKey;
    private String sellarelGeoApiKey;
    /**
     * Both order lists, of PlacesApiPrefs and GeocodeApiPrefs entries, are null rather than empty
     * when absent, so check for null before iterating.
     */
    private List<PlacesApiPrefs> placesOrder;
    private List<GeocodeApiPrefs> geocodeOrder;
    /**
     * Both int settings read 0 when absent, so a zero timeout or delay must be expected.
     */
    private int noDriverTimeoutSeconds;
    private int carUpdateDelaySec;
    /**
     * Every flag from here down reads false when absent, which leaves each option off by default.
     */
    private boolean enableSMSReceiver;
    private boolean enableMultipleProfiles;
    private boolean useServiceLevels;
    private boolean askForAffiliateCars;
    private boolean useSellarelForDistanceMatrix;
    private boolean askPassangersAndLuggageOnNewReservation;
    private boolean disableJobModificationWhenDriverIsOnTheJob;
    private boolean useEmailAsLogin;
    private boolean showAirportPickupOutsideTrack;
    private boolean mobileShowCoordinatesOnUnnamedRoad;
    private boolean meetAndGreetEnabled;
    private boolean skipBuildingNumber;
    private boolean confirmeNonPreciseAddressOnScreen;
    private boolean asapJobsOnly;
    private boolean hidePickUpETA;

    public Ws_InitParam() {
    }

    /**
     * Getters return the stored references, and the two lists are not copied, so changes made
     * through them alter this object.
     */
    public String getRegionalGoogleCountryCode() { return regionalGoogleCountryCode; }
    public String getSystemCompany() { return systemCompany; }
    public String getGooglePlacesKey() { return googlePlacesKey; }
    public String getSellarelGeoApiKey() { return sellarelGeoApiKey; }
    public List<PlacesApiPrefs> getPlacesOrder() { return placesOrder; }
    public List<GeocodeApiPrefs> getGeocodeOrder() { return geocodeOrder; }
    public int getNoDriverTimeoutSeconds() { return noDriverTimeoutSeconds; }
    public int getCarUpdateDelaySec() { return carUpdateDelaySec; }
    public boolean isEnableSMSReceiver() { return enableSMSReceiver; }
    public boolean isEnableMultipleProfiles() { return enableMultipleProfiles; }
    public boolean isUseServiceLevels() { return useServiceLevels; }
    public boolean isAskForAffiliateCars() { return askForAffiliateCars; }
    public boolean isUseSellarelForDistanceMatrix() { return useSellarelForDistanceMatrix; }
    public boolean isAskPassangersAndLuggageOnNewReservation() { return askPassangersAndLuggageOnNewReservation; }
    public boolean isDisableJobModificationWhenDriverIsOnTheJob() { return disableJobModificationWhenDriverIsOnTheJob; }
    public boolean isUseEmailAsLogin() { return useEmailAsLogin; }
    public boolean isShowAirportPickupOutsideTrack() { return showAirportPickupOutsideTrack; }
    public boolean isMobileShowCoordinatesOnUnnamedRoad() { return mobileShowCoordinatesOnUnnamedRoad; }
    public boolean isMeetAndGreetEnabled() { return meetAndGreetEnabled; }
    public boolean isSkipBuildingNumber() { return skipBuildingNumber; }
    public boolean isConfirmeNonPreciseAddressOnScreen() { return confirmeNonPreciseAddressOnScreen; }
    public boolean isASAPJobsOnly() { return asapJobsOnly; }
    public boolean isHidePickUpETA() { return hidePickUpETA; }
}
