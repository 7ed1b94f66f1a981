/*
 * Decides whether the device is close enough to a filling station to fuel there. It takes the
 * first Location state whose fix is under 50 m accurate and under five minutes old by the injected
 * clock. It then measures from that fix to the station's coordinates, and treats up to and
 * including 150 m as within reach.
 */
package com.ixtatia.bertha.android.app.usecase.fillingstation

import com.ixtatia.bertha.android.app.data.clock.Clock
import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.app.data.location.GeoLocationFix
import com.ixtatia.bertha.android.app.data.location.LocationService
import com.ixtatia.bertha.android.app.data.location.LocationState
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import io.reactivex.Maybe
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class IsFillingStationWithinReachForFuelingUseCase @Inject constructor(
  private val locationService: LocationService,
  private val clock: Clock
) {

  companion object {
    private const val LOCATION_MAX_METERS_ACCURACY = 50f
    private val LOCATION_MAX_MILLISECONDS_ELAPSED_TIME = TimeUnit.MILLISECONDS
        .convert(5, TimeUnit.MINUTES)
    private val FILLING_STATION_MAX_METERS_DISTANCE = 150
  }

  fun isStationWithinDistanceLimits(station: FillingStation): Maybe<Boolean> {
    // Other states and imprecise or stale fixes are skipped; if the stream ends first,
    // firstOrError fails and toMaybe passes that error on.
    return locationService
        .locations()
        .ofType(LocationState.Location::class.java)
        .filter { geoLocationState ->
          isLocationWithinAccuracyAndElapsedTime(geoLocationState.locationFix)
        }
        .firstOrError()
        .map { geoLocationState ->
          val geoLocation = GeoLocation(station.lat, station.lng)
          geoLocationState.locationFix.location.metersTo(geoLocation)
        }
        .map { distanceToFillingStation ->
          distanceToFillingStation <= FILLING_STATION_MAX_METERS_DISTANCE
        }
        .toMaybe()
  }

  private fun isLocationWithinAccuracyAndElapsedTime(location: GeoLocationFix): Boolean {
    val isInAccuracyLimits = location.accuracy.accuracyInMeters < LOCATION_MAX_METERS_ACCURACY
    // Example: a fix at 1000 ms with the clock at 301000 ms is 300000 ms old and fails the strict
    // check.
    val locationElapsedTime = clock.now().toInstant().toEpochMilli() - location.fixTimestamp.epochMillis
    val isInTimeLimits = locationElapsedTime < LOCATION_MAX_MILLISECONDS_ELAPSED_TIME
    return isInAccuracyLimits && isInTimeLimits
  }
}
