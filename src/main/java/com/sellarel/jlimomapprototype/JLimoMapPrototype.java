package com.sellarel.jlimomapprototype;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import com.sellarel.jlimomapprototype.di.DaggerAppComponent;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.network.NetworkUtils;

import java.io.IOException;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * The app's Application: loads the settings, starts the server URL monitor and builds the object
 * graph; its context serves code that has none of its own.
 */
public class JLimoMapPrototype extends Application implements HasAndroidInjector {

    private static final String TAG = JLimoMapPrototype.class.getSimpleName();

    /** The settings file in the assets; a missing one leaves Config on its defaults. */
    static final String SETTINGS_FILE = "init/config.json";

    /**
     * Set in onCreate; getContext() returns null before then.
     */
    private static Context context;

    @Inject
    DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector;

    @Inject
    DispatchingAndroidInjector<Service> dispatchingServiceInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so getContext() works for everything onCreate starts below.
        context = getApplicationContext();
        // readSettings gives null when the file can't be read, so Config.init must accept null.
        Config.init(readSettings(), false);
        Config.startUrlMonitor();
        // Injection runs last; both dispatcher fields stay null until this line.
        DaggerAppComponent.builder().addAppContext(this).build().inject(this);
    }

    public static Context getContext() {
        return context;
    }

    /** Services go to the service dispatcher, everything else to the activity one. */
    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector<Object> androidInjector() {
        // The casts are unchecked: the dispatchers are typed to Activity and Service, while this
        // injector takes any object.
        return instance -> ((AndroidInjector<Object>) (AndroidInjector<?>) (instance instanceof Service
                ? dispatchingServiceInjector : activityDispatchingAndroidInjector)).inject(instance);
    }

    /**
     * Logs and returns null when the asset can't be opened or read.
     */
    private String readSettings() {
        try {
            return NetworkUtils.read(getAssets().open(SETTINGS_FILE));
        } catch (IOException e) {
            Logger.print(TAG, "Can not read " + SETTINGS_FILE + ": " + e.getMessage());
            return null;
        }
    }
}
