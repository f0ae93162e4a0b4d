/*
 * Builds a vertical row: a translated label, with an action panel below it that holds a
 * set-default button and a close button and starts hidden. Every tap, on the label or on a panel
 * button, goes to the listener with the row's current position. Taps do not change the panel; the
 * listener does that through showActionPanel and closePanel.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj;

/**
 * A payment row; tapping it reports to the listener, which opens or closes its action panel.
 */
public class SwipePaymentView extends LinearLayout {

    /** The actions of the panel. */
    public enum SwipeButtonType {
        SET_DEFAULT,
        CLOSE
    }

    private final TrTextView label;
    private final LinearLayout panel;
    private final TrButton setDefault;
    private SwipePaymentViewListener listener;
    private int position;

    public SwipePaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TrTextView(context);
        addView(label);
        // The listener must be set before the first tap. position is read at tap time, so a row
        // rebound by setData reports its new position.
        label.setOnClickListener(v -> listener.onSwipeViewClicked(this, position));
        panel = new LinearLayout(context);
        addView(panel);
        setDefault = button("Set as default", SwipeButtonType.SET_DEFAULT);
        // The close button is not kept, because it only reports CLOSE.
        button("Close", SwipeButtonType.CLOSE);
        closePanel();
    }

    private TrButton button(String text, SwipeButtonType type) {
        TrButton button = new TrButton(getContext());
        button.setTrText(text);
        button.setOnClickListener(v -> listener.onActionButtonClicked(this, type, position));
        panel.addView(button);
        return button;
    }

    /** An account is the only choice for default when onlyAccountDefault is set. */
    public void setData(PaymentObj payment, int position, boolean onlyAccountDefault) {
        this.position = position;
        label.setTrText(payment.getDisplayStr() + (payment.isDefault() ? " (default)" : ""));
        // && binds tighter than ||, so the button hides when the payment is already default, or
        // when onlyAccountDefault is set and the type is not ACCOUNT. With onlyAccountDefault, a
        // non-default CARD shows no button and a non-default ACCOUNT does.
        setDefault.setVisibility(payment.isDefault() || onlyAccountDefault && !"ACCOUNT".equals(payment.getPaymentType()) ? GONE : VISIBLE);
    }

    public void setSwipePaymentViewListener(SwipePaymentViewListener listener) {
        this.listener = listener;
    }

    public void showActionPanel() {
        panel.setVisibility(View.VISIBLE);
    }

    public void closePanel() {
        panel.setVisibility(View.GONE);
    }

    /** Row and action taps. */
    public interface SwipePaymentViewListener {
        void onActionButtonClicked(SwipePaymentView view, SwipeButtonType type, int position);

        void onSwipeViewClicked(SwipePaymentView view, int position);
    }
}
