/*
 * Fuel-pump icon tinted white on a primary-colour rounded square, with the default 3dp inset.
 */
package com.ixtatia.bertha.android.app.ui.common.widgets

import android.content.Context
import com.ixtatia.bertha.android.R

class OtherFuelStationBrandIconDrawable(context: Context) : RoundedCornerSquareIcon(
    context,
    R.color.colorPrimary,
    R.drawable.ic_fuel_pump
)
