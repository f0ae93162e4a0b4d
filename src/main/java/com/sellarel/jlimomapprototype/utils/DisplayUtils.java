package com.sellarel.jlimomapprototype.utils;

import android.graphics.Point;
import android.view.Display;

/**
 * Screen size helpers.
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    /** The display's size in pixels into size. */
    public static void getDisplaySize(Display display, Point size) {
        display.getSize(size);
    }
}
