/*
 * Carries a fix's emission time in epoch milliseconds as its own type.
 */
package com.ixtatia.bertha.android.app.data.location

@JvmInline
value class GeoLocationEmittedTime(val epochMillis: Long)
