/*
 * Declares a single-shot operation that adds a payment method and reports an untyped Result.
 */
package com.ixtatia.bertha.android.app.usecase.payments

import com.ixtatia.bertha.android.lib.result.Result

import io.reactivex.Single

interface AddPaymentMethodUseCase {

  fun execute(): Single<Result<Any, Any>>
}
