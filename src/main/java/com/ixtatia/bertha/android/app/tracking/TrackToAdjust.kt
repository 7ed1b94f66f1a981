package com.ixtatia.bertha.android.app.tracking

/**
 * Types implementing this expose adjustToken as a read-only property.
 */
interface TrackToAdjust {
    val adjustToken: String
}
