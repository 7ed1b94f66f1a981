/*
 * Builds a fueling summary from the first available payment-method data and the next final fueling
 * state. It waits for payment methods to reach the Data state and asks the fueling service to
 * check status. It then takes the first FuelingSummary or Error state and maps it to a Success or
 * Failure. Both streams are limited by take(1), so the Observable emits at most one Result and
 * then completes.
 */
package com.ixtatia.bertha.android.app.usecase.payments

import com.ixtatia.bertha.android.app.data.fueling.FuelingService
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.FuelingSummary
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.createFuelingSummary
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorType

import io.reactivex.Observable

import javax.inject.Inject

class GetFuelingSummaryUseCase
@Inject
constructor(
    private val paymentMethod: PaymentMethodService,
    private val fuelingService: FuelingService
) {
    fun execute(): Observable<Result> =
        paymentMethod
            .paymentMethods
            .ofType(PaymentMethodService.State.Data::class.java)
            .take(1)
            .doOnNext { fuelingService.checkFuelingStatus() }
            .switchMap { data ->
                fuelingService
                    .state
                    .filter { it is FuelingService.State.FuelingSummary || it is FuelingService.State.Error }
                    .take(1)
                    .map { state ->
                        when (state) {
                            is FuelingService.State.FuelingSummary -> {
                                val summary =
                                    createFuelingSummary(state.data,
                                        state.fillingStation,
                                        state.selectedPumpId,
                                        data.data.first())

                                Result.Success(summary)
                            }
                            is FuelingService.State.Error -> Result.Failure(state.type.toPaymentErrorType())
                            else -> Result.Failure(PaymentErrorType.GENERAL)
                        }
                    }
            }

    // Success carries the built summary; Failure carries the PaymentErrorType to show.
    sealed class Result {
        data class Success(val data: FuelingSummary) : Result()
        data class Failure(val type: PaymentErrorType) : Result()
    }
}
