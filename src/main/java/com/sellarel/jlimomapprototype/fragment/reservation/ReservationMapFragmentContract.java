/*
 * Declares the two sides of the reservation map screen. The presenter drives the View with car
 * lists to animate, reservation updates, status changes, the ETA for the pin and the map anchor
 * location, and the View answers two address bar state queries. The screen feeds the Presenter the
 * current location and reservation and asks it to show the ETA, trip info and cars near a
 * location.
 */
package com.sellarel.jlimomapprototype.fragment.reservation;

import android.location.Location;

import com.sellarel.jlimomapprototype.IBasePresenter;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.fragment.IBaseFragment;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import java.util.List;

public interface ReservationMapFragmentContract {

    interface View extends IBaseFragment {

        void refreshDefaultView();

        void animateCars(List<Ws_CarInfo> drawList);

        void onReservationInfoUpdate(Reservation reservation);

        /**
         * Passes the status the reservation had before the change and the source of the callback,
         * alongside the reservation itself.
         */
        void reservationStatusChanged(Reservation reservation, Reservation.ReservationStatus oldStatus, Reservation.CallbackSource source);

        void setEtaToPin(int eta);

        void setMapViewAnchorPoint(Location location);

        void showSingleCar(boolean showSingleCar);

        void askToProlangateReservation();

        boolean isAddressBarEditPickUpAddressItem();

        boolean isAddressBarStateEditMap();
    }

    interface Presenter extends IBasePresenter {

        void setCurrentLocation(Location currentLocation);

        void setReservation(Reservation reservation);

        void showEta();

        void updateTripInfo();

        void showCarsForLocation(Location location);

        /**
         * The screen is destroyed; the car loader stops for good.
         */
        void onDestroy();

        /**
         * Logs one autocomplete session: its id, key strokes, characters typed, start time, and the
         * chosen address, place id and street number.
         */
        void onAutocompleteLogReady(String sessionId, int count_keys, int char_count, long startTime, String addrStr, String placeId, String streetNum);

    }
}
