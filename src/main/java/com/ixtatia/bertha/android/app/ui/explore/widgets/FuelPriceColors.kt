/*
 * Holds a resolved background color int and the alpha for its icon.
 */
package com.ixtatia.bertha.android.app.ui.explore.widgets

data class FuelPriceColors(val bgColor: Int, val iconAlpha: Float)
