package com.sellarel.jlimomapprototype.activity.launcher.tasks;

import android.content.Context;

/**
 * One step of the launcher; it reports to its listener when done.
 */
public abstract class LauncherTask {

    private final Context context;
    private LauncherTaskListener launcherTaskListener;

    public LauncherTask(Context context) {
        this.context = context;
    }

    public abstract void execute();

    public Context getContext() {
        return context;
    }

    public LauncherTaskListener getLauncherTaskListener() {
        return launcherTaskListener;
    }

    public void setLauncherTaskListener(LauncherTaskListener launcherTaskListener) {
        this.launcherTaskListener = launcherTaskListener;
    }

    public interface LauncherTaskListener {
        void onSuccess(Object result);

        void onFail(String message);
    }
}
