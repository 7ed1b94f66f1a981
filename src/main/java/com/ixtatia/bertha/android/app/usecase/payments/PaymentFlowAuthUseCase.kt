package com.ixtatia.bertha.android.app.usecase.payments

import com.ixtatia.bertha.android.app.data.featureflags.Feature
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService
import com.ixtatia.bertha.android.app.data.fingerprint.FingerprintService
import com.ixtatia.bertha.android.app.data.profile.FingerprintAuthEnabledPref
import com.ixtatia.bertha.android.app.data.profile.HasCompletedPaymentFlowOncePref
import com.ixtatia.bertha.android.app.data.profile.RememberPasswordEnabledPref
import com.f2prateek.rx.preferences2.Preference
import javax.inject.Inject

/**
 * The use-case to get information about the auth state of the pay flow.
 */
class PaymentFlowAuthUseCase @Inject constructor(
    private val featureFlagService: FeatureFlagService,
    private val fingerprintService: FingerprintService,
    @RememberPasswordEnabledPref private val rememberPasswordEnabledPref: Preference<Boolean>,
    @FingerprintAuthEnabledPref private val fingerprintAuthPref: Preference<Boolean>,
    @HasCompletedPaymentFlowOncePref private val hasCompletedPaymentFlowOncePref: Preference<Boolean>
) {

    /**
     * Whether the payment flow should authenticate the user at all. It checks whether the feature
     * is enabled and whether the user cached their password.
     */
    val shouldAuthenticatePayment: Boolean
        get() = featureFlagService.enabled(Feature.payments_biometric)
                && !rememberPasswordEnabledPref.get()

    /**
     * Whether the payment flow should use fingerprint authentication which depends on whether
     * a fingerprint hardware scanner is available on the phone and whether the user enabled
     * fingerprint authentication.
     */
    val shouldUseFingerprintAuth: Boolean
        get() = fingerprintService.isFingerprintSensorAvailable()
                && fingerprintAuthPref.get()

    /**
     * A simple indicator whether the hint box should be shown at this point.
     */
    val shouldSeeFingerprintHint: Boolean
        get() = featureFlagService.enabled(Feature.payments_biometric)
                && fingerprintService.isFingerprintSensorAvailable()
                && !hasCompletedPaymentFlowOncePref.get()
                && !rememberPasswordEnabledPref.get() && !fingerprintAuthPref.get()

    /**
     * From this call on, shouldSeeFingerprintHint returns false. The getters re-read the
     * preferences on every access, and nothing in this class sets the flag back to false.
     * shouldAuthenticatePayment and shouldUseFingerprintAuth are not affected by this flag.
     */
    fun completedPaymentFlow() {
        hasCompletedPaymentFlowOncePref.set(true)
    }
}
