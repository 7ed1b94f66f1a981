/*
 * Classifies each raw permission result into a PermissionState and indexes the states by
 * permission name.
 */
package com.ixtatia.bertha.android.app.ui.explore.locationconsent

import android.content.pm.PackageManager

data class PermissionRequestResult(val requestCode: Int, val permissionResults: List<PermissionResult>) {

    private val permissionStates: List<PermissionState> = permissionResults.map {
        // Checked in order: a grant wins over every flag, then revoked-by-policy, then
        // denied-without-showing, otherwise plain denied.
        when {
            it.grantResult == PackageManager.PERMISSION_GRANTED -> PermissionState.GRANTED
            it.revokedByPolicy -> PermissionState.REVOKED_BY_POLICY
            it.deniedWithoutShowing -> PermissionState.DENIED_NOT_SHOWN
            else -> PermissionState.DENIED
        }
    }

    /**
     * With a duplicate permission name, toMap keeps the last entry.
     */
    private val permissionStateMap: Map<String, PermissionState> = permissionResults
        .map { it.permission }
        .zip(permissionStates).toMap()

    /**
     * Throws a NullPointerException for a permission that is not in the results.
     */
    fun getPermissionState(permission: String) = permissionStateMap[permission]!!
}
