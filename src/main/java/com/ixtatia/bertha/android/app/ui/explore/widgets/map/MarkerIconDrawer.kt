package com.ixtatia.bertha.android.app.ui.explore.widgets.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.collection.LruCache
import com.ixtatia.bertha.android.app.ui.explore.model.MarkerDescriptor
import com.ixtatia.bertha.android.lib.api.model.Expensiveness
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Draws a [MarkerIcon] to an Android [Bitmap] and maps it to a Google Maps BitmapDescriptor.
 */
class MarkerIconDrawer(context: Context, private val debug: Boolean = false) {
    /**
     * One view is reused for every drawing, so each call overwrites its descriptor, mode and debug
     * flag before measuring.
     */
    private val markerView by lazy { MarkerIcon(context) }
    private val fullMarkerCacheSize = 100
    private val fullMarkerCache = LruCache<MarkerDescriptor, MarkerResult>(fullMarkerCacheSize)
    /**
     * Dots are keyed only by expensiveness, so all descriptors with the same expensiveness share
     * one bitmap. The map grows by at most one entry per Expensiveness value plus null.
     */
    private val dotCache = LinkedHashMap<Expensiveness?, MarkerResult>()

    /**
     * Give me a description of a marker (diesel, expensive etc.) and I will give you
     * a [MarkerResult]: a full marker icon, which includes a description of the
     * filling station
     */
    fun drawIconWithCallout(descriptor: MarkerDescriptor): MarkerResult =
            fullMarkerCache[descriptor] ?: drawIconOnBitmap(descriptor, true).let {
                result(it).also { r -> fullMarkerCache.put(descriptor, r) }
            }

    /**
     * Give me a description of a marker (diesel, expensive etc.) and I will give you
     * a [MarkerResult]: a small dot with a color that matches its expensiveness
     */
    fun drawDot(descriptor: MarkerDescriptor): MarkerResult =
            dotCache[descriptor.expensiveness] ?: drawIconOnBitmap(descriptor, false).let {
                result(it).also { r -> dotCache[descriptor.expensiveness] = r }
            }

    fun drawIconOnBitmap(
        descriptor: MarkerDescriptor,
        fullMarker: Boolean
    ): Bitmap {
        markerView.markerDescriptor = descriptor
        markerView.showFullMarker = fullMarker
        markerView.debug = debug
        // UNSPECIFIED lets the view pick its own size, and that measured size becomes the bitmap
        // size.
        markerView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        markerView.layout(0, 0, 0, 0)
        // createBitmap throws if the view measures a width or height of 0.
        val bitmap = Bitmap.createBitmap(markerView.measuredWidth, markerView.measuredHeight,
                Bitmap.Config.ARGB_8888)
        markerView.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * anchorV is read from the shared view, so this must run right after drawIconOnBitmap for the
     * same descriptor. The horizontal anchor 0.5 centres the icon on the position.
     */
    private fun result(bitmap: Bitmap): MarkerResult =
            MarkerResult(
                    BitmapDescriptorFactory.fromBitmap(bitmap),
                    bitmap.width,
                    bitmap.height,
                    0.5f,
                    markerView.anchorV
            )
}
