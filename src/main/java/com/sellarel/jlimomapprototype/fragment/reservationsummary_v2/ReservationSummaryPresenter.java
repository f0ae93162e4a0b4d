/*
 * Loads one reservation and pushes its details to the summary view, then answers the view's taps
 * for fare details, rating and reordering. init fetches the reservation on a background thread,
 * and processReservationDetails stores it in the shared reservation field before filling every
 * view section. The click handlers and rating all read that stored reservation, so they rely on a
 * load having finished first. Driver picture, static map, rating and fetch subscriptions all go
 * into one CompositeDisposable, which onPause clears.
 */
package com.sellarel.jlimomapprototype.fragment.reservationsummary_v2;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.LocationsDataSource;
import com.sellarel.jlimomapprototype.data.ReservationDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.PaymentUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.database.obj.CarClassObj;
import com.sellarel.jlimomapprototype.utils.reservation.ReservationUtils;
import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.Ws_Fare;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * For Reservation Summary View
 */
public class ReservationSummaryPresenter implements ReservationSummaryFragmentContract.Presenter {

    @NonNull
    private final ReservationSummaryFragmentContract.View view;

    @NonNull
    private final ReservationDataSource reservationDataSource;

    @NonNull
    private final AppLocalDataSource appLocalDataSource;

    @NonNull
    private final UserDataSource userDataSource;

    @NonNull
    private final LocationsDataSource locationsDataSource;

