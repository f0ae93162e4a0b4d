/*
 * Declares the trip summary screen's view-presenter pair. The presenter pushes derived values,
 * bitmaps and web-service objects into View through its show and start calls. The view hands
 * Presenter its launch arguments and the user's actions: the fare info tap, reorder, reorder back,
 * an address choice and a rating. ReservationSummaryFragmentModule binds the pair to
 * ReservationSummaryFragment and ReservationSummaryPresenter.
 */
package com.sellarel.jlimomapprototype.fragment.reservationsummary_v2;

import android.graphics.Bitmap;

import com.sellarel.jlimomapprototype.IBasePresenter;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.fragment.IBaseFragment;
import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.Ws_Coupon;
import com.sellarel.ws.obj.Ws_Fare;
import com.sellarel.ws.obj.car.Ws_CarClass;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import java.util.Date;

/**
 * Ties the trip summary page to its presenter, which loads the trip and its driver, fare and rating.
 */
public interface ReservationSummaryFragmentContract {

    /**
     * Every call here only displays something or launches a flow. A boolean named show switches
     * that element on or off, and showFareDescription also receives whether the ride is already
     * rated.
     */
    interface View extends IBaseFragment {

        void showReservationTime(Date date);

        void showPassengers(int passengers);

        void showLuggage(int luggage);

        void showPickUpAddress(String address);

        void showDropOffAddress(String address);

        void showReorderRideBackButton(boolean show);

        void showStop1(String address);

        void showStop2(String address);

        void showDriverInfo(Ws_CarInfo carInfo);

        void showDriverPicture(Bitmap picture);

        void showStaticMap(Bitmap map);

        void showCouponInfo(Ws_Coupon coupon);

        void showCouponVerificationInfo(Ws_Coupon coupon);

        void showAccountName(String name);

        void showPaymentName(String name);

        void showCashIcon(boolean show);

        void showPaymentAccountIcon(String assetName);

        void showFareAmount(String amount);

        void showFareDetailsButton(boolean show);

        void showFareDescription(Ws_Fare fare, boolean isRated);

        void showRateRideView(Reservation reservation);

        void showReservationRating(Reservation reservation);

        void showSelectedCarClass(Ws_CarClass carClass);

        void startReorderRideProcess(int jobId);

        void startReorderRideBackProcess(int jobId);

        void showDialogForReorderRideBackIfPickUpAddressIsAirport(Reservation reservation);

        void showError(String msg);
    }

    interface Presenter extends IBasePresenter {

        void init(ReservationSummaryFragment.ReservationSummaryFragmentArgs args);

        void onFareInfoIconClicked();

        void onReorderRideClicked();

        void onReorderRideBackClicked();

        void reorderRideWithAddress(Ws_Address address);

        /**
         * tipPercent is a boxed Double, so it can be passed as null, while tipAmount is a
         * primitive and always carries a number.
         */
        void onRideRateSelected(int rate, String comment, Double tipPercent, double tipAmount);
    }
}
