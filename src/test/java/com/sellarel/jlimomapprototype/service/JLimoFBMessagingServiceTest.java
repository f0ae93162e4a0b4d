/*
 * Feeds JSON push payloads to JLimoFBMessagingService and records the job ids of the
 * PushNotificationEvents the service posts on the default EventBus. Robolectric's ActivityManager
 * shadow controls whether the app looks foreground or background. The NotificationManager shadow
 * shows which notifications were posted, looked up by job id.
 */
package com.sellarel.jlimomapprototype.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.sellarel.jlimomapprototype.events.PushNotificationEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JLimoFBMessagingServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new test instance for each test, so this list starts empty every time.
     */
    private final List<Integer> heard = new ArrayList<>();

    @Subscribe
    public void onPush(PushNotificationEvent event) {
        heard.add(event.jobId);
    }

    /** Delivers the payload to the service with the app in the foreground or not. */
    private void push(String payload, boolean foreground) {
        // The process list holds this package at foreground importance, and an empty list makes
        // the app count as background.
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1, null);
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(foreground ? Collections.singletonList(app) : Collections.emptyList());
        // A new service is created for each push.
        JLimoFBMessagingService service = Robolectric.buildService(JLimoFBMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("payload", payload);
        // Registered only around the single delivery. The finally block unregisters even when
        // delivery throws, so the shared default bus is not left holding this instance.
        EventBus.getDefault().register(this);
        try {
            // The service receives the JSON under the "payload" key of the message data, with each
            // field given as an array of strings.
            service.onMessageReceived(new RemoteMessage(data));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The service posts its notification under the job id, which is why the id doubles as the
     * lookup key.
     */
    private Notification notice(int jobId) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(jobId);
    }

    @Test
    public void aCarComingPushInTheBackgroundIsPostedAndNotified() {
        push("{\"data.call_back_url\":[\"42\"],\"data.message\":[\"Your car is coming.\"]}", false);

        assertEquals(Collections.singletonList(42), heard);
        assertEquals("JLimo", shadowOf(notice(42)).getContentTitle());
        // The shown text loses the message's trailing period: "Your car is coming." becomes "Your
        // car is coming".
        assertEquals("Your car is coming", shadowOf(notice(42)).getContentText());
    }

    @Test
    public void aCarArrivedPushInTheForegroundIsOnlyPosted() {
        push("{\"data.call_back_url\":[\"43\"],\"data.message\":[\"Your car has arrived.\"]}", true);

        assertEquals(Collections.singletonList(43), heard);
        // In the foreground the event is still posted, but no notification is shown at all.
        assertTrue(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void dataInsideAValueIsKept() {
        // The extra data.url field, whose value itself contains "data", must not disturb parsing:
        // job id 44 is still read.
        push("{\"data.call_back_url\":[\"44\"],\"data.message\":[\"Your car is coming.\"],\"data.url\":[\"https://x.example/data\"]}", false);

        assertEquals(Collections.singletonList(44), heard);
    }
}
