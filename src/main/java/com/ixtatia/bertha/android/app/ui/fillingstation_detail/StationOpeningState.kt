/*
 * A station's opening status: open around the clock, closing soon, closed until a given text time,
 * or other.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail

sealed class StationOpeningState {

    object Open24H : StationOpeningState()

    object ClosingSoon : StationOpeningState()

    data class ClosedUntil(val dateTime: String) : StationOpeningState()

    object Other : StationOpeningState()
}
