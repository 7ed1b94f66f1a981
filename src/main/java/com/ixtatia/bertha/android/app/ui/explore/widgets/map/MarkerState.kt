package com.ixtatia.bertha.android.app.ui.explore.widgets.map

import com.ixtatia.bertha.android.app.ui.explore.model.UiFillingStation
import java.util.UUID

/**
 * A [MarkerState] combines a [UiFillingStation] and additional data for managing its display
 */
data class MarkerState(
    var station: UiFillingStation,
    var visible: Boolean = false,
    var showCallOut: Boolean = false,
    var drawnOnce: Boolean = false
) {
    /**
     * The id follows the current station, and MarkerStore only ever replaces a station with one of
     * the same id.
     */
    val id: UUID
        get() = station.id
}
