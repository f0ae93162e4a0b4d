/*
 * Sends named analytic events to Answers and Amplitude, but only for event types found in a
 * server-supplied permitted list or in a fixed local list. For each event type, only selected keys
 * from the caller's parameter map are copied into a JSON payload. When a profile exists, the
 * payload also gets the customer id and the company name. setListOfPermittedEvents must run before
 * server-permitted events can be logged; until it does, only the local list applies. Failures
 * while sending are caught and printed.
 */
package com.sellarel.jlimomapprototype.utils;

import android.content.Context;

import com.amplitude.api.Amplitude;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.ws.obj.EventType;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticUtils {

    private final static String TAG = AnalyticUtils.class.getSimpleName();

    private static List<EventType> listOfPermittedEvents;
    /**
     * Event types that are logged even when the server list is missing or lacks them;
     * setListOfPermittedEvents fills it.
     */
    private static List<EventType> listOfLocalPermittedEvents = new ArrayList<>();

    /**
     * Each call appends the four local event types again, so repeated calls leave duplicates in
     * the local list without changing what contains() returns.
     */
    public static void setListOfPermittedEvents(List<EventType> listOfPermittedEvents) {
        AnalyticUtils.listOfPermittedEvents = listOfPermittedEvents;
        Collections.addAll(listOfLocalPermittedEvents, new EventType[]{EventType.LS_API_GEOCODE, EventType.LS_API_PLACE, EventType.GOOGLE_LOCATION_API, EventType.OSM_NO_DETAILS});
    }

    private static List<EventType> getListOfPermittedEvents() {
        return listOfPermittedEvents;
    }

    //Some keys that can be used
    public static String ADDRESS_KEY = "ADDRESS";
    public static String SIGN_IN_TYPE = "SignInType";
    public static String SIGN_UP_TYPE = "SignUpType";
    public static String ADD_CREDIT_CARD_RESULT = "Result";
    public static String ADD_CREDIT_CARD_FAIL_MSG = "ErrorMsg";


    public static void logEvent(Context ctx, EventType eventType) {
        logEvent(ctx, eventType, null);
    }

    public static void logEvent(Context ctx, EventType eventType, HashMap<String, String> params) {

        // An event passes if either list contains it; with a null server list, only the local
        // types pass.
        if ((listOfPermittedEvents != null && listOfPermittedEvents.contains(eventType)) || listOfLocalPermittedEvents.contains(eventType)) {

            JSONObject object = new JSONObject();
            try {
                if (params != null && !params.isEmpty()) {
                    // The switch picks which param keys each event type carries, and any other key
                    // or event type sends no params. For example, SET_STOP with ADDRESS and
                    // SignInType sends only ADDRESS.
                    switch (eventType) {
                        case PROFILE_SIGN_UP:
                            if (params.containsKey(SIGN_UP_TYPE))
                                object.put(SIGN_UP_TYPE, params.get(SIGN_UP_TYPE));
                            break;
                        case PROFILE_SIGN_IN:
                            if (params.containsKey(SIGN_IN_TYPE))
                                object.put(SIGN_IN_TYPE, params.get(SIGN_IN_TYPE));
                            break;
                        case SET_DROP_OFF:
                        case SET_PICK_UP:
                        case SET_STOP:
                            if (params.containsKey(ADDRESS_KEY))
                                object.put(ADDRESS_KEY, params.get(ADDRESS_KEY));
                            break;
                        case ADD_CREDIT_CARD:
                            if (params.containsKey(ADD_CREDIT_CARD_FAIL_MSG))
                                object.put(ADD_CREDIT_CARD_FAIL_MSG, params.get(ADD_CREDIT_CARD_FAIL_MSG));
                            if (params.containsKey(ADD_CREDIT_CARD_RESULT))
                                object.put(ADD_CREDIT_CARD_RESULT, params.get(ADD_CREDIT_CARD_RESULT));

                    }
                }
                // Both CustId and AppName require a current profile; CustId is also skipped unless
                // it is positive.
                if (ctx != null && AppState.getCurrentProfile(ctx) != null) {
                    if (AppState.getCurrentProfile(ctx).getCustId() > 0) {
                        object.put("CustId", AppState.getCurrentProfile(ctx).getCustId());
                    }

                    if (AppState.getInitParameters(ctx).getSystemCompany() != null) {
                        object.put("AppName", AppState.getInitParameters(ctx).getSystemCompany());
                    }
                }
            } catch (JSONException e) {


            }

            try {
                // The else branch runs both for a null event and when Fabric is not initialized.
                if (eventType != null && Fabric.isInitialized()) {
                    Answers.getInstance().logCustom(new CustomEvent(eventType.getEventName()));
                } else {
                    Logger.print(TAG, "Trying to log null event");
                }

                // Amplitude is called whether or not Answers ran; a null eventType throws here and
                // is caught below.
                Amplitude.getInstance().logEvent(eventType.getEventName(), object);
            } catch (Throwable e) {
                Logger.print(TAG, "can not log event");
            }
        }
    }

    /**
     * typeName holds the display string for each sign-in or sign-up method.
     */
    public enum SignInUpTypes {
        GOOGLE("Google"),
        FACEBOOK("Facebook"),
        USERNAME("Username"),
        PHONE_NUM("PhoneNumber"),
        ACCOUNT("Account"),
        MIGRATION("Migration"),
        DEFAULT("Default");

        public String typeName;

        SignInUpTypes(String type) {
            typeName = type;
        }
    }


}
