package com.ixtatia.bertha.android.app.ui.explore.widgets.map

import com.google.android.gms.maps.model.BitmapDescriptor

/**
 * Container for [MarkerIconDrawer]'s result
 */
data class MarkerResult(
    val bitmapDescriptor: BitmapDescriptor,
    val width: Int,
    val height: Int,
    val horizontalAnchor: Float,
    val verticalAnchor: Float
)
