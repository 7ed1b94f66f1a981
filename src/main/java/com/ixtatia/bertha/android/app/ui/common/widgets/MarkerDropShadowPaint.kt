/*
 * Paint whose alpha byte comes from darkness (0.2 gives 51 in the top byte) and which has an outer
 * blur of the given radius.
 */
package com.ixtatia.bertha.android.app.ui.common.widgets

import android.graphics.BlurMaskFilter
import android.graphics.Paint

/**
 * Renders a basic dropshadow effect
 */
class MarkerDropShadowPaint(
    radius: Float,
    darkness: Float = 0.2f
) : Paint() {
    init {
        color = (darkness * 255).toInt() shl 24 or 0x46484d
        setMaskFilter(BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER))
    }
}
