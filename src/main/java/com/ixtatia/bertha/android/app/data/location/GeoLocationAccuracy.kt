/*
 * Carries a fix's accuracy radius in meters as its own type.
 */
package com.ixtatia.bertha.android.app.data.location

@JvmInline
value class GeoLocationAccuracy(val accuracyInMeters: Float)
