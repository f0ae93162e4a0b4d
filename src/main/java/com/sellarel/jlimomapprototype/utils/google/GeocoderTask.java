/*
 * Looks up one address through a Google web service in the background and turns the first result
 * into a Ws_Address. The constructor fixes the query, the lookup kind and the API key.
 * doInBackground builds the request through get, picks the result and converts it with toAddress,
 * keeping any failure text in the error field. onPostExecute then calls onSuccess with the
 * address, or onError with that text.
 */
package com.sellarel.jlimomapprototype.utils.google;

import android.content.Context;
import android.os.AsyncTask;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.utils.network.NetworkUtils;
import com.sellarel.ws.obj.Ws_Address;

import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds the address of a Google place id (place details) or of a text (geocoder).
 */
public class GeocoderTask extends AsyncTask<Void, Void, Ws_Address> {

    public enum GeocoderType { BY_STR, BY_PLACEID }

    public interface Callback {
        void onSuccess(Ws_Address address);

        void onError(String error);
    }

    private final String query;
    private final GeocoderType type;
    private final String sessionId;
    private final Callback callback;
    private final String key;
    private String error;

    public GeocoderTask(Context context, String query, GeocoderType type, Callback callback) {
        this(context, query, type, null, callback);
    }

    public GeocoderTask(Context context, String query, GeocoderType type, String sessionId, Callback callback) {
        this.query = query;
        this.type = type;
        this.sessionId = sessionId;
        this.callback = callback;
        // The key is read once, when the task is built.
        this.key = AppState.getInitParameters(context).getGooglePlacesKey();
    }

    /** The JSON of a Google web service call, path and query given. */
    public static JSONObject get(String pathAndQuery, String key) throws Exception {
        // pathAndQuery must already hold a ? with a parameter, since the key is appended with &. A
        // null key is sent empty.
        URL url = new URL(Config.getGoogleApiUrl() + pathAndQuery + "&key=" + URLEncoder.encode(key == null ? "" : key, "UTF-8"));
        return new JSONObject(NetworkUtils.read(url.openStream()));
    }

    @Override
    protected Ws_Address doInBackground(Void... voids) {
        try {
            String q = URLEncoder.encode(query, "UTF-8");
            // The session token is added only to place details requests, and only when one was
            // given.
            JSONObject reply = type == GeocoderType.BY_PLACEID
                    ? get("/maps/api/place/details/json?place_id=" + q + (sessionId == null ? "" : "&sessiontoken=" + sessionId), key)
                    : get("/maps/api/geocode/json?address=" + q, key);
            // Place details replies carry one result object, while geocode replies carry a results
            // array, of which the first entry is taken. An empty array yields the status as the
            // error. A reply with neither field throws, and the exception is caught below.
            JSONObject result = reply.has("result") ? reply.getJSONObject("result")
                    : reply.getJSONArray("results").length() > 0 ? reply.getJSONArray("results").getJSONObject(0) : null;
            if (result == null) {
                error = reply.optString("status");
                return null;
            }
            return toAddress(result);
        } catch (Exception e) {
            // Any failure, including a field missing in toAddress, ends as null, with the message
            // kept for onPostExecute.
            error = e.getMessage();
            return null;
        }
    }

    private static Ws_Address toAddress(JSONObject result) throws Exception {
        Ws_Address address = new Ws_Address();
        address.setAddress(result.getString("formatted_address"));
        JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
        address.setLatLng(location.getDouble("lat"), location.getDouble("lng"));
        JSONArray parts = result.getJSONArray("address_components");
        for (int i = 0; i < parts.length(); i++) {
            JSONObject part = parts.getJSONObject(i);
            // Only the first type of each component decides its role. State and country use
            // short_name; the others use long_name.
            String kind = part.getJSONArray("types").getString(0), name = part.getString("long_name");
            if (kind.equals("street_number")) {
                address.setBuilding(name);
                // An address counts as precise only when a street number is present.
                address.setPrecise(true);
            } else if (kind.equals("route")) {
                address.setStreet(name);
            } else if (kind.equals("locality")) {
                address.setCity(name);
            } else if (kind.equals("administrative_area_level_1")) {
                address.setState(part.getString("short_name"));
            } else if (kind.equals("postal_code")) {
                address.setZip(name);
            } else if (kind.equals("country")) {
                address.setCountry(part.getString("short_name"));
            }
        }
        return address;
    }

    @Override
    protected void onPostExecute(Ws_Address address) {
        if (address != null) {
            callback.onSuccess(address);
        } else {
            callback.onError(error);
        }
    }
}
