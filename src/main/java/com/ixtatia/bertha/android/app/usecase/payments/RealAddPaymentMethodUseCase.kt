package com.ixtatia.bertha.android.app.usecase.payments

import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService
import com.ixtatia.bertha.android.lib.result.Result
import com.ixtatia.bertha.android.lib.result.allSuccessful

import io.reactivex.Single

import javax.inject.Inject

/**
 * Use case to refresh both the user data and the payment methods, succeeding only if both
 * refreshes succeed.
 */
class RealAddPaymentMethodUseCase @Inject constructor(
    private val paymentMethodService: PaymentMethodService,
    private val userService: UserService,
) : AddPaymentMethodUseCase {

    /**
     * Single.merge subscribes to both refreshes at once, so neither waits for the other. Their
     * results arrive in completion order, not argument order.
     */
    override fun execute(): Single<Result<Any, Any>> =
        Single.merge(userService.refresh(), paymentMethodService.refresh()).allSuccessful()
}
