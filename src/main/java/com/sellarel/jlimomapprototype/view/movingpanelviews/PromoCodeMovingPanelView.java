/*
 * Shows the booking's promo code row: a hint while there is no coupon, otherwise the coupon's
 * verification code, with its amount added unless either flag says to show only the code. The
 * flags are read only when refreshPromoCodeCouponView runs, so a view already drawn changes only
 * on the next refresh.
 */
package com.sellarel.jlimomapprototype.view.movingpanelviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.ws.obj.Ws_Coupon;

import java.util.Locale;

/** The promo code row: the coupon's code, and its amount unless the payment row shows the coupon. */
public class PromoCodeMovingPanelView extends LinearLayout {
    private final TrTextView promoText;
    /**
     * Like showCouponCodeOnPaymentView, limits the row to the code.
     */
    private boolean onlyVerificationCode;
    private boolean showAddPromoCodeHint = true;
    private boolean showCouponCodeOnPaymentView;

    public PromoCodeMovingPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.promo_code_moving_panel_view, this);
        promoText = findViewById(R.id.promo_code_text_view);
        // Starts in the no-coupon state, with the hint if allowed.
        refreshPromoCodeCouponView(null);
    }

    public void showOnlyVerificationCode(boolean show) {
        onlyVerificationCode = show;
    }

    public void setShowAddPromoCodeHint(boolean show) {
        showAddPromoCodeHint = show;
    }

    public void setShowCouponCodeOnPaymentView(boolean show) {
        showCouponCodeOnPaymentView = show;
    }

    public void refreshPromoCodeCouponView(Ws_Coupon coupon) {
        if (coupon == null) {
            promoText.setTrText("");
            // The hint shows only while showAddPromoCodeHint is true.
            promoText.setTrHint(showAddPromoCodeHint ? "Add promo code" : "");
        } else if (onlyVerificationCode || showCouponCodeOnPaymentView) {
            promoText.setTrText(coupon.getCouponVerification());
        } else {
            // A coupon with code X and amount 5 shows as "X -$5.00".
            promoText.setText(String.format(Locale.getDefault(), "%s -$%.2f", coupon.getCouponVerification(), coupon.getCouponAmt()));
        }
    }
}
