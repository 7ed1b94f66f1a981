/*
 * Builds the fueling summary from pump data, station details, the chosen pump id and the payment
 * method. Prices are turned into locale currency text by a Money extension. Fuel type, unit price
 * and quantity must be present, while a missing total only yields empty text.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow

import com.ixtatia.bertha.android.app.domain.Money
import com.ixtatia.bertha.android.lib.pumpngo.model.FillingStationDetails
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingData
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingStatus
import java.text.NumberFormat
import java.util.Currency
import com.ixtatia.bertha.android.lib.api.model.PaymentMethod as ApiPaymentMethod

fun createFuelingSummary(
    fueling: FuelingData,
    fillingStation: FillingStationDetails,
    selectedPumpId: String,
    method: ApiPaymentMethod
): FuelingSummary {
    // Gives an empty name when no pump has the selected id.
    val pumpName = fillingStation.details.pumps.firstOrNull {
        it.id == selectedPumpId
    }?.title.orEmpty()
    val fuelingStatus = fueling.fuelingStatus

    // Each `!!` below throws a NullPointerException if fuel type, unit price or quantity is null.
    // Unit price gets three decimals, so 1.799 keeps all its digits.
    return FuelingSummary(
        station = Station(
            fillingStation.details.brand,
            fillingStation.details.address
        ),
        pumpName = pumpName,
        details = PaymentDetails(
            fuelType = fuelingStatus.fuelType!!,
            fuelPrice = fuelingStatus.unitPrice!!.formatAsCurrency(3) + " / l",
            amount = fuelingStatus.quantity!!.toString() + " l",
            total = createFuelingTotal(fuelingStatus)
        ),
        method = PaymentMethod(
            method.cardBrand,
            method.last_digits
        ),
        paymentStatus = fuelingStatus.paymentStatus
    )
}

/**
 * A null total gives an empty string, so the summary is still built.
 */
fun createFuelingTotal(status: FuelingStatus): String =
    status.totalPrice?.formatAsCurrency() ?: ""

/**
 * Uses the device locale's currency style but Money's own currency, with exactly `decimals`
 * fraction digits. For example, a value of 2 with decimals 3 shows three zero decimals.
 */
fun Money.formatAsCurrency(decimals: Int = 2): String {
    val numberFormat = NumberFormat.getCurrencyInstance().apply {
        // Currency.getInstance throws for a code it does not recognise.
        currency = Currency.getInstance(currencyCode)
        maximumFractionDigits = decimals
        minimumFractionDigits = decimals
    }
    return numberFormat.format(value)
}
