/*
 * Combines the first Data state of the payment methods with the first PaymentSummary or Error of
 * the fueling state into one result for the success screen. The fueling stream is only subscribed
 * after payment methods arrive. The returned Observable emits once and then completes, and it
 * emits nothing until both sources have produced a matching state.
 */
package com.ixtatia.bertha.android.app.usecase.payments

import com.ixtatia.bertha.android.app.data.fueling.FuelingService
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.FuelingSummary
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.createFuelingSummary
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorType
import io.reactivex.Observable
import javax.inject.Inject

/**
 * This use case waits until a payment summary is available from the [FuelingService] and the
 * payment method data from the [PaymentMethodService]. It creates a [FuelingSummary] object with
 * all relevant data for showing it on the payment successful screen.
 */
class GetPaymentSuccessDataUseCase @Inject constructor(
    val paymentMethod: PaymentMethodService,
    val fuelingService: FuelingService
) {

    /**
     * Each execute call emits exactly one of these, and Failure carries an error type already
     * translated for the payment UI.
     */
    sealed class Result {
        data class Success(val data: FuelingSummary) : Result()
        data class Failure(val type: PaymentErrorType) : Result()
    }

    /**
     * A later payment-method emission cannot restart the lookup, because take(1) ends that stream
     * after the first Data. The summary uses only the first entry of the data list, so an empty
     * list makes first() throw, and the exception reaches subscribers as onError.
     */
    fun execute(): Observable<Result> {
        return paymentMethod.paymentMethods
            .ofType(PaymentMethodService.State.Data::class.java)
            .take(1)
            .switchMap { paymentMethod ->
                fuelingService.state
                    .filter { it is FuelingService.State.PaymentSummary
                            || it is FuelingService.State.Error }
                    .take(1)
                    .map { fuelingState ->
                        val state = when (fuelingState) {
                            is FuelingService.State.PaymentSummary ->
                                Result.Success(
                                    createFuelingSummary(
                                        fuelingState.data,
                                        fuelingState.fillingStation,
                                        fuelingState.selectedPumpId,
                                        paymentMethod.data.first()
                                    )
                                )
                            is FuelingService.State.Error ->
                                Result.Failure(fuelingState.type.toPaymentErrorType())
                            else ->
                                Result.Failure(PaymentErrorType.GENERAL)
                        }
                        return@map state
                    }
            }
    }
}
