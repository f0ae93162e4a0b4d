/*
 * Shows one finished trip and passes the user's actions to an injected presenter. onCreateView
 * inflates the layout, reads the trip and customer ids from the arguments, wires the buttons and
 * the rating controls, then calls presenter.init. The presenter then calls back into the show
 * methods, which fill rows or hide them. Sending the receipt does not go through the presenter:
 * EmailUtils runs it on an io thread and reports back on the main thread. Reorder and ride back
 * both open ReservationActivity with the trip id, and visible phrases pass through
 * StringUtils.getTranslation.
 */
package com.sellarel.jlimomapprototype.fragment.reservationsummary_v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivity;
import com.sellarel.jlimomapprototype.activity.reservationsammary.ReservationSummaryActivity;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.utils.EmailUtils;
import com.sellarel.jlimomapprototype.utils.IconUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.view.GratuityView;
import com.sellarel.jlimomapprototype.view.RatingBarView;
import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.Ws_Coupon;
import com.sellarel.ws.obj.Ws_Fare;
import com.sellarel.ws.obj.car.Ws_CarClass;
import com.sellarel.ws.obj.car.Ws_CarInfo;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import javax.inject.Inject;

/**
 * Summary of a trip: addresses, driver, fare, rating with tip, e-mail receipt, reorder and ride back.
 */
public class ReservationSummaryFragment extends Fragment implements ReservationSummaryFragmentContract.View {

    /**
     * Which trip the page shows, and for which customer.
     */
    public static class ReservationSummaryFragmentArgs {
        /**
         * Both ids stay 0 when the fragment has no arguments.
         */
        public int reservationId;
        public int customerId;
    }

    @Inject
    ReservationSummaryFragmentContract.Presenter presenter;

    private View root;

    /** The page for the trip and customer under the activity's extra names. */
    public static ReservationSummaryFragment newInstance(Bundle args) {
        // The bundle should hold ints under ReservationSummaryActivity's EXTRA_RESERVATION_ID and
        // EXTRA_CUSTOMER_ID. Any missing key is read back as 0.
        ReservationSummaryFragment fragment = new ReservationSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so presenter is already set when onCreateView
        // wires listeners to it and calls init.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_reservation_summary_v2, container, false);
        ReservationSummaryFragmentArgs args = new ReservationSummaryFragmentArgs();
        // With no arguments, both ids remain 0 and presenter.init still receives them.
        if (getArguments() != null) {
            args.reservationId = getArguments().getInt(ReservationSummaryActivity.EXTRA_RESERVATION_ID);
            args.customerId = getArguments().getInt(ReservationSummaryActivity.EXTRA_CUSTOMER_ID);
        }
        button(R.id.summary_fare_details, "Fare details").setOnClickListener(v -> presenter.onFareInfoIconClicked());
        button(R.id.summary_reorder, "Reorder").setOnClickListener(v -> presenter.onReorderRideClicked());
        button(R.id.summary_ride_back, "Ride back").setOnClickListener(v -> presenter.onReorderRideBackClicked());
        // The click captures args, so the receipt is always for the reservation id read at
        // creation time.
        button(R.id.summary_email_button, "Send receipt").setOnClickListener(v -> sendReceipt(args.reservationId));
        ((EditText) root.findViewById(R.id.summary_email)).setHint(tr("Email"));
        ((EditText) root.findViewById(R.id.summary_rate_comment)).setHint(tr("Comment"));
        RatingBarView bar = root.findViewById(R.id.summary_rating_bar);
        // Caps the bar at five so the rating sent below falls between 0 and 5.
        bar.setMaxRating(5);
        // The rating is truncated, not rounded: 3.5 stars is sent as 3. The comment and the tip
        // values are read at click time, so they reflect the latest input.
        button(R.id.summary_rate_button, "Rate").setOnClickListener(v -> presenter.onRideRateSelected((int) bar.getRating(),
                text(R.id.summary_rate_comment), gratuity().getTipPercent(), gratuity().getTipAmount()));
        // Called last, after root and every listener exist, so the show callbacks that init
        // triggers can find their views.
        presenter.init(args);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        // The presenter pauses before the fragment itself does, the reverse of onResume's order.
        presenter.onPause();
        super.onPause();
    }

