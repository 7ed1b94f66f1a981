package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump

/**
 * The sender and the reader of the POI id extra must use this same key.
 */
private const val EXTRA_POI_ID = "EXTRA_POI_ID"
