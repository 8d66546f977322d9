/*
 * Three hooks an implementer receives for permission-request outcomes.
 */
package com;

public interface PermissionCallback {
    public void onAllGranted();
    public void onPermissionsGranted();
    public void onPermissionDenied();
}
