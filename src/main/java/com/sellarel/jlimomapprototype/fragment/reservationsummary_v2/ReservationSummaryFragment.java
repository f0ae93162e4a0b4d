package com.sellarel.jlimomapprototype.fragment.reservationsummary_v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.ws.obj.Ws_Coupon;
import com.sellarel.ws.obj.Ws_Fare;
import com.sellarel.ws.obj.car.Ws_CarClass;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import dagger.android.support.AndroidSupportInjection;

import java.util.Date;

import javax.inject.Inject;

/**
 * Summary of a trip: driver, fare, rating, reorder. Shell: the page's jobs are the summary issue's.
 */
public class ReservationSummaryFragment extends Fragment implements ReservationSummaryFragmentContract.View {

    /**
     * Which trip the page shows, and for which customer.
     */
    public static class ReservationSummaryFragmentArgs {
        public int reservationId;
        public int customerId;
    }

    @Inject
    ReservationSummaryFragmentContract.Presenter presenter;

    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reservation_summary_v2, container, false);
    }

    @Override
    public void showReservationTime(Date date) {
    }

    @Override
    public void showPassengers(int passengers) {
    }

    @Override
    public void showLuggage(int luggage) {
    }

    @Override
    public void showPickUpAddress(String address) {
    }

    @Override
    public void showDropOffAddress(String address) {
    }

    @Override
    public void showReorderRideBackButton(boolean show) {
    }

    @Override
    public void showStop1(String address) {
    }

    @Override
    public void showStop2(String address) {
    }

    @Override
    public void showDriverInfo(Ws_CarInfo carInfo) {
    }

    @Override
    public void showDriverPicture(Bitmap picture) {
    }

    @Override
    public void showStaticMap(Bitmap map) {
    }

    @Override
    public void showCouponInfo(Ws_Coupon coupon) {
    }

    @Override
    public void showCouponVerificationInfo(Ws_Coupon coupon) {
    }

    @Override
    public void showAccountName(String name) {
    }

    @Override
    public void showPaymentName(String name) {
    }

    @Override
    public void showCashIcon(boolean show) {
    }

    @Override
    public void showPaymentAccountIcon(String assetName) {
    }

    @Override
    public void showFareAmount(String amount) {
    }

    @Override
    public void showFareDetailsButton(boolean show) {
    }

    @Override
    public void showFareDescription(Ws_Fare fare, boolean isRated) {
    }

    @Override
    public void showRateRideView(Reservation reservation) {
    }

    @Override
    public void showReservationRating(Reservation reservation) {
    }

    @Override
    public void showSelectedCarClass(Ws_CarClass carClass) {
    }

    @Override
    public void startReorderRideProcess(int jobId) {
    }

    @Override
    public void startReorderRideBackProcess(int jobId) {
    }

    @Override
    public void showDialogForReorderRideBackIfPickUpAddressIsAirport(Reservation reservation) {
    }

    @Override
    public void showError(String msg) {
    }
}
