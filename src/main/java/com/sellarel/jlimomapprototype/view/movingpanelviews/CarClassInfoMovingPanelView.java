/*
 * Shows a car class as a panel row: its icon, name, and passenger and luggage counts, and,
 * depending on a view state, either those counts or a fare with a progress bar. setCarClass stores
 * the class and redraws; setViewState only stores the state, so it takes effect at the next
 * setCarClass. The price and wrapper fields are filled by ButterKnife and the rest are found by
 * id, both from the same inflated layout. showProgressBar and hideProgressBar share a counter, so
 * overlapping loads keep the bar up until the last one ends.
 */
package com.sellarel.jlimomapprototype.view.movingpanelviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.reservation.ReservationSummaryItemType;
import com.sellarel.jlimomapprototype.utils.IconUtils;
import com.sellarel.jlimomapprototype.view.IReservationOptionChangeView;
import com.sellarel.jlimomapprototype.view.IconView;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.ws.obj.car.Ws_CarClass;

import java.util.Locale;

public class CarClassInfoMovingPanelView extends LinearLayout implements IReservationOptionChangeView {
    private IconView carIcon;
    private TrTextView carClassNameTextView;
    private ImageView peopleIcon;
    private ImageView luggageIcon;

    private TrTextView luggageTextView;
    private TrTextView passangerTextView;
    @BindView(R.id.price_wrapper)
    RelativeLayout priceWrapper;
    @BindView(R.id.passenger_luggage_wrapper)
    LinearLayout passengerLuggageWrapper;
    @BindView(R.id.pricing_text_view)
    TextView pricingTextView;
    @BindView(R.id.price_progress_bar)
    ProgressBar progressBar;
    // Number of pending showProgressBar calls; the bar is hidden only once all are matched
    private int callCounterForProgressBar = 0;

    /**
     * The counts are shown rather than the price until setViewState says otherwise and setCarClass
     * redraws.
     */
    private CarClassViewState viewState = CarClassViewState.PASSENGER_LUGGAGE_STATE;
    /**
     * Null until setCarClass is called; while null, updateViews leaves every view untouched.
     */
    private Ws_CarClass carClass = null;

    public CarClassInfoMovingPanelView(Context context) {
        super(context);
        init();
    }

    public CarClassInfoMovingPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public enum CarClassViewState {
        PRICE_STATE, PASSENGER_LUGGAGE_STATE
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout wrapperLinLayout = (LinearLayout) inflater.inflate(R.layout.car_info_moving_panel_view, this);

        // Must run before any @BindView field is used; those fields stay null until this call
        // fills them.
        ButterKnife.bind(this, wrapperLinLayout);

        carIcon = (IconView) wrapperLinLayout.findViewById(R.id.car_info_icon_moving_panel);
        // Default icon, replaced in updateViews only when the car class has a non-blank server
        // path.
        carIcon.setIcon("cc_standard.png");

        luggageTextView = (TrTextView) wrapperLinLayout.findViewById(R.id.car_info_luggage_text_view_moving_panel);
        passangerTextView = (TrTextView) wrapperLinLayout.findViewById(R.id.car_info_passangers_text_view_moving_panel);
        carClassNameTextView = (TrTextView) wrapperLinLayout.findViewById(R.id.car_info_class_name_text_view_moving_panel);
        peopleIcon = (ImageView) wrapperLinLayout.findViewById(R.id.people_icon_moving_panel);
        luggageIcon = (ImageView) wrapperLinLayout.findViewById(R.id.luggage_icon_moving_panel);

        peopleIcon.setImageDrawable(IconUtils.recolorIcon(getContext(), "people_icon.png"));
        luggageIcon.setImageDrawable(IconUtils.recolorIcon(getContext(), "luggage_icon.png"));

    }

    public void setCarClass(Ws_CarClass carClass) {
        this.carClass = carClass;
        updateViews();
    }

    /**
     * With no car class, nothing changes, including which of the price and count wrappers is
     * visible.
     */
    private void updateViews() {
        if (carClass == null) {
            return;
        }
        if (carClass.getIcon() != null) {
            // A path that is blank after trimming keeps the icon already shown.
            if (carClass.getIcon() != null && carClass.getIcon().getServerPath() != null && !carClass.getIcon().getServerPath().trim().isEmpty()) {
                carIcon.setIcon(carClass.getIcon().getServerPath());
            }
        }
        luggageTextView.setText(String.valueOf(carClass.getLuggageQty()));
        passangerTextView.setText(String.valueOf(carClass.getPassangerQty()));
        carClassNameTextView.setTrText(carClass.getCarClassDesc());

        switch (viewState) {
            case PRICE_STATE:
                priceWrapper.setVisibility(VISIBLE);
                passengerLuggageWrapper.setVisibility(GONE);
                break;
            case PASSENGER_LUGGAGE_STATE:
                priceWrapper.setVisibility(GONE);
                passengerLuggageWrapper.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Does not redraw; a later setCarClass applies the new state to the wrappers.
     */
    public void setViewState(CarClassViewState viewState) {
        this.viewState = viewState;
    }


    @Override
    public ReservationSummaryItemType getReservationType() {
        return ReservationSummaryItemType.RESERVATION_OPTIONS;
    }

    public void setFare(Double fare) {
        // Uses two decimals and the device locale for the separator: for example, 12.5 becomes
        // "$12.50" in an English locale and "$12,50" in a German one.
        pricingTextView.setText(String.format(Locale.getDefault(), "$%.2f", fare));
    }

    public void showProgressBar() {
        // Counts up before showing, so two calls need two hideProgressBar calls before the price
        // reappears.
        setCallCounterForProgressBar(getCallCounterForProgressBar() + 1);
        progressBar.setVisibility(VISIBLE);
        pricingTextView.setVisibility(GONE);
    }

    public void hideProgressBar() {
        // Example: after two shows, the first hide leaves 1 and the bar stays; the second reaches
        // 0 and shows the price. An extra hide stays at 0 and shows the price again.
        setCallCounterForProgressBar(getCallCounterForProgressBar() - 1);
        if(getCallCounterForProgressBar() == 0) {

            progressBar.setVisibility(GONE);
            pricingTextView.setVisibility(VISIBLE);
        }
    }

    private void setCallCounterForProgressBar(int callCounterForProgressBar) {
        // Clamping at zero keeps an unmatched hide from driving the count negative, which would
        // stop the next matched hide from reaching 0.
        this.callCounterForProgressBar = Math.max(callCounterForProgressBar, 0);
    }

    private int getCallCounterForProgressBar() {
        return callCounterForProgressBar;
    }
}
