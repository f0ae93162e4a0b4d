package com.sellarel.jlimomapprototype.utils.reservation;

import android.content.Context;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;

/**
 * Reservation helpers.
 */
public class ReservationUtils {

    private ReservationUtils() {
    }

    /** The company of the reservation's job, else the app's company. */
    public static String getCompId(Context context, Reservation reservation) {
        if (reservation != null && reservation.getJobObj() != null && reservation.getJobObj().getCompId() != null) {
            return reservation.getJobObj().getCompId();
        }
        return Config.getCompanyId();
    }
}
