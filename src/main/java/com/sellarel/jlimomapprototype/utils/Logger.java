package com.sellarel.jlimomapprototype.utils;

import android.util.Log;

import com.sellarel.jlimomapprototype.Config;

/**
 * Debug log of the app, written only while Config.ENABLE_LOGS is on.
 */
public class Logger {

    private Logger() {
    }

    public static void print(String msg) {
        // Messages without a tag are logged under "Logger".
        print(Logger.class.getSimpleName(), msg);
    }

    public static void print(String tag, String msg) {
        if (Config.ENABLE_LOGS) {
            // String.valueOf makes a null msg log as "null" instead of failing in Log.d.
            Log.d(tag, String.valueOf(msg));
        }
    }
}
