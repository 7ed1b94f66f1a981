/*
 * Decides whether the in-app payment flow may be offered at a filling station.
 */
package com.ixtatia.bertha.android.app.usecase.payments

import com.ixtatia.bertha.android.app.data.featureflags.Feature
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import javax.inject.Inject

/**
 * Returns whether the payment flow is enabled for a given station.
 */
class IsPaymentEnabledForStationUseCase @Inject constructor(
    private val featureFlagService: FeatureFlagService
) {

    /**
     * Both the global payments feature flag and the station's own canPayAtPump must be true, and
     * the flag is checked first.
     */
    fun isEnabled(station: FillingStation): Boolean {
        return featureFlagService.enabled(Feature.payments)
                && station.canPayAtPump
    }
}
