package com.ixtatia.bertha.android.app.ui.explore.locationconsent

/**
 * Assigned by PermissionRequestResult; DENIED is used when neither denial flag is set.
 */
enum class PermissionState {
    GRANTED, //The user granted your app access to the requested permission(s)
    DENIED, //The user denied your app access to the permission(s).
    REVOKED_BY_POLICY, //The permission(s) were revoked by policy.
    DENIED_NOT_SHOWN; //The permission was denied without the request being shown.
}
