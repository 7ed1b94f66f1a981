package com.ixtatia.bertha.android.app.data.payments

import com.ixtatia.bertha.android.lib.api.model.PaymentMethod
import com.ixtatia.bertha.android.lib.result.Result
import io.reactivex.Observable
import io.reactivex.Single

/**
 * A service which handles payment methods.
 */
interface PaymentMethodService {

    /**
     * The state.
     */
    sealed class State {
        /**
         * Loaded with [data]
         */
        data class Data(val data: List<PaymentMethod>) : State()

        /**
         * Waiting for data.
         */
        object Loading : State()

        /**
         * State when an error occured while loading the data.
         */
        object Error : State()

        /**
         * On logout.
         */
        object LoggedOut : State()
    }

    /**
     * Return a [State] observable which represents the current payment method state.
     */
    val paymentMethods: Observable<State>

    /**
     * Triggeres a refresh operation.
     * @return [com.ixtatia.bertha.android.lib.result.Failure] if an error occured.
     */
    fun refresh(): Single<Result<Any, Any>>
}
