package com.sellarel.jlimomapprototype.fragment.reservation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.remote.SellarelApiService;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * The booking map. Shell: the map, address bar and panels are the booking issue's.
 */
public class ReservationMapFragment extends Fragment implements ReservationMapFragmentContract.View {

    @Inject
    ReservationMapFragmentContract.Presenter presenter;

    @Inject
    Ws_InitParam initParam;

    @Inject
    AppLocalDataSource appLocalDataSource;

    @Inject
    SellarelApiService sellarelApiService;

    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reservation_map, container, false);
    }

    @Override
    public void refreshDefaultView() {
    }

    @Override
    public void animateCars(List<Ws_CarInfo> drawList) {
    }

    @Override
    public void onReservationInfoUpdate(Reservation reservation) {
    }

    @Override
    public void reservationStatusChanged(Reservation reservation, Reservation.ReservationStatus oldStatus, Reservation.CallbackSource source) {
    }

    @Override
    public void setEtaToPin(int eta) {
    }

    @Override
    public void setMapViewAnchorPoint(Location location) {
    }

    @Override
    public void showSingleCar(boolean showSingleCar) {
    }

    @Override
    public void askToProlangateReservation() {
    }

    @Override
    public boolean isAddressBarEditPickUpAddressItem() {
        return false;
    }

    @Override
    public boolean isAddressBarStateEditMap() {
        return false;
    }
}