    /**
     * Set only by processReservationDetails; stays null until a fetch succeeds, which the reorder
     * handlers check but onFareInfoIconClicked and onRideRateSelected do not.
     */
    private Reservation reservation = null;
    /**
     * Holds every running subscription so onPause can cancel them together; clear() leaves the
     * container usable for later additions.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public static final String TAG = ReservationSummaryPresenter.class.getName();

    public enum PaymentType {
        CreditCard,
        Account,
        Cash,
        NONE
    }

    @Inject
    public ReservationSummaryPresenter(@NonNull ReservationSummaryFragmentContract.View view,
                                       @NonNull ReservationDataSource reservationDataSource,
                                       @NonNull AppLocalDataSource appLocalDataSource,
                                       @NonNull UserDataSource userDataSource,
                                       @NonNull LocationsDataSource locationsDataSource) {
        this.view = view;
        this.reservationDataSource = reservationDataSource;
        this.appLocalDataSource = appLocalDataSource;
        this.userDataSource = userDataSource;
        this.locationsDataSource = locationsDataSource;
    }

    @Override
    public void init(ReservationSummaryFragment.ReservationSummaryFragmentArgs args) {
        // searching for reservation
        if (userDataSource.fetchUserProfile() != null) {
            // Nothing is fetched unless a user profile exists. The local lookup runs first, and
            // only its error path asks the remote source, using the device id; the remote job
            // object is wrapped in a new Reservation before taking the same display path.
            compositeDisposable.add(reservationDataSource.fetchReservation(args.reservationId, args.customerId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::processReservationDetails, throwable -> {
                                // can not find reservation, trying to load it from remote
                                compositeDisposable.add(reservationDataSource.fetchJobObjRemotely(
                                        appLocalDataSource.getDeviceId(),
                                        args.customerId,
                                        args.reservationId
                                )
                                        .subscribeOn(Schedulers.computation())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(jobObj -> processReservationDetails(new Reservation(jobObj)), e -> {
                                            Logger.print(TAG, "can not fetch reservation object");
                                        }));
                            }

                    ));
        }
    }

    /**
     * Fills the view from a reservation, storing it first so the later click handlers can use it.
     * Missing optional parts (drop-off, stops, car info, car class) are caught one section at a
     * time, so one failure does not stop the rest of the screen.
     */
    public void processReservationDetails(Reservation reservation) {
        this.reservation = reservation;
        //reservation time
        view.showReservationTime(reservation.getReqDatetime() != null ? reservation.getReqDatetime() : new Date());
        // setting passengers and luggage
        view.showPassengers(reservation.getPassengers());
        view.showLuggage(reservation.getLuggage());
        // setting addresses
        view.showPickUpAddress(reservation.getPUAddress().getAddress());
        try {
            // A missing drop-off address throws here and lands in the catch, which shows "As
            // Directed"; only a real drop-off offers the ride back.
            if (!StringUtils.isNullOrEmpty(reservation.getDOAddress().getAddress()) && !reservation.getDOAddress().isAsDirected()) {
                view.showDropOffAddress(reservation.getDOAddress().getAddress());
                view.showReorderRideBackButton(true);
            } else {
                view.showDropOffAddress("As Directed");
            }
        } catch (Throwable e) {
            view.showDropOffAddress("As Directed");
        }

        // Stops are shown by list size: with three addresses only index 1 becomes stop 1; with
        // four, indices 1 and 2 become stops 1 and 2. If reading an address throws, the stop is
        // shown as null.
        if (reservation.getAddrList().size() > 2) {
            try {
                view.showStop1((reservation.getAddrList().get(1)).getAddress());

            } catch (Throwable e) {
                view.showStop1(null);
            }
        }

        if (reservation.getAddrList().size() > 3) {
            try {
                view.showStop2((reservation.getAddrList().get(2)).getAddress());

            } catch (Throwable e) {
                view.showStop2(null);
            }
        }
        // driver info and picture
        if (reservation.getStatus() != Reservation.ReservationStatus.CANCELLED) {
            try {
                view.showDriverInfo((reservation.getJobInfo().getCarInfo()));
            } catch (Throwable e) {
                Logger.print(TAG, "no car info to display");
            }

            // loading driver picture
            Disposable pictureDisposable = reservationDataSource.fetchDriverPicture(reservation)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(view::showDriverPicture,
                            e -> Logger.print(TAG, "can not load picture"));
            compositeDisposable.add(pictureDisposable);
        }
        // loading route picture
        if (reservation.getStatus() != Reservation.ReservationStatus.CANCELLED
                && reservation.getAddrList().size() > 1 && (!reservation.getDOAddress().isAsDirected() || reservation.getAddrList().size() > 2)) {
            compositeDisposable.add(locationsDataSource.fetchGoogleStaticMap(reservation)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(view::showStaticMap, e -> {
                        Logger.print(TAG, "can not load static map");
                    }));
        }

        // showing coupon
        if (reservation.getCoupon() != null && reservation.getCoupon().getCouponAmt() > 0) {
            view.showCouponInfo(reservation.getCoupon());
            if (!StringUtils.isNullOrEmpty(reservation.getCoupon().getCouponVerification())) {
                view.showCouponVerificationInfo(reservation.getCoupon());
            }
        }

        // showing payment info
        if (ReservationUtils.hasValidPaymentType(reservation)) {
            // With an account payment the account name is always shown; a cash or card label is
            // added only when the payment type itself is not the account. Card labels use the last
            // 7 symbols of the payment details, and the icon file name is the type plus ".png".
            if (ReservationUtils.hasAccountAsPaymentType(reservation)) {
                view.showAccountName(reservation.getAccountDisplayId());
                if (!PaymentUtils.isAccount(reservation.getPayment().getType())) {
                    if (PaymentUtils.isCash(reservation.getPayment().getType())) {
                        view.showPaymentName("Cash");
                        view.showCashIcon(true);
                    } else {
                        String cardNum = StringUtils.isNullOrEmpty(reservation.getPayment().getDetails()) ?
                                "" : StringUtils.getLastNumOfSymbols(reservation.getPayment().getDetails(), 7);
                        view.showPaymentName(cardNum);
                        view.showPaymentAccountIcon(reservation.getPayment().getType() + ".png");
                    }
                }
            } else {
                if (PaymentUtils.isCreditCard(reservation.getPayment().getType())) {
                    view.showPaymentName(StringUtils.getLastNumOfSymbols(reservation.getPayment().getDetails(), 7));
                    view.showPaymentAccountIcon(reservation.getPayment().getType() + ".png");
                } else {
                    view.showCashIcon(true);
                    view.showPaymentName("Cash");
                }
            }
        }
        // presenting fare total amount
        double total = reservation.getFare() != null ? reservation.getFare().getTotal() : 0.0;
        if (total > 0 && reservation.getStatus() != Reservation.ReservationStatus.CANCELLED) {
            // For legend company-account rides the real total is not shown and the fare details
            // button stays hidden; onFareInfoIconClicked applies the same check.
            if (appLocalDataSource.isLegend() && reservation.isFOPCompanyAcct()) {
                float amt = 1;
                view.showFareAmount("$" + String.format(Locale.getDefault(), "%.2f", amt));
                view.showFareDetailsButton(false);
            } else {
                view.showFareDetailsButton(true);
                view.showFareAmount("$" + String.format(Locale.getDefault(), "%.2f", total));
            }
        } else {
            // hiding fare info line
            view.showFareDetailsButton(false);
            //hiding total fare amount
            view.showFareAmount(null);
        }
        // presenting ride rating
        if (!reservation.isRated() && reservation.getStatus() != Reservation.ReservationStatus.CANCELLED) {
            view.showRateRideView(reservation);
        } else if (reservation.getStatus() != Reservation.ReservationStatus.CANCELLED) {
            view.showReservationRating(reservation);
        }

        try {
            // the stored car class the job names, as the booking screen sets it
            if (reservation.getCarClass() == null && reservation.getJobObj().getCarClassId() != null) {
                reservation.setCarClass(appLocalDataSource.getCarClassById(appLocalDataSource.getCompanyId(reservation), reservation.getJobObj().getCarClassId()));
            }
            // loading car class icon
            if (reservation.getCarClass() != null && reservation.getCarClass().getCarClass() != null) {
                // When the car class has no icon, the locally stored class list is searched by id.
                // The first match is shown only if it has an icon, and the search stops there
                // either way.
                if (reservation.getCarClass().getCarClass().getIcon() == null) {
                    List<CarClassObj> carClassObjList = appLocalDataSource.fetchCarClasses(reservation.getJobObj().getCompId());
                    for (CarClassObj carClassObj : carClassObjList) {
                        // trying to find car class in local list
                        if (carClassObj.getCarClass().getCarClassId()
                                .equals(reservation.getCarClass().getCarClass().getCarClassId())) {
                            if (carClassObj.getCarClass().getIcon() != null) {
                                view.showSelectedCarClass(carClassObj.getCarClass());
                            }
                            break;
                        }
                    }
                } else {
                    view.showSelectedCarClass(reservation.getCarClass().getCarClass());
                }
            }
        } catch (Throwable e) {
            // no car class icon to display
        }
    }

