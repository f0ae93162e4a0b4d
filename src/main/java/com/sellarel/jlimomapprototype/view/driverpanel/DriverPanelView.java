/*
 * Fills the driver's row of the job details panel: the driver's display id from the car info, the
 * picture from the reservation and the ETA in minutes. It reports fixed heights for the expanded
 * and collapsed panel, and fades the ETA out as the panel collapses.
 */
package com.sellarel.jlimomapprototype.view.driverpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.ws.obj.car.Ws_CarInfo;

/** The driver's row: picture, driver id and minutes to the pick-up. */
public class DriverPanelView extends LinearLayout implements IDriverPanel {
    /**
     * Expanded and collapsed heights, in dp, returned to the panel's layout code.
     */
    private static final int EXPANDED_DP = 72;
    private static final int COLLAPSED_DP = 48;
    private final ImageView picture;
    private final TrTextView driverText;
    private final TrTextView etaText;

    public DriverPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.driver_panel_view, this);
        picture = findViewById(R.id.driver_panel_picture);
        driverText = findViewById(R.id.driver_panel_driver_text);
        etaText = findViewById(R.id.driver_panel_eta_text);
    }

    @Override
    public void setData(Ws_CarInfo carInfo) {
        // No car info blanks the driver text.
        driverText.setTrText(carInfo == null ? "" : carInfo.getDrvrDsplId());
    }

    @Override
    public void setDriverPicture(Reservation reservation) {
        picture.setImageBitmap(reservation.getDriverImage());
    }

    @Override
    public void setETAToShow(int eta) {
        // An eta of 7 shows as "7 min".
        etaText.setFormatTrText("%d min", eta);
    }

    @Override
    public int getCollapsedPanelSizeDP() {
        return COLLAPSED_DP;
    }

    @Override
    public int getDriverPanelSize_DP() {
        return EXPANDED_DP;
    }

    /** Fades the details out as the panel collapses (progress 0 to 1). */
    @Override
    public void collapsing(float progress) {
        // Alpha is 1 minus progress: 0 leaves the ETA opaque, 0.25 gives 0.75, 1 hides it.
        etaText.setAlpha(1 - progress);
    }
}
