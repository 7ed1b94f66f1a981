/*
 * Declares two synchronous checks: location permission and whether location is switched on.
 */
package com.ixtatia.bertha.android.app.usecase.location

interface GetLocationStatusUseCase {

  fun isLocationPermissionGranted(): Boolean
  fun isLocationEnabled(): Boolean
}
