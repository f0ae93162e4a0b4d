/*
 * Gets, for a list of cars, how many minutes each needs to reach one location, and hands the
 * result to a GetMatrixCallback. With useSellarel, the company server's GetETAMatrix call answers.
 * Otherwise a background thread queries Google's distance matrix and reshapes its reply into the
 * same JSON form, a carETAList of timeMin entries, before Gson parses it as Ws_ETAMatrixResult.
 */
package com.sellarel.jlimomapprototype.utils;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.utils.google.DistanceMatrixObj;
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient;
import com.sellarel.jlimomapprototype.utils.network.NetworkUtils;
import com.sellarel.ws.obj.Ws_ETAMatrixResult;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Time for each car to reach a point: from the company's server or from Google's distance matrix.
 */
public class SellarelUtils {

    private SellarelUtils() {
    }

    public interface GetMatrixCallback {
        void onSuccess(Ws_ETAMatrixResult result);

        void onError(String error);
    }

    public static void getETAMatrix(Context context, LatLng location, List<Ws_CarInfo> cars, boolean useSellarel,
                                    GetMatrixCallback callback) {
        // Both paths take their origins string and destination string from this one object.
        DistanceMatrixObj matrix = new DistanceMatrixObj(location, location, cars);
        if (useSellarel) {
            ServerUtils.call("GetETAMatrix", ServerUtils.params("destination", matrix.locationToString(location),
                    "origins", matrix.carListToString()), new JsonRpcJavaClient.ClientCallback() {
                @Override
                public void onSuccess(String json) {
                    callback.onSuccess(GsonUtils.fromJson(json, Ws_ETAMatrixResult.class));
                }

                @Override
                public void onError(Exception e) {
                    callback.onError(e.getMessage());
                }
            });
            // Without this return, the Google path below would run as well.
            return;
        }
        // The network call runs on its own thread, and both callback methods are called on that
        // thread, not on the main one.
        new Thread(() -> {
            try {
                URL url = new URL(Config.getGoogleApiUrl() + "/maps/api/distancematrix/json?origins="
                        + URLEncoder.encode(matrix.carListToString(), "UTF-8")
                        + "&destinations=" + URLEncoder.encode(matrix.locationToString(location), "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                JSONObject reply = new JSONObject(NetworkUtils.read(connection.getInputStream()));
                JSONObject result = new JSONObject();
                // A top-level status other than OK is put under error and still reaches onSuccess
                // as a parsed result.
                if (!"OK".equals(reply.optString("status"))) {
                    result.put("error", reply.optString("status"));
                } else {
                    JSONArray etas = new JSONArray();
                    JSONArray rows = reply.getJSONArray("rows");
                    // Google gives one row per origin, in order, and one element per destination.
                    // With the single destination, each row's element 0 is that car's trip.
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject element = rows.getJSONObject(i).getJSONArray("elements").getJSONObject(0);
                        // Elements whose status is not OK add no entry, so carETAList can hold
                        // fewer entries than there are cars.
                        if ("OK".equals(element.optString("status"))) {
                            int seconds = element.getJSONObject("duration").getInt("value");
                            // Seconds are rounded up to whole minutes: 61 s gives (61 + 59) / 60 =
                            // 2, while 60 s gives 1.
                            etas.put(new JSONObject().put("timeMin", (seconds + 59) / 60));
                        }
                    }
                    result.put("carETAList", etas);
                }
                callback.onSuccess(GsonUtils.fromJson(result.toString(), Ws_ETAMatrixResult.class));
            } catch (Exception e) {
                callback.onError(e.getMessage());
            }
        }).start();
    }
}
