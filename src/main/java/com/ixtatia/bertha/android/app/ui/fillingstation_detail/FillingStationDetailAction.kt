/*
 * Declares the closed set of actions for the filling station detail screen. Each action is either
 * a payload-free singleton object or a data class carrying one value, and sealing lets a when over
 * them be checked for exhaustiveness.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail

import com.ixtatia.bertha.android.lib.api.model.Directions
import com.ixtatia.bertha.android.lib.api.model.FillingStation

sealed class FillingStationDetailAction {
    object StartedLoadingStation : FillingStationDetailAction()
    data class UpdateStation(val station: FillingStation) : FillingStationDetailAction()
    object UpdateStationsFetchError : FillingStationDetailAction()

    /**
     * These toggles carry no value, unlike the Boolean-carrying actions below.
     */
    object ToggleOpeningHours : FillingStationDetailAction()
    object TogglePriceTimestamp : FillingStationDetailAction()

    data class UpdateDirections(val directions: Directions) : FillingStationDetailAction()
    data class UpdateIsFavorite(val isFavorite: Boolean) : FillingStationDetailAction()
    data class ShowReportIssueReasonDialog(val show: Boolean) : FillingStationDetailAction()
    data class UpdatePaymentEnabled(val enabled: Boolean) : FillingStationDetailAction()
    object HidePaymentSoftLaunchTeaser : FillingStationDetailAction()

    /**
     * Loading uses a separate show and hide object, while the two error actions below use one
     * Boolean flag for both directions.
     */
    object ShowLoading : FillingStationDetailAction()
    object HideLoading : FillingStationDetailAction()
    data class ShowLocationNotAvailable(val show: Boolean) : FillingStationDetailAction()
    data class ShowPaymentMethodError(val show: Boolean) : FillingStationDetailAction()


}
