/*
 * Turns a station's availability flag and price tier into a resolved background color and an icon
 * alpha, returned together as FuelPriceColors.
 */
package com.ixtatia.bertha.android.app.ui.explore.widgets

import android.content.Context
import androidx.core.content.ContextCompat
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.lib.api.model.Expensiveness
import com.ixtatia.bertha.android.lib.api.model.Expensiveness.CHEAP
import com.ixtatia.bertha.android.lib.api.model.Expensiveness.EXPENSIVE
import com.ixtatia.bertha.android.lib.api.model.Expensiveness.MEDIUM

fun fuelPriceColor(context: Context, isAvailable: Boolean?, expensiveness: Expensiveness?): FuelPriceColors = FuelPriceColors(
    ContextCompat.getColor(context, if (isAvailable == true && expensiveness != null) {
        when (expensiveness) {
            CHEAP -> R.color.priceCheap
            MEDIUM -> R.color.priceMedium
            EXPENSIVE -> R.color.priceExpensive
        }
    } else {
        // Chosen when availability is false or null, or the tier is null; the alpha test below
        // repeats this check and gives 0.5f.
        R.color.priceNotAvailable
    }),
    if (isAvailable == true && expensiveness != null) 1f else 0.5f)
