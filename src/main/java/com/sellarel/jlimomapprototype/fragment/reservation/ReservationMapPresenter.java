/*
 * Drives the reservation map screen: it shows nearby cars and the shortest ETA while a new
 * booking's pickup is being edited, and it polls the server for job info once a booking exists.
 * The constructor sets up the car loader, whose batches of closest cars are posted to the main
 * looper, filtered by the view's address-bar state and passed to processETA. onResume starts a
 * poll that calls observeReservationUpdates at once and then on a fixed interval; each result may
 * reset and fetch the driver picture and ends in updateUI. Every Rx subscription is kept in one
 * CompositeDisposable, which onPause clears, while the car loader lives until onDestroy.
 */
package com.sellarel.jlimomapprototype.fragment.reservation;

import android.location.Location;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.ApplicationDataSource;
import com.sellarel.jlimomapprototype.data.LocationsDataSource;
import com.sellarel.jlimomapprototype.data.ReservationDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.carloader_2.CarLoaderServiceImpl;
import com.sellarel.jlimomapprototype.utils.reservation.ReservationUtils;
import com.sellarel.ws.obj.Ws_ETAMatrixResult;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.car.Ws_CarInfo;
import com.sellarel.ws.obj.geo.PlacesSessionObj;
import com.sellarel.ws.obj.job.Ws_JobInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ReservationMapPresenter implements ReservationMapFragmentContract.Presenter {

    /**
     * Poll period in seconds for the job-info monitor started in onResume.
     */
    private static int RESERVATION_OBSERVE_UPDATES_INTERVAL_SECONDS = 10;
    private static final String TAG = "ReservationMapPresenter";
    @NonNull
    private final ReservationMapFragmentContract.View view;
    @NonNull
    private final ReservationDataSource reservationDataSource;
    @NonNull
    private final LocationsDataSource locationsDataSource;
    @NonNull
    private final UserDataSource userDataSource;
    @NonNull
    private final AppLocalDataSource appLocalDataSource;
    @NonNull
    private final CarLoaderServiceImpl carLoaderService;
    @NonNull
    private final ApplicationDataSource applicationDataSource;
    @NonNull
    private final Ws_InitParam initParam;
    /**
     * No-driver timeout in seconds from the init params; updateUI multiplies it by 1000 to compare
     * with milliseconds, and a value of zero or below turns the prolongation prompt off.
     */
    private long timeoutReservationInterval;
    @Nullable
    private Reservation reservation = null;
    @NonNull
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Kept separately from the composite so each re-subscription can remove, and so dispose, the
     * previous one, leaving at most one live monitor, job-info request or ETA request.
     */
    @Nullable
    private Disposable monitorReservationDisposable = null;
    @Nullable
    private Disposable fetchJobInfoDisposable = null;
    @Nullable
    private Disposable etaMatrixDisposable = null;
    /**
     * Last driver display id and car id seen in job info; a change from these resets the driver
     * picture and its retry counter.
     */
    @Nullable
    private String prevDriverDspId = null;
    @Nullable
    private String prevCarId = null;
    /**
     * Handler built with the looper of the constructing thread; both the car consumer and updateUI
     * post their view work through it.
     */
    @NonNull
    private final Handler handler = new Handler();

    @NonNull
    private Location currentLocation;
    /**
     * Last batch of closest cars that passed the consumer's checks, reused when showEta() asks for
     * the ETA again.
     */
    @NonNull
    private List<Ws_CarInfo> carInfoList;
    /**
     * True until the first batch of cars is shown, so only that batch starts an ETA request on its
     * own; later requests come from showEta().
     */
    @NonNull
    private boolean showEta = true;

    @Inject
    public ReservationMapPresenter(@NonNull final ReservationMapFragmentContract.View view,
                                   @NonNull final ReservationDataSource reservationDataSource,
                                   @NonNull final CarLoaderServiceImpl carLoaderService,
                                   @NonNull final LocationsDataSource locationsDataSource,
                                   @NonNull final AppLocalDataSource appLocalDataSource,
                                   @NonNull final UserDataSource userDataSource,
                                   @NonNull final ApplicationDataSource applicationDataSource,
                                   @NonNull final Ws_InitParam initParam) {
        this.view = view;
        this.reservationDataSource = reservationDataSource;
        this.locationsDataSource = locationsDataSource;
        this.userDataSource = userDataSource;
        this.appLocalDataSource = appLocalDataSource;
        this.carLoaderService = carLoaderService;
        this.applicationDataSource = applicationDataSource;
        this.initParam = initParam;

        // Copied once here, so later changes to the init params do not change the prolongation
        // timeout.
        this.timeoutReservationInterval = initParam.getNoDriverTimeoutSeconds();
        this.carLoaderService.setRadius(20);
        this.carLoaderService.setLoadAffiliateCars(this.initParam.isAskForAffiliateCars());
        // The init param is in seconds and the loader takes milliseconds, so 5 becomes 5000.
        this.carLoaderService.setUpdateInterval(this.initParam.getCarUpdateDelaySec() * 1000);
        this.carLoaderService.setClosesCarsConsumer(cars -> handler.post(() -> {
            // Cars are drawn only while a new booking is open and the user is editing the pickup
            // address on the map; batches arriving in any other state are dropped without updating
            // carInfoList.
            if (ReservationUtils.isNewReservation(reservation) &&
                    view.isAddressBarStateEditMap() &&
                    view.isAddressBarEditPickUpAddressItem()) {

                view.setMapViewAnchorPoint(currentLocation);
                view.showSingleCar(false);
                view.animateCars(cars);

                carInfoList = cars;

                if (showEta) {
                    processETA(currentLocation, cars);
                }
                showEta = false;
            }
        }));

        // The fetched payment options are discarded here; the subscription exists only to refresh
        // them, and a failure is just logged.
        if (this.appLocalDataSource.isAccessARide()) {
            this.compositeDisposable.add(
                    this.userDataSource
                            .fetchUserPaymentOptions()
                            .subscribeOn(Schedulers.computation())
                            .observeOn(Schedulers.computation())
                            .doOnError(throwable -> Logger.print(TAG, "can not update payments for this user"))
                            .doOnComplete(() -> Logger.print(TAG, "payments for user has been successfully updated"))
                            .subscribe(payments -> {}, throwable -> Logger.print(TAG, "can not fetch payments by customer id")));
        }
    }

    /**
     * Finds the smallest ETA in minutes from the current location to any of the given cars and
     * puts it on the pickup pin, or -1 when there is nothing to show.
     */
    private void processETA(final Location currentLocation, final List<Ws_CarInfo> cars) {
        // With no cars there is nothing to ask the server for, so the pin is cleared with -1 and
        // no request is made.
        if (cars == null || cars.isEmpty()) {
            view.setEtaToPin(-1);
            Logger.print(TAG, "setEta() - skip eta call");
            return;
        }
        // Removing the old request disposes it, so a slow earlier reply cannot overwrite the pin
        // after a newer request starts.
        if (this.etaMatrixDisposable != null && !this.etaMatrixDisposable.isDisposed()) {
            this.compositeDisposable.remove(this.etaMatrixDisposable);
        }
        this.etaMatrixDisposable = this.locationsDataSource
                .getEtaMatrix(currentLocation, cars, this.initParam.isUseSellarelForDistanceMatrix())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(etaMatrix -> {

                    // 9999999 marks that no car ETA was seen; for ETAs of 7, 3 and 12 minutes the
                    // loop ends with 3, while an empty or null list leaves the marker and the pin
                    // gets -1.
                    int minEta = 9999999;

                    if (etaMatrix.getCarETAList() != null && !etaMatrix.getCarETAList().isEmpty()) {
                        for (Ws_ETAMatrixResult.Ws_CarETA carETA : etaMatrix.getCarETAList()) {
                            if (carETA.getTimeMin() < minEta) {
                                minEta = carETA.getTimeMin();
                            }
                        }
                    }

                    if (minEta == 9999999) {
                        view.setEtaToPin(-1);
                    } else {
                        view.setEtaToPin(minEta);
                    }

        }, throwable -> view.setEtaToPin(-1));

        this.compositeDisposable.add(this.etaMatrixDisposable);
    }

    @Override
    public void setReservation(Reservation reservation) {
        if (reservation != null) {
            // The listener forwards every status change of this reservation straight to the view.
            reservation.addReservationStatusListener(view::reservationStatusChanged);
        }
        this.reservation = reservation;
    }

    @Override
    public void onResume() {
        // Polled once right away because Observable.interval first emits only after a whole
        // period, which here is 10 seconds.
        observeReservationUpdates();
        if (this.monitorReservationDisposable != null) {
            compositeDisposable.remove(this.monitorReservationDisposable);
        }
        this.monitorReservationDisposable =  Observable.interval(RESERVATION_OBSERVE_UPDATES_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .doOnError(throwable -> Logger.print(TAG, "can not run reservation monitor action " +
                        "im presenter"))
                .doOnDispose(() -> Logger.print(TAG, "monitorReservationDisposable has been disposed"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> observeReservationUpdates(),
                throwable -> Logger.print(TAG, "can not run reservation monitor act ion im presenter"));
        compositeDisposable.add(this.monitorReservationDisposable);
    }

    @Override
    public void onPause() {
        // Disposes the monitor, job-info, picture, ETA, payment and autocomplete subscriptions
        // together; the car loader is not touched until onDestroy.
        compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        carLoaderService.dispose();
    }

    /**
     * Nothing is polled before the booking exists on the server: a null reservation, a null status
     * or NEW all return without a request.
     */
    private void observeReservationUpdates() {
        if (this.reservation == null || this.reservation.getStatus() == null ||
                this.reservation.getStatus() == Reservation.ReservationStatus.NEW) {
            return;
        }

        // The job info updates the reservation it was asked for, even when the map has since
        // started a new booking.
        Reservation reservation = this.reservation;
        // Removing the previous job-info request disposes it, so overlapping polls never apply two
        // replies.
        if (this.fetchJobInfoDisposable != null) {
            compositeDisposable.remove(this.fetchJobInfoDisposable);
        }
        this.fetchJobInfoDisposable = this.reservationDataSource
                .fetchReservationInfo(this.reservation, false)
                .subscribeOn(Schedulers.computation())
                // Observed on the main thread, where setReservation and the picture callbacks
                // change the same reservation and driver fields.
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> Logger.print(TAG, "can not run reservation monitor action " +
                        "im presenter"))
                .doOnError(throwable -> Logger.print(TAG, "can not run reservation monitor action " +
                        "im presenter"))
                .subscribe(jobInfo -> {
                    // Driver id and car id stay null when the job info or its car info is missing,
                    // and then neither branch below runs.
                    String drvrDsplId = null;
                    String carId = null;
                    if (jobInfo != null && jobInfo.getCarInfo() != null) {
                        drvrDsplId = jobInfo.getCarInfo().getDrvrDsplId() != null
                                ?  jobInfo.getCarInfo().getDrvrDsplId() : null;
                        carId = jobInfo.getCarInfo().getCarId() != null
                                ?  jobInfo.getCarInfo().getCarId() : null;
                    }
                    //try to find if the driver has been changed for the reservation
                    if (drvrDsplId != null) {
                        if (this.prevDriverDspId == null || !this.prevDriverDspId.equals(drvrDsplId)) {
                            if (this.reservation.getDriverImage() != null) {
                                this.reservation.setDriverImage(null);
                            }

                            //we did not get image for the driver with prevDriverDspId
                            this.reservation.setImageCallCount(0);
                            if (drvrDsplId != null) {
                                this.prevDriverDspId = drvrDsplId;
                            }
                        }
                    } else if (carId != null) {
                        if (this.prevCarId == null || !this.prevCarId.equals(carId)) {
                            if (this.reservation.getDriverImage() != null) {
                                this.reservation.setDriverImage(null);
                            }
                            //we did not get image for the car with prevCarId
                            this.reservation.setImageCallCount(0);
                            if (carId != null) {
                                this.prevCarId = carId;
                            }
                        }
                    }

                    // The reservation is saved before any picture request, so the reset image and
                    // counter are stored even if that request fails.
                    this.reservationDataSource.saveReservation(this.reservation);

                    // The counter allows at most two picture requests per driver or car: starting
                    // at 0, a first failed try leaves 1, the next poll tries again and leaves 2,
                    // and later polls skip the request until a new driver or car resets it to 0.
                    if (jobInfo.getCarInfo() != null && this.reservation.getDriverImage() == null &&
                            this.reservation.getImageCallCount() < 2) {
                        this.reservation.setImageCallCount(this.reservation.getImageCallCount() + 1);
                        this.compositeDisposable.add(this.reservationDataSource
                                .fetchDriverPicture(this.reservation)
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(bitmap -> {
                                    // 3 is above the limit of 2, so a picture that loaded is never
                                    // requested again for the same driver or car.
                                    this.reservation.setImageCallCount(3);
                                    this.reservation.setDriverImage(bitmap);
                                    updateUI(reservation, jobInfo);
                                }, throwable -> {
                                    this.reservation.setDriverImage(null);
                                    updateUI(reservation, jobInfo);
                                }));
                    }
                    // Runs on every reply, so the view is updated without waiting for the picture;
                    // a picture reply later triggers a second updateUI.
                    updateUI(reservation, jobInfo);
                }, throwable -> Logger.print(TAG, "can not get job info in trip map presenter from " +
                        "trip data source observable"));
        this.compositeDisposable.add(this.fetchJobInfoDisposable);
    }

    private void updateUI(Reservation reservation, Ws_JobInfo jobInfo) {
        // Posted to the handler, so the view is updated after the job info or picture callback
        // that asked for it has returned.
        this.handler.post(() -> {
            this.reservationDataSource.updateReservation(reservation, jobInfo);
            this.view.onReservationInfoUpdate(reservation);
            // The prolongation prompt is only for a booking still looking for a driver; for
            // example, with a 120 second timeout and the last request 150000 ms ago, 150000 is
            // above 120000 and the user is asked.
            if (reservation != null && reservation.getStatus() == Reservation.ReservationStatus.LOOKING_FOR_A_DRIVER) {
                if (this.timeoutReservationInterval > 0 &&
                        System.currentTimeMillis() - this.appLocalDataSource
                                .getTimeOfLastProlongationRequest(System.currentTimeMillis(), false)
                                > this.timeoutReservationInterval * 1000) {
                    // This call with true stores now, so the prompt is not shown again on every poll
                    // until another full interval passes.
                    this.appLocalDataSource
                            .getTimeOfLastProlongationRequest(System.currentTimeMillis(), true);
                    this.view.askToProlangateReservation();
                }
            }
        });
    }

    /**
     * Lets the view ask for an immediate poll between the interval ticks.
     */
    @Override
    public void updateTripInfo() {
        observeReservationUpdates();
    }

    @Override
    public void setCurrentLocation(Location currentLocation) {
        // Used as the map anchor and ETA origin by the car consumer and by showEta().
        this.currentLocation = currentLocation;
    }

    @Override
    public void showCarsForLocation(Location lastLocation) {
        // Cars are loaded only while a new booking is being made; the class and company come from
        // that reservation.
        if (lastLocation != null && ReservationUtils.isNewReservation(this.reservation)) {
            this.carLoaderService.fetchCars(lastLocation.getLatitude(), lastLocation.getLongitude(),
                    ReservationUtils.getCarClass(this.reservation),
                    this.appLocalDataSource.getCompanyId(reservation));
        }
    }

    @Override
    public void onAutocompleteLogReady(String sessionId, int count_keys, int char_count, long startTime, String addrStr, String placeId, String streetNum) {
        // Stays "no-key" when no places key can be read or the key is shorter than 16 characters,
        // since the substring call then throws and that error is ignored.
        String key = "no-key";
        try {
            String googlePlacesKey = initParam.getGooglePlacesKey();
            // Only the last 16 characters of the key are sent with the log.
            key = googlePlacesKey.substring(googlePlacesKey.length() - 16, googlePlacesKey.length());
        } catch (Throwable exp) {
        }
        // Any error while building or sending the log is caught and only logged, so autocomplete
        // logging never reaches the caller.
        try {
            PlacesSessionObj placesSessionObj = new PlacesSessionObj();
            placesSessionObj.setSessionId(sessionId);
            placesSessionObj.setApiKey(key);
            placesSessionObj.setStreetNum(streetNum);
            placesSessionObj.setAddrStr(addrStr);
            // The bill type code "S" is sent the same way on every log.
            placesSessionObj.setBillTypeCd("S");
            placesSessionObj.setDtmStart(startTime);
            // The session is taken to end when this callback runs, so its length is now minus the
            // startTime passed in.
            placesSessionObj.setDtmEnd(System.currentTimeMillis());
            placesSessionObj.setKeyStrokeCount(count_keys);
            placesSessionObj.setTotalCharacterCount(char_count);
            placesSessionObj.setPlaceId(placeId);
            Disposable disposable = this.applicationDataSource
                    .logAutocompleteOnServer(placesSessionObj)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .subscribe(base -> Logger.print(TAG, "log autocomplete success"), e -> Logger.print(TAG, "log autocomplete failed"));
            compositeDisposable.add(disposable);
        } catch (Throwable exp) {
            Logger.print(TAG, "can not log autocomplete");
        }
    }

    @Override
    public void showEta() {
        // Uses the last stored location and car batch; with no batch yet, processETA puts -1 on
        // the pin.
        processETA(this.currentLocation, this.carInfoList);
    }

    @Override
    public boolean onBackButtonPressed() {
        // Always returns false; the presenter takes no action of its own on back.
        return false;
    }
}
