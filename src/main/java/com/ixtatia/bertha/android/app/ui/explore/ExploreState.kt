/*
 * Holds the explore screen's immutable state and derives what the screen shows from it. Every
 * derived value is a getter, so it is recomputed from the current fields on each read. The single
 * notification comes from notificationContent. That getter relies on statusIndicatorState and on
 * both payment getters, and the payment getters only allow a banner while the indicator is Hidden.
 */
package com.ixtatia.bertha.android.app.ui.explore

import com.ixtatia.bertha.android.app.data.fillingstations.FillingStationSearchError
import com.ixtatia.bertha.android.app.data.filtering.FilterConfig
import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.app.data.location.GeoRect
import com.ixtatia.bertha.android.app.ui.explore.model.UiFillingStation
import com.ixtatia.bertha.android.app.ui.explore.stationloader.tooLargeToLoad
import com.ixtatia.bertha.android.lib.result.ApiError

data class ExploreState(
    val viewport: GeoRect = germanyViewport,
    val fillingStations: Collection<UiFillingStation> = emptyList(),
    val loadingStationsError: ApiError<FillingStationSearchError>? = null,
    val userLocation: GeoLocation? = null,
    val viewPortCenterOfLastStationsRequest: GeoLocation? = null,
    val filterConfig: FilterConfig? = null,
    val loadingIsTakingAWhile: Boolean = false,
    val showDebugWindow: Boolean = false,
    private val showStationsOnlyAvailableInGermany: Boolean = false,
    private val shouldShowPaymentLiveBanner: Boolean = false,
    private val shouldShowPaymentTeaser: Boolean = false
) {

    /**
     * True exactly when userLocation is non-null.
     */
    val showLocationOnMap: Boolean
        get() {
            return when (userLocation) {
                is GeoLocation -> true
                else -> false
            }
        }

    val filtersActiveCount: Int
        get() = filterConfig?.let {
            // Counts only the flags that are true and adds one per selected brand: onlyOpen and
            // onlyFavorited set with three brands gives 2 + 3 = 5, and a null filterConfig gives
            // 0.
            val options = listOf(it.onlyOpen, it.onlyFavorited, it.onlyBerthaPay).filter { it }.size
            val brands = it.brands.size
            options + brands
        } ?: 0

    private val showPaymentBanner: Boolean
        get() {
            // If both payment flags are set, neither this teaser nor the live banner shows.
            return shouldShowPaymentTeaser && !shouldShowPaymentLiveBanner && !showStationsOnlyAvailableInGermany && statusIndicatorState == StatusIndicatorState.Hidden
        }

    private val showPaymentLiveBanner: Boolean
        get() {
            return shouldShowPaymentLiveBanner && !shouldShowPaymentTeaser && !showStationsOnlyAvailableInGermany && statusIndicatorState == StatusIndicatorState.Hidden
        }

    private val statusIndicatorState: StatusIndicatorState get() {
        // A too-large viewport wins over the loading flag, so ZoomIn hides Loading.
        return if (viewport.tooLargeToLoad) {
            StatusIndicatorState.ZoomIn
        } else if (loadingIsTakingAWhile) {
            StatusIndicatorState.Loading
        } else {
            StatusIndicatorState.Hidden
        }
    }

    val notificationContent: NotificationContent
        get() {
            // Earlier branches win: the Germany notice beats the indicator, which beats the live
            // banner, which beats the teaser; Empty is returned when none apply.
            return when {
                showStationsOnlyAvailableInGermany -> {
                    NotificationContent.StationsAvailableInGermany
                }
                statusIndicatorState != StatusIndicatorState.Hidden -> {
                    NotificationContent.StatusIndicator(statusIndicatorState)
                }
                showPaymentLiveBanner -> {
                    NotificationContent.PaymentsLiveBanner
                }
                showPaymentBanner -> {
                    NotificationContent.PaymentBetaTeaser
                }
                else -> {
                    NotificationContent.Empty
                }
            }
        }

    companion object {
        /**
         * A [GeoRect] which should show the whole Germany.
         */
        val germanyViewport = GeoRect(GeoLocation(48.0, 6.0), GeoLocation(54.0, 15.0))

        /**
         * Same as calling the constructor with every default, which starts on germanyViewport.
         */
        fun initial(): ExploreState = ExploreState()
    }

    /**
     * Exactly one of these is shown at a time, as chosen by notificationContent.
     */
    sealed class NotificationContent {
        data class StatusIndicator(val indicatorState: StatusIndicatorState) : NotificationContent()
        object StationsAvailableInGermany: NotificationContent()
        object PaymentsLiveBanner: NotificationContent()
        object PaymentBetaTeaser: NotificationContent()
        object Empty: NotificationContent()
    }
}
