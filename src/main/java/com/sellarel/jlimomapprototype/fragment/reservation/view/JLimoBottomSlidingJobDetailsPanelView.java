/*
 * Bottom sliding panel that inflates a layout of booking-detail rows and keeps them in step with a
 * reservation. It covers date, car class, pickup, comment, payment, promo code, misc charges,
 * customer info, driver, airport remark, and the MTA companion and PCA rows. Row clicks and
 * payment-row events are forwarded to one callback given through setCallback. Most setters post
 * their work to a Handler, so a change happens later, in posting order, and getters read the views
 * as they are right now. setViewsEnabledByReservationDetails enables rows by reservation status,
 * and setIsMTA switches the panel into MTA mode by hiding the standard payment, pickup,
 * misc-charge and customer rows.
 */
package com.sellarel.jlimomapprototype.fragment.reservation.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.view.driverpanel.IDriverPanel;
import com.sellarel.jlimomapprototype.view.movingpanelviews.AddCommentMovingPanelView;
import com.sellarel.jlimomapprototype.view.movingpanelviews.AddPickupOnMovingPanelView;
import com.sellarel.jlimomapprototype.view.movingpanelviews.AirportRemarkView;
import com.sellarel.jlimomapprototype.view.movingpanelviews.CarClassInfoMovingPanelView;
import com.sellarel.jlimomapprototype.view.movingpanelviews.ChangeCustomerInfoMovingPanelView;
import com.sellarel.jlimomapprototype.view.movingpanelviews.DateAndTimeMovingPanelView;
import com.sellarel.jlimomapprototype.view.movingpanelviews.MiscChargeOptionsMovingPanelView;
import com.sellarel.jlimomapprototype.view.movingpanelviews.PaymentOptionsMovingPanelView;
import com.sellarel.jlimomapprototype.view.movingpanelviews.PromoCodeMovingPanelView;
import com.sellarel.ws.obj.Ws_Coupon;
import com.sellarel.ws.obj.Ws_Fare;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.car.Ws_CarClass;

import java.util.Date;
import java.util.Locale;

public class JLimoBottomSlidingJobDetailsPanelView extends RelativeLayout {
    /**
     * Holds the result of inflate with this as parent and attachToRoot implied true, which returns
     * this panel itself, so the cast to RelativeLayout succeeds.
     */
    private RelativeLayout rootView;
    @BindView(R.id.car_info_moving_panel_view)
    CarClassInfoMovingPanelView carClassInfoMovingPanelView;
    @BindView(R.id.remark_text_view_wrapper)
    AirportRemarkView airportRemarkView;
    @BindView(R.id.payment_view)
    PaymentOptionsMovingPanelView paymentOptionsView;
    @BindView(R.id.add_pickup_on_view)
    AddPickupOnMovingPanelView addPickupOnMovingPanelView;
    @BindView(R.id.add_comment_view)
    AddCommentMovingPanelView addCommentMovingPanelView;
    @BindView(R.id.date_and_time_moving_panel_view)
    DateAndTimeMovingPanelView dateAndTimeMovingPanelView;
    /**
     * Bound through the IDriverPanel interface type, so whatever view the layout puts under this
     * id must implement it.
     */
    @BindView(R.id.driver_view_moving_panel)
    IDriverPanel driverViewMovingPanel;
    @BindView(R.id.promo_code_movie_panel_view)
    PromoCodeMovingPanelView promoCodeMovingPanelView;
    @BindView(R.id.reservation_options_view)
    MiscChargeOptionsMovingPanelView miscChargeOptionsView;
    @BindView(R.id.change_cust_info_moving_panel_view)
    ChangeCustomerInfoMovingPanelView changeCustomerInfoMovingPanelView;

