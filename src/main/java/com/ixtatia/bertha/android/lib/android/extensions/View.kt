package com.ixtatia.bertha.android.lib.android.extensions

import android.view.View
import android.view.ViewGroup

/**
 * GONE when [gone] is true, VISIBLE otherwise.
 */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

/**
 * VISIBLE when [visible] is true, GONE otherwise.
 */
fun View.setVisible(visible: Boolean) = setGone(!visible)

/**
 * The current children in index order, as a list that does not follow later changes.
 */
fun ViewGroup.children(): List<View> = (0 until childCount).map { getChildAt(it) }
