// Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps): only the members the app calls. The
// stand-in map's tap and drag handling reads the gesture settings.
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isMyLocationButtonEnabled: Boolean = true
    var isIndoorLevelPickerEnabled: Boolean = true
    var isMapToolbarEnabled: Boolean = true
    var isRotateGesturesEnabled: Boolean = true
    var isScrollGesturesEnabled: Boolean = true
    var isTiltGesturesEnabled: Boolean = true
    var isZoomControlsEnabled: Boolean = false
    var isZoomGesturesEnabled: Boolean = true
}
