/*
 * Base activity that asks for runtime permissions and reports the outcome through one callback.
 * onRequestPermissions stores the callback and starts the request under a fixed request code.
 * onRequestPermissionsResult then matches that code and clears the stored callback, so it fires at
 * most once. Finally it reports either all granted or the list of refused permissions.
 */
package com.sellarel.jlimomapprototype.activity;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that asks the user for runtime permissions and tells the caller the outcome.
 */
public class PermissionActivity extends AppCompatActivity {

    private static final int REQUEST_PERMISSIONS = 7001;

    private RequestPermissionsCallback requestPermissionsCallback;

    public void onRequestPermissions(String[] permissions, RequestPermissionsCallback callback) {
        // Only one callback is kept. A second request before the first result replaces it, so the
        // first caller never hears back.
        requestPermissionsCallback = callback;
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RequestPermissionsCallback callback = requestPermissionsCallback;
        if (requestCode != REQUEST_PERMISSIONS || callback == null) {
            return;
        }
        // Cleared before calling out, so a repeated result is ignored and a new request made
        // inside the callback is not wiped.
        requestPermissionsCallback = null;
        List<PermissionInfo> rejected = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant entry counts as refused. For example, two
            // permissions with only one result mark the second as refused.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                PermissionInfo info = new PermissionInfo();
                info.name = permissions[i];
                rejected.add(info);
            }
        }
        // A request the user dismissed comes back with no permissions at all: that is a refusal too.
        if (rejected.isEmpty() && permissions.length > 0) {
            callback.onPermissionsGranted();
        } else {
            callback.onPermissionsRejected(rejected);
        }
    }

    public interface RequestPermissionsCallback {
        void onPermissionsGranted();

        void onPermissionsRejected(List<PermissionInfo> permissions);
    }
}
