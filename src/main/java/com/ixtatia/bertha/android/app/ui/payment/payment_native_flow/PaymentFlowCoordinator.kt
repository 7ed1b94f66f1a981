/*
 * Turns the fueling flow's last persisted user action into a list of root screens, with Explore
 * first, so the app can resume the flow where it stopped. It reads FuelingFlowPersistenceService
 * and clears it when the data is outdated or the flow has reached success.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow

import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPersistenceService
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import java.util.UUID
import javax.inject.Inject

class PaymentFlowCoordinator @Inject constructor(
    private val fuelingFlowPersistenceService: FuelingFlowPersistenceService
){

    // Rebuilds the screen stack matching the last persisted step of the fueling flow
    fun restoreToScreen():List<RootScreen>{
        // Outdated state is cleared before lastUserAction is read below; reversing the order would
        // restore from the outdated data.
        if(fuelingFlowPersistenceService.isOutdated){
            fuelingFlowPersistenceService.clear()
        }
        // Each non-empty case stacks Explore, then the station detail, and SummaryViewed and
        // PaymentStarted both end at PaymentSummary. UUID.fromString throws
        // IllegalArgumentException when poiId is not UUID-formatted, while PaymentSelectPump gets
        // the raw string.
        return when(val lastUserAction = fuelingFlowPersistenceService.lastUserAction){
                FuelingFlowPersistenceService.UserAction.Empty -> listOf(RootScreen.Explore)
                is FuelingFlowPersistenceService.UserAction.Pumping -> listOf(
                        RootScreen.Explore, RootScreen.FillingStationDetail(UUID.fromString(lastUserAction.poiId)),
                        RootScreen.PaymentSelectPump(lastUserAction.poiId))
                is FuelingFlowPersistenceService.UserAction.SummaryViewed -> listOf(
                        RootScreen.Explore, RootScreen.FillingStationDetail(UUID.fromString(lastUserAction.poiId)),
                        RootScreen.PaymentSummary)
                is FuelingFlowPersistenceService.UserAction.PaymentStarted -> listOf(
                        RootScreen.Explore, RootScreen.FillingStationDetail(UUID.fromString(lastUserAction.poiId)),
                        RootScreen.PaymentSummary)
                FuelingFlowPersistenceService.UserAction.SuccessViewed ->
                {
                    // A finished flow is cleared so its success step is not restored again, and
                    // only Explore is returned.
                    fuelingFlowPersistenceService.clear()
                    listOf(RootScreen.Explore)
                }
        }
    }
}
