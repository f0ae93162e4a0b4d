package com.sellarel.jlimomapprototype.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.appdata.AppState;

import java.util.UUID;

/**
 * What belongs to this device rather than to a profile, kept in the device's preferences.
 */
public class DeviceUtils {

    /**
     * Renaming this file or any key below loses whatever is stored under the old name.
     */
    private static final String PREFS = "device";
    private static final String DEVICE_ID = "device_id";
    private static final String ACCOUNT = "account";
    private static final String LAST_PROLONGATION = "last_prolongation";

    private DeviceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A random id made on first use and kept from then on. */
    public static synchronized String getDeviceId(Context context) {
        String id = prefs(context).getString(DEVICE_ID, null);
        // synchronized keeps two first calls from making two ids. apply updates the in-memory
        // value at once, so the next read sees it.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs(context).edit().putString(DEVICE_ID, id).apply();
        }
        return id;
    }

    public static PaymentUtils.AccountHolder getAccount(Context context) {
        String json = prefs(context).getString(ACCOUNT, null);
        // With nothing stored, a new empty holder is returned.
        return json == null ? new PaymentUtils.AccountHolder() : GsonUtils.fromJson(json, PaymentUtils.AccountHolder.class);
    }

    public static void setAccount(Context context, PaymentUtils.AccountHolder account) {
        prefs(context).edit().putString(ACCOUNT, GsonUtils.toJson(account)).apply();
    }

    public static boolean isDebugModeOn(Context context) {
        return Config.isDebug();
    }

    public static String getCurrentLangCode(Context context) {
        return AppState.getCurrentLangCode(context);
    }

    /** The time last stored, currentTime if none; stores currentTime when update is set or none was stored. */
    public static long getTimeOfLastProlongationAsked(Context context, long currentTime, boolean update) {
        // Example: the first call with 1000 returns 1000 and stores it. A later call with 5000
        // returns 1000, and stores 5000 only if update is set.
        long last = prefs(context).getLong(LAST_PROLONGATION, currentTime);
        if (update || !prefs(context).contains(LAST_PROLONGATION)) {
            prefs(context).edit().putLong(LAST_PROLONGATION, currentTime).apply();
        }
        return last;
    }
}
