// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor / BitmapDescriptorFactory (play-services-maps):
// only the members the app calls. The descriptor simply holds the bitmap the stand-in map draws.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(image)
}
