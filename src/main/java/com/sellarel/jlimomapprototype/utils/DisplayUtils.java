package com.sellarel.jlimomapprototype.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;

/**
 * Screen size helpers.
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    /** dp in pixels for the screen's density. */
    public static float dp2pixel(Context context, float dp) {
        // Example: 16 dp at density 2.0 gives 32 pixels. The result is not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Whether the screen is large or bigger. */
    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits. Large and xlarge compare at or above LARGE, and an
        // undefined size stays below.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The display's size in pixels into size. */
    public static void getDisplaySize(Display display, Point size) {
        display.getSize(size);
    }
}
