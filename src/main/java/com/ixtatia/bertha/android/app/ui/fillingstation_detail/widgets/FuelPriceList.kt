/*
 * Rebuilds a vertical list with one row per FuelType, in enum order, each time prices are set.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.ixtatia.bertha.android.lib.api.model.Price

class FuelPriceList(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setPrices(prices: List<Price>) {
        removeAllViews()
        // A type with no price still gets a row with a null price. If a type appears twice, the
        // first price is used. Every row except the last shows a divider, so with three types only
        // rows 0 and 1 get one.
        FuelType.values().forEachIndexed { index, fuelType ->
            val price = prices.firstOrNull { it.type == fuelType }
            addView(
                FuelPriceListItem.create(
                    context,
                    this,
                    fuelType,
                    price,
                    index != FuelType.values().lastIndex)
            )
        }
    }
}
