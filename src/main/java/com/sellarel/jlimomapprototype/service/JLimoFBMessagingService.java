/*
 * Handles incoming Firebase push messages. Each message's JSON payload is parsed into FBCMPayload;
 * a job id taken from it is posted on the EventBus, and a translated system notification is shown
 * only when the app is not in the foreground. isAppInForeground makes that decision by scanning
 * the running processes.
 */
package com.sellarel.jlimomapprototype.service;

import android.app.ActivityManager;
import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.events.PushNotificationEvent;
import com.sellarel.jlimomapprototype.translator.TranslationManager;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.notifications.IJLimoNotificationManager;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class JLimoFBMessagingService extends FirebaseMessagingService {

    private static final String TAG = JLimoFBMessagingService.class.getSimpleName();

    /**
     * Incoming message texts are compared to these case-insensitively to choose which notification
     * to show.
     */
    private static final String YOUR_CAR_IS_COMING_STRING_IDENTIFIER = "Your car is coming.";
    private static final String YOUR_CAR_HAS_ARRIVED_STRING_IDENTIFIER = "Your car has arrived.";

    @Inject
    IJLimoNotificationManager notificationManager;

    public JLimoFBMessagingService() {

    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so notificationManager is set before any message
        // can be handled.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage){
        try {
            String payload = remoteMessage.getData().get("payload");
            // Every literal "data." in the raw payload is removed before parsing; a missing
            // payload throws here and is caught, logged, and skipped.
            payload = payload.replace("data.", "");
            FBCMPayload payloadObj = GsonUtils.fromJson(payload, FBCMPayload.class);
            TranslationManager translationManager = TranslatorFactory.getTranslationManager(getApplicationContext());

            if (payloadObj != null) {
                Integer jobId = null;
                // The first callback URL entry is read as a numeric job id and posted on the
                // EventBus whether or not the app is in the foreground. A non-numeric value leaves
                // jobId null, so no notification follows.
                if (payloadObj.call_back_url != null && payloadObj.call_back_url.size() > 0 && !StringUtils.isNullOrEmpty(payloadObj.call_back_url.get(0))) {
                    try {
                        jobId = Integer.valueOf(payloadObj.call_back_url.get(0));
                        EventBus.getDefault().post(new PushNotificationEvent(jobId));

                    } catch (Throwable e) {
                        Logger.print(TAG, "can not parse job id");
                    }
                }
                // notifications are only shown while the app is in the background
                if (!isAppInForeground(getApplicationContext())) {
                    // A notification needs a first message entry, a job id above zero, and a match
                    // to one of the two known texts; any other text is ignored. The "arrived" text
                    // is shown to the user through the "Your car is arriving" translation key.
                    if (payloadObj.message != null && payloadObj.message.size() > 0 && !StringUtils.isNullOrEmpty(payloadObj.message.get(0)) && jobId != null && jobId > 0) {
                        if (YOUR_CAR_HAS_ARRIVED_STRING_IDENTIFIER.equalsIgnoreCase(payloadObj.message.get(0))) {
                            notificationManager.showNotification(jobId, getString(R.string.app_name),
                                    translationManager.getTranslation(AppState.getCurrentLangCode(getApplicationContext()), "Your car is arriving"));
                       } else if (YOUR_CAR_IS_COMING_STRING_IDENTIFIER.equalsIgnoreCase(payloadObj.message.get(0))){
                            notificationManager.showNotification(jobId, getString(R.string.app_name), translationManager.getTranslation(AppState.getCurrentLangCode(getApplicationContext()), "Your car is coming"));
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.print(TAG, "can not process push message");
        }

        // The superclass handler runs after every message, even one that failed to process.
        super.onMessageReceived(remoteMessage);
    }

    /**
     * Returns true only when a running process whose name equals the package name has foreground
     * importance. A null process list counts as background.
     */
    public static boolean isAppInForeground(Context context) {
        List<ActivityManager.RunningAppProcessInfo> appProcesses = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gson target for the push payload; each field is a list matching a JSON array, and only the
     * first entries of call_back_url and message are read.
     */
    public static class FBCMPayload {
        public List<String> call_back_url;
        public List<String> message;
        public List<String> type;
        public List<String> url;
    }
}
