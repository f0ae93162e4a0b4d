package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * Tip choice: none or a percent of the fare, giving the tip percent and amount.
 */
public class GratuityView extends RadioGroup {

    /**
     * Tag 0 is the no-tip choice, and it is checked at start.
     */
    private static final int[] PERCENTS = {0, 10, 15, 20};
    private double fare;

    public GratuityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int percent : PERCENTS) {
            TrRadioButton button = new TrRadioButton(context);
            button.setId(View.generateViewId());
            button.setTag(percent);
            if (percent == 0) {
                button.setTrText("No tip");
            } else {
                button.setText(percent + "%");
            }
            addView(button);
        }
        check(getChildAt(0).getId());
    }

    /**
     * Read only when an amount is asked for; it doesn't change the chosen percent.
     */
    public void setFare(double fare) {
        this.fare = fare;
    }

    /** The chosen percent, null for no tip. */
    public Double getTipPercent() {
        int percent = (int) findViewById(getCheckedRadioButtonId()).getTag();
        return percent == 0 ? null : (double) percent;
    }

    /** The tip on the fare, rounded to cents. */
    public double getTipAmount() {
        Double percent = getTipPercent();
        // percent is a whole number, so fare * percent is in cents; 55.00 at 15 gives 825, which
        // becomes 8.25.
        return percent == null ? 0 : Math.round(fare * percent) / 100.0;
    }
}
