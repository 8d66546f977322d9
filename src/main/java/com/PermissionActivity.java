/*
 * Asks for Android runtime permissions and reports the outcome through a PermissionCallback.
 * checkPermissions stores the callback and then requests only the permissions not yet held, using
 * request code 200. The system's answer arrives in onRequestPermissionsResult, which calls
 * onAllGranted when every result is granted and onPermissionDenied otherwise.
 */
package com;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionActivity extends BaseActivity {

    private PermissionCallback callback;

    /**
     * Must match the case 200 label in onRequestPermissionsResult, which ignores results under any
     * other code.
     */
    private final int requestCode = 200;

    private String[] permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Filters out the permissions already held; if none remain, the callback gets onAllGranted at
     * once and no system dialog is shown.
     */
    private void requestMissingPermissions(String[] permissions) {
        ArrayList<String> missingPerms = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (!isGranted(this, permissions[i])) missingPerms.add(permissions[i]);
        }
        if (missingPerms.isEmpty()) {
            if (callback != null) callback.onAllGranted();
            return;
        }
        ActivityCompat.requestPermissions(this, missingPerms.toArray(new String[missingPerms.size()]), requestCode);
    }

    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        this.permissions = permissions;
        this.callback = callback;
        requestMissingPermissions(this.permissions);
    }

    /**
     * Below API 23 permissions are granted at install time, so every permission counts as granted
     * there.
     */
    public boolean isGranted(Context context, String permission) {
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200: {
                // An empty result array, as when the request is interrupted, starts false and
                // stays false, so it is reported as a denial.
                boolean permissionGranted = grantResults.length > 0;
                List<String> denied = new LinkedList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    int result = grantResults[i];
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permissions[i]);
                        permissionGranted = false;
                    }
                }
                if (callback != null) {
                    if (permissionGranted) callback.onAllGranted();
                    else {
                        // Whether or not some denied permission has its rationale suppressed,
                        // onPermissionDenied is called exactly once.
                        for (String s : denied) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, s)) {
                                callback.onPermissionDenied();
                                return;
                            }
                        }
                        callback.onPermissionDenied();
                    }
                }
                break;
            }
        }
    }
}
