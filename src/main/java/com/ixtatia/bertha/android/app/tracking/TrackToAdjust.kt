package com.ixtatia.bertha.android.app.tracking

/**
 * Types implementing this expose their Adjust token through getAdjustToken.
 */
interface TrackToAdjust {
    fun getAdjustToken(): String
}