    //MTA
    @BindView(R.id.mta_reservation_options)
    MiscChargeOptionsMovingPanelView mtaReservationOptionsView;
    /**
     * Holds the companion and PCA rows; setIsMTA makes it visible.
     */
    @BindView(R.id.mta_companion_pca_wrapper)
    LinearLayout mtaCompanionPcaWrapper;
    @BindView(R.id.companion_wrapper)
    RelativeLayout companionWrapper;
    @BindView(R.id.pca_wrapper)
    RelativeLayout pcaWrapper;
    @BindView(R.id.pca_count_text_view)
    TextView pcaCountTextView;
    @BindView(R.id.companions_count_text_view)
    TextView companionsCountTextView;


    /**
     * Dereferenced without a null check by every click handler and payment listener, so it must be
     * set before the user can tap a row or the payment view fires an event.
     */
    private JLimoBottomSlidingJobDetailsPanelViewCallback callback;
    /**
     * Read only by setMiscChargeViewVisible to ignore visibility requests while in MTA mode;
     * changed only through setIsMTA.
     */
    private boolean isMta = false;//MTA

    /**
     * Each constructor calls init after super, so inflation and binding happen whichever inflation
     * path creates the view.
     */
    public JLimoBottomSlidingJobDetailsPanelView(Context context) {
        super(context);
        init();
    }

    public JLimoBottomSlidingJobDetailsPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JLimoBottomSlidingJobDetailsPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Inflates the child layout, binds the annotated fields and click methods, then wires
     * listeners; the steps must stay in this order because the listener calls need the bound
     * fields.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (RelativeLayout) inflater.inflate(R.layout.jlimo_bottom_sliding_job_details_panel, this);
        // Binding onto rootView, which is this panel, fills the @BindView fields and registers the
        // @OnClick methods below; without it every bound field stays null.
        ButterKnife.bind(rootView);

        // Each event is forwarded unchanged; the callback field is read when the event fires, not
        // here, so setCallback may be called after construction.
        paymentOptionsView.setPaymentFareDialogListener(new PaymentOptionsMovingPanelView.PaymentMovingViewInterface() {
            @Override
            public void openFareDescDialog(Ws_Fare fare) {
                callback.openFareDescDialog(fare);
            }

            @Override
            public void onPaymentOptionsSelected() {
                callback.onPaymentOptionsSelected();
            }

            @Override
            public void openCouponDialog() {
                callback.openCouponDialog();
            }

            @Override
            public void onShowPricingPolicy() {
                callback.onShowPricingPolicy();
            }
        });
        // Forwards the payment row's show-price flag to the callback as onCarPriceChanged.
        paymentOptionsView.setCarPriceListener(showPrice -> {
            callback.onCarPriceChanged(showPrice);
        });


