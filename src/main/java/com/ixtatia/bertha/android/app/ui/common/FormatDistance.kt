package com.ixtatia.bertha.android.app.ui.common

import android.content.Context
import com.ixtatia.bertha.android.R

/**
 * Format distance in meters as
 * 0 m - 999 m
 * and above
 * X,X km
 */
fun Double.formatDistance(context: Context): String{
    // Fractions of a meter are truncated, so 999.9 still shows as meters.
    val distance = toInt()
    val (value, unit) = if (distance in 0..999) {
        distance to "m"
    } else {
        // The separator follows the default locale, e.g. 2500 gives 2.5 or 2,5.
        String.format("%.1f", (distance / 1000f)) to "km"
    }
    return context.getString(R.string.distance_with_unit, value, unit)
}
