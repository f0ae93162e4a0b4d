/*
 * Requests driving directions through a list of points and hands back the decoded road path plus
 * the raw encoded polylines. doInBackground cuts the points into groups of eight, getUrl turns
 * each group into one Directions request with the first point as origin, the last as destination
 * and the rest as waypoints, and parseJsonData decodes each response, with the groups' results
 * appended in order. onPreExecute bumps a usage counter before the work starts, and onPostExecute
 * delivers the merged result to the callback, which is never null.
 */
package com.sellarel.jlimomapprototype.utils.google;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.utils.GPSUtils;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.MathUtils;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.ws.obj.Ws_LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsTask extends AsyncTask<List<LatLng>, Void, DirectionsTask.DirectionsTaskResult> {

    public static final String TAG = DirectionsTask.class.getName();

    final Context context;
    private final Callback callback;
    /**
     * Key under which onPreExecute counts each run in the database statistics.
     */
    private final String TASK_NAME = "DIRECTIONS_TASK";

    protected Context getContext() {
        return context;
    }

    public DirectionsTask(Context context, Callback callback) {
        this.context = context;
        // A null callback is replaced with one that does nothing, so onPostExecute can call it
        // without a check.
        this.callback = callback == null ? new Callback() {
            @Override
            public void onSuccess(List<LatLng> resList, List<String> polylineList) { }
        } : callback;
    }

    @Override
    protected DirectionsTaskResult doInBackground(List<LatLng>... params) {
        Logger.print(TAG, "Directions task was called");
        DirectionsTaskResult res = new DirectionsTaskResult();
        if (params != null && params.length > 0)
        {
            HttpURLConnection conn = null;
            InputStream is = null;
            try{
                List<LatLng> route = params[0];

                // Groups do not overlap and none is empty: 20 points give [0,8), [8,16) and
                // [16,20).
                for (int j=0; j * 8 < route.size(); j++) {
                    int start = j * 8;
                    int end = (j + 1) * 8;
                    if (end > route.size()) {
                        end = route.size();
                    }
                    List<LatLng> subList = route.subList(start, end);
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
                    // Each batch's points and polylines are added to res in order.
                    DirectionsTaskResult batch = parseJsonData(sb.toString());
                    res.getResList().addAll(batch.getResList());
                    res.getPolylineList().addAll(batch.getPolylineList());

                }
            } catch (Exception ex) {
                // A failure ends the remaining groups but is only printed; res keeps the groups
                // merged so far and still reaches onPostExecute.
                ex.printStackTrace();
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
        // Holds empty lists when no parameters were given or the first request failed.
        return res;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the counter is bumped once per execution
        // even when the request later fails.
        new DbProvider(getContext()).increaseStatCount(TASK_NAME);
    }

    @Override
    protected void onPostExecute(DirectionsTaskResult directionsTaskResult) {
        // Runs on the UI thread, so the callback may update views directly.
        callback.onSuccess(directionsTaskResult.getResList(), directionsTaskResult.getPolylineList());
    }

    /**
     * For up to eight points, index 0 is the origin, the last index the destination, and the
     * indices between become waypoints in order, with optimize:false keeping that order. Two
     * points give no waypoints, and a single point is both origin and destination.
     */
    private String getUrl(List<LatLng> list) {
        String str_origin = "origin=";
        String str_dest = "destination=";
        String waypoints = "waypoints=optimize:false|";
        boolean needWaypoint = false;

        for (int i = 0; i < (list.size() > 8 ? 8 : list.size()); i++) {
            if (i == 0) {
                str_origin +=  (list.get(i).latitude + "," +  list.get(i).longitude);
            }
            if (i == (list.size() > 8 ? 7 : list.size() - 1)) {
                str_dest +=  (list.get(i).latitude + "," +  list.get(i).longitude);
            }
            if (i > 0 && i < (list.size() > 8 ? 7 : list.size() - 1)) {
                waypoints +=  (((needWaypoint ? "|" : "") + list.get(i).latitude + "," + list.get(i).longitude));
                needWaypoint = true;
            }
        }

        String parameters = str_origin+"&"+str_dest+"&" + (needWaypoint ? waypoints + "&" : "") + "sensor=false";
        String output = "json";
        String url = Config.getGoogleApiUrl() + "/maps/api/directions/"+output+"?"+parameters;
        Logger.print(TAG, "url = " + url);
        return url;
    }

    /**
     * Text that is not a JSON object throws to doInBackground, while a missing key or wrong type
     * further in is caught below and keeps the polylines read so far. Every step polyline of every
     * route goes to the polyline list, but the positions come only from one path.
     */
    private DirectionsTaskResult parseJsonData(String jsonData) throws JSONException{

        JSONObject jObject = new JSONObject(jsonData);
        List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
        DirectionsTaskResult res = new DirectionsTaskResult();
        try{
            JSONArray jRoutes = jObject.getJSONArray("routes");

            for(int i=0; i < jRoutes.length();i++ )
            {
                JSONArray jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");

                // One path per route collects the decoded points of all its legs; it is added to
                // routes after each leg, so routes can hold the same list several times, and
                // routes.get(0) is the path of the first route that has legs.
                List path = new ArrayList<HashMap<String, String>>();

                for(int j = 0; j < jLegs.length(); j++ )
                {
                    JSONArray jSteps = ((JSONObject) jLegs.get(j)).getJSONArray("steps");

                    for(int s = 0; s < jSteps.length(); s++ )
                    {
                        JSONObject step = (JSONObject) jSteps.get(s);
                        JSONObject jPolylines = (JSONObject) step.get("polyline");
                        String polyline = (String)jPolylines.get("points");

                        res.getPolylineList().add(polyline);

                        List<Ws_LatLng> decodedList = GPSUtils.decodePoly(polyline, MathUtils.PolylinePrecisionMultiplier.P_1E5);
                        for(int l = 0; l < decodedList.size(); l++){

                            HashMap<String, String> hm = new HashMap<String, String>();
                            // Points are stored as decimal strings and parsed back below;
                            // Double.toString and Double.parseDouble round-trip the value exactly.
                            hm.put("lat", Double.toString((decodedList.get(l).getLat())) );
                            hm.put("lng", Double.toString((decodedList.get(l).getLon())) );
                            path.add(hm);
                        }
                    }
                    routes.add(path);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e){
        }
        List<LatLng> positions = new ArrayList<LatLng>();
        // No route, or a failure before the first leg finished, leaves positions empty.
        if (routes.size() > 0) {
            List<HashMap<String, String>> path = routes.get(0);
            for(int j=0; j < path.size(); j++) {
                HashMap<String, String> point = path.get(j);

                double lat = Double.parseDouble(point.get("lat"));
                double lng = Double.parseDouble(point.get("lng"));
                LatLng position = new LatLng(lat, lng);

                positions.add(position);
            }
        }
        res.getResList().addAll(positions);
        return res;
    }

    /**
     * Called once per execution from onPostExecute with the merged points and polylines.
     */
    public interface Callback {
        void onSuccess(List<LatLng> resList, List<String> polylineList);
    }

    /**
     * Merged output of one run: the decoded points and encoded polylines both start as empty
     * lists, so results can be appended without null checks.
     */
    public static class DirectionsTaskResult {
        private List<LatLng> resList;
        private List<String> polylineList;

        public DirectionsTaskResult() {
            this.resList = new ArrayList<>();
            this.polylineList = new ArrayList<>();
        }


        public List<LatLng> getResList() {
            return resList;
        }

        public void setResList(List<LatLng> resList) {
            this.resList = resList;
        }

        public List<String> getPolylineList() {
            return polylineList;
        }

        public void setPolylineList(List<String> polylineList) {
            this.polylineList = polylineList;
        }
    }
}
