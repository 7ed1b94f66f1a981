package com.ixtatia.bertha.android.lib.extensions

/**
 * Use this extension method to exhaust on sealed classes or enums
 */
@Suppress("UNUSED_PARAMETER")
fun Any.exhaust() {
}
