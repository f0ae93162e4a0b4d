/*
 * Shows the booking's payment row: the payment details, the fare total and the coupon's
 * verification code. Taps on the row, the price and the coupon go to the
 * PaymentMovingViewInterface listener, and hiding the price is reported to the CarPriceListener.
 * The fare from the last setPriceToDisplay is kept so a price tap opens the fare dialog for it.
 */
package com.sellarel.jlimomapprototype.view.movingpanelviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.ws.obj.Ws_Coupon;
import com.sellarel.ws.obj.Ws_Fare;

import java.util.Locale;

/** The payment row: the fare of the booking and its coupon. */
public class PaymentOptionsMovingPanelView extends RelativeLayout {
    private final TrTextView paymentText;
    private final TrTextView priceText;
    private final TrTextView couponText;
    private final ProgressBar progressBar;
    /**
     * Every tap calls it directly, so it must be set before the view can be tapped.
     */
    private PaymentMovingViewInterface listener;
    private CarPriceListener carPriceListener;
    private Ws_Fare fare;
    /**
     * Gates the coupon text in refreshPromoCodeCouponView as well as in setShowCouponCode.
     */
    private boolean showCouponCode = true;

    public PaymentOptionsMovingPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.payment_options_moving_panel_view, this);
        paymentText = findViewById(R.id.payment_type_text_view);
        priceText = findViewById(R.id.payment_price_text_view);
        couponText = findViewById(R.id.payment_coupon_text_view);
        progressBar = findViewById(R.id.payment_progress_bar);
        setOnClickListener(v -> listener.onPaymentOptionsSelected());
        // Passes the fare stored by the last setPriceToDisplay, which may be null.
        priceText.setOnClickListener(v -> listener.openFareDescDialog(fare));
        couponText.setOnClickListener(v -> listener.openCouponDialog());
    }

    public interface PaymentMovingViewInterface {
        void openFareDescDialog(Ws_Fare fare);

        void onPaymentOptionsSelected();

        void openCouponDialog();

        void onShowPricingPolicy();
    }

    public interface CarPriceListener {
        void onCarPriceChanged(boolean showPrice);
    }

    public void setPaymentFareDialogListener(PaymentMovingViewInterface listener) {
        this.listener = listener;
    }

    public void setCarPriceListener(CarPriceListener carPriceListener) {
        this.carPriceListener = carPriceListener;
    }

    public void setHidePrice(boolean hidden) {
        priceText.setVisibility(hidden ? GONE : VISIBLE);
        // Called on every change, so the price listener must be set first; it receives true when
        // the price is shown.
        carPriceListener.onCarPriceChanged(!hidden);
    }

    public void setShowCouponCode(boolean show) {
        showCouponCode = show;
        couponText.setVisibility(show ? VISIBLE : GONE);
    }

    /** How the booking is paid (a hint while unset), its fare and its coupon. */
    public void setPaymentInfo(Reservation reservation) {
        paymentText.setTrText(reservation.getPayment() == null ? "" : reservation.getPayment().getDetails());
        // The hint shows while no payment is set.
        paymentText.setTrHint("Payment");
        setPriceToDisplay(reservation);
        refreshPromoCodeCouponView(reservation.getCoupon());
    }

    /** The fare total as "$12.50", empty while the booking has no fare. */
    public void setPriceToDisplay(Reservation reservation) {
        fare = reservation.getFare();
        // Formatted with the device locale, so a total of 12.5 is "$12.50", or "$12,50" where the
        // locale uses a decimal comma.
        priceText.setText(fare == null ? "" : String.format(Locale.getDefault(), "$%.2f", fare.getTotal()));
    }

    public void refreshPromoCodeCouponView(Ws_Coupon coupon) {
        couponText.setTrText(coupon == null ? "" : coupon.getCouponVerification());
        // Visible only when coupons are allowed and a coupon exists.
        couponText.setVisibility(showCouponCode && coupon != null ? VISIBLE : GONE);
    }

    public void showProgressBar() {
        progressBar.setVisibility(VISIBLE);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(GONE);
    }

    public void setCouponCodeAlpha(float alpha) {
        couponText.setAlpha(alpha);
    }

    public void setCouponCodeVisibility(int visibility) {
        // Sets visibility directly, without consulting showCouponCode.
        couponText.setVisibility(visibility);
    }
}
