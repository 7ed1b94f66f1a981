/*
 * Drives the payment settings screen by turning intentions into actions that the reducer folds
 * into PaymentSettingsState. Some intentions instead become commands that ask the view to run a
 * password or fingerprint check. Authentication settings live in two boolean preferences, and
 * enabling one after a successful check switches the other off. Init loads the first payment
 * method once and leaves the screen when there is none.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_settings

import com.ixtatia.bertha.android.app.data.fingerprint.FingerprintService
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService
import com.ixtatia.bertha.android.app.data.profile.FingerprintAuthEnabledPref
import com.ixtatia.bertha.android.app.data.profile.RememberPasswordEnabledPref
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.lib.android.extensions.toggle
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.f2prateek.rx.preferences2.Preference

import io.reactivex.Observable

import javax.inject.Inject

class PaymentSettingsViewModel @Inject constructor(
        private val paymentMethodService: PaymentMethodService,
        private val fingerprintService: FingerprintService,
        @FingerprintAuthEnabledPref private val fingerprintAuthPref: Preference<Boolean>,
        @RememberPasswordEnabledPref private val rememberPasswordEnabledPref: Preference<Boolean>,
        val rootNavigator: RootNavigator,
        private val linkButtonHandler: LinkButtonHandler) : MviViewModel<PaymentSettingsState, PaymentSettingsIntention, PaymentSettingsAction, PaymentSettingsCommand>() {


    override fun initialState(): PaymentSettingsState {
        return PaymentSettingsState()
    }

    override val intentionHandler = handleIntentions {
        when (it) {
            is PaymentSettingsIntention.Init -> {
                // The prepended items come first, so the order is FingerprintAvailable,
                // SetAuthenticationSettings, then Loading from loadPaymentMethods, and finally
                // UpdateCardInfo.
                loadPaymentMethods().startWithArray(
                        PaymentSettingsAction.FingerprintAvailable(fingerprintService.isFingerprintSensorAvailable()),
                        getAuthSettingsAction()
                )
            }
            is PaymentSettingsIntention.ShowCardDetails -> Observable.create<PaymentSettingsAction> {
                // Navigation runs when the stream is subscribed, and the created observable emits
                // no action.
                rootNavigator.navigateTo(RootScreen.CreditCardDetails(RootScreen.AddPaymentMethod()))
            }
            is PaymentSettingsIntention.PasswordAuthResult -> {
                // A successful password check flips remember-password. If it is now on,
                // fingerprint auth is set off so that both are not enabled together, and the
                // settings are re-read afterwards so the emitted action reflects both writes.
                if (it.success) {
                    rememberPasswordEnabledPref.toggle()
                    if (rememberPasswordEnabledPref.get()) {
                        fingerprintAuthPref.set(false)
                    }
                    return@handleIntentions Observable.just(getAuthSettingsAction())
                }
                ignore()
            }
            is PaymentSettingsIntention.FingerprintAuthResult -> {
                // Mirror of the password result: fingerprint is flipped, remember-password is
                // cleared if fingerprint ended up enabled, and the settings are then emitted.
                if (it.success) {
                    fingerprintAuthPref.toggle()
                    if (fingerprintAuthPref.get()) {
                        rememberPasswordEnabledPref.set(false)
                    }
                    return@handleIntentions Observable.just(getAuthSettingsAction())
                }
                ignore()
            }
            is PaymentSettingsIntention.ToggleRememberPassword -> {
                // Turning remember-password off needs no check and is applied at once. Turning it
                // on is routed through requestAuthCommands as a RequestPasswordAuth command
                // instead.
                if (it.turnOff) {
                    rememberPasswordEnabledPref.set(false)
                    return@handleIntentions Observable.just(getAuthSettingsAction())
                }
                ignore()
            }
            is PaymentSettingsIntention.OpenFaqLinq -> {
                // The handler is called only on subscription, and the stream emits no action.
                Observable.create {
                    linkButtonHandler.launch("https://www.pay-app.example/faq/payment-security")
                }
            }
            else -> {
                ignore()
            }
        }
    }

    override fun commands(): Observable<PaymentSettingsCommand> {
        return requestAuthCommands()
    }

    /**
     * Only UpdateCardInfo clears loading, and every other action leaves it as it was.
     */
    override val stateReducer = reduce { state, action ->
        when (action) {
            is PaymentSettingsAction.Loading ->
                state.copy(loading = true)
            is PaymentSettingsAction.UpdateCardInfo ->
                state.copy(paymentMethod = action.paymentMethod, loading = false)
            is PaymentSettingsAction.SetAuthenticationSettings ->
                state.copy(fingerprintEnabled = action.fingerprintEnabled, rememberPasswordEnabled = action.rememberPasswordEnabled)
            is PaymentSettingsAction.FingerprintAvailable ->
                state.copy(fingerprintAvailable = action.available)
        }
    }

    /**
     * Toggles become commands rather than state changes. The preferences change only later, when
     * the matching AuthResult intention reports success.
     */
    private fun requestAuthCommands(): Observable<PaymentSettingsCommand> {
        val fingerprintRequestAuth = intentions.ofType(PaymentSettingsIntention.ToggleUseFingerprint::class.java).map {
            PaymentSettingsCommand.RequestFingerprintAuth
        }
        // Only the enabling direction asks for a password, because the turnOff case is already
        // handled directly in the intention handler.
        val requestPassword = intentions.ofType(PaymentSettingsIntention.ToggleRememberPassword::class.java).filter {
            !it.turnOff
        }.map {
            PaymentSettingsCommand.RequestPasswordAuth
        }

        return Observable.merge(fingerprintRequestAuth, requestPassword)

    }

    /**
     * Non-Data states are skipped, and take(1) stops after the first Data state, so later payment
     * method updates do not reach the screen.
     */
    private fun loadPaymentMethods(): Observable<PaymentSettingsAction> {
        return paymentMethodService
                .paymentMethods
                .filter {
                    it is PaymentMethodService.State.Data
                }
                .map {
                    it as PaymentMethodService.State.Data
                }
                .take(1)
                .flatMap { dataState ->
                    handlePaymentMethodsState(dataState)
                }
                .startWith(
                        PaymentSettingsAction.Loading
                )
    }

    // Without any payment method the screen is left.
    private fun handlePaymentMethodsState(dataState: PaymentMethodService.State.Data): Observable<PaymentSettingsAction> = if (dataState.data.isEmpty()) {
        // This emits no action, so the state keeps loading set to true.
        rootNavigator.back()
        Observable.empty()
    } else Observable.just(PaymentSettingsAction.UpdateCardInfo(dataState.data.first()))

    /**
     * Both preferences are read at call time, so any writes must happen before the call for the
     * action to include them.
     */
    private fun getAuthSettingsAction(): PaymentSettingsAction {

        val fingerprintAuthEnabled = fingerprintAuthPref.get()
        val rememberPasswordEnabledPref = rememberPasswordEnabledPref.get()
        return PaymentSettingsAction.SetAuthenticationSettings(rememberPasswordEnabledPref, fingerprintAuthEnabled)
    }


}