    @Override
    public void onFareInfoIconClicked() {
        // Shows the fare breakdown under the same conditions as the fare amount. A positive coupon
        // amount is written into the shared fare object before it is shown, so the breakdown
        // includes it.
        Ws_Fare fareObj = reservation.getFare();
        if (reservation.getStatus() != Reservation.ReservationStatus.CANCELLED
                && fareObj != null && fareObj.getTotal() > 0) {
            if (!(appLocalDataSource.isLegend() && reservation.isFOPCompanyAcct())) {
                if (reservation.getCoupon() != null && reservation.getCoupon().getCouponAmt() > 0) {
                    fareObj.setCouponAmount(reservation.getCoupon().getCouponAmt());
                }
                view.showFareDescription(fareObj, reservation.isRated());
            }
        }
    }

    @Override
    public void onReorderRideClicked() {
        // -1 tells the view there is no job id when no reservation or job object is loaded.
        int jobId = -1;
        if (reservation != null && reservation.getJobObj() != null) {
            jobId = reservation.getJobId();
        }

        view.startReorderRideProcess(jobId);
    }

    @Override
    public void onPause() {
        // Cancels pending fetches, map and picture loads, and rating calls so none of them update
        // a paused view.
        compositeDisposable.clear();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onReorderRideBackClicked() {
        // reordering ride from menu item
        if (reservation != null && reservation.getAddrList() != null && reservation.getDOAddress() != null) {
               // An airport drop-off makes the view ask the user first; that dialog can lead back
               // through reorderRideWithAddress.
               if (reservation.getDOAddress().isAirport()) {
                // showing dialog
                view.showDialogForReorderRideBackIfPickUpAddressIsAirport(reservation);
            } else {
                   reorderRideNewUI(reservation);
               }
        }

    }

    @Override
    public void reorderRideWithAddress(Ws_Address address) {
        // Overwrites the stored reservation's drop-off with the chosen address before starting the
        // ride back; a null address does nothing.
        if (address != null) {
            reservation.setDOAddress(address);
            reorderRideNewUI(reservation);
        }
    }

    @Override
    public void onRideRateSelected(int rate, String comment,
                                   Double tipPercent, double tipAmount) {
        try {
            // On success the rated reservation is saved locally and its rating is shown; on
            // failure the view shows an error message.
            Disposable disposable = reservationDataSource.rateTrip(reservation, rate, comment,
                    tipAmount, tipPercent)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ratedReservation -> {
                        appLocalDataSource.saveReservation(ratedReservation);
                        view.showReservationRating(ratedReservation);
                    }, e -> view.showError("Can not rate ride"));
            compositeDisposable.add(disposable);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onBackButtonPressed() {
        return false;
    }


    /**
     * Works like onReorderRideClicked but starts the ride-back flow, passing -1 when there is no
     * job.
     */
    private void reorderRideNewUI(Reservation reservation) {
        int jobId = -1;
        if (reservation != null && reservation.getJobObj() != null) {
            jobId = reservation.getJobId();
        }

        view.startReorderRideBackProcess(jobId);
    }
}
