package com.sellarel.jlimomapprototype;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.ws.obj.Ws_InitParam;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.Backend;

/** Starts the backend replacement on a free port and points Config at it. */
public final class TestBackend {

    private TestBackend() {
    }

    public static Backend start() throws Exception {
        // Port 0 lets the system pick a free port, so tests do not collide on a fixed one.
        Backend backend = Backend.start(0);
        // Config keeps these flags in static fields that survive between tests in the same JVM.
        // They are set back to false before Config.init below.
        for (String name : new String[]{"isInitialized", "urlMonitorStarted"}) {
            Field field = Config.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(null, false);
        }
        // Settings a previous test put in through setConfig are dropped here.
        paramMap().clear();
        String url = backend.url();
        // Every server URL points at the backend, and the backup is left empty. The JSON is built
        // by concatenation, so the URL and token must not contain quotes.
        Config.init("{\"SERVER_URL\":\"" + url + "\",\"SERVER_URL_BACKUP\":\"\",\"AUTH_TOKEN\":\"" + Backend.TOKEN
                + "\",\"PRICING_POLICY_URL\":\"/pricing.html\",\"API_URL\":\"" + url + "\",\"GOOGLE_API_URL\":\"" + url + "\"}", false);
        return backend;
    }

    /** Waits for the stream to end. */
    public static <T> TestObserver<T> await(Observable<T> observable) throws InterruptedException {
        TestObserver<T> observer = observable.test();
        // Waits at most 30 s. On timeout the observer is returned without a terminal event, and
        // the caller's assertions report it.
        observer.awaitTerminalEvent(30, TimeUnit.SECONDS);
        return observer;
    }

    /** The message of the stream's error. */
    public static String error(Observable<?> observable) throws InterruptedException {
        TestObserver<?> observer = await(observable);
        observer.assertNoValues();
        // Expects an error. If the stream completed normally, get(0) throws
        // IndexOutOfBoundsException.
        return observer.errors().get(0).getMessage();
    }

    /** Changes one of the company settings the launcher stored. */
    public static void setInitParam(String name, Object value) {
        Context context = RuntimeEnvironment.getApplication();
        // The stored settings go through JSON to get a tree that one field can be changed in.
        JsonObject params = GsonUtils.fromJson(GsonUtils.toJson(AppState.getInitParameters(context)), JsonObject.class);
        // The value is parsed as JSON. true becomes a boolean and 5 a number, so a string must be
        // passed with its own quotes.
        params.add(name, JsonParser.parseString(String.valueOf(value)));
        AppState.setInitParameters(context, GsonUtils.fromJson(params.toString(), Ws_InitParam.class));
    }

    /** Changes one of the app's settings as Config holds them once it has read the settings file. */
    public static void setConfig(String name, boolean value) throws Exception {
        // The value lasts until the next start() clears the map.
        paramMap().put(name, new Config.ConfigValue(value));
    }

    /** Config's settings as it read them. */
    @SuppressWarnings("unchecked")
    private static Map<String, Config.ConfigValue> paramMap() throws Exception {
        Field params = Config.class.getDeclaredField("paramMap");
        params.setAccessible(true);
        return (Map<String, Config.ConfigValue>) params.get(null);
    }

    /** Runs the main looper until the condition holds (AsyncTask results are posted to it). */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 1500 rounds of 20 ms, about 30 s. On timeout it returns without failing, so
        // callers assert afterwards.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
