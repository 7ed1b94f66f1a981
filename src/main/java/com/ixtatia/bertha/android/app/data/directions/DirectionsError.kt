/*
 * Directions-specific failures; the only case is that no route exists.
 */
package com.ixtatia.bertha.android.app.data.directions

sealed class DirectionsError {
    object NoRouteFound : DirectionsError()
}
