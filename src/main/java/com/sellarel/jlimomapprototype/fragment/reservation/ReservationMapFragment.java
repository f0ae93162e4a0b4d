/*
 * Drives the booking map screen. onCreateView binds the views, wires the Now and Later buttons,
 * starts an empty NEW reservation and centres the map on the last known location. Every
 * reservation shown goes through setReservation, which hands it to the injected presenter and then
 * redraws the status banner and the details panel. Server replies from GetJob, SaveJob and
 * ProlongJob are posted to a main-looper handler before they touch views. The presenter reports
 * trip info and status changes back through the View contract. Panel callbacks edit the job in
 * place and save it at once only after it has been sent; EventBus registration lasts from onStart
 * to onStop.
 */
package com.sellarel.jlimomapprototype.fragment.reservation;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.reservationsammary.ReservationSummaryActivity;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.remote.SellarelApiService;
import com.sellarel.jlimomapprototype.dialog.CarClassDlg_v2;
import com.sellarel.jlimomapprototype.events.PushNotificationEvent;
import com.sellarel.jlimomapprototype.fragment.reservation.view.JLimoBottomSlidingJobDetailsPanelView;
import com.sellarel.jlimomapprototype.utils.DeviceUtils;
import com.sellarel.jlimomapprototype.utils.PaymentUtils;
import com.sellarel.jlimomapprototype.utils.ServerUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.database.obj.CarClassObj;
import com.sellarel.jlimomapprototype.utils.reservation.ReservationUtils;
import com.sellarel.jlimomapprototype.view.InterruptRelativeLayout;
import com.sellarel.jlimomapprototype.view.MainActionButtonContainer;
import com.sellarel.jlimomapprototype.view.PhoneNumberView;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.jlimomapprototype.view.addressbar.Callback;
import com.sellarel.jlimomapprototype.view.addressbar.ILSMobileAddressBarView;
import com.sellarel.jlimomapprototype.view.addressbar.LSMobileAddressBarView;
import com.sellarel.jlimomapprototype.view.mainscreen.IMapTargetView;
import com.sellarel.jlimomapprototype.view.mainscreen.IReservationButton;
import com.sellarel.jlimomapprototype.view.mainscreen.NowButtonView;
import com.sellarel.jlimomapprototype.view.mainscreen.mapview.IMobileMapView;
import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.Ws_Coupon;
import com.sellarel.ws.obj.Ws_Fare;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.Ws_LatLng;
import com.sellarel.ws.obj.Ws_MiscCharge;
import com.sellarel.ws.obj.car.Ws_CarInfo;
import com.sellarel.ws.obj.job.Ws_JobObj;
import com.sellarel.ws.obj.payment.Ws_JobPayment;
import com.sellarel.ws.obj.payment.Ws_Payments;
import com.sellarel.ws.obj.profile.Ws_Profile;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The booking map: cars near the pick-up, the Now and Later buttons, and the ride in progress.
 */
