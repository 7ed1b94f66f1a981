/*
 * Is one row of the fuel price list, inflated from a layout whose root must be this class.
 * create() inflates the row and immediately calls bind(). bind() writes the fuel name and either
 * the formatted price with its unit or a fallback text. It also shows or hides the divider. The
 * child views are looked up by id through bindView, so bind() only works after inflation has
 * supplied them.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.common.displayNameRes
import com.ixtatia.bertha.android.app.ui.common.formatFuelPrice
import com.ixtatia.bertha.android.lib.android.extensions.safeConcat
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.ixtatia.bertha.android.lib.api.model.Price
import java.util.Locale
import kotterknife.bindView

class FuelPriceListItem(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val txtName: TextView by bindView(R.id.txt_fuel_name)
    private val txtPrice: TextView by bindView(R.id.txt_fuel_price)
    private val divider: View by bindView(R.id.divider)

    fun bind(fuelType: FuelType, price: Price?, showDivider: Boolean) {
        txtName.text = fuelTypeName(fuelType)

        // A price is formatted for the default locale and followed by " / " and its unit. A null
        // price falls back to the no-price string.
        txtPrice.text = price?.let {
            it.price.formatFuelPrice(true, false, Locale.getDefault())
                .safeConcat(" / ${it.unit}")
        } ?: context.getString(R.string.filling_station_detail_no_price_available)

        divider.setGone(!showDivider)
    }

    private fun fuelTypeName(fuelType: FuelType): String {
        // The fuel type maps to a string resource id, which is then resolved in the current
        // context.
        return fuelType.displayNameRes.let(context::getString)
    }

    companion object {

        fun create(
            context: Context,
            parent: ViewGroup,
            fuelType: FuelType,
            price: Price?,
            showDivider: Boolean
        ): FuelPriceListItem {

            // attachToRoot is false, so parent only supplies layout params and the caller adds the
            // view. The cast throws if the layout's root is not a FuelPriceListItem.
            return (LayoutInflater.from(context)
                .inflate(R.layout.fillingstation_detail_fuel_price_list_item, parent, false)
                as FuelPriceListItem)
                .apply { bind(fuelType, price, showDivider) }
        }
    }
}
