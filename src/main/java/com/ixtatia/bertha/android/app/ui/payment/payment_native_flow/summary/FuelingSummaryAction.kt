/*
 * Actions the summary view model emits for its reducer: summary data to copy into state, or a
 * payment-in-progress flag to set.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary

import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.FuelingSummary

sealed class FuelingSummaryAction {

    data class ShowFuelingData(val data: FuelingSummary) : FuelingSummaryAction()
    object ShowPaymentInProgressDialog : FuelingSummaryAction()
    object ShowCancelPaymentDialog : FuelingSummaryAction()

}
