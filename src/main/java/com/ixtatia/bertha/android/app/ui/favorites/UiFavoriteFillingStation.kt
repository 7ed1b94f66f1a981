/*
 * Holds one favorite station as the list shows it. formatPrice returns null when there is no
 * price; otherwise it formats the price value for the device's default locale.
 */
package com.ixtatia.bertha.android.app.ui.favorites

import com.ixtatia.bertha.android.app.ui.common.formatFuelPrice
import com.ixtatia.bertha.android.lib.api.model.Expensiveness
import com.ixtatia.bertha.android.lib.api.model.Price

import java.util.Locale
import java.util.UUID

data class UiFavoriteFillingStation(
        val id: UUID,
        val name: String,
        val price: Price?,
        val expensiveness: Expensiveness?,
        val address: String,
        val distance: Double?,
        val isOpen: Boolean
) {
    fun formatPrice(): CharSequence? = price?.let { it.price.formatFuelPrice(true, true, Locale.getDefault()) }
}
