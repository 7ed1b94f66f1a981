/*
 * Context helpers for unit conversion, resource lookups through ContextCompat, permission checks
 * and the current locale. Each one reads from this context's Resources or Configuration.
 */
package com.ixtatia.bertha.android.lib.android.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import java.util.Locale

fun Context.dpToPx(dp: Double): Int {
    val density = resources.displayMetrics.density
    // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25
    // + 0.5 = 26.75, which truncates to 26.
    return (dp * density + 0.5f).toInt()
}

fun Context.spToPx(sp: Double): Int {
    val metrics = resources.displayMetrics
    val pxAsFloat = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), metrics)
    return (pxAsFloat + 0.5f).toInt()
}

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.getColorStateListCompat(@ColorRes id: Int): ColorStateList? = ContextCompat.getColorStateList(this, id)

fun Context.getDimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

val Context.defaultLocale: Locale get() {
    val contextResources = resources
    val configuration = contextResources.configuration
    // Above API 24 the first entry of the locale list is used, falling back to the single
    // configuration locale when the list is empty.
    return if (Build.VERSION.SDK_INT > 24) {
        if(!configuration.locales.isEmpty)
            configuration.locales[0]
        else
            configuration.locale
    } else {
        configuration.locale
    }
}
