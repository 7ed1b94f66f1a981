package com.ixtatia.bertha.android.app.ui.explore.widgets.map

import com.ixtatia.bertha.android.app.ui.explore.model.UiFillingStation
import java.util.UUID

/**
 * The map side of [MarkerStore]: one marker per station, identified by the station's id.
 */
interface FillingStationMap {
    /** Adds a hidden marker for the station. */
    fun addStation(station: UiFillingStation)

    /** Draws the station's marker as a full marker with callout or as a dot. */
    fun updateStationIcon(station: UiFillingStation, showCallOut: Boolean)

    fun updateStationVisibility(id: UUID, visible: Boolean)

    fun removeStation(id: UUID)
}
