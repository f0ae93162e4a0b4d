/*
 * Adapts two callback-based helpers to single-value Observables. One is the SellarelUtils ETA
 * matrix lookup for a location against a car list; the other is a GoogleStaticMapTask that renders
 * a bitmap for a reservation. The stored context is handed to both helpers, and work starts only
 * when the Observable is subscribed.
 */
package com.sellarel.jlimomapprototype.data.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.data.LocationsDataSource;
import com.sellarel.jlimomapprototype.utils.SellarelUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.google.GoogleStaticMapTask;
import com.sellarel.ws.obj.Ws_ETAMatrixResult;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import io.reactivex.Observable;

import java.util.List;

public class LocationsRepository implements LocationsDataSource {

    @NonNull
    private final Context context;

    public LocationsRepository(Context context) {
        this.context = context;
    }

    @Override
    public Observable<Ws_ETAMatrixResult> getEtaMatrix(Location location, List<Ws_CarInfo> cars, boolean useSellarel) {

        // Location is read at subscription time, so it must be non-null by then, since its
        // latitude and longitude getters are called to build the LatLng.
        return Observable.create(emitter -> SellarelUtils.getETAMatrix(context, new LatLng(location.getLatitude(),
                location.getLongitude()), cars, useSellarel, new SellarelUtils.GetMatrixCallback() {
            @Override
            public void onSuccess(Ws_ETAMatrixResult clientResponse) {
                if (emitter != null && !emitter.isDisposed()) {
                    // A null response or any non-empty error text fails the call.
                    if (clientResponse == null || !StringUtils.isNullOrEmpty(clientResponse.getError())) {
                        // For a null response the cause message is "unknown error"; for error
                        // "timeout" it is "timeout". Because the Exception is wrapped as a
                        // Throwable cause, the outer message becomes the cause's toString, for
                        // example "java.lang.Exception: timeout".
                        emitter.onError(new Throwable(clientResponse == null || StringUtils.isNullOrEmpty(clientResponse.getError()) ?
                                new Exception("unknown error") : new Exception(clientResponse.getError())));
                        emitter.onComplete();
                    } else {
                        emitter.onNext(clientResponse);
                        emitter.onComplete();
                    }
                }
            }

            @Override
            public void onError(String e) {
                if (emitter != null && !emitter.isDisposed()) {
                    // A null or empty error string becomes "unknown error", and the result is
                    // wrapped the same way as in onSuccess.
                    emitter.onError(new Throwable(StringUtils.isNullOrEmpty(e) ? new Exception("unknown error") :
                            new Exception(e)));
                    emitter.onComplete();
                }
            }
        }));
    }

    @Override
    public Observable<Bitmap> fetchGoogleStaticMap(Reservation reservation) {
        return Observable.create(emitter -> {
            // Each subscription creates and executes a new task with 600, 600 and 1, passing the
            // reservation to execute.
            new GoogleStaticMapTask(context, 600, 600, 1, new GoogleStaticMapTask.Callback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(bitmap);
                        emitter.onComplete();
                    }
                }

                @Override
                public void onError(String error) {
                    if (!emitter.isDisposed()) {
                        // The task's error text is discarded, and subscribers always see this
                        // fixed message.
                        emitter.onError(new Exception("Can not load static map"));
                    }
                }
            }).execute(reservation);
        });
    }
}
