/*
 * Listens for incoming SMS broadcasts, takes a numeric activation code from messages that contain
 * a fixed prompt, and hands it to every callback registered by any activity. Callers use
 * requestPermissions first to get RECEIVE_SMS and READ_SMS. That step is skipped when the app's
 * init parameters turn the SMS receiver off. Next comes registerReceiver, which does nothing
 * unless both permissions are granted, and finally unregisterReceiver. One shared receiver
 * instance is registered with each activity, all activities share a static map from activity to
 * its callbacks, and the instance keeps the last code it delivered.
 */
package com.sellarel.jlimomapprototype.utils;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.telephony.SmsMessage;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sellarel.jlimomapprototype.activity.PermissionActivity;
import com.sellarel.jlimomapprototype.appdata.AppState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SmsReceiver extends BroadcastReceiver {

    public static final String TAG = "com.sellarel.jlimomapprototype.utils.SmsReceiver";
    public static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    /**
     * Lazily created instance, so every activity registers and unregisters the same receiver
     * object.
     */
    private static SmsReceiver smsReceiver;
    /**
     * Keyed by activity so unregisterReceiver can drop one activity's callbacks; the set ignores a
     * callback added twice.
     */
    private static Map<Activity, Set<SmsReceiverCallback>> callbackMap = Collections.synchronizedMap(new HashMap<Activity, Set<SmsReceiverCallback>>());
    /**
     * Last code passed to callbacks; onReceive compares new codes against it.
     */
    private String code = "";

    /**
     * The second null check inside the lock stops two threads from each creating an instance.
     */
    private static SmsReceiver getInstance() {
        if (smsReceiver == null) {
            synchronized (SmsReceiver.class) {
                if (smsReceiver == null) {
                    smsReceiver = new SmsReceiver();
                }
            }
        }
        return smsReceiver;
    }

    /**
     * Returns silently without registering when a permission is missing.
     */
    public static void registerReceiver(@NonNull PermissionActivity activity, SmsReceiverCallback callback) {
        if(isPermissionsGranted(activity)) {
            registerReceiverInt(activity, callback);
        }
    }

    public static void requestPermissions(@NonNull PermissionActivity activity, RequestPermissionsCallback callback) {
        // With the feature turned off, callers hear "granted" at once and no prompt is shown.
        if(!AppState.getInitParameters(activity).isEnableSMSReceiver()) {
            callback.onPermissionsGranted();
            return;
        }

        final List<String> neededPermissions = getNeededPermissions(activity);

        if (neededPermissions.isEmpty()) {
            callback.onPermissionsGranted();
        } else {
            activity.onRequestPermissions(neededPermissions.toArray(new String[neededPermissions.size()]), new PermissionActivity.RequestPermissionsCallback() {
                @Override
                public void onPermissionsGranted() {
                    callback.onPermissionsGranted();
                }

                @Override
                public void onPermissionsRejected(List<android.content.pm.PermissionInfo> permissions) {
                    Logger.print(TAG, "Permissions were rejected");
                    callback.onPermissionsRejected(permissions);
                }
            });
        }
    }

    public static boolean isPermissionsGranted(@NonNull PermissionActivity activity) {
        return getNeededPermissions(activity).isEmpty();
    }

    @NonNull
    private static List<String> getNeededPermissions(@NonNull PermissionActivity activity) {
        final List<String> neededPermissions = new ArrayList<>();
        // Each missing permission is added, so an empty list means both are granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            neededPermissions.add(Manifest.permission.RECEIVE_SMS);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            neededPermissions.add(Manifest.permission.READ_SMS);
        }
        return neededPermissions;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(SMS_RECEIVED)) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                // A long SMS can arrive as several PDUs; their bodies are joined in order before
                // the prompt is searched for.
                Object[] pdus = (Object[]) bundle.get("pdus");
                if(pdus == null || pdus.length == 0) {
                    return;
                }
                SmsMessage[] messages = new SmsMessage[pdus.length];
                StringBuilder sb = new StringBuilder();
                for(int i = 0; i < pdus.length; i++) {
                    messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    sb.append(messages[i].getMessageBody());
                }
                String message = sb.toString();
                // All non-digits are stripped. For example, "Enter activation code: 1234 valid 10
                // min" gives "123410". When that differs from the previous code it is cut to its
                // first four digits, "1234"; a code equal to the previous one is sent as is.
                if(message.contains("Enter activation code:")) {
                    String resultCode = message.replaceAll("[^0-9]", "");
                    if(resultCode != null) {
                        if(!code.equals(resultCode)) {
                            if(resultCode.length() > 4) {
                                resultCode = resultCode.substring(0, 4);
                            }
                        }
                        // Callbacks get the code before it is stored as the last one.
                        fireCallback(resultCode);
                        code = resultCode;
                    }
                }
            }
        }
    }

    /**
     * Registers the shared instance with the activity on each call, creating the activity's
     * callback set on first use.
     */
    private static synchronized void registerReceiverInt(@NonNull PermissionActivity activity, SmsReceiverCallback callback) {
        IntentFilter filter = new IntentFilter(SMS_RECEIVED);
        activity.registerReceiver(getInstance(), filter);
        if(SmsReceiver.callbackMap.get(activity) == null) {
            SmsReceiver.callbackMap.put(activity, new HashSet<SmsReceiverCallback>());
        }
        SmsReceiver.callbackMap.get(activity).add(callback);
    }

    public static synchronized void unregisterReceiver(@NonNull PermissionActivity activity) {
        try {
            // Errors such as unregistering a receiver that was never registered are caught, so the
            // map cleanup below still runs.
            activity.unregisterReceiver(getInstance());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if(SmsReceiver.callbackMap.containsKey(activity) && SmsReceiver.callbackMap.get(activity) != null) {
            SmsReceiver.callbackMap.remove(activity);
        }
    }

    /**
     * Delivers the code to every activity's callbacks, not just one activity's.
     */
    private synchronized void fireCallback(String code) {
        for(Map.Entry<Activity, Set<SmsReceiverCallback>> entry : callbackMap.entrySet()) {
            if(entry.getValue() != null) {
                for(SmsReceiverCallback callback : entry.getValue()) {
                    callback.receivedActivationCode(code);
                }
            }
        }
    }

    /**
     * Receives the digits taken from a matching SMS.
     */
    public interface SmsReceiverCallback {
        void receivedActivationCode(String code);
    }

    /**
     * Gets the outcome of requestPermissions, including immediate success when nothing had to be
     * asked.
     */
    public interface RequestPermissionsCallback {
        void onPermissionsGranted();
        void onPermissionsRejected(List<android.content.pm.PermissionInfo> permissions);
    }
}
