// Stand-in for the Android-Permissions library's com.nabinbhandari.android.permissions.PermissionHandler.
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {
    public abstract void onGranted();
}
