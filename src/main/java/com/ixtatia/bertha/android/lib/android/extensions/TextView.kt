package com.ixtatia.bertha.android.lib.android.extensions

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.ColorRes
import com.google.android.material.textfield.TextInputLayout

/**
 * Replaces the start drawable and keeps the top, end and bottom ones.
 */
fun TextView.setDrawableStart(drawable: Drawable?) {
    val (_, top, end, bottom) = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, top, end, bottom)
}

/**
 * Replaces the end drawable and keeps the start, top and bottom ones.
 */
fun TextView.setDrawableEnd(drawable: Drawable?) {
    val (start, top, _, bottom) = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, drawable, bottom)
}

fun TextInputLayout.setErrorTextColorCompat(@ColorRes colorRes: Int) {
    setErrorTextColor(ColorStateList.valueOf(context.getColorCompat(colorRes)))
}
