/*
 * Inflates a panel row for pickup instructions that pairs a "PICKUP ON" title with a text view,
 * and reports itself as the PICKUP_ON_INSTRUCTIONS option. setPickupOn switches between two looks:
 * with instructions the title is hidden and the text stands alone; without them the text is
 * cleared, the example hint is set again and the title comes back. getPickupOn reads the same text
 * view back, so it returns what the panel shows.
 */
package com.sellarel.jlimomapprototype.view.movingpanelviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.reservation.ReservationSummaryItemType;
import com.sellarel.jlimomapprototype.utils.IconUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.view.IReservationOptionChangeView;
import com.sellarel.jlimomapprototype.view.TrTextView;

public class AddPickupOnMovingPanelView extends LinearLayout implements IReservationOptionChangeView {
    private TrTextView pickupOnTextView;
    private TrTextView pickupOnTitleTextView;

    public AddPickupOnMovingPanelView(Context context) {
        super(context);
        init();
    }

    public AddPickupOnMovingPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views to the panel itself and returns it,
        // which is why the cast to LinearLayout holds.
        LinearLayout wrapperLinLayout = (LinearLayout) inflater.inflate(R.layout.add_pickup_on_moving_panel_view, this);
        pickupOnTextView = (TrTextView) wrapperLinLayout.findViewById(R.id.add_pickup_on_moving_panel_text);
        // The label is the title's; the text stays empty, showing its hint, until setPickupOn.
        pickupOnTextView.setTrText("");
        pickupOnTitleTextView = (TrTextView) wrapperLinLayout.findViewById(R.id.add_pickup_on_moving_panel_title);
        pickupOnTitleTextView.setTrText("PICKUP ON : ");
        ImageView addPickupOnIcon = (ImageView) wrapperLinLayout.findViewById(R.id.add_pickup_on_moving_panel_icon);
        // Uses the same recoloured comment icon as the comment panel.
        addPickupOnIcon.setImageDrawable(IconUtils.recolorIcon(getContext(), "comments_icon.png"));
        pickupOnTextView.setTrHint("e.g. main entrance or by the coffee shop");
        pickupOnTextView.setTextColor(0xff000000);
        pickupOnTextView.setAlpha(1.0f);
    }

    public void setPickupOn(String pickupOn) {
        // Any value StringUtils.isNullOrEmpty rejects falls to the else branch, which restores the
        // empty look with hint and title.
        if (!StringUtils.isNullOrEmpty(pickupOn)) {
            pickupOnTextView.setTrText(pickupOn);
            // Once instructions are present, the title is hidden, so it only labels the field
            // while the field is empty.
            pickupOnTitleTextView.setVisibility(GONE);
        } else {
            pickupOnTextView.setTrText("");
            pickupOnTextView.setTrHint("e.g. main entrance or by the coffee shop");
            pickupOnTitleTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * Gives back the instructions shown, empty until setPickupOn gives some.
     */
    public String getPickupOn() {
        return pickupOnTextView.getText().toString();
    }

    @Override
    public ReservationSummaryItemType getReservationType() {
        return ReservationSummaryItemType.PICKUP_ON_INSTRUCTIONS;
    }
}
