package com.sellarel.jlimomapprototype.utils;

import java.util.Calendar;
import java.util.Date;

/** Date arithmetic. */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** Calendar days from the first date to the second, in the default time zone. */
    public static int getDayDiff(Date from, Date to) {
        // Negative when to is before from.
        return (int) ((startOfDay(to) - startOfDay(from)) / (24L * 3600 * 1000));
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Both dates are moved to noon of their own day, so the time of day does not count: 23:00
        // one day to 01:00 the next gives 1.
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
