package com.sellarel.jlimomapprototype.view.driverpanel;

import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.ws.obj.car.Ws_CarInfo;

/** The driver's row of the job details panel, called through this type. */
public interface IDriverPanel {
    /**
     * These three match View's own methods, so a View subclass implements them with no extra code.
     */
    void setVisibility(int visibility);

    int getVisibility();

    int getHeight();

    void setData(Ws_CarInfo carInfo);

    void setDriverPicture(Reservation reservation);

    void setETAToShow(int eta);

    int getCollapsedPanelSizeDP();

    int getDriverPanelSize_DP();

    void collapsing(float progress);
}
