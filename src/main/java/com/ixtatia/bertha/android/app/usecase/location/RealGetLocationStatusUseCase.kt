/*
 * Answers location-status queries from the Android location service and an injected permission
 * checker. Each call reads the current state, so results can change between calls.
 */
package com.ixtatia.bertha.android.app.usecase.location

import android.Manifest
import android.content.Context
import android.content.Context.LOCATION_SERVICE
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER

import com.ixtatia.bertha.android.lib.android.PermissionChecker

import javax.inject.Inject

class RealGetLocationStatusUseCase @Inject constructor(context: Context,
                                                       private val permissionChecker: PermissionChecker) :
  GetLocationStatusUseCase {

  /**
   * Resolved once at construction; the cast throws if the system service is unavailable.
   */
  private val locationManager = context.getSystemService(LOCATION_SERVICE) as LocationManager

  /**
   * Only the fine location permission is checked.
   */
  override fun isLocationPermissionGranted() =
    permissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)

  /**
   * True if either provider is on; when GPS is enabled the network check is skipped.
   */
  override fun isLocationEnabled() =
    locationManager.isProviderEnabled(GPS_PROVIDER)
        || locationManager.isProviderEnabled(NETWORK_PROVIDER)
}
