/*
 * Applies the choices from the car class dialog to the reservation held by ReservationMapFragment.
 * On OK, onOk stores the misc charges given at construction with the chosen car class. It copies
 * passenger and luggage counts into the job when the init param asks for them, sets the job fare
 * from the reservation's car price map and marks passengers and luggage confirmed. It may then
 * save through createUpdateReservation. On cancel, onCancel only asks the reservation to check its
 * misc charges again.
 */
package com.sellarel.jlimomapprototype.fragment.reservation;

import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.dialog.CarClassDlg_v2;
import com.sellarel.jlimomapprototype.utils.database.obj.CarClassObj;
import com.sellarel.ws.obj.Ws_Fare;
import com.sellarel.ws.obj.car.Ws_CarPrice;

import java.util.List;

class MiscChargesCarClassCallback implements CarClassDlg_v2.Callback{
    final ReservationMapFragment fragment;
    final List miscCharges;
    /**
     * When true, a NEW reservation is also saved after OK; reservations in any other status are
     * saved either way.
     */
    final boolean continueSave;
     MiscChargesCarClassCallback(ReservationMapFragment fragment,List miscCharges,boolean continueSave){
        this.fragment = fragment;
        this.miscCharges = miscCharges;
        this.continueSave = continueSave;
    }

    @Override
    public void onOk(CarClassObj carClassObj, int passengers, int luggage) {

        // With no reservation or no context, nothing is stored or saved and the OK is dropped.
        if(fragment.getReservation() != null && fragment.getContext() != null) {
            fragment.getReservation().setSelectedMiscChargeListAndCarClass(miscCharges, carClassObj, fragment.getReservation().getStatus() == Reservation.ReservationStatus.NEW);//from OK
            if (fragment.initParam.isAskPassangersAndLuggageOnNewReservation()) {
                if (fragment.getReservation().getJobObj() != null) {
                    fragment.getReservation().getJobObj().setPassengers(passengers);
                    fragment.getReservation().getJobObj().setLuggage(luggage);
                }
            }
            // Without a price entry for the chosen car class id, the job keeps whatever fare it
            // had before.
            if(carClassObj != null && carClassObj.getCarClass() != null && carClassObj.getCarClass().getCarClassId() != null){
                Ws_CarPrice carPrice = fragment.getReservation().getCarPriceMap().get(carClassObj.getCarClass().getCarClassId());
                if(carPrice != null){
                    fragment.getReservation().getJobObj().setFare(new Ws_Fare(carPrice.getPrice()));
                }
            }
            fragment.getReservation().setPassengerAndLuggageConfirmed(true);
            // Example: a NEW reservation with continueSave false keeps the new selections but is
            // not sent to createUpdateReservation.
            if (fragment.getReservation().getStatus() != Reservation.ReservationStatus.NEW || continueSave) {
                fragment.createUpdateReservation(fragment.getReservation(), "setMiscChargesSelected()");
            }
        }
    }

    @Override
    public void onCancel() {
        fragment.getReservation().checkMiscCharges(fragment.getActivity());
    }
}
