package com.sellarel.jlimomapprototype.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.sellarel.jlimomapprototype.events.PushNotificationEvent;
import com.sellarel.jlimomapprototype.utils.notifications.JLimoNotificationManager;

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

    private final List<Integer> heard = new ArrayList<>();

    @Subscribe
    public void onPush(PushNotificationEvent event) {
        heard.add(event.jobId);
    }

    @Test
    public void aCarComingPushInTheBackgroundIsPostedAndNotified() {
        Context context = RuntimeEnvironment.getApplication();
        // No process of the app at foreground importance: the app is in the background.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        JLimoFBMessagingService service = Robolectric.buildService(JLimoFBMessagingService.class).get();
        service.notificationManager = new JLimoNotificationManager(context);
        Bundle data = new Bundle();
        data.putString("payload", "{\"data.call_back_url\":[\"42\"],\"data.message\":[\"Your car is coming.\"]}");
        EventBus.getDefault().register(this);
        try {
            service.onMessageReceived(new RemoteMessage(data));
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertEquals(1, heard.size());
        assertEquals(42, (int) heard.get(0));
        Notification notice = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(42);
        assertEquals("JLimo", shadowOf(notice).getContentTitle());
        assertEquals("Your car is coming", shadowOf(notice).getContentText());
    }
}
