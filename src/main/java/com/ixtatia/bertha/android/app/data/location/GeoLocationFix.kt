package com.ixtatia.bertha.android.app.data.location

/** A location together with its accuracy and the time it was emitted. */
data class GeoLocationFix(
    val location: GeoLocation,
    val accuracy: GeoLocationAccuracy,
    val fixTimestamp: GeoLocationEmittedTime
)
