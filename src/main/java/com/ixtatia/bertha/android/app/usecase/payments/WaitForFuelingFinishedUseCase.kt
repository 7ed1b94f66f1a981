/*
 * Selects a pump and maps the fueling service's state stream to a Pending result, then a Success
 * or Failure, for callers waiting for fueling to end.
 */
package com.ixtatia.bertha.android.app.usecase.payments

import com.ixtatia.bertha.android.app.data.fueling.FuelingService
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorType

import io.reactivex.Observable

import javax.inject.Inject

class WaitForFuelingFinishedUseCase @Inject constructor(
    private val fuelingService: FuelingService
) {

    /**
     * Emits Pending first, then one result from the first summary or error state, then completes;
     * all other states are skipped.
     */
    fun execute(pumpId: String): Observable<Result> {
        // Runs as soon as execute is called, before anyone subscribes to the returned stream.
        fuelingService.selectPump(pumpId)
        return fuelingService.state
            .filter { it is FuelingService.State.FuelingSummary || it is FuelingService.State.Error }
            .take(1L)
            .map {
                when (it) {
                    is FuelingService.State.FuelingSummary -> Result.Success
                    is FuelingService.State.Error -> Result.Failure(it.type.toPaymentErrorType())
                    else -> Result.Failure(PaymentErrorType.GENERAL)
                }
            }
            .startWith(Result.Pending)
    }

    sealed class Result {
        object Success : Result()
        data class Failure(val type: PaymentErrorType) : Result()
        object Pending : Result()
    }
}
