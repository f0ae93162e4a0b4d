package com.sellarel.jlimomapprototype.view;

import com.sellarel.jlimomapprototype.appdata.reservation.ReservationSummaryItemType;

/** A panel row that edits one booking option. */
public interface IReservationOptionChangeView {
    /**
     * Tells which summary item this row changes.
     */
    ReservationSummaryItemType getReservationType();
}
