/*
 * Declares map and travel-time lookups: a static map image for a reservation and an ETA matrix
 * from a reservation location to a list of cars, both delivered as RxJava Observables.
 */
package com.sellarel.jlimomapprototype.data;

import android.graphics.Bitmap;
import android.location.Location;

import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.ws.obj.Ws_ETAMatrixResult;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import io.reactivex.Observable;

import java.util.List;

public interface LocationsDataSource {
    Observable<Bitmap> fetchGoogleStaticMap(Reservation reserv);

    Observable<Ws_ETAMatrixResult> getEtaMatrix(Location reservLoc, List<Ws_CarInfo> cars, boolean useSellarel);


}
