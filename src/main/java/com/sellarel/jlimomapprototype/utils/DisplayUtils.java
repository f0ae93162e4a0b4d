package com.sellarel.jlimomapprototype.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen size helpers.
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    /** dp in pixels for the screen's density. */
    public static float dp2pixel(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Whether the screen is large or bigger. */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
