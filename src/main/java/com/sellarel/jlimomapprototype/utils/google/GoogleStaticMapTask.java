/*
 * Builds a static map URL from the first reservation's pick-up and drop-off coordinates, then
 * downloads the image on AsyncTask's background thread and decodes it into a Bitmap.
 * doInBackground stores any exception message in error. onPostExecute, which AsyncTask runs
 * afterwards on the main thread, reads that field when it has no bitmap and picks one of the
 * callback's two methods.
 */
package com.sellarel.jlimomapprototype.utils.google;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.ws.obj.Ws_Address;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Loads a Google static map of the reservation with its pick-up and drop-off marked.
 */
public class GoogleStaticMapTask extends AsyncTask<Reservation, Void, Bitmap> {

    private final int width;
    private final int height;
    private final int scale;
    private final Callback callback;
    private String error;

    public GoogleStaticMapTask(Context context, int width, int height, int scale, Callback callback) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(Reservation... reservations) {
        try {
            StringBuilder url = new StringBuilder(Config.getGoogleApiUrl() + "/maps/api/staticmap?size=" + width + "x" + height
                    + "&scale=" + scale);
            // Only reservations[0] is used. A null address just drops its marker, so with both
            // null the map has no markers.
            for (Ws_Address address : new Ws_Address[]{reservations[0].getPUAddress(), reservations[0].getDOAddress()}) {
                if (address != null) {
                    // URLEncoder turns the comma into %2C, so 40.5 and -73.2 become
                    // markers=40.5%2C-73.2.
                    url.append("&markers=").append(URLEncoder.encode(address.getLat() + "," + address.getLon(), "UTF-8"));
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            error = e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // If the body could not be decoded but no exception was thrown, bitmap is null and error
        // is still null, so onError gets null.
        if (bitmap != null) {
            callback.onSuccess(bitmap);
        } else {
            callback.onError(error);
        }
    }

    public interface Callback {
        void onSuccess(Bitmap bitmap);

        void onError(String error);
    }
}
