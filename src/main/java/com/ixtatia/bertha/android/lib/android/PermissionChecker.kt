/*
 * Declares one check that answers, as a Boolean, whether a named permission is granted.
 */
package com.ixtatia.bertha.android.lib.android

interface PermissionChecker {

    fun hasPermission(permission: String): Boolean
}
