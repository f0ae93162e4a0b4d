package com.sellarel.jlimomapprototype;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application; its context serves code that has none of its own.
 */
public class JLimoMapPrototype extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
