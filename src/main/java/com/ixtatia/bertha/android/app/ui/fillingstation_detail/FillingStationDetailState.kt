/*
 * Models the station detail screen as one of three states: Loading, LoadingFailed, or Initialized
 * with a station and its opening state. Loading offers the moves to the other two states, and
 * initial() always starts a screen in Loading.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail

import com.ixtatia.bertha.android.lib.api.model.Directions
import com.ixtatia.bertha.android.lib.api.model.FillingStation

sealed class FillingStationDetailState {
    object Loading : FillingStationDetailState() {
        /**
         * Every UI flag starts false and directions starts null; only the station and its opening
         * state are set here.
         */
        fun loaded(fillingStation: FillingStation, stationOpeningState: StationOpeningState) =
                FillingStationDetailState.Initialized(fillingStation, stationOpeningState = stationOpeningState)

        fun loadingFailed() = FillingStationDetailState.LoadingFailed
    }

    object LoadingFailed : FillingStationDetailState()

    data class Initialized(
        val fillingStation: FillingStation,
        val openingHoursExpanded: Boolean = false,
        val priceTimestampExpanded: Boolean = false,
        val directions: Directions? = null,
        val isFavorite: Boolean = false,
        val showReportIssueReasonDialog: Boolean = false,
        val paymentFeatureEnabled: Boolean = false,
        val stationOpeningState: StationOpeningState,
        val paymentSoftLaunchTeaserVisible: Boolean = false,
        val showLoading: Boolean = false,
        val showLocationNotAvailable: Boolean = false,
        val showPaymentMethodError: Boolean = false
    ) : FillingStationDetailState() {

        /**
         * True only when the station carries a price update time.
         */
        val priceTimestampVisible: Boolean
            get() = fillingStation.prices_updated_at != null

        val paymentButtonVisible: Boolean
            get() = paymentFeatureEnabled
    }

    companion object {

        fun initial(): Loading = Loading
    }
}