public class ReservationMapFragment extends Fragment implements ReservationMapFragmentContract.View,
        JLimoBottomSlidingJobDetailsPanelView.JLimoBottomSlidingJobDetailsPanelViewCallback, LSMobileAddressBarView.MobileAddressBarListener {

    /**
     * Filled by AndroidSupportInjection in onAttach; setReservation in onCreateView already relies
     * on it being set.
     */
    @Inject
    ReservationMapFragmentContract.Presenter presenter;

    @Inject
    Ws_InitParam initParam;

    @Inject
    AppLocalDataSource appLocalDataSource;

    @Inject
    SellarelApiService sellarelApiService;

    /**
     * These view fields are null until ReservationMapFragment_ViewBinding runs in onCreateView,
     * which is why setReservation is only called after that binding.
     */
    IMobileMapView mapView;
    IMapTargetView mapTargetView;
    ImageButton myLocationBtn;
    ImageButton rideInProgressBtn;
    SlidingUpPanelLayout panelLayout;
    ILSMobileAddressBarView addressBarView;
    JLimoBottomSlidingJobDetailsPanelView movingJobDetailsPanel;
    TrTextView mapProgressExplain;
    View mapProgressBackground;
    CardView wheelChairCarClassCardView;
    ImageView hideShowSlidingPanelArrowIconUp;
    ImageView hideShowSlidingPanelArrowIconDown;
    RelativeLayout arrowUpDownWrapper;
    InterruptRelativeLayout mainRelativeLayout;
    InterruptRelativeLayout mapInterruptLayout;
    MainActionButtonContainer mainActionButtonContainer;
    CardView secondaryActionButtonContainer;
    LinearLayout secondaryActionButtonLinearLayout;

    /**
     * Handler on the main looper: server callbacks post through it, so setReservation, dialogs and
     * toasts run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The reservation on screen. setReservation replaces the whole object, and
     * reservationStatusChanged ignores any other instance by comparing identity.
     */
    private Reservation reservation;
    /**
     * The last fix passed to onLocation. It stays null when neither provider had a fix, and then
     * the my-location button does nothing.
     */
    private Location currentLocation;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injects before super.onAttach, the order dagger.android uses, so the @Inject fields are
        // set before any later lifecycle step reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_reservation_map, container, false);
        // Must run before anything below, because the panel, the address bar and the other bound
        // fields are used right after it.
        new ReservationMapFragment_ViewBinding(this, root);
        NowButtonView now = root.findViewById(R.id.now_button);
        // One listener serves both buttons. NOW books at once with a null date; any other button
        // type first asks for a date and then a time.
        IReservationButton.TouchListener book = button -> {
            if (button.getType() == IReservationButton.ReservationButtonType.NOW) {
                book(null);
            } else {
                pickDateAndBook();
            }
        };
        now.setTouchListener(book);
        ((IReservationButton) root.findViewById(R.id.later_button)).setTouchListener(book);
        movingJobDetailsPanel.setCallback(this);
        addressBarView.setMobileAddressBarListener(this);
        movingJobDetailsPanel.setIsMTA(appLocalDataSource.isAccessARide());
        // Every screen starts with an unsent job, so the presenter, panel and status all have a
        // reservation before the first location arrives.
        setReservation(newReservation());
        LocationManager locations = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            // Prefers the GPS fix and falls back to the network one. If both are null, onLocation
            // returns and the map stays where it is.
            Location last = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            onLocation(last != null ? last : locations.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
        } catch (SecurityException e) {
            showError(tr("Location is not allowed"));
        }
        return root;
    }

    private String tr(String phrase, Object... args) {
        return StringUtils.getTranslation(getContext(), phrase, args);
    }

    /**
     * Builds an unsent job with status NEW, the stored company id and an empty address list;
     * book() replaces that list with the address bar's addresses.
     */
    private Reservation newReservation() {
        Ws_JobObj job = new Ws_JobObj();
        job.setStatus(Reservation.ReservationStatus.NEW.name());
        job.setCompId(appLocalDataSource.getCompanyId());
        job.setAddrList(new ArrayList<>());
        return new Reservation(job);
    }

    private void setReservation(Reservation reservation) {
        this.reservation = reservation;
        // The class object is looked up only when the job carries a car-class id, so a fresh
        // booking has no car class on the panel.
        String carClassId = reservation.getJobObj().getCarClassId();
        if (carClassId != null) {
            reservation.setCarClass(appLocalDataSource.getCarClassById(ReservationUtils.getCompId(getContext(), reservation), carClassId));
        }
        // The presenter gets the reservation before the views redraw, so the status and panel show
        // the same instance the presenter now tracks.
        presenter.setReservation(reservation);
        showStatus(reservation);
        showPanel(reservation);
    }

    public Reservation getReservation() {
        return reservation;
    }

    /** The booking's details on the panel under the map. */
    private void showPanel(Reservation reservation) {
        Ws_JobObj job = reservation.getJobObj();
        movingJobDetailsPanel.setDate(job.getReqDatetime());
        movingJobDetailsPanel.setTextComment(job.getComment());
        movingJobDetailsPanel.setPickUpOn(job.getPickupOn());
        // With no car class, the panel is not told anything, so it keeps whatever it showed
        // before.
        if (reservation.getCarClass() != null) {
            movingJobDetailsPanel.setCarClass(reservation.getCarClass().getCarClass());
        }
        movingJobDetailsPanel.setMishChargeDetailsByReservation(reservation);
        movingJobDetailsPanel.setPaymentInfo(reservation);
        movingJobDetailsPanel.refreshPromoCode(reservation.getCoupon());
        // The fare line is set only for Access-a-Ride data sources and only once the reservation
        // has a fare.
        if (appLocalDataSource.isAccessARide() && reservation.getFare() != null) {
            movingJobDetailsPanel.setMTAFare(reservation.getFare().getTotal());
        }
        movingJobDetailsPanel.setPcaCount(job.getPcaCount());
        movingJobDetailsPanel.setCompanionCount(job.getCompanionCount());
    }

    /** The job on the map; 0 while booking. */
    public int getJobId() {
        return reservation.getJobId();
    }

    /** Puts the customer's trip with this id on the map. */
    public void showTrip(int jobId) {
        // showJob posts the reply to the main thread and swaps in a new Reservation, so the
        // fetched trip becomes the one the presenter tracks.
        fetchJob(jobId, this::showJob);
    }

    /** Starts a booking with the addresses of the trip with this id, swapped for the ride back. */
    public void reorder(int jobId, boolean rideBack) {
        // Only the address bar is filled; the fetched job is not kept, and the current reservation
        // stays as it is until book() copies the addresses into it.
        fetchJob(jobId, (job, error) -> handler.post(() -> {
            if (job == null) {
                showError(error);
                return;
            }
            List<Ws_Address> addresses = job.getAddrList();
            // With addresses A, B, C, a ride back gives pick-up C and drop-off A, and B is
            // dropped. With a single address, last is null: pick-up stays that address and
            // drop-off is set to null either way.
            Ws_Address first = addresses.get(0), last = addresses.size() < 2 ? null : addresses.get(addresses.size() - 1);
            addressBarView.setPickUpAddress(rideBack && last != null ? last : first);
            addressBarView.setDropOffAddress(rideBack && last != null ? first : last);
        }));
    }

    private void fetchJob(int jobId, ServerUtils.Reply<Ws_JobObj> reply) {
        // Without a signed-in profile, the request is sent with custId 0.
        Ws_Profile profile = AppState.getCurrentProfile(getContext());
        ServerUtils.call("GetJob", ServerUtils.params("deviceId", DeviceUtils.getDeviceId(getContext()),
                "custId", profile == null ? 0 : profile.getCustId(), "jobId", jobId), Ws_JobObj.class, reply);
    }

    private void onLocation(Location location) {
        // A null here, whether from both providers or from a my-location tap with no fix, changes
        // nothing.
        if (location == null) {
            return;
        }
        currentLocation = location;
        mapView.moveCamera(new Ws_LatLng(location.getLatitude(), location.getLongitude()));
        // The presenter records the fix first and then loads the cars near it.
        presenter.setCurrentLocation(location);
        presenter.showCarsForLocation(location);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the fragment is started, so pushes sent while it is stopped do not
        // reach onPushNotificationEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        // The presenter pauses before the fragment does, the reverse of onResume's order.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /** A push about a trip refreshes the trip on the map at once, without waiting for the next poll. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushNotificationEvent(PushNotificationEvent event) {
        presenter.updateTripInfo();
    }

    /** Books the trip at the given time, or now for null; without a pick-up nothing is sent. */
    private void book(Date when) {
        // The check comes before any field of the job is touched, so a failed attempt leaves the
        // job exactly as it was.
        if (addressBarView.getPickUpAddress() == null) {
            showError(tr("Please enter pickup address"));
            return;
        }
        Ws_Profile profile = AppState.getCurrentProfile(getContext());
        Ws_JobObj job = reservation.getJobObj();
        job.setCustId(profile == null ? 0 : profile.getCustId());
        // This overwrites any date set earlier through onDateViewClicked: the Now button always
        // sends null.
        job.setReqDatetime(when);
        // Pick-up is always first and the drop-off, if any, second. The list is rebuilt on each
        // attempt, so repeated taps never add duplicate addresses.
        List<Ws_Address> addresses = new ArrayList<>(Arrays.asList(addressBarView.getPickUpAddress()));
        if (addressBarView.getDropOffAddress() != null) {
            addresses.add(addressBarView.getDropOffAddress());
        }
        job.setAddrList(addresses);
        // When the company asks for passengers and luggage and they are not yet confirmed, the
        // car-class dialog opens with continueSave true instead of saving. Saving is then left to
        // that dialog's callback.
        if (initParam.isAskPassangersAndLuggageOnNewReservation() && !reservation.isPassengerAndLuggageConfirmed()) {
            showCarClassDialog(true);
            return;
        }
        createUpdateReservation(reservation, "book");
    }

    private void pickDateAndBook() {
        pickDate(this::book);
    }

    private void pickDate(Consumer<Date> picked) {
        // One Calendar, seeded with the current time, is shared by both dialogs. The date dialog
        // sets year, month and day; the time dialog then sets hour and minute in 24-hour mode.
        // Seconds and milliseconds stay as they were when pickDate was called. Cancelling either
        // dialog means picked is never called.
        Calendar time = Calendar.getInstance();
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            time.set(year, month, day);
            new TimePickerDialog(getContext(), (timePicker, hour, minute) -> {
                time.set(Calendar.HOUR_OF_DAY, hour);
                time.set(Calendar.MINUTE, minute);
                picked.accept(time.getTime());
            }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), true).show();
        }, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Sends the reservation to the server; the stored job takes its place on the map. A new booking starts its wait before "Extend search?". */
    void createUpdateReservation(Reservation reservation, String reason) {
        // Only an unsent reservation resets this timer; saving edits to a job already sent does
        // not restart it.
        if (ReservationUtils.isNewReservation(reservation)) {
            appLocalDataSource.getTimeOfLastProlongationRequest(System.currentTimeMillis(), true);
        }
        // Both book and changed go through this one SaveJob call. The reply is passed to showJob,
        // which replaces the map's reservation with a new one built from the job the server
        // returns.
        ServerUtils.call("SaveJob", reservation.getJobObj(), Ws_JobObj.class, this::showJob);
    }

    /** The server's job (or its error, off the main thread) takes the map's reservation's place. */
    private void showJob(Ws_JobObj job, String error) {
        handler.post(() -> {
            // An error is toasted in every case. A successful job is applied only while isAdded,
            // because setReservation touches views and the presenter.
            if (job == null) {
                showError(error);
            } else if (isAdded()) {
                setReservation(new Reservation(job));
                presenter.updateTripInfo();
            }
        });
    }

    private void showStatus(Reservation reservation) {
        Reservation.ReservationStatus status = reservation.getStatus();
        // Any status not named here gets null, which hides the banner.
        String text = status == Reservation.ReservationStatus.LOOKING_FOR_A_DRIVER ? "Looking for a driver..."
                : status == Reservation.ReservationStatus.FUTURE_SUBMITTED ? "Your ride is booked"
                : status == Reservation.ReservationStatus.CAR_ASSIGNED ? "Driver assigned"
                : status == Reservation.ReservationStatus.ON_LOCATION ? "Your car is on location"
                : status == Reservation.ReservationStatus.PICKED_UP ? "On the way" : null;
        mapProgressExplain.setVisibility(text == null ? View.GONE : View.VISIBLE);
        if (text != null) {
            mapProgressExplain.setTrText(text);
        }
        // The dimmed background shows only while a driver is being searched for.
        mapProgressBackground.setVisibility(status == Reservation.ReservationStatus.LOOKING_FOR_A_DRIVER ? View.VISIBLE : View.GONE);
        // The null checks keep a reservation without a status from crashing here; such a
        // reservation hides the ride button and the driver view.
        rideInProgressBtn.setVisibility(status != null && status.isDriverOnJob() ? View.VISIBLE : View.GONE);
        movingJobDetailsPanel.setDriverViewVisible(status != null && status.isDriverOnJob());
        // The Now and Later buttons show only for an unsent booking, so a job already sent cannot
        // be booked again from this screen.
        mainActionButtonContainer.setVisibility(status == Reservation.ReservationStatus.NEW ? View.VISIBLE : View.GONE);
        movingJobDetailsPanel.setViewsEnabledByReservationDetails(reservation);
    }

    void onGoToMyLocationClicked(View view) {
        // Re-centres on the stored fix and has the presenter reload nearby cars; no new fix is
        // requested from the location service.
        onLocation(currentLocation);
    }

    /** Centres the map on the car of the ride. */
    void onRideInProgressClicked(View view) {
        // If the job info or its car info is missing, the camera stays where it is.
        Ws_LatLng car = reservation.getJobInfo() == null || reservation.getJobInfo().getCarInfo() == null ? null
                : new Ws_LatLng(reservation.getJobInfo().getCarInfo().getLat(), reservation.getJobInfo().getCarInfo().getLng());
        if (car != null) {
            mapView.moveCamera(car);
        }
    }

    /** The "call us" panel is never shown: the company's phone is not in the app's settings. */
    void onCallButtonOnExtraMessageClicked(View view) {
    }

    private void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void refreshDefaultView() {
        // Drops the current job and shows a fresh unsent one; reservationStatusChanged uses this
        // after a drop-off or a cancellation.
        setReservation(newReservation());
    }

    @Override
    public void animateCars(List<Ws_CarInfo> drawList) {
        mapView.setCars(drawList);
    }

    /** Takes the job's status from the server's job info, then shows where the car is and its driver. */
    @Override
    public void onReservationInfoUpdate(Reservation reservation) {
        // Without job info nothing changes, not even the car marker.
        if (reservation.getJobInfo() == null) {
            return;
        }
        if (reservation.getJobInfo().getStatus() != null) {
            // valueOf needs the server's status string to match a ReservationStatus constant name
            // exactly.
            reservation.setStatus(Reservation.ReservationStatus.valueOf(reservation.getJobInfo().getStatus()), Reservation.CallbackSource.SERVER);
        }
        Ws_CarInfo car = reservation.getJobInfo().getCarInfo();
        // Job info without a car passes null as the marker position.
        mapView.setMarker("car", car == null ? null : new Ws_LatLng(car.getLat(), car.getLng()));
        if (car != null) {
            movingJobDetailsPanel.setDriverViewInfo(reservation);
        }
    }

    /** A dropped-off ride opens its summary, a cancelled one says so, and the map starts a new booking. */
    @Override
    public void reservationStatusChanged(Reservation reservation, Reservation.ReservationStatus oldStatus, Reservation.CallbackSource source) {
        // Identity check: callbacks for a reservation that setReservation has since replaced are
        // ignored.
        if (reservation != this.reservation) {
            return;
        }
        if (reservation.getStatus() == Reservation.ReservationStatus.DROPPED_OFF) {
            // The summary screen receives only the job id and customer id, not the reservation
            // object.
            startActivity(new Intent(getContext(), ReservationSummaryActivity.class)
                    .putExtra(ReservationSummaryActivity.EXTRA_RESERVATION_ID, reservation.getJobId())
                    .putExtra(ReservationSummaryActivity.EXTRA_CUSTOMER_ID, reservation.getJobObj().getCustId()));
            refreshDefaultView();
        } else if (reservation.getStatus() == Reservation.ReservationStatus.CANCELLED) {
            showError(tr("Your ride is cancelled"));
            refreshDefaultView();
        } else {
            showStatus(reservation);
        }
    }

    @Override
    public void setEtaToPin(int eta) {
        // The same ETA goes on both the map pin and the Now button.
        mapTargetView.setEta(eta);
        ((NowButtonView) mainActionButtonContainer.findViewById(R.id.now_button)).setEta(eta);
    }

    @Override
    public void setMapViewAnchorPoint(Location location) {
        mapView.setMarker("pickUp", new Ws_LatLng(location.getLatitude(), location.getLongitude()));
    }

    /** All cars near the pick-up are drawn, so there is nothing to single out. */
    @Override
    public void showSingleCar(boolean showSingleCar) {
    }

    /** Asks whether to keep looking for a driver; the answer goes to the server. */
    @Override
    public void askToProlangateReservation() {
        // The id is captured before the dialog opens, so the answer goes to this job even if the
        // map has switched to another reservation by the time the user taps.
        int jobId = reservation.getJobId();
        new AlertDialog.Builder(getContext())
                .setMessage(tr("No driver found yet. Extend search?"))
                .setPositiveButton(tr("Yes"), (d, w) -> prolong(jobId, true))
                .setNegativeButton(tr("No"), (d, w) -> prolong(jobId, false))
                .show();
    }

    private void prolong(int jobId, boolean extend) {
        // The reply is not read. Success and failure alike post a trip-info refresh to the main
        // thread.
        ServerUtils.call("ProlongJob", ServerUtils.params("deviceId", DeviceUtils.getDeviceId(getContext()),
                "jobId", jobId, "extend", extend), Ws_JobObj.class, (job, error) -> handler.post(presenter::updateTripInfo));
    }

    /** The map moves to the picked address; a pick-up airport's comment is the panel's remark. */
    @Override
    public void onAddressChanged(Ws_Address address, boolean isPickUp) {
        mapView.moveCamera(new Ws_LatLng(address.getLat(), address.getLon()));
        if (isPickUp) {
            // A pick-up that is not an airport clears the remark by passing null; drop-off changes
            // never touch the remark.
            movingJobDetailsPanel.setRemarkText(address.isAirport() ? address.getComment() : null);
        }
    }

    @Override
    public void onAutocompleteLogReady(String sessionId, int count_keys, int char_count, long startTime, String addrStr, String placeId, String streetNum) {
        presenter.onAutocompleteLogReady(sessionId, count_keys, char_count, startTime, addrStr, placeId, streetNum);
    }

    /** Asks for the building number; a mandatory one can't be skipped and an empty one keeps the dialog open with the error. */
    @Override
    public void askBuildingNumber(Ws_Address address, boolean mandatory, Callback<Ws_Address> callback) {
        EditText number = new EditText(getContext());
        AlertDialog.Builder ask = new AlertDialog.Builder(getContext()).setTitle(tr("Please enter building number"))
                .setMessage(address.getDisplayString()).setView(number).setCancelable(false)
                .setPositiveButton(tr("OK"), null);
        if (!mandatory) {
            ask.setNegativeButton(tr("Skip"), (d, w) -> callback.onSuccess(address));
        }
        // getButton returns the button only after show(), so the listener is attached after this
        // line.
        AlertDialog dialog = ask.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String building = number.getText().toString().trim();
            if (building.isEmpty() && mandatory) {
                number.setError(tr("Building number is required"));
                return;
            }
            dialog.dismiss();
            // An empty answer to an optional prompt leaves the address unchanged. Otherwise,
            // building 12 and address Main St become "12 Main St", and the address is marked
            // precise.
            if (!building.isEmpty()) {
                address.setBuilding(building);
                address.setAddress(building + " " + address.getAddress());
                address.setPrecise(true);
            }
            callback.onSuccess(address);
        });
    }

    @Override
    public boolean isAddressBarEditPickUpAddressItem() {
        return addressBarView.isEditPickUpAddressItem();
    }

    @Override
    public boolean isAddressBarStateEditMap() {
        return addressBarView.isStateEditMap();
    }

    /** A booking already sent is saved at once; a new one keeps the change until it is booked. */
    private void changed() {
        showPanel(reservation);
        // Unlike book(), this path never asks for passengers and luggage; it simply saves the job
        // again.
        if (reservation.getStatus() != Reservation.ReservationStatus.NEW) {
            createUpdateReservation(reservation, "changed");
        }
    }

    /** The car-class dialog; the extras it picks stand in a copy until OK. */
    private void showCarClassDialog(boolean continueSave) {
        // If nothing has been selected yet, the dialog starts with an empty list.
        List<Ws_MiscCharge> charges = new ArrayList<>();
        if (reservation.getSelectedMiscChargeList() != null) {
            charges.addAll(reservation.getSelectedMiscChargeList());
        }
        // MiscChargesCarClassCallback receives the same list that is handed to the dialog, so both
        // work on the same copy.
        CarClassDlg_v2.Callback chosen = new MiscChargesCarClassCallback(this, charges, continueSave);
        new CarClassDlg_v2(appLocalDataSource.fetchCarClasses(ReservationUtils.getCompId(getContext(), reservation)), reservation, charges,
                initParam.isAskPassangersAndLuggageOnNewReservation(), new CarClassDlg_v2.Callback() {
            @Override
            public void onOk(CarClassObj carClassObj, int passengers, int luggage) {
                chosen.onOk(carClassObj, passengers, luggage);
                // After the shared callback applies the choice, the panel is redrawn and cars are
                // reloaded for the last stored fix.
                showPanel(reservation);
                presenter.showCarsForLocation(currentLocation);
            }

            @Override
            public void onCancel() {
                chosen.onCancel();
            }
        }).show(getChildFragmentManager(), CarClassDlg_v2.TAG);
    }

    /** Asks for a text; OK hands it on trimmed. */
    private void askText(String title, String text, int inputType, Consumer<String> typed) {
        EditText field = new EditText(getContext());
        field.setInputType(inputType);
        field.setText(text);
        new AlertDialog.Builder(getContext()).setTitle(tr(title)).setView(field)
                .setPositiveButton(tr("OK"), (d, w) -> typed.accept(field.getText().toString().trim()))
                .setNegativeButton(tr("Cancel"), null).show();
    }

    @Override
    public void onCarClassViewClicked() {
        showCarClassDialog(false);
    }

    @Override
    public void onMiscChargeClicked() {
        showCarClassDialog(false);
    }

    @Override
    public void mtaReservationOptionsClicked() {
        showCarClassDialog(false);
    }

    @Override
    public void onAddPickUpViewClicked() {
        askText("Pickup on", reservation.getJobObj().getPickupOn(), InputType.TYPE_CLASS_TEXT, text -> {
            reservation.getJobObj().setPickupOn(text);
            changed();
        });
    }

    /** An empty comment clears it. */
    @Override
    public void onAddCommentViewClicked() {
        askText("Comment", reservation.getJobObj().getComment(), InputType.TYPE_CLASS_TEXT, text -> {
            reservation.getJobObj().setComment(text);
            changed();
        });
    }

    @Override
    public void onDateViewClicked() {
        // Cancelling either picker leaves the job's date as it was.
        pickDate(date -> {
            reservation.getJobObj().setReqDatetime(date);
            changed();
        });
    }

    /** The passenger's name and phone; an invalid phone keeps the dialog open with the error. */
    @Override
    public void onChangeCustomerInfoViewClicked() {
        View form = LayoutInflater.from(getContext()).inflate(R.layout.dialog_customer_info, null);
        EditText name = form.findViewById(R.id.customer_info_name);
        PhoneNumberView phone = form.findViewById(R.id.customer_info_phone);
        name.setText(reservation.getJobObj().getPassengerName());
        if (reservation.getJobObj().getPassengerPhone() != null) {
            phone.setPhoneNumber(reservation.getJobObj().getPassengerPhone());
        }
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(tr("Passenger")).setView(form)
                .setPositiveButton(tr("OK"), null).setNegativeButton(tr("Cancel"), null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // The phone is checked before anything is written, so an invalid number changes
            // neither the name nor the phone.
            if (!phone.isValidPhoneNumber()) {
                phone.setErrorToShowOnTextInputLayout(tr("Phone number is not valid"));
                return;
            }
            // The name is stored trimmed, and an empty name is accepted.
            reservation.getJobObj().setPassengerName(name.getText().toString().trim());
            reservation.getJobObj().setPassengerPhone(phone.getPhoneNumber());
            dialog.dismiss();
            changed();
        });
    }

    /** An empty code takes the coupon off; the server prices a code when the booking is saved. */
    @Override
    public void onPromoCodeViewClicked() {
        Ws_Coupon coupon = reservation.getCoupon();
        askText("Promo code", coupon == null ? "" : coupon.getCouponVerification(), InputType.TYPE_CLASS_TEXT, code -> {
            // A code typed here is stored as a new Ws_Coupon holding only that code.
            reservation.getJobObj().setCoupon(code.isEmpty() ? null : new Ws_Coupon(code));
            changed();
        });
    }

    @Override
    public void openCouponDialog() {
        onPromoCodeViewClicked();
    }

    /** Cash, or the rider's account when the server has one (Cash alone without a rider); an account is the job's account. */
    @Override
    public void onPaymentOptionsSelected() {
        Ws_Profile profile = AppState.getCurrentProfile(getContext());
        // The job's own customer is used first, then the signed-in profile's, and 0 if there is
        // neither.
        int custId = reservation.getJobObj().getCustId() > 0 ? reservation.getJobObj().getCustId() : profile == null ? 0 : profile.getCustId();
        PaymentUtils.getPaymentsInternal(getContext(), Collections.singleton(custId), payments -> handler.post(() -> {
            // options and accountNums are parallel lists. Index 0 is Cash with a null account, and
            // each account adds one entry to both. For example, two accounts give Cash, Account A
            // and Account B, so the tapped index selects the payment and its account number
            // together.
            List<Ws_JobPayment> options = new ArrayList<>(Arrays.asList(new Ws_JobPayment("CASH", tr("Cash"))));
            List<String> accountNums = new ArrayList<>(Arrays.asList((String) null));
            for (Ws_Payments account : payments.values()) {
                options.add(new Ws_JobPayment("ACCOUNT", tr("Account %s", account.getAccountNum())));
                accountNums.add(account.getAccountNum());
            }
            String[] names = new String[options.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = options.get(i).getDetails();
            }
            new AlertDialog.Builder(getContext()).setTitle(tr("Payment")).setItems(names, (d, which) -> {
                reservation.getJobObj().setPayment(options.get(which));
                reservation.getJobObj().setAccountDisplayId(accountNums.get(which));
                changed();
            }).show();
        }));
    }

    /** The fare with its coupon and the company's fare description; the pricing policy is a button away. */
    @Override
    public void openFareDescDialog(Ws_Fare fare) {
        if (fare != null) {
            // A null fare shows no dialog. For a total of 42.5 and a coupon of 5, the message
            // reads "Total: $42.50" then "Coupon: -$5.00"; a coupon of 0 or less leaves out the
            // coupon line.
            new AlertDialog.Builder(getContext()).setTitle(tr("Fare details"))
                    .setMessage(tr("Total: $%.2f", fare.getTotal())
                            + (fare.getCouponAmount() > 0 ? "\n" + tr("Coupon: -$%.2f", fare.getCouponAmount()) : "")
                            + "\n" + tr(Config.getFareDescriptionText()))
                    .setNeutralButton(tr("Pricing policy"), (d, w) -> onShowPricingPolicy())
                    .setPositiveButton(tr("OK"), null).show();
        }
    }

    @Override
    public void onShowPricingPolicy() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Config.getPricingPolicyUrl())));
    }

    /** Nothing on the map follows whether the price shows. */
    @Override
    public void onCarPriceChanged(boolean showPrice) {
    }

    /** Asks for a count; an empty answer is 0. */
    private void askCount(String title, int count, IntConsumer typed) {
        askText(title, String.valueOf(count), InputType.TYPE_CLASS_NUMBER, text -> {
            // askText has already trimmed the answer, and the field is numeric, so "3" becomes 3.
            // changed() then redraws the panel and saves a booking that has already been sent.
            typed.accept(text.isEmpty() ? 0 : Integer.parseInt(text));
            changed();
        });
    }

    @Override
    public void onPcaClicked() {
        // The setter runs first and askCount's changed() runs after it, so the panel shows the new
        // count.
        askCount("Personal care attendants", reservation.getJobObj().getPcaCount(), count -> reservation.getJobObj().setPcaCount(count));
    }

    @Override
    public void onCompanionClicked() {
        askCount("Companions", reservation.getJobObj().getCompanionCount(), count -> reservation.getJobObj().setCompanionCount(count));
    }
}
