/*
 * Decides whether to show the payments marketing banner and counts explore sessions toward that
 * decision, with both gated by a feature flag. Each counted session writes a new state to the
 * banner-state preference. shouldShowBanner joins that preference's stream with whether the user
 * has a payment method, and leaves the final rule to the state object.
 */
package com.ixtatia.bertha.android.app.ui.explore

import com.ixtatia.bertha.android.app.data.featureflags.Feature
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService
import com.ixtatia.bertha.android.app.data.profile.PaymentLiveBannerState
import com.ixtatia.bertha.android.app.data.profile.PaymentLiveBannerStatePref
import com.ixtatia.bertha.android.lib.extensions.ObservableX
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.Observable
import javax.inject.Inject

class PaymentLiveBannerEngine @Inject constructor(
        private val featureFlagService: FeatureFlagService,
        private val paymentMethodService: PaymentMethodService,
        @PaymentLiveBannerStatePref private val paymentLiveBannerStatePref: Preference<PaymentLiveBannerState>
) {

    /**
     * A getter, so the flag is read again on every access and a toggle applies from the next
     * session start or emission.
     */
    private val featureEnabled get() = featureFlagService.enabled(Feature.payments_marketing_banner)

    fun onExploreSessionStarted() {
        if (featureEnabled) {
            incrementSessionCount()
        }
    }

    fun shouldShowBanner(): Observable<Boolean> {
        val userHasPaymentMethod = paymentMethodService
                .paymentMethods
                .map {
                    // True only for a Data state with a non-empty list; logged-out and every other
                    // state give false.
                    it !is PaymentMethodService.State.LoggedOut &&
                            it is PaymentMethodService.State.Data && it.data.isNotEmpty()
                }
        // Emits nothing until both sources have emitted once, then recomputes whenever either
        // changes.
        return ObservableX.combineLatest(
                userHasPaymentMethod,
                paymentLiveBannerStatePref.asObservable()
        ) { hasPaymentMethod: Boolean, state: PaymentLiveBannerState ->
            if (featureEnabled) {
                state.shouldShowBanner(hasPaymentMethod)
            } else {
                false
            }
        }
    }

    private fun incrementSessionCount() {
        // Setting the preference also pushes the new state through asObservable, so active
        // shouldShowBanner streams recompute.
        val state = paymentLiveBannerStatePref.get()
        paymentLiveBannerStatePref.set(state.copy(sessionCount = state.sessionCount + 1))
    }
}
