// Stand-in for com.google.android.gms.maps.model.VisibleRegion (play-services-maps): only the members the app calls.
package com.google.android.gms.maps.model

/** The part of the earth the map shows now (no tilt or bearing here, so a rectangle). */
class VisibleRegion(@JvmField val latLngBounds: LatLngBounds)
