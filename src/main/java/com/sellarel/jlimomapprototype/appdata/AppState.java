package com.sellarel.jlimomapprototype.appdata;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's state that outlives a screen, kept in the app's preferences.
 */
public class AppState {

    private static final String PREFS = "app_state";
    private static final String CURRENT_LANG_CODE = "current_lang_code";
    private static final String DEFAULT_LANG_CODE = "EN";

    private AppState() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getCurrentLangCode(Context context) {
        return prefs(context).getString(CURRENT_LANG_CODE, DEFAULT_LANG_CODE);
    }

    public static void setCurrentLangCode(Context context, String langCode) {
        prefs(context).edit().putString(CURRENT_LANG_CODE, langCode).apply();
    }
}
