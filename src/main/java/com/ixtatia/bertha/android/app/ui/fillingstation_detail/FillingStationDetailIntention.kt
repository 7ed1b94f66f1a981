/*
 * Represents each user action or screen event on the filling station detail screen as a subtype of
 * one sealed class. Subtypes that need input carry it as data class fields: a station UUID, a
 * FillingStation or a DataIssueType. The rest are singleton objects with no payload.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail

import com.ixtatia.bertha.android.app.ui.common.emails.DataIssueType
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import java.util.UUID

/**
 * Because the class is sealed, a `when` over it can be exhaustive, so adding a subtype makes every
 * such `when` fail to compile until it handles the new case.
 */
sealed class FillingStationDetailIntention {

    /**
     * Carries only the station's UUID, while GetDirections, Share and
     * DismissPaymentSoftLaunchTeaser carry a full FillingStation.
     */
    data class Init(val stationId: UUID) : FillingStationDetailIntention()

    object ToggleOpeningHours : FillingStationDetailIntention()

    object ToggleFavorite : FillingStationDetailIntention()

    object TogglePriceTimestamp : FillingStationDetailIntention()

    data class GetDirections(val station: FillingStation) : FillingStationDetailIntention()

    data class Share(val station: FillingStation) : FillingStationDetailIntention()

    object LogoLongPressed : FillingStationDetailIntention()

    object ReportIssueClicked : FillingStationDetailIntention()

    object ReportIssueReasonDialogDismissed : FillingStationDetailIntention()

    data class ReportIssueReasonSelected(val reason: DataIssueType) : FillingStationDetailIntention()

    object PayAtPumpClicked : FillingStationDetailIntention()

    object LearnMoreAboutBerthaPayEarlyAccess : FillingStationDetailIntention()

    data class DismissPaymentSoftLaunchTeaser(val station: FillingStation) : FillingStationDetailIntention()

    object ViewTermsOfUse : FillingStationDetailIntention()

    object LocationNotAvailableDismissed : FillingStationDetailIntention()

    object PaymentNavigationError : FillingStationDetailIntention()

    object DismissPaymentNavigationErrorDialog : FillingStationDetailIntention()
}
