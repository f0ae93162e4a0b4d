/*
 * Fetches driving routes for a list of cars and stores, on each car, the road path from its
 * previous position to its current one. doInBackground splits the cars into groups of five, getUrl
 * chains each group into one Directions request that visits every car's previous and current point
 * in order, and parseJsonData decodes the even legs of the first route into each car's coordinate
 * list. The cars are changed in place and the same list is returned, and a failed request stops
 * the remaining groups and goes to the callback's onError.
 */
package com.sellarel.jlimomapprototype.utils.google;

import android.content.Context;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.utils.GPSUtils;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.MathUtils;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CarDirectionsTaskGoogle extends CarDirectionsTask{

    public static final String TAG = CarDirectionsTaskGoogle.class.getName();

    public CarDirectionsTaskGoogle(Context context, Callback callback){
        super(context, callback);
    }

    @Override
    protected List<Ws_CarInfo> doInBackground(List<Ws_CarInfo>... params) {
        Logger.print(TAG, "Car directions task was called");
        if (params != null && params.length > 0)
        {
            HttpURLConnection conn = null;
            InputStream is = null;
            try{
                List<Ws_CarInfo> cars = params[0];

                // Runs size/5 (integer division) plus one times, so 7 cars give the groups [0,5)
                // and [5,7).
                for (int j=0; j < ((cars.size() - (cars.size() % 5)) / 5) + 1; j++) {
                    int start = j * 5;
                    int end = (j + 1) * 5;
                    if (end > cars.size()) {
                        end = cars.size();
                    }
                    // subList is a view of the caller's list, so parseJsonData fills the caller's
                    // own car objects.
                    List<Ws_CarInfo> subList = cars.subList(start, end);
                    URL url = new URL(getUrl(subList));
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    is = conn.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    StringBuffer sb = new StringBuffer();
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    // Each group is parsed before the next is requested; parseJsonData reports its
                    // errors itself and does not throw, so the loop goes on.
                    parseJsonData(subList, sb.toString());

                }
            } catch (Exception ex) {
                // A URL or I/O failure ends all remaining groups, while cars from groups already
                // parsed keep their coordinates.
                ex.printStackTrace();
                getCallback().onError(ex.getMessage());
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                } catch (IOException ex) { }
            }
        }
        // Returns the input list, now carrying coordinate lists, even after an error.
        return params[0];
    }

    /**
     * Builds the route prev0, cur0, prev1, cur1 up to curN: origin is the first car's previous
     * point, destination the last car's current point, and every point between is a waypoint. For
     * cars A and B this gives origin=A.prev, waypoints=optimize:false|A.cur|B.prev and
     * destination=B.cur, so legs 0 and 2 are the cars' own moves. A single car gives no waypoints
     * and one leg.
     */
    private String getUrl(List<Ws_CarInfo> list) {
        String str_origin = "origin=";
        String str_dest = "destination=";
        // optimize:false keeps the waypoint order, which the even/odd leg mapping in parseJsonData
        // depends on.
        String waypoints = "waypoints=optimize:false|";
        boolean needWaypoint = false;

        // Only the first five cars are read; the groups built in doInBackground never exceed five.
        for (int i = 0; i < (list.size() > 5 ? 5 : list.size()); i++) {
            if (i == 0) {
                str_origin += ((list.get(i).getPrevLat()) + "," + (list.get(i).getPrevLng()));
                if (list.size() > 1) {
                    waypoints += ((needWaypoint ? "|" : "") +  (list.get(i).getLat() + "," + (list.get(i).getLng())));
                    needWaypoint = true;
                }
            }
            if (i == (list.size() > 5 ? 4 : list.size() - 1)) {
                if (list.size() > 1) {
                    waypoints += (((needWaypoint ? "|" : "") + (list.get(i).getPrevLat()) + "," + (list.get(i).getPrevLng())));
                }
                str_dest += ((list.get(i).getLat()) + "," + (list.get(i).getLng()));
            }
            if (i > 0 && i < (list.size() > 5 ? 4 : list.size() - 1)) {
                waypoints += (((needWaypoint ? "|" : "") + (list.get(i).getPrevLat()) + "," + list.get(i).getPrevLng()));
                waypoints += ((needWaypoint ? "|" : "") +((list.get(i).getLat()) + "," + list.get(i).getLng()));
            }
        }

        // The waypoints parameter is sent only when a waypoint was added, which happens for two or
        // more cars.
        String parameters = str_origin+"&"+str_dest+"&" + (needWaypoint ? waypoints + "&" : "") + "sensor=false";
        String output = "json";
        String url = Config.getGoogleApiUrl() + "/maps/api/directions/"+output+"?"+parameters;
        Logger.print(TAG, "url = " + url);
        return url;
    }

    /**
     * Reads only the first route. k counts even legs, so leg 2k belongs to car k, and its decoded
     * step points are appended to that car's coordinate list, which is created when null; k <
     * list.size() stops extra legs from indexing past the cars.
     */
    private void parseJsonData(List<Ws_CarInfo> list, String jsonData)
    {
        try{
            JSONObject jObject = new JSONObject(jsonData);
            JSONArray jRoutes = jObject.getJSONArray("routes");
            if (jRoutes.length() > 0) {

                for(int i = 0; i < (1 > jRoutes.length() ? jRoutes.length() : 1); i++ )
                {
                    JSONArray jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
                    int k = 0;
                    // Even legs run from a car's previous position to its current one; odd legs link consecutive cars.
                    for(int j=0; j < jLegs.length(); j++ )
                    {
                        JSONArray jSteps = ((JSONObject) jLegs.get(j)).getJSONArray("steps");

                        for(int s = 0; s < jSteps.length(); s++ )
                        {
                            JSONObject step = (JSONObject) jSteps.get(s);
                            JSONObject jPolylines = (JSONObject) step.get("polyline");
                            String polyline = (String)jPolylines.get("points");
                            if (j % 2 == 0 && k < list.size()) {
                                if (list.get(k).getCoordList() == null) {
                                    list.get(k).setCoordList(new ArrayList<>());
                                }
                                list.get(k).getCoordList().addAll(GPSUtils.decodePoly(polyline, MathUtils.PolylinePrecisionMultiplier.P_1E5));
                            }
                        }
                        if (j % 2 == 0) {
                            k++;
                        }
                    }
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            getCallback().onError(e.getMessage());
        }
        catch (Exception e){
            getCallback().onError(e.getMessage());
        }
    }
}
