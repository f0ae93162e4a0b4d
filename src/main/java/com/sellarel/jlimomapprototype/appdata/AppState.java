package com.sellarel.jlimomapprototype.appdata;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.profile.Ws_Profile;

/**
 * The app's state that outlives a screen, kept in the app's preferences; the signed-in profiles
 * are also kept in the local store.
 */
public class AppState {

    /**
     * The file name and keys are what stored values are found by; renaming one loses what was
     * saved under it.
     */
    private static final String PREFS = "app_state";
    private static final String CURRENT_LANG_CODE = "current_lang_code";
    private static final String DEFAULT_LANG_CODE = "EN";
    private static final String CURRENT_PROFILE = "current_profile";
    private static final String INIT_PARAMETERS = "init_parameters";

    private AppState() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getCurrentLangCode(Context context) {
        // "EN" until a code has been set.
        return prefs(context).getString(CURRENT_LANG_CODE, DEFAULT_LANG_CODE);
    }

    public static void setCurrentLangCode(Context context, String langCode) {
        prefs(context).edit().putString(CURRENT_LANG_CODE, langCode).apply();
    }

    /** The signed-in profile in use, or null. */
    public static Ws_Profile getCurrentProfile(Context context) {
        String json = prefs(context).getString(CURRENT_PROFILE, null);
        // Stored as Gson JSON and read back into a new object on each call.
        return json == null ? null : GsonUtils.fromJson(json, Ws_Profile.class);
    }

    /** Makes the profile the one in use and stores it among the signed-in profiles. */
    public static void setCurrentProfile(Context context, Ws_Profile profile) {
        // Null clears only the profile in use; the saved profiles stay in the local store.
        if (profile == null) {
            prefs(context).edit().remove(CURRENT_PROFILE).apply();
            return;
        }
        // Saved to the local store before becoming the one in use. apply() writes the preferences
        // in the background, but later reads already see the new value.
        new DbProvider(context).saveProfile(profile);
        prefs(context).edit().putString(CURRENT_PROFILE, GsonUtils.toJson(profile)).apply();
    }

    /** Removes the signed-in profile; if it is the one in use, no profile is in use after. */
    public static void logoutFromProfile(Context context, Ws_Profile profile) {
        // The in-use check compares customer ids, so another object for the same customer also
        // clears it.
        new DbProvider(context).deleteProfile(profile.getCustId());
        Ws_Profile current = getCurrentProfile(context);
        if (current != null && current.getCustId() == profile.getCustId()) {
            prefs(context).edit().remove(CURRENT_PROFILE).apply();
        }
    }

    /** The company settings last received from the server, or null. */
    public static Ws_InitParam getInitParameters(Context context) {
        String json = prefs(context).getString(INIT_PARAMETERS, null);
        return json == null ? null : GsonUtils.fromJson(json, Ws_InitParam.class);
    }

    public static void setInitParameters(Context context, Ws_InitParam initParam) {
        prefs(context).edit().putString(INIT_PARAMETERS, GsonUtils.toJson(initParam)).apply();
    }

    /** True while the app runs as Access-A-Ride, the settings file's ACCESS_A_RIDE key. */
    public static boolean isAccessARide(Context context) {
        // The context is not used; the answer comes only from Config.
        return Config.isAccessARide();
    }
}