    private String tr(String phrase, Object... args) {
        return StringUtils.getTranslation(getContext(), phrase, args);
    }

    private TextView show(int id, String text) {
        TextView view = root.findViewById(id);
        view.setText(text);
        // A null text hides the row, while an empty string still shows it; for example,
        // showStop1(null) hides the first stop.
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return view;
    }

    private TextView button(int id, String phrase) {
        TextView button = root.findViewById(id);
        button.setText(tr(phrase));
        return button;
    }

    private String text(int id) {
        return ((EditText) root.findViewById(id)).getText().toString().trim();
    }

    private GratuityView gratuity() {
        return root.findViewById(R.id.summary_gratuity);
    }

    private void setVisible(int id, boolean visible) {
        root.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void sendReceipt(int jobId) {
        // The send runs on the io scheduler and the result arrives on the main thread. Success
        // shows a translated toast, and an error's message goes through showError. The returned
        // Disposable is not stored.
        new EmailUtils().sendJobReceipt(jobId, text(R.id.summary_email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> toast(tr("Receipt sent")), e -> showError(e.getMessage()));
    }

    private void toast(String msg) {
        // getContext() is null once the fragment is detached, so a result that arrives after
        // leaving the page shows nothing.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    private void startBooking(int jobId, boolean rideBack) {
        // EXTRA_REORDER is always true; only EXTRA_RIDE_BACK tells a plain reorder from a ride
        // back.
        startActivity(new Intent(getContext(), ReservationActivity.class)
                .putExtra(ReservationSummaryActivity.EXTRA_RESERVATION_ID, jobId)
                .putExtra(ReservationSummaryActivity.EXTRA_REORDER, true)
                .putExtra(ReservationSummaryActivity.EXTRA_RIDE_BACK, rideBack));
    }

    @Override
    public void showReservationTime(Date date) {
        // Shows the long date, then a space, then the time, both formatted from the same Date.
        show(R.id.summary_time, StringUtils.date2StringDateLongVersion(getContext(), date) + " "
                + StringUtils.date2StringTime(getContext(), date));
    }

    @Override
    public void showPassengers(int passengers) {
        show(R.id.summary_passengers, tr("Passengers: %d", passengers));
    }

    @Override
    public void showLuggage(int luggage) {
        show(R.id.summary_luggage, tr("Luggage: %d", luggage));
    }

    @Override
    public void showPickUpAddress(String address) {
        show(R.id.summary_pickup, address);
    }

    @Override
    public void showDropOffAddress(String address) {
        // Only the exact text "As Directed" is translated; any real address is shown unchanged.
        show(R.id.summary_dropoff, "As Directed".equals(address) ? tr(address) : address);
    }

    @Override
    public void showReorderRideBackButton(boolean show) {
        setVisible(R.id.summary_ride_back, show);
    }

    @Override
    public void showStop1(String address) {
        show(R.id.summary_stop1, address);
    }

    @Override
    public void showStop2(String address) {
        show(R.id.summary_stop2, address);
    }

    @Override
    public void showDriverInfo(Ws_CarInfo carInfo) {
        // Shows the driver's display id and the car id from the same Ws_CarInfo.
        show(R.id.summary_driver, tr("Driver %s, car %s", carInfo.getDrvrDsplId(), carInfo.getCarId()));
    }

    @Override
    public void showDriverPicture(Bitmap picture) {
        ((ImageView) root.findViewById(R.id.summary_driver_picture)).setImageBitmap(picture);
    }

    @Override
    public void showStaticMap(Bitmap map) {
        ((ImageView) root.findViewById(R.id.summary_static_map)).setImageBitmap(map);
    }

    @Override
    public void showCouponInfo(Ws_Coupon coupon) {
        show(R.id.summary_coupon, tr("Coupon: -$%.2f", coupon.getCouponAmt()));
    }

    @Override
    public void showCouponVerificationInfo(Ws_Coupon coupon) {
        show(R.id.summary_coupon_verification, coupon.getCouponVerification());
    }

    @Override
    public void showAccountName(String name) {
        show(R.id.summary_account, name);
    }

    @Override
    public void showPaymentName(String name) {
        // Only the exact name "Cash" is translated; account or card names are shown unchanged.
        show(R.id.summary_payment, "Cash".equals(name) ? tr(name) : name);
    }

    @Override
    public void showCashIcon(boolean show) {
        // A false value leaves the current icon in place instead of clearing it.
        if (show) {
            showPaymentAccountIcon("cash.png");
        }
    }

    @Override
    public void showPaymentAccountIcon(String assetName) {
        ImageView icon = root.findViewById(R.id.summary_payment_icon);
        // Loads the named asset scaled to exactly 48 by 48 before showing it.
        icon.setImageBitmap(IconUtils.loadIcon(getContext(), assetName, 48, 48, IconUtils.ScaleMode.EXACTLY));
    }

    @Override
    public void showFareAmount(String amount) {
        show(R.id.summary_fare, amount);
    }

    @Override
    public void showFareDetailsButton(boolean show) {
        setVisible(R.id.summary_fare_details, show);
    }

    @Override
    public void showFareDescription(Ws_Fare fare, boolean isRated) {
        // The coupon line is added only when the coupon amount is above zero; otherwise the dialog
        // shows just the total.
        new AlertDialog.Builder(getContext()).setTitle(tr("Fare details"))
                .setMessage(tr("Total: $%.2f", fare.getTotal())
                        + (fare.getCouponAmount() > 0 ? "\n" + tr("Coupon: -$%.2f", fare.getCouponAmount()) : ""))
                .setPositiveButton(tr("OK"), null).show();
    }

    @Override
    public void showRateRideView(Reservation reservation) {
        setVisible(R.id.summary_rating_bar, true);
        setVisible(R.id.summary_rate_view, true);
        ((RatingBarView) root.findViewById(R.id.summary_rating_bar)).setTouchEnabled(true);
        // A reservation without a fare passes 0 as the tip base.
        gratuity().setFare(reservation.getFare() != null ? reservation.getFare().getTotal() : 0);
    }

    @Override
    public void showReservationRating(Reservation reservation) {
        RatingBarView bar = root.findViewById(R.id.summary_rating_bar);
        bar.setTouchEnabled(false);
        // Touch is turned off first so the saved rating is shown read-only. invalidate() forces a
        // redraw with the new value.
        bar.setRating(reservation.getJobObj().getRating());
        bar.setVisibility(View.VISIBLE);
        bar.invalidate();
        setVisible(R.id.summary_rate_view, false);
    }

    @Override
    public void showSelectedCarClass(Ws_CarClass carClass) {
        show(R.id.summary_car_class, carClass.getCarClassDesc());
    }

    @Override
    public void startReorderRideProcess(int jobId) {
        startBooking(jobId, false);
    }

    @Override
    public void startReorderRideBackProcess(int jobId) {
        startBooking(jobId, true);
    }

    @Override
    public void showDialogForReorderRideBackIfPickUpAddressIsAirport(Reservation reservation) {
        // The old trip's drop-off airport becomes the pickup of the ride back. The entered flight
        // is set on the object getDOAddress returned.
        Ws_Address airport = reservation.getDOAddress();
        EditText flight = new EditText(getContext());
        flight.setHint(tr("Flight number"));
        new AlertDialog.Builder(getContext()).setTitle(tr("%s - Enter flight information", airport.getAirport()))
                .setView(flight)
                .setPositiveButton(tr("OK"), (d, w) -> {
                    airport.setFlight(flight.getText().toString().trim());
                    // Runs only on OK, after the trimmed flight number is stored. Cancel closes
                    // the dialog without reordering.
                    presenter.reorderRideWithAddress(airport);
                })
                .setNegativeButton(tr("Cancel"), null).show();
    }

    @Override
    public void showError(String msg) {
        // The message is translated before the toast, and nothing is shown once the fragment has
        // no context.
        toast(tr(msg));
    }
}
