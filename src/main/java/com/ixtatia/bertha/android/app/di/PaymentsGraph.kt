/*
 * Declares accessors for the payment and fueling objects: URL builders, the payment-method sync
 * scheduler, the token provider, the fueling services and state machine, the add-payment use case
 * and the fingerprint service. A component that extends this interface must be able to supply
 * every one of these types.
 */
package com.ixtatia.bertha.android.app.di

import com.ixtatia.bertha.android.app.data.fingerprint.FingerprintService
import com.ixtatia.bertha.android.app.data.fueling.FuelingService
import com.ixtatia.bertha.android.app.data.fueling.FuelingStateMachine
import com.ixtatia.bertha.android.app.data.fueling.PumpnGoService
import com.ixtatia.bertha.android.app.data.payments.DeviceInformationUrl
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodSyncWorker
import com.ixtatia.bertha.android.app.data.payments.PaymentsUrlBuilder
import com.ixtatia.bertha.android.app.usecase.payments.AddPaymentMethodUseCase
import com.ixtatia.bertha.android.lib.pumpngo.api.TokenProvider

interface PaymentsGraph {

    /**
     * The qualifier picks out one String binding, so this returns that value and not some other
     * String.
     */
    @DeviceInformationUrl
    fun deviceInformationUrl(): String

    /**
     * Returns the nested Scheduler type of PaymentMethodSyncWorker, not the worker itself.
     */
    fun paymentMethodSync(): PaymentMethodSyncWorker.Scheduler
    fun paymentsUrlBuilder(): PaymentsUrlBuilder

    fun tokenProvider(): TokenProvider

    fun pumpnGoService(): PumpnGoService

    fun fuelingService(): FuelingService

    fun fuelingStateMachine(): FuelingStateMachine

    fun paymentMethodService(): PaymentMethodService

    fun addPaymentMethodUseCase(): AddPaymentMethodUseCase

    fun fingerprintService(): FingerprintService
}
