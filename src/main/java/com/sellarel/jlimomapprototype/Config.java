/*
 * Holds the app's runtime settings and picks which of two server URLs the app talks to. init
 * parses an optional JSON string into a shared key-to-value map, fills every key that has a
 * built-in default, records the ports of both server URLs and selects the primary URL. The typed
 * getters then read that map, and the URL getters prefix the currently selected server URL.
 * startUrlMonitor must run after init: it schedules two UrlChecker tasks that probe both servers
 * and switch the selected URL under the Config class lock. That same lock guards getServerUrl, so
 * readers always see a consistent selection.
 */
package com.sellarel.jlimomapprototype;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivity;
import com.sellarel.jlimomapprototype.data.remote.SellarelApiService;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.network.NetworkUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Config {

    public static final String APP_VERSION = "1.00";

    public static final boolean isUseParallaxOnMap = true;
    public static final int parallaxSize = 85;


    /**
     * Tag passed to Logger by the URL checker tasks.
     */
    public static final String TAG = Config.class.getCanonicalName();

    // Set by init(); enables debug messages from the url monitor in the log
    public static boolean ENABLE_LOGS = false;

    /**
     * Declared volatile, so a write from one thread is visible to reads on other threads without
     * locking.
     */
    public static volatile  boolean WRITE_LOG_TO_FILE = false;

    public static final boolean ENABLE_PROFILE_ACTIVITY_ANIMATIONS = true;

    /**
     * Connect timeout in milliseconds (2 s) that UrlChecker passes to NetworkUtils.sendGet for
     * each probe.
     */
    public static final int CONNECTION_TIMEOUT = 2*1000;

    public static final int SOCKET_TIMEOUT = 0;

    /**
     * Each key name below serves twice: as the JSON field name that init reads and as the key into
     * paramMap.
     */
    public static final String ICON_URL_PATH = "ICON_URL_PATH";
    public static final String INIT_FILES_PATH = "INIT_FILES_PATH";
    public static final String STORAGE_ICON_PATH = "STORAGE_ICON_PATH";
    public static final String ASSETS_ICON_PATH = "ASSETS_ICON_PATH";
    public static final String SERVER_URL = "SERVER_URL";
    public static final String SERVER_URL_BACKUP = "SERVER_URL_BACKUP";
    public static final String PRICING_POLICY_URL = "PRICING_POLICY_URL";
    public static final String ETA_DISTANCE = "ETA_DISTANCE";
    public static final String RESERVATION_MONITOR_INTERVAL = "RESERVATION_MONITOR_INTERVAL";
    public static final String RESERVATION_MONITOR_INTERVAL_BACKGROUND = "RESERVATION_MONITOR_INTERVAL_BACKGROUND";
    public static final String TERMS_FILE = "TERMS_FILE";
    public static final String ABOUT_FILE = "ABOUT_FILE";
    public static final String SUPPORT_FILE = "SUPPORT_FILE";
    public static final String SERVLET_ENTRY_POINT = "SERVLET_ENTRY_POINT";
    public static final String ERROR_SERVLET_ENTRY_POINT = "ERROR_SERVLET_ENTRY_POINT";
    public static final String ETG_ACCOUNT_LOGIC = "ETG_ACCOUNT_LOGIC";
    public static final String AUTH_TOKEN = "AUTH_TOKEN";
    public static final String ANIMATE_CARS_ON_THE_MAP = "ANIMATE_CARS_ON_THE_MAP";
    public static final String PROFILE_ACTIVITY_VERSION = "PROFILE_ACTIVITY_VERSION";
    public static final String FARE_DESCRIPTION_TEXT = "FARE_DESCRIPTION_TEXT";
    public static final String COMPANY_ID = "COMPANY_ID";
    public static final String SYS_COMP_NAME = "SYS_COMP_NAME";
    public static final String DEBUG = "DEBUG";
    public static final String NEW_RIDE_TEXT = "NEW_RIDE_TEXT";
    public static final String GOOGLE_API_URL = "GOOGLE_API_URL";
    public static final String API_URL = "API_URL";
    public static final String ACCESS_A_RIDE = "ACCESS_A_RIDE";

    /**
     * Filled by initPorts with the port of each server URL, split by protocol; an http URL goes
     * into the first set and an https URL into the second.
     */
    private static final Set<Integer> httpPorts = new HashSet<>();
    private static final Set<Integer> httpsPorts = new HashSet<>();

    /**
     * Built-in defaults from here down are stored by init for any key the JSON leaves out; some
     * keys, such as PRICING_POLICY_URL and SYS_COMP_NAME, have no default here.
     */
    private static final String _ASSETS_ICON_PATH = "icons";

    private static final String _STORAGE_ICON_PATH = "icons";

    private static final String _ICON_URL_PATH = "/icons";

    private static final String _INIT_FILES_PATH = "init";

    private static final String _SERVER_URL = "http://xxx.com:yyyy/JlimoWSJson";
    private static final String _SERVER_URL_BACKUP = "http://xxx.com:yyyy/JlimoWSJson";
    private static final int _ETA_DISTANCE = 200;
    private static final int _RESERVATION_MONITOR_INTERVAL_BACKGROUND = 5000;
    private static final int _RESERVATION_MONITOR_INTERVAL = 5000;

    private static final String _TERMS_FILE = "/terms.html";
    private static final String _ABOUT_FILE = "/about.html";
    private static final String _SUPPORT_FILE = "/support.html";
    private static final String _SERVLET_ENTRY_POINT = "/jlimowsjson";
    private static final String _ERROR_SERVLET_ENTRY_POINT = "/error";
    private static final boolean _ETG_ACCOUNT_LOGIC = false;
    private static final String _AUTH_TOKEN = null;
    private static final boolean _ANIMATE_CARS_ON_THE_MAP = true;
    private static final String _FARE_DESCRIPTION_TEXT = "This is estimated fare which doesn't include tolls, waiting time and miscellaneous charges";
    private static final String _COMPANY_ID = "P";
    private static final boolean _DEBUG = false;
    /**
     * Both flags are read once outside the lock and again inside it, so init and startUrlMonitor
     * do their setup at most once.
     */
    private static boolean isInitialized = false;
    private static boolean urlMonitorStarted = false;
    private static final String _NEW_RIDE_TEXT = "Do you want to start new ride?";
    private static final String _GOOGLE_API_URL = "https://maps.googleapis.com";


    /**
     * Defaults to true through _ANIMATE_CARS_ON_THE_MAP unless the JSON sets
     * ANIMATE_CARS_ON_THE_MAP.
     */
    public static boolean isAnimateCarsOnTheMap() {
        return getConfigBoolean(Config.ANIMATE_CARS_ON_THE_MAP);
    }

    /**
     * Private constructor: all state and behaviour are static, so no instances are created.
     */
    private Config () {
    }

    /**
     * Written only inside init while it holds the Config class lock; all getters read it
     * afterwards without locking.
     */
    private static final Map<String, ConfigValue> paramMap = new HashMap<>();

    /**
     * Sentinel time in milliseconds (100 hours), larger than any response time normally measured.
     * Once stored in urlCheckTime, it lets the first successful probe of either server win the
     * comparison.
     */
    private static long BAD_URL_CHECK_TIME = 360_000_000L;
    /**
     * Measured response time of the currently selected URL, in milliseconds; read and written only
     * under the Config class lock.
     */
    private static long urlCheckTime = BAD_URL_CHECK_TIME;
    /**
     * Server URL that all URL getters use; set to SERVER_URL by init and switched later by the
     * UrlChecker tasks.
     */
    private static String selectedUrl;
    /**
     * Two threads, so the two checker tasks can run side by side.
     */
    private static ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);


    /**
     * Throws IllegalStateException if init has not run. If either URL is empty or both are equal,
     * it only marks itself as started and schedules nothing, so selectedUrl stays on SERVER_URL
     * for good.
     */
    static void startUrlMonitor() {
        if (!urlMonitorStarted) {
            synchronized (Config.class) {
                if (!urlMonitorStarted) {
                    if (!isInitialized) {
                        throw new IllegalStateException("Can not start url monitor - initialize config first");
                    }
                    String url = getConfigString(SERVER_URL);
                    String backupUrl = getConfigString(SERVER_URL_BACKUP);
                    if (url == null || url.isEmpty() || backupUrl == null || backupUrl.isEmpty() || url.equals(backupUrl)) {
                        urlMonitorStarted = true;
                        return;
                    }
                    // Two mirrored checkers: each probes one URL and names the other as the
                    // fallback. Both start at once and then repeat 15 s after each run ends, with
                    // a background factor of 4.
                    executor.scheduleWithFixedDelay(new UrlChecker(getConfigString(SERVER_URL), getConfigString(SERVER_URL_BACKUP), getConfigString(SERVLET_ENTRY_POINT), 4), 0, 15, TimeUnit.SECONDS);
                    executor.scheduleWithFixedDelay(new UrlChecker(getConfigString(SERVER_URL_BACKUP), getConfigString(SERVER_URL), getConfigString(SERVLET_ENTRY_POINT), 4), 0, 15, TimeUnit.SECONDS);
                    urlMonitorStarted = true;
                }
            }
        }
    }

    /**
     * Parses the JSON only on the first call; a null json stores defaults alone. ENABLE_LOGS is
     * set on every call.
     */
    public static void init(String json, boolean isEnableLogs) {
        if (!isInitialized) {
            synchronized (Config.class) {
                if (!isInitialized) {
                    JSONObject jsonObject;
                    if (json != null) {
                        try {
                            // Each has/get pair below copies one known field. A value that can't
                            // be read as the requested type throws JSONException and ends the
                            // parsing there.
                            jsonObject = new JSONObject(json);
                            if (jsonObject.has(DEBUG)) {
                                paramMap.put(DEBUG, new ConfigValue(jsonObject.getBoolean(DEBUG)));
                            }
                            if (jsonObject.has(SERVER_URL)) {
                                paramMap.put(SERVER_URL, new ConfigValue(jsonObject.getString(SERVER_URL)));
                            }
                            if (jsonObject.has(PRICING_POLICY_URL)) {
                                paramMap.put(PRICING_POLICY_URL, new ConfigValue(jsonObject.getString(PRICING_POLICY_URL)));
                            }
                            if (jsonObject.has(SERVLET_ENTRY_POINT)) {
                                paramMap.put(SERVLET_ENTRY_POINT, new ConfigValue(jsonObject.getString(SERVLET_ENTRY_POINT)));
                            }
                            if (jsonObject.has(SERVER_URL_BACKUP)) {
                                paramMap.put(SERVER_URL_BACKUP, new ConfigValue(jsonObject.getString(SERVER_URL_BACKUP)));
                            }
                            if (jsonObject.has(ERROR_SERVLET_ENTRY_POINT)) {
                                paramMap.put(ERROR_SERVLET_ENTRY_POINT, new ConfigValue(jsonObject.getString(ERROR_SERVLET_ENTRY_POINT)));
                            }
                            if (jsonObject.has(ICON_URL_PATH)) {
                                paramMap.put(ICON_URL_PATH, new ConfigValue(jsonObject.getString(ICON_URL_PATH)));
                            }
                            if (jsonObject.has(ABOUT_FILE)) {
                                paramMap.put(ABOUT_FILE, new ConfigValue(jsonObject.getString(ABOUT_FILE)));
                            }
                            if (jsonObject.has(SUPPORT_FILE)) {
                                paramMap.put(SUPPORT_FILE, new ConfigValue(jsonObject.getString(SUPPORT_FILE)));
                            }
                            if (jsonObject.has(ASSETS_ICON_PATH)) {
                                paramMap.put(ASSETS_ICON_PATH, new ConfigValue(jsonObject.getString(ASSETS_ICON_PATH)));
                            }
                            if (jsonObject.has(STORAGE_ICON_PATH)) {
                                paramMap.put(STORAGE_ICON_PATH, new ConfigValue(jsonObject.getString(STORAGE_ICON_PATH)));
                            }
                            if (jsonObject.has(INIT_FILES_PATH)) {
                                paramMap.put(INIT_FILES_PATH, new ConfigValue(jsonObject.getString(INIT_FILES_PATH)));
                            }
                            if (jsonObject.has(ETA_DISTANCE)) {
                                paramMap.put(ETA_DISTANCE, new ConfigValue(jsonObject.getInt(ETA_DISTANCE)));
                            }

                            if (jsonObject.has(RESERVATION_MONITOR_INTERVAL)) {
                                paramMap.put(RESERVATION_MONITOR_INTERVAL, new ConfigValue(jsonObject.getInt(RESERVATION_MONITOR_INTERVAL)));
                            }

                            if (jsonObject.has(RESERVATION_MONITOR_INTERVAL_BACKGROUND)) {
                                paramMap.put(RESERVATION_MONITOR_INTERVAL_BACKGROUND, new ConfigValue(jsonObject.getInt(RESERVATION_MONITOR_INTERVAL_BACKGROUND)));
                            }

                            if (jsonObject.has(TERMS_FILE)) {
                                paramMap.put(TERMS_FILE, new ConfigValue(jsonObject.getString(TERMS_FILE)));
                            }
                            if (jsonObject.has(AUTH_TOKEN)) {
                                paramMap.put(AUTH_TOKEN, new ConfigValue(jsonObject.getString(AUTH_TOKEN)));
                            }
                            if (jsonObject.has(ANIMATE_CARS_ON_THE_MAP)) {
                                paramMap.put(ANIMATE_CARS_ON_THE_MAP, new ConfigValue(jsonObject.getBoolean(ANIMATE_CARS_ON_THE_MAP)));
                            }
                            if (jsonObject.has(FARE_DESCRIPTION_TEXT)) {
                                paramMap.put(FARE_DESCRIPTION_TEXT, new ConfigValue(jsonObject.getString(FARE_DESCRIPTION_TEXT)));
                            }
                            if (jsonObject.has(PROFILE_ACTIVITY_VERSION)) {
                                paramMap.put(PROFILE_ACTIVITY_VERSION, new ConfigValue(jsonObject.getString(PROFILE_ACTIVITY_VERSION)));
                            }
                            if (jsonObject.has(COMPANY_ID)) {
                                paramMap.put(COMPANY_ID, new ConfigValue(jsonObject.getString(COMPANY_ID)));
                            }
                            if (jsonObject.has(SYS_COMP_NAME)) {
                                paramMap.put(SYS_COMP_NAME, new ConfigValue(jsonObject.getString(SYS_COMP_NAME)));
                            }
                            if (jsonObject.has(NEW_RIDE_TEXT)) {
                                paramMap.put(NEW_RIDE_TEXT, new ConfigValue(jsonObject.getString(NEW_RIDE_TEXT)));
                            }
                            if (jsonObject.has(GOOGLE_API_URL)) {
                                paramMap.put(GOOGLE_API_URL, new ConfigValue(jsonObject.getString(GOOGLE_API_URL)));
                            }
                            if (jsonObject.has(API_URL)) {
                                paramMap.put(API_URL, new ConfigValue(jsonObject.getString(API_URL)));
                            }
                            if (jsonObject.has(ETG_ACCOUNT_LOGIC)) {
                                paramMap.put(ETG_ACCOUNT_LOGIC, new ConfigValue(jsonObject.getBoolean(ETG_ACCOUNT_LOGIC)));
                            }
                            if (jsonObject.has(ACCESS_A_RIDE)) {
                                paramMap.put(ACCESS_A_RIDE, new ConfigValue(jsonObject.getBoolean(ACCESS_A_RIDE)));
                            }
                        } catch (JSONException e) {
                            // Entries stored before the failing field stay in paramMap, and the
                            // remaining keys fall back to the defaults below.
                            e.printStackTrace();
                        }
                    }
                    // Adds a default only where the JSON did not supply the key, so parsed values
                    // always win.
                    if (!paramMap.containsKey(DEBUG)) {
                        paramMap.put(DEBUG, new ConfigValue(_DEBUG));
                    }
                    if (!paramMap.containsKey(GOOGLE_API_URL)) {
                        paramMap.put(GOOGLE_API_URL, new ConfigValue(_GOOGLE_API_URL));
                    }
                    if (!paramMap.containsKey(API_URL)) {
                        // The default comes from SellarelApiService.BASE_URL, not from a constant
                        // in this class.
                        paramMap.put(API_URL, new ConfigValue(SellarelApiService.BASE_URL));
                    }
                    if (!paramMap.containsKey(SERVER_URL)) {
                        paramMap.put(SERVER_URL, new ConfigValue(_SERVER_URL));
                    }
                    if (!paramMap.containsKey(SERVER_URL_BACKUP)) {
                        paramMap.put(SERVER_URL_BACKUP, new ConfigValue(_SERVER_URL_BACKUP));
                    }
                    if (!paramMap.containsKey(SERVLET_ENTRY_POINT)) {
                        paramMap.put(SERVLET_ENTRY_POINT, new ConfigValue(_SERVLET_ENTRY_POINT));
                    }
                    if (!paramMap.containsKey(ERROR_SERVLET_ENTRY_POINT)) {
                        paramMap.put(ERROR_SERVLET_ENTRY_POINT, new ConfigValue(_ERROR_SERVLET_ENTRY_POINT));
                    }
                    if (!paramMap.containsKey(ICON_URL_PATH)) {
                        paramMap.put(ICON_URL_PATH, new ConfigValue(_ICON_URL_PATH));
                    }
                    if (!paramMap.containsKey(ABOUT_FILE)) {
                        paramMap.put(ABOUT_FILE, new ConfigValue(_ABOUT_FILE));
                    }
                    if (!paramMap.containsKey(SUPPORT_FILE)) {
                        paramMap.put(SUPPORT_FILE, new ConfigValue(_SUPPORT_FILE));
                    }
                    if (!paramMap.containsKey(ASSETS_ICON_PATH)) {
                        paramMap.put(ASSETS_ICON_PATH, new ConfigValue(_ASSETS_ICON_PATH));
                    }
                    if (!paramMap.containsKey(STORAGE_ICON_PATH)) {
                        paramMap.put(STORAGE_ICON_PATH, new ConfigValue(_STORAGE_ICON_PATH));
                    }
                    if (!paramMap.containsKey(INIT_FILES_PATH)) {
                        paramMap.put(INIT_FILES_PATH, new ConfigValue(_INIT_FILES_PATH));
                    }
                    if (!paramMap.containsKey(ETA_DISTANCE)) {
                        paramMap.put(ETA_DISTANCE, new ConfigValue(_ETA_DISTANCE));
                    }
                    if (!paramMap.containsKey(RESERVATION_MONITOR_INTERVAL)) {
                        paramMap.put(RESERVATION_MONITOR_INTERVAL, new ConfigValue(_RESERVATION_MONITOR_INTERVAL));
                    }
                    if (!paramMap.containsKey(RESERVATION_MONITOR_INTERVAL_BACKGROUND)) {
                        paramMap.put(RESERVATION_MONITOR_INTERVAL_BACKGROUND, new ConfigValue(_RESERVATION_MONITOR_INTERVAL_BACKGROUND));
                    }
                    if (!paramMap.containsKey(ETG_ACCOUNT_LOGIC)) {
                        paramMap.put(ETG_ACCOUNT_LOGIC, new ConfigValue(_ETG_ACCOUNT_LOGIC));
                    }
                    if (!paramMap.containsKey(TERMS_FILE)) {
                        paramMap.put(TERMS_FILE, new ConfigValue(_TERMS_FILE));
                    }
                    if (!paramMap.containsKey(AUTH_TOKEN)) {
                        // _AUTH_TOKEN is null, so this entry holds a null string and getAuthToken
                        // returns null rather than "".
                        paramMap.put(AUTH_TOKEN, new ConfigValue(_AUTH_TOKEN));
                    }
                    if (!paramMap.containsKey(ANIMATE_CARS_ON_THE_MAP)) {
                        paramMap.put(ANIMATE_CARS_ON_THE_MAP, new ConfigValue(_ANIMATE_CARS_ON_THE_MAP));
                    }
                    if (!paramMap.containsKey(FARE_DESCRIPTION_TEXT)) {
                        paramMap.put(FARE_DESCRIPTION_TEXT, new ConfigValue(_FARE_DESCRIPTION_TEXT));
                    }
                    if (!paramMap.containsKey(COMPANY_ID)) {
                        paramMap.put(COMPANY_ID, new ConfigValue(_COMPANY_ID));
                    }
                    if (!paramMap.containsKey(NEW_RIDE_TEXT)) {
                        paramMap.put(NEW_RIDE_TEXT, new ConfigValue(_NEW_RIDE_TEXT));
                    }
                    // The primary URL is selected first, and the monitor may change it later.
                    // initPorts reads the URLs just stored, so it must run after the defaults are
                    // filled.
                    isInitialized = true;
                    selectedUrl = getConfigString(SERVER_URL);
                    initPorts();
                }
            }
        }
        // Outside the once-only guard, so a later call can still switch checker logging on or off.
        ENABLE_LOGS = isEnableLogs;
    }

    /**
     * URL.getPort returns -1 when the URL has no explicit port, so such a URL adds -1 to its set.
     * A URL with another protocol adds nothing. A malformed URL is logged and skipped.
     */
    private static void initPorts() {
        String sUrl = getConfigString(SERVER_URL);
        String sUrlB = getConfigString(SERVER_URL_BACKUP);
        if (!StringUtils.isNullOrEmpty(sUrl)) {
            try {
                URL url = new URL(sUrl);
                // Protocol matching ignores case, so "HTTP" and "http" both count as http.
                if ("http".equalsIgnoreCase(url.getProtocol())) {
                    httpPorts.add(url.getPort());
                } else if ("https".equalsIgnoreCase(url.getProtocol())) {
                    httpsPorts.add(url.getPort());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        if (!StringUtils.isNullOrEmpty(sUrlB)) {
            try {
                URL url = new URL(sUrlB);
                if ("http".equalsIgnoreCase(url.getProtocol())) {
                    httpPorts.add(url.getPort());
                } else if ("https".equalsIgnoreCase(url.getProtocol())) {
                    httpsPorts.add(url.getPort());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns "" for a key not present in paramMap, but null for a key stored with a null string,
     * as AUTH_TOKEN is by default.
     */
    private static String getConfigString(String key) {
        ConfigValue value = paramMap.get(key);
        return value == null ? "" : value.getStrValue();
    }

    /**
     * Returns 0 for a missing key and for any key stored as a string, because the string
     * constructor always sets intValue to 0.
     */
    private static int getConfigInteger(String key) {
        ConfigValue value = paramMap.get(key);
        return value == null ? 0 : value.getIntValue();
    }

    /**
     * Returns false for a missing key.
     */
    private static boolean getConfigBoolean(String key) {
        ConfigValue value = paramMap.get(key);
        return value == null ? false : value.getBoolValue();
    }

    /**
     * Immutable value that stores all three typed views, each worked out once from the value
     * passed to the constructor.
     */
    static class ConfigValue {
        private final int intValue;
        private final String strValue;
        private final boolean boolValue;

        /**
         * For example, 200 becomes "200" and true; 0 becomes "0" and false.
         */
        ConfigValue(int intValue) {
            this.intValue = intValue;
            this.strValue = String.valueOf(intValue);
            this.boolValue = intValue != 0;
        }

        /**
         * Boolean view is true for any non-empty string, even "false"; the int view is always 0,
         * even for "5000".
         */
        ConfigValue(String strValue) {
            this.intValue = 0;
            this.strValue = strValue;
            this.boolValue = strValue == null || "".equals(strValue) ? false : true;
        }

        /**
         * true becomes 1 and "true"; false becomes 0 and "false".
         */
        ConfigValue(boolean boolValue) {
            this.intValue = boolValue ? 1 : 0;
            this.strValue = String.valueOf(boolValue);
            this.boolValue = boolValue;
        }

        public int getIntValue() {
            return intValue;
        }

        public String getStrValue() {
            return strValue;
        }

        public boolean getBoolValue() {
            return boolValue;
        }

    }

    /**
     * Synchronized on the Config class, the same lock UrlChecker holds while it changes
     * selectedUrl. It returns null until init has run.
     */
    private synchronized static String getServerUrl() {
        return selectedUrl;
    }

    /**
     * Result is the selected server URL followed by the entry path, which is "/jlimowsjson" when
     * the JSON sets none.
     */
    public static String getServletUrl() {
        return getServerUrl() + getConfigString(SERVLET_ENTRY_POINT);
    }

    /**
     * Joined the same way as getServletUrl, with "/error" as the default path.
     */
    public static String getErrorServletUrl() {
        return getServerUrl() + getConfigString(ERROR_SERVLET_ENTRY_POINT);
    }

    /**
     * PRICING_POLICY_URL has no default, so without that JSON field this returns the bare server
     * URL.
     */
    public static String getPricingPolicyUrl() {
        return getServerUrl() + getConfigString(PRICING_POLICY_URL);
    }

    public static String getAboutFileUrl() {
        return getServerUrl() + getConfigString(ABOUT_FILE);
    }

    public static String getSupportFileUrl() {
        return getServerUrl() + getConfigString(SUPPORT_FILE);
    }

    public static String getTermsFileUrl() {
        return getServerUrl() + getConfigString(TERMS_FILE);
    }

    /**
     * Path part defaults to "/icons".
     */
    public static String getIconUrlPath() {
        return getServerUrl() + getConfigString(ICON_URL_PATH);
    }

    public static boolean getIsAccountETGLogic() {
        return getConfigBoolean(ETG_ACCOUNT_LOGIC);
    }

    /** Whether the app runs as Access-A-Ride. */
    public static boolean isAccessARide() {
        // ACCESS_A_RIDE has no default, so this is false unless the JSON sets it.
        return getConfigBoolean(ACCESS_A_RIDE);
    }

    /**
     * Unlike the URL getters, the three path getters here and below return the plain value with no
     * server URL in front; each defaults to a relative name.
     */
    public static String getInitFilesPath() {
        return getConfigString(INIT_FILES_PATH);
    }

    public static String getStorageIconPath() {
        return getConfigString(STORAGE_ICON_PATH);
    }

    public static String getAssetsIconPath() {
        return getConfigString(ASSETS_ICON_PATH);
    }

    public static String getAuthToken() {
        return getConfigString(AUTH_TOKEN);
    }

    /**
     * Interval value is stored as an int, so this returns the parsed value or the default of 5000.
     */
    public static int getReservationMonitorInterval() {
        return getConfigInteger(RESERVATION_MONITOR_INTERVAL);
    }

    public static int getReservationMonitorIntervalBackground() {
        return getConfigInteger(RESERVATION_MONITOR_INTERVAL_BACKGROUND);
    }

    public static String getFareDescriptionText() {
        return getConfigString(FARE_DESCRIPTION_TEXT);
    }

    /**
     * Returns Company ID of the client.
     *
     * @return Company ID.
     */
    public static String getCompanyId() {
        // Default is "P" when the JSON has no COMPANY_ID.
        return getConfigString(COMPANY_ID);
    }

    /**
     * SYS_COMP_NAME has no default, so this returns "" unless the JSON sets it.
     */
    public static String getSystemCompanyName() {
        return getConfigString(SYS_COMP_NAME);
    }

    public static boolean isDebug() {
        return getConfigBoolean(DEBUG);
    }

    /** Where Google's web services are (directions, static map, distance matrix). */
    public static String getGoogleApiUrl() {
        return getConfigString(GOOGLE_API_URL);
    }

    /** Base URL of the REST API of SellarelApiService. */
    public static String getApiUrl() {
        return getConfigString(API_URL);
    }

    /**
     * Default prompt text comes from _NEW_RIDE_TEXT.
     */
    public static String getNewRideText() {
        return getConfigString(NEW_RIDE_TEXT);
    }

    /**
     * Returns the same set instance that initPorts fills, not a snapshot, so callers see any later
     * additions. It is empty before init.
     */
    @NonNull
    public static Set<Integer> getHttpPorts() {
        return httpPorts;
    }

    @NonNull
    public static Set<Integer> getHttpsPorts() {
        return httpsPorts;
    }

    /**
     * Checks one server URL and competes with its mirror task for selectedUrl. The shared fields
     * selectedUrl and urlCheckTime are touched only while the Config class lock is held.
     */
    static class UrlChecker implements Runnable {

        private final String url;
        private final String competitorUrl;
        private final String servletEntryPoint;
        private final int backgroundCoeff;
        /**
         * Run counter that cycles from 0 to backgroundCoeff - 1. Only this task touches it, and
         * fixed-delay runs of one task never overlap.
         */
        private int currentCoeff = 0;

        UrlChecker(String url, String competitorUrl, String servletEntryPoint, int backgroundCoeff) {
            this.url = url;
            this.competitorUrl = competitorUrl;
            this.backgroundCoeff = backgroundCoeff;
            this.servletEntryPoint = servletEntryPoint;
        }

        @Override
        public void run() {
            try {
                // When the reservation screen is not running, check only every backgroundCoeff-th run
                if (!ReservationActivity.isStarted && currentCoeff != 0) {
                    return;
                }
                // Logging takes the lock so that the URL and time printed belong to the same
                // state.
                if (Config.ENABLE_LOGS) {
                    synchronized (Config.class) {
                        Logger.print(TAG, "starting... url = " + selectedUrl + ", time = " + urlCheckTime);
                    }
                }
                try {
                    long start = System.currentTimeMillis();
                    // Elapsed time covers the whole GET to url plus the entry path, not just the
                    // connect; this is the number the two servers are compared on.
                    NetworkUtils.HttpNetworkResponse response = NetworkUtils.sendGet(url + servletEntryPoint, CONNECTION_TIMEOUT, ENABLE_LOGS, "ConnectionTester");
                    long connectionTime = System.currentTimeMillis() - start;
                    // Only HTTP 200 counts as success; any other code is handled like a failure
                    // below.
                    if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        synchronized (Config.class) {
                            // If this URL is already selected, its latest time is recorded so the
                            // competitor is judged against a current figure.
                            if (selectedUrl.equals(url)) {
                                urlCheckTime = connectionTime;
                            } else {
                                // Switch only when this server beat the recorded time. For
                                // example, if the selected URL was recorded at 300 ms and this one
                                // answered in 120 ms, this one becomes selected with 120. After a
                                // failover, the recorded time is the sentinel, so any success
                                // wins.
                                if (urlCheckTime > connectionTime) {
                                    selectedUrl = url;
                                    urlCheckTime = connectionTime;
                                }
                            }
                        }
                    } else {
                        synchronized (Config.class) {
                            // Failure matters only when this URL is selected. Selection moves to
                            // the competitor, and the time is reset to the sentinel until the
                            // competitor's own check records a real one.
                            if (selectedUrl.equals(url)) {
                                selectedUrl = competitorUrl;
                                urlCheckTime = BAD_URL_CHECK_TIME;
                            }
                        }
                    }
                } catch (IOException e) {
                    Logger.print(TAG, "IoException " + e.getMessage());
                    // A connection error triggers the same failover as a non-200 response.
                    synchronized (Config.class) {
                        if (selectedUrl.equals(url)) {
                            selectedUrl = competitorUrl;
                            urlCheckTime = BAD_URL_CHECK_TIME;
                        }
                    }
                } catch (Throwable e) {
                    // Other errors are logged with no switch. Catching them also stops the
                    // exception from leaving run, which would end all future runs of a fixed-delay
                    // task.
                    Logger.print(TAG, "Throwable was caught during UrlCheck task " + e.getMessage());
                }
                if (Config.ENABLE_LOGS) {
                    synchronized (Config.class) {
                        Logger.print(TAG, "stopped... url = " + selectedUrl + ", time = " + urlCheckTime);
                    }
                }
            } finally {
                // Runs even after the early return, so the count keeps cycling. With a factor of
                // 4, count 0 runs the probe and counts 1, 2 and 3 are skipped while the
                // reservation screen is not started, so the background probe happens about once
                // every 60 s.
                currentCoeff = ++currentCoeff % backgroundCoeff;
            }
        }
    }
}
