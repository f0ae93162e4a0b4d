/*
 * Runs SmsReceiver under Robolectric on a real PermissionActivity. One test broadcasts hand-built
 * SMS PDUs and checks that only the activation code reaches the callback. The other denies both
 * SMS permissions and checks that the rejection callback receives them. The sms helper builds the
 * array placed in the "pdus" extra.
 */
package com.sellarel.jlimomapprototype.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Looper;

import com.sellarel.jlimomapprototype.activity.PermissionActivity;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.ws.obj.Ws_InitParam;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own set-up activity.
     */
    private final PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();

    /** An SMS-DELIVER PDU (3GPP) from "1234" whose body is the text in UCS-2. */
    public static Object[] sms(String text) throws Exception {
        byte[] body = text.getBytes("UTF-16BE");
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The header ends with the body's byte length cast to byte; UCS-2 uses two bytes per
        // character here, so "See you at 10" gives 26.
        pdu.write(new byte[]{0, 4, 4, (byte) 0x81, 0x21, 0x43, 0, 8, 0x52, 1, 1, 0, 0, 0, 0, (byte) body.length});
        pdu.write(body);
        // Wrapped in an Object array because the pdus extra holds one entry per PDU.
        return new Object[]{pdu.toByteArray()};
    }

    @Test
    public void anActivationSmsDeliversItsCodeAndOtherSmsAreIgnored() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        List<String> codes = new ArrayList<>();
        SmsReceiver.registerReceiver(activity, codes::add);
        try {
            activity.sendBroadcast(new Intent(SmsReceiver.SMS_RECEIVED).putExtra("pdus", sms("See you at 10")));
            activity.sendBroadcast(new Intent(SmsReceiver.SMS_RECEIVED).putExtra("pdus", sms("Enter activation code: 4821")));
            // The broadcasts are delivered on the main looper, so it is idled before the finally
            // block unregisters the receiver.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            SmsReceiver.unregisterReceiver(activity);
        }
        // Only the activation message yields a code; the plain message adds nothing to the list.
        assertEquals(Collections.singletonList("4821"), codes);
    }

    @Test
    public void aRefusedSmsPermissionGoesToTheRejectedPath() {
        // The request is made with enableSMSReceiver switched on in the stored init parameters.
        AppState.setInitParameters(activity, GsonUtils.fromJson("{\"enableSMSReceiver\":true}", Ws_InitParam.class));
        List<String> rejected = new ArrayList<>();
        SmsReceiver.requestPermissions(activity, new SmsReceiver.RequestPermissionsCallback() {
            @Override
            public void onPermissionsGranted() {
                rejected.add("granted");
            }

            @Override
            public void onPermissionsRejected(List<PermissionInfo> permissions) {
                for (PermissionInfo permission : permissions) {
                    rejected.add(permission.name);
                }
            }
        });
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Feeds the recorded request back with both permissions denied, in the order they were
        // requested.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Both denied permissions reach onPermissionsRejected in request order, and "granted"
        // never appears, so onPermissionsGranted was not called.
        assertEquals(Arrays.asList(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS), rejected);
    }
}
