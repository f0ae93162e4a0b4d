/*
 * Base for a background task that takes and returns a list of cars. Subclasses supply
 * doInBackground and reach the context and callback through the getters.
 */
package com.sellarel.jlimomapprototype.utils.google;

import android.content.Context;
import android.os.AsyncTask;

import com.sellarel.ws.obj.car.Ws_CarInfo;

import java.util.List;

/**
 * Fills each car's coordList with the road path from its previous to its current position.
 */
public abstract class CarDirectionsTask extends AsyncTask<List<Ws_CarInfo>, Void, List<Ws_CarInfo>> {

    private final Context context;
    private final Callback callback;

    public CarDirectionsTask(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    protected Context getContext() {
        return context;
    }

    protected Callback getCallback() {
        return callback;
    }

    @Override
    protected void onPostExecute(List<Ws_CarInfo> cars) {
        // AsyncTask runs this on the main thread. Whatever list doInBackground returned, possibly
        // null, goes to onSuccess.
        callback.onSuccess(cars);
    }

    public interface Callback {
        void onSuccess(List<Ws_CarInfo> cars);

        void onError(String error);
    }
}
