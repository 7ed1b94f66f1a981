package com.ixtatia.bertha.android.lib

/**
 * A web link that shows the given position on a map; it is what a shared station carries.
 */
fun locationLink(lat: Double, lng: Double) = "https://maps.google.com/maps?q=$lat,$lng"

/**
 * The URI of a navigation intent that starts route guidance to the given position.
 */
fun navigateToLink(lat: Double, lng: Double) = "google.navigation:q=$lat,$lng"
