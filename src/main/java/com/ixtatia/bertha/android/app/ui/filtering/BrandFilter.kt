/*
 * A brand filter choice that is either a single brand or all brands, each with a string resource
 * for its label.
 */
package com.ixtatia.bertha.android.app.ui.filtering

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.common.getDisplayNameRes
import com.ixtatia.bertha.android.lib.api.model.FillingStationBrand

sealed class BrandFilter {
    class Brand(val brand: FillingStationBrand): BrandFilter()
    object AllBrands: BrandFilter()

    val labelRes get() = when(this) {
        is Brand -> brand.getDisplayNameRes()
        is AllBrands -> R.string.filtering_all_stations
    }
}
