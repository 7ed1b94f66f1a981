/*
 * Implements PermissionChecker by passing each query to the hasPermission extension on the
 * injected Context, so callers need no Context themselves.
 */
package com.ixtatia.bertha.android.lib.android

import android.content.Context
import com.ixtatia.bertha.android.lib.android.extensions.hasPermission
import javax.inject.Inject

class AndroidPermissionChecker @Inject constructor(private val context: Context) : PermissionChecker {
  override fun hasPermission(permission: String) = context.hasPermission(permission)
}
