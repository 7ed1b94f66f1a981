/*
 * Remembers in memory which filling stations had their soft-launch teaser dismissed; the single
 * injected instance keeps the set for the life of the process.
 */
package com.ixtatia.bertha.android.app.data.softlaunchteaser

import com.ixtatia.bertha.android.lib.api.model.FillingStation
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SoftLaunchTeaserService @Inject constructor() {

    /**
     * A set, so dismissing the same station again stores its id once.
     */
    private val dismissedStationIds = mutableSetOf<UUID>()

    fun dismissedTeaserForStation(station: FillingStation) {
        dismissedStationIds.add(station.id)
    }

    fun teaserWasDismissedInCurrentSession(station: FillingStation): Boolean {
        return station.id in dismissedStationIds
    }
}