        //MTA
        mtaReservationOptionsView.setTitle("");
        // Marks the second misc-charge view as the MTA variant; it gets a blank title and is shown
        // only inside the MTA layout.
        mtaReservationOptionsView.setMta(true);


    }

    /**
     * Built by a field initializer, which runs after super and before init, so it is tied to the
     * looper of the thread that constructs the view. Posted tasks run on that looper, one after
     * another in posting order.
     */
    @NonNull
    private Handler handler = new Handler();

    /**************************Listeners************************************/

    @OnClick(R.id.reservation_options_view)
    void onMiscChanrgeOptionViewClick(View view) {
        // Registered by ButterKnife during bind; like the other click methods below, it only
        // forwards the tap to the callback without arguments.
        callback.onMiscChargeClicked();
    }

    @OnClick(R.id.promo_code_movie_panel_view)
    void onPromoCodeViewClicked(View view) {
        callback.onPromoCodeViewClicked();

    }

    @OnClick(R.id.date_and_time_moving_panel_view)
    void onDateViewClicked(View view) {
        callback.onDateViewClicked();
    }
    
    @OnClick(R.id.add_comment_view)
    void onAddCommentViewClicked(View view) {
        callback.onAddCommentViewClicked();
    }

    @OnClick(R.id.add_pickup_on_view)
    void onAddPickUpViewClicked(View view) {
        callback.onAddPickUpViewClicked();

    }

    @OnClick(R.id.car_info_moving_panel_view)
    void onCarClassViewClicked(View view) {
        callback.onCarClassViewClicked();

    }

    @OnClick(R.id.change_cust_info_moving_panel_view)
    void onChangeCustomerInfoViewClicked(View view) {
        callback.onChangeCustomerInfoViewClicked();

    }
    /**
     * Reached only when the PCA row is enabled, since setViewsEnabledByReservationDetails can
     * disable it by status.
     */
    @OnClick(R.id.pca_wrapper)
    void onPcaWrapper(View view) {
        callback.onPcaClicked();

    }
    @OnClick(R.id.companion_wrapper)
    void onCompanionClicked(View view) {
        callback.onCompanionClicked();

    }


    /*******************************************************************************************/


    public interface JLimoBottomSlidingJobDetailsPanelViewCallback {
        void onCarClassViewClicked();

        void onAddPickUpViewClicked();

        void onAddCommentViewClicked();

        void onDateViewClicked();
        
        void onChangeCustomerInfoViewClicked();

        void onPromoCodeViewClicked();

        void onMiscChargeClicked();
  
        /**
         * onShowPricingPolicy, onPaymentOptionsSelected, openFareDescDialog and openCouponDialog
         * are driven by the payment view's listener set in init.
         */
        void onShowPricingPolicy();

        void onPaymentOptionsSelected();

        /**
         * Driven by the payment view's car price listener rather than by a click.
         */
        void onCarPriceChanged(boolean showPrice);

        void openFareDescDialog(Ws_Fare fare);

        void openCouponDialog();

        void onPcaClicked();

        void onCompanionClicked();

        /**
         * Called when the MTA reservation options row is tapped.
         */
        void mtaReservationOptionsClicked();
    }


    /**
     * set {@code visible} as false when you want to hide this view
     */
    public void setDriverViewVisible(boolean visible) {
        // Posted like most setters here, so isDriverViewVisible can still return the old state
        // right after this call.
        handler.post(() -> driverViewMovingPanel.setVisibility(visible ? View.VISIBLE : View.GONE));


    }

    public void setCallback(JLimoBottomSlidingJobDetailsPanelViewCallback callback) {
        this.callback = callback;
    }

    public boolean isMiscChargeViewEnabled() {
        // Reads the current enabled flag directly, without waiting for any pending posted update.
        return miscChargeOptionsView.isEnabled();
    }

    public void setMiscChargeViewVisible(boolean visible) {
        
        // In MTA mode the call is dropped entirely, so the row stays as setIsMTA left it.
        if(!isMta)
            handler.post(() -> miscChargeOptionsView.setVisibility(visible ? VISIBLE : GONE));

    }

    public void hidePrice(boolean hidden) {
        handler.post(() -> {
            paymentOptionsView.setHidePrice(hidden);

        });
    }

    public void showCouponCode(boolean show) {
        handler.post(() -> {
            paymentOptionsView.setShowCouponCode(show);

        });
    }

    public void showOnlyVerificationCodeOnPromoView(boolean show) {
        handler.post(() -> {
            promoCodeMovingPanelView.showOnlyVerificationCode(show);

        });
    }
    public void showPromoCodeHint(boolean show) {
        handler.post(() -> {
            promoCodeMovingPanelView.setShowAddPromoCodeHint(show);

        });
    }

    public void showCouponCodePaymentView(boolean show) {
        handler.post(() -> {
            promoCodeMovingPanelView.setShowCouponCodeOnPaymentView(show);

        });
    }

    public void showPromoCodeView(boolean visible) {
        handler.post(() -> {
            promoCodeMovingPanelView.setVisibility(visible ? VISIBLE : GONE);

        });
    }

    /**
     * Runs on the handler and reads the status when the task executes; the reservation must be
     * non-null with a non-null status.
     */
    public void setViewsEnabledByReservationDetails(Reservation reservation) {
        handler.post(() -> {

            // Skips the whole update if the context is gone by the time the posted task runs.
            if (getContext() != null) {

                Ws_InitParam initParameters = AppState.getInitParameters(getContext());
                Reservation.ReservationStatus status = reservation.getStatus();
                // When the driver is on the job and the init parameter forbids changes, every
                // listed row is disabled; the pickup row and driver panel are not touched.
                if (status.isDriverOnJob() && initParameters.isDisableJobModificationWhenDriverIsOnTheJob()) {
                    dateAndTimeMovingPanelView.setEnabled(false);
                    carClassInfoMovingPanelView.setEnabled(false);
                    paymentOptionsView.setEnabled(false);
                    addCommentMovingPanelView.setEnabled(false);
                    promoCodeMovingPanelView.setEnabled(false);
                    miscChargeOptionsView.setEnabled(false);
                    changeCustomerInfoMovingPanelView.setEnabled(false);
                    mtaReservationOptionsView.setEnabled(false);
                    companionWrapper.setEnabled(false);
                    pcaWrapper.setEnabled(false);
                } else {
                    // CANCELLED and DROPPED_OFF bookings are finished: every row is disabled.
                    if (status == Reservation.ReservationStatus.CANCELLED || status == Reservation.ReservationStatus.DROPPED_OFF) {
                        paymentOptionsView.setEnabled(false);
                        addCommentMovingPanelView.setEnabled(false);
                        dateAndTimeMovingPanelView.setEnabled(false);
                        carClassInfoMovingPanelView.setEnabled(false);
                        promoCodeMovingPanelView.setEnabled(false);
                        miscChargeOptionsView.setEnabled(false);
                        changeCustomerInfoMovingPanelView.setEnabled(false);
                        mtaReservationOptionsView.setEnabled(false);
                        companionWrapper.setEnabled(false);
                        pcaWrapper.setEnabled(false);
                    } else {
                        // Example: status NEW enables date, car class, misc charges and customer
                        // info, while LOOKING_FOR_A_DRIVER disables these four but keeps comment,
                        // MTA options, companion and PCA enabled.
                        dateAndTimeMovingPanelView.setEnabled(status == Reservation.ReservationStatus.NEW || status == Reservation.ReservationStatus.FUTURE_SUBMITTED);
                        // This branch already excludes CANCELLED and DROPPED_OFF, so payment and
                        // promo code always come out enabled here.
                        paymentOptionsView.setEnabled(status != Reservation.ReservationStatus.CANCELLED && status != Reservation.ReservationStatus.DROPPED_OFF);
                        carClassInfoMovingPanelView.setEnabled(status == Reservation.ReservationStatus.NEW || status == Reservation.ReservationStatus.FUTURE_SUBMITTED);
                        miscChargeOptionsView.setEnabled(status == Reservation.ReservationStatus.NEW || status == Reservation.ReservationStatus.FUTURE_SUBMITTED);
                        // Comment, MTA options, companion and PCA share a wider rule that also
                        // allows LOOKING_FOR_A_DRIVER.
                        addCommentMovingPanelView.setEnabled(status == Reservation.ReservationStatus.NEW || status == Reservation.ReservationStatus.FUTURE_SUBMITTED || status == Reservation.ReservationStatus.LOOKING_FOR_A_DRIVER);
                        promoCodeMovingPanelView.setEnabled(status != Reservation.ReservationStatus.CANCELLED && status != Reservation.ReservationStatus.DROPPED_OFF);
                        changeCustomerInfoMovingPanelView.setEnabled(status == Reservation.ReservationStatus.NEW || status == Reservation.ReservationStatus.FUTURE_SUBMITTED);
                        mtaReservationOptionsView.setEnabled(status == Reservation.ReservationStatus.NEW || status == Reservation.ReservationStatus.FUTURE_SUBMITTED || status == Reservation.ReservationStatus.LOOKING_FOR_A_DRIVER);
                        companionWrapper.setEnabled(status == Reservation.ReservationStatus.NEW || status == Reservation.ReservationStatus.FUTURE_SUBMITTED || status == Reservation.ReservationStatus.LOOKING_FOR_A_DRIVER);
                        pcaWrapper.setEnabled(status == Reservation.ReservationStatus.NEW || status == Reservation.ReservationStatus.FUTURE_SUBMITTED || status == Reservation.ReservationStatus.LOOKING_FOR_A_DRIVER);

                    }
                }


            }


        });
    }

    /**
     * Reflects only visibility changes whose posted tasks have already run.
     */
    public boolean isDriverViewVisible() {
        return driverViewMovingPanel.getVisibility() == View.VISIBLE;
    }

    public int getDriverViewHeight() {
        // Returns 0 until the driver panel has been laid out.
        return driverViewMovingPanel.getHeight();
    }

    public void setCarClass(Ws_CarClass wcc) {
        handler.post(() -> carClassInfoMovingPanelView.setCarClass(wcc));

    }

    public void setMishChargeDetailsByReservation(Reservation reservation) {
        // Two separate posts, so the standard and MTA misc-charge views both get the reservation,
        // in this order.
        handler.post(() -> miscChargeOptionsView.setReservation(reservation));
        handler.post(() -> mtaReservationOptionsView.setReservation(reservation));
    }

    public void setPickUpOn(String pickupOn) {
        handler.post(() -> addPickupOnMovingPanelView.setPickupOn(pickupOn));

    }


    public void setPaymentInfo(Reservation reservation) {
        handler.post(() -> paymentOptionsView.setPaymentInfo(reservation));

    }

    public void setRemarkText(String remarkText) {
        handler.post(() -> airportRemarkView.setRemarkText(remarkText));

    }

    public void setDriverViewInfo(Reservation reservation) {
        handler.post(() -> {
            // The reservation must carry job info, since its car info is read without a null
            // check.
            driverViewMovingPanel.setData(reservation.getJobInfo().getCarInfo());
            driverViewMovingPanel.setDriverPicture(reservation);
        });

    }

    public void setETA(int etaToShow) {
        handler.post(() -> driverViewMovingPanel.setETAToShow(etaToShow));


    }

    public boolean isRemarkViewVisible() {
        // The null check keeps this from throwing if called before binding filled the field.
        return airportRemarkView != null && airportRemarkView.isRemarkVisible();

    }

    public int getRemarkViewSize() {
        return airportRemarkView.getCurrentSize();
    }

    /**
     * Sizes come from the driver panel in dp, not pixels, so callers must convert before using
     * them as layout heights.
     */
    public int getCollapsedDriverViewSizeDP() {
        return  driverViewMovingPanel.getCollapsedPanelSizeDP();
    }

    public int getDriverViewExpandedSizeDP() {
        return driverViewMovingPanel.getDriverPanelSize_DP();
    }

    public void setPriceToDisplay(Reservation reservation) {
        handler.post(() -> paymentOptionsView.setPriceToDisplay(reservation));

    }

    public void invalidateDateView() {
        handler.post(() -> dateAndTimeMovingPanelView.invalidate());

    }

    public void invalidateCarClassView() {
        handler.post(() -> carClassInfoMovingPanelView.invalidate());

    }

    public void setDriverPicture(Reservation reservation) {
        handler.post(() -> driverViewMovingPanel.setDriverPicture(reservation));
    }

    /**
     * Updates both the promo row and the payment row so they show the same coupon.
     */
    public void refreshPromoCode(Ws_Coupon coupon) {
        handler.post(
                () -> {
                    promoCodeMovingPanelView.refreshPromoCodeCouponView(coupon);
                    paymentOptionsView.refreshPromoCodeCouponView(coupon);
                }

        );
    }

    public void setTextComment(String textComment) {
        handler.post(() -> addCommentMovingPanelView.setTextComment(textComment));

    }

    /**
     * Shows the progress bar on both the payment row and the car class row together;
     * hidePaymentViewProgressBar clears the same pair.
     */
    public void showPaymentViewProgressBar() {
        handler.post(() -> {
            paymentOptionsView.showProgressBar();
            carClassInfoMovingPanelView.showProgressBar();
        });
    }

    public void hidePaymentViewProgressBar() {
        handler.post(() -> {
            paymentOptionsView.hideProgressBar();
            carClassInfoMovingPanelView.hideProgressBar();
        });
    }

    /**
     * Resets the panel for a reservation: the date is cleared to null, comment and pickup to empty
     * strings, and misc charges and payment are reloaded.
     */
    public void reInitPanelData(@NonNull Reservation reservation) {
        handler.post(()-> {
            if (dateAndTimeMovingPanelView != null)
                dateAndTimeMovingPanelView.setDate(null);

            if (addCommentMovingPanelView != null) {
                addCommentMovingPanelView.setTextComment("");
            }

            if (addPickupOnMovingPanelView != null) {
                addPickupOnMovingPanelView.setPickupOn("");
            }
            // The car class row changes only when both the reservation's car class and its inner
            // class are non-null; otherwise it keeps the previous value.
            if (reservation.getCarClass() != null && reservation.getCarClass().getCarClass() != null)
                carClassInfoMovingPanelView.setCarClass(reservation.getCarClass().getCarClass());

            if (miscChargeOptionsView != null) {
                miscChargeOptionsView.setReservation(reservation);
            }

            if (paymentOptionsView != null) {
                paymentOptionsView.setPaymentInfo(reservation);
            }
        });
    }

    public void setDate(Date date) {
        handler.post(() -> dateAndTimeMovingPanelView.setDate(date));
    }

    public void setCouponCodeViewAlpha(float alpha) {
        handler.post(() -> paymentOptionsView.setCouponCodeAlpha(alpha));

    }

    /**
     * Passes the collapse progress through to the driver panel on the next handler turn.
     */
    public void setDriverViewlCollapsing(float progress) {
        handler.post(() -> driverViewMovingPanel.collapsing(progress));

    }

    public void setCouponCodeVisible(boolean visible) {
        handler.post(() -> paymentOptionsView.setCouponCodeVisibility(visible ? View.VISIBLE : View.GONE));


    }

    /**
     * Returns the live bound view, so callers act on the panel's own payment row.
     */
    public PaymentOptionsMovingPanelView getPaymentView() {
        return paymentOptionsView;
    }

    /**
     * Runs at once instead of being posted. Passing false only updates the flag; rows hidden by an
     * earlier true call remain hidden.
     */
    public void setIsMTA(boolean isMta) {
        this.isMta = isMta;
        if(isMta){
            // In MTA mode the car class row switches to its price state, which is where setMTAFare
            // puts the fare.
            carClassInfoMovingPanelView.setViewState(CarClassInfoMovingPanelView.CarClassViewState.PRICE_STATE);

            paymentOptionsView.setVisibility(GONE);
            addPickupOnMovingPanelView.setVisibility(GONE);
            mtaCompanionPcaWrapper.setVisibility(VISIBLE);
            miscChargeOptionsView.setVisibility(GONE);
            changeCustomerInfoMovingPanelView.setVisibility(GONE);
        }
    }

    public void setPcaCount(int count){
        // Example: 0 shows "None", 3 shows "3", formatted with the default locale's digits;
        // negative numbers print with a minus sign.
        String str = (count == 0) ? "None" : String.format(Locale.getDefault(), "%d", count);
        pcaCountTextView.setText(str);
    }
    public void setCompanionCount(int count){
        String str = (count == 0) ? "None" : String.format(Locale.getDefault(), "%d", count);
        companionsCountTextView.setText(str);
    }
    
    /**
     * Applied directly, not posted, so the caller must be on the view's thread.
     */
    public void setMTAFare(@NonNull Double fare){
        carClassInfoMovingPanelView.setFare(fare);
    }

    public boolean isMtaReservationOptionsEnabled() {
        return mtaReservationOptionsView.isEnabled();

    }

    /**
     * Applied directly, unlike most visibility setters, so it takes effect at once on the calling
     * thread.
     */
    public void showPcaField(boolean visible) {
        pcaWrapper.setVisibility(visible ? VISIBLE : GONE);
    }


    /**
     * Tap target for the MTA reservation options view that init configured for MTA mode.
     */
    @OnClick(R.id.mta_reservation_options)
    void onMtaReservationOptinsClicked(View view) {
        callback.mtaReservationOptionsClicked();
    }


}
