/*
 * Pairs a map position with a zoom level.
 */
package com.ixtatia.bertha.android.app.ui.explore

import com.ixtatia.bertha.android.app.data.location.GeoLocation

data class LocationAndZoom(val latLng: GeoLocation, val zoom: Float)
