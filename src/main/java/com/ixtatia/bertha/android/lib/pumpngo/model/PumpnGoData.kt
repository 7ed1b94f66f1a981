package com.ixtatia.bertha.android.lib.pumpngo.model

/**
 * Generic wrapper that carries a single payload in its data property.
 */
data class PumpnGoData<T>(val data: T)
