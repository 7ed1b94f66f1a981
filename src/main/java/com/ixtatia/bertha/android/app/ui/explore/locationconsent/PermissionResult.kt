/*
 * Holds one permission's raw request outcome, which PermissionRequestResult classifies.
 */
package com.ixtatia.bertha.android.app.ui.explore.locationconsent

data class PermissionResult(
    val permission: String,
    val grantResult: Int,
    val deniedWithoutShowing: Boolean,
    val revokedByPolicy: Boolean
)
