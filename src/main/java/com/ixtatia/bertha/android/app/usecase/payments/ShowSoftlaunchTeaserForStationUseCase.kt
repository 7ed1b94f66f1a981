/*
 * Decides whether the soft-launch payments teaser should appear for a filling station by combining
 * three checks from other services; it keeps no state of its own.
 */
package com.ixtatia.bertha.android.app.usecase.payments

import com.ixtatia.bertha.android.app.data.featureflags.Feature
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService
import com.ixtatia.bertha.android.app.data.softlaunchteaser.SoftLaunchTeaserService
import com.ixtatia.bertha.android.lib.api.model.FillingStation

import javax.inject.Inject

class ShowSoftlaunchTeaserForStationUseCase @Inject constructor(
    private val isPaymentEnabledForStationUseCase: IsPaymentEnabledForStationUseCase,
    private val softLaunchTeaserService: SoftLaunchTeaserService,
    private val featureFlagService: FeatureFlagService
) {

    fun shouldShow(station: FillingStation): Boolean {
        // Short-circuits left to right, so the feature flag and the dismissal lookup run only when
        // payment is enabled for the station.
        return isPaymentEnabledForStationUseCase.isEnabled(station)
            && featureFlagService.enabled(Feature.payments_softlaunch_teaser)
            && !softLaunchTeaserService.teaserWasDismissedInCurrentSession(station)
    }
}
