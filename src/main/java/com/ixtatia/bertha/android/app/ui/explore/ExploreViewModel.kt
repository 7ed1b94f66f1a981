/*
 * Runs the explore map screen by turning view intentions into actions, which the reducer folds
 * into ExploreState, and into one-shot commands that move the map camera or open the filters
 * dialog. Further actions come from filter config, user locations while the view is attached, a
 * check of each viewport against Germany, station loading driven by the same viewports, and two
 * payment banner sources. Viewports flow only after Init. The location-based and zoom commands
 * read the latest state or location through withLatestFrom, so an intention that arrives before
 * that source has emitted produces no command.
 */
package com.ixtatia.bertha.android.app.ui.explore

import com.ixtatia.bertha.android.app.data.featureflags.Feature
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService
import com.ixtatia.bertha.android.app.data.filtering.FilterConfigService
import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.app.data.location.GeoRect
import com.ixtatia.bertha.android.app.data.location.LocationService
import com.ixtatia.bertha.android.app.data.profile.PaymentBannerSeenPref
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.app.ui.explore.ExploreAction.UpdateFilterConfig
import com.ixtatia.bertha.android.app.ui.explore.ExploreAction.UpdateFillingStationSearchError
import com.ixtatia.bertha.android.app.ui.explore.ExploreAction.UpdateFillingStations
import com.ixtatia.bertha.android.app.ui.explore.ExploreAction.UpdateLoadingIsTakingAWhile
import com.ixtatia.bertha.android.app.ui.explore.ExploreAction.UpdateShowBerthaPayTeaser
import com.ixtatia.bertha.android.app.ui.explore.ExploreAction.UpdateShowPaymentsLive
import com.ixtatia.bertha.android.app.ui.explore.ExploreAction.UpdateShowStationsOnlyAvailableInGermany
import com.ixtatia.bertha.android.app.ui.explore.ExploreAction.UpdateUserLocation
import com.ixtatia.bertha.android.app.ui.explore.ExploreAction.UpdateViewPortCenterOfLastStationsRequest
import com.ixtatia.bertha.android.app.ui.explore.ExploreAction.UpdateViewport
import com.ixtatia.bertha.android.app.ui.explore.ExploreCommand.MoveToLocation
import com.ixtatia.bertha.android.app.ui.explore.ExploreCommand.MoveToViewport
import com.ixtatia.bertha.android.app.ui.explore.ExploreCommand.OpenFiltersDialog
import com.ixtatia.bertha.android.app.ui.explore.ExploreState.NotificationContent.PaymentBetaTeaser
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen.FillingStationDetail
import com.ixtatia.bertha.android.lib.extensions.ObservableX
import com.ixtatia.bertha.android.lib.extensions.just
import com.ixtatia.bertha.android.lib.extensions.mapIfNotNull
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.f2prateek.rx.preferences2.Preference
import com.gojuno.koptional.None
import com.gojuno.koptional.toOptional
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import java.util.UUID
import javax.inject.Inject

/**
 * locationService is not kept as a property; it is only handed to the location helper below.
 */
class ExploreViewModel @Inject constructor(
    private val rootNavigator: RootNavigator,
    private val filterConfigService: FilterConfigService,
    private val hoaInfoButtonHandler: HoaInfoButtonHandler,
    private val overlapChecker: PolygonOverlapChecker,
    private val stationStateEmitter: StationStateEmitter,
    locationService: LocationService,
    private val paymentLiveBannerEngine: PaymentLiveBannerEngine,
    @PaymentBannerSeenPref private val paymentBannerSeenPref: Preference<Boolean>,
    private val featureFlagService: FeatureFlagService
) : MviViewModel<ExploreState, ExploreIntention, ExploreAction, ExploreCommand>() {

    /**
     * Built once per view model, so location updates for every attach cycle go through the same
     * helper.
     */
    private val locationUpdateHelper = LocationUpdateHelper(locationService)
    // Visible map areas, emitted only once the view has sent its Init intention
    private val viewports: Observable<GeoRect> = ObservableX.combineLatest(intentions.ofType<ExploreIntention.MapMoved>(), intentions.ofType<ExploreIntention.Init>()) { mapMoved, _ -> mapMoved.visibleArea }
    /**
     * Skips states with no userLocation. Being lazy, it is created only when a command stream
     * first reads it.
     */
    private val userLocations: Observable<GeoLocation> by lazy { state.mapIfNotNull { it.userLocation } }

    init {
        // Tells the live banner engine that an explore session began when the view first appears.
        onFirstView {
            paymentLiveBannerEngine.onExploreSessionStarted()
        }
    }

    override fun initialState() = ExploreState.initial()

    /**
     * The filter config Optional is unwrapped to nullable, so None clears the filter in state. The
     * Germany check is inverted: a viewport that does not overlap Germany sets
     * showStationsOnlyAvailableInGermany to true.
     */
    override fun extraActions(): Observable<ExploreAction> = Observable.mergeArray(filterConfigService.filterConfigs.map { UpdateFilterConfig(it.toNullable()) },
            locationsWhileViewIsAttached(),
            viewports.checkViewportOverlapsGermany(overlapChecker).map { UpdateShowStationsOnlyAvailableInGermany(!it) },
            stationStateEmitter.stationsState(viewports),
            paymentsSoftlaunchBannerVisibilityActions(),
            paymentsLiveBannerVisibilityActions())

    /**
     * Commands are merged with the actions' intention stream running separately, so one intention
     * can both change state and trigger a command.
     */
    override fun commands(): Observable<ExploreCommand> = Observable.merge(listOf(initialZoomCommands(),
            locateMeCommands(),
            zoomInALittleCommands(),
            openFiltersDialogCommands()))

    /**
     * EditFiltersClicked, ZoomInALittle and LocateMe return no actions here because their commands
     * come from the intentions stream in the command functions. Init returns the banner tracking
     * stream, which emits no actions.
     */
    override val intentionHandler = handleIntentions { intention ->
        return@handleIntentions when (intention) {
            is ExploreIntention.Init -> trackPaymentsSoftlaunchBannerVisibility()
            is ExploreIntention.MapMoved -> just { UpdateViewport(intention.visibleArea) }
            is ExploreIntention.StationMarkerClicked -> {
                // The selection is tracked before navigating, so the event is recorded even if
                // navigation leaves the screen.
                sideEffect {
                    trackSelectedStation(intention.stationId)
                    navigateToStationDetail(intention.stationId)
                }
            }
            is ExploreIntention.Settings -> sideEffect { rootNavigator.navigateTo(RootScreen.Settings) }
            is ExploreIntention.EditFiltersClicked -> ignore()
            is ExploreIntention.ZoomInALittle -> ignore()
            is ExploreIntention.LocateMe -> ignore()
            is ExploreIntention.GetInformation -> sideEffect { hoaInfoButtonHandler.launch() }
            is ExploreIntention.PaymentBannerClicked -> {
                // Unlike the sideEffect branches, the tracking and navigation here run as soon as
                // the intention is handled; only the banner hiding goes through the reducer.
                track.event(Event.Explore.PaymentTeaserJoinBeta)
                rootNavigator.navigateTo(RootScreen.PaymentBetaSignup)
                just { UpdateShowBerthaPayTeaser(false) }
            }
            is ExploreIntention.PaymentBannerCloseClicked -> {
                track.event(Event.Explore.PaymentTeaserClose)
                just { UpdateShowBerthaPayTeaser(false) }
            }
            is ExploreIntention.PaymentLiveBannerClicked -> {
                // Navigates to the tutorial and hides the live banner in state. Nothing is
                // persisted here, so whether it shows again depends on the engine.
                rootNavigator.navigateTo(RootScreen.PaymentSetupTutorial)
                just { UpdateShowPaymentsLive(false) }
            }
            is ExploreIntention.PaymentLiveBannerCloseClicked -> just { UpdateShowPaymentsLive(false) }
        }
    }

    /**
     * Each action replaces exactly one field of the previous state through copy, so actions from
     * different streams never overwrite each other's fields.
     */
    override val stateReducer = reduce { previous, action ->
        return@reduce when (action) {
            is UpdateViewport -> previous.copy(viewport = action.viewport)
            is UpdateFillingStations -> previous.copy(fillingStations = action.stations)
            is UpdateFillingStationSearchError -> previous.copy(loadingStationsError = action.error)
            is UpdateUserLocation -> previous.copy(userLocation = action.location)
            is UpdateViewPortCenterOfLastStationsRequest -> previous.copy(viewPortCenterOfLastStationsRequest = action.newCenter)
            is UpdateFilterConfig -> previous.copy(filterConfig = action.filterConfig)
            is UpdateLoadingIsTakingAWhile -> previous.copy(loadingIsTakingAWhile = action.loading)
            is UpdateShowStationsOnlyAvailableInGermany -> previous.copy(showStationsOnlyAvailableInGermany = action.show)
            is UpdateShowBerthaPayTeaser -> previous.copy(shouldShowPaymentTeaser = action.show)
            is UpdateShowPaymentsLive -> previous.copy(shouldShowPaymentLiveBanner = action.show)
        }
    }

    /**
     * When the marketing banner flag is on, this emits nothing. Otherwise it reads the seen
     * preference once: a false value yields UpdateShowBerthaPayTeaser(true), and a true value
     * hides the teaser.
     */
    private fun paymentsSoftlaunchBannerVisibilityActions(): Observable<UpdateShowBerthaPayTeaser> =
        if (featureFlagService.enabled(Feature.payments_marketing_banner)) {
            Observable.empty()
        } else {
            paymentBannerSeenPref.asObservable().take(1).map { UpdateShowBerthaPayTeaser(!it) }
        }

    /**
     * Waits for the first state whose notification is the beta teaser, then tracks it and marks
     * the preference as seen. ignoreElements drops that state, so the stream only completes and
     * adds no action.
     */
    internal fun trackPaymentsSoftlaunchBannerVisibility(): Observable<ExploreAction> = state.filter { it.notificationContent is PaymentBetaTeaser }.take(1).doOnNext {
        track.event(Event.Explore.PaymentTeaserShown)
        paymentBannerSeenPref.set(true)
    }.ignoreElements().toObservable()

    /**
     * Passes each boolean from the engine straight through, so the engine alone decides when the
     * live banner appears or disappears.
     */
    private fun paymentsLiveBannerVisibilityActions() =
        paymentLiveBannerEngine.shouldShowBanner().map { UpdateShowPaymentsLive(it) }

    private fun openFiltersDialogCommands(): Observable<ExploreCommand> =
        intentions.ofType<ExploreIntention.EditFiltersClicked>().map { OpenFiltersDialog }

    /**
     * Only the first Init counts, so later Inits after reattaching do not move the camera again.
     */
    private fun initialZoomCommands() =
        intentions.ofType<ExploreIntention.Init>().take(1).flatMap { intention ->
            if (intention.lastCameraPosition != null) {
                // Restores the saved camera target and zoom without animation.
                Observable.just(MoveToLocation(intention.lastCameraPosition.target, intention.lastCameraPosition.zoom, animate = false))
            } else {
                // With no saved camera, the Germany viewport is shown first, then the camera jumps
                // to the first known user location at zoom 14, both without animation.
                userLocations.take(1).map<ExploreCommand> {
                    MoveToLocation(it, DEFAULT_USER_LOCATION_ZOOM, animate = false)
                }.startWith(MoveToViewport(ExploreState.germanyViewport, false))
            }
        }

    private fun locateMeCommands(): Observable<out ExploreCommand> {
        // startWith(None) gives withLatestFrom a value right away, so a LocateMe sent before any
        // location is known maps to None instead of being dropped.
        val maybeLocation = userLocations.map { it.toOptional() }.startWith(None)
        return intentions.ofType<ExploreIntention.LocateMe>().withLatestFrom(maybeLocation) { _, location -> location }.flatMap {
            // With no known location, the tap emits no command and the camera stays where it is.
            if (it.toNullable() != null) {
                MoveToLocation(it.toNullable()!!, DEFAULT_USER_LOCATION_ZOOM, animate = true).just()
            } else {
                Observable.empty()
            }
        }
    }

    private fun zoomInALittleCommands(): Observable<out ExploreCommand> {
        val viewportCenter = state.mapIfNotNull { it.viewport.center }
        // Centers on the current viewport at the fixed zoom 12, whatever the current zoom is. A
        // tap before any state has a viewport center is dropped by withLatestFrom.
        return intentions.ofType<ExploreIntention.ZoomInALittle>().withLatestFrom(viewportCenter) { _, lastViewportCenter -> MoveToLocation(lastViewportCenter, ZOOM_IN_A_LITTLE_ZOOM, animate = true) }
    }

    private fun locationsWhileViewIsAttached(): Observable<UpdateUserLocation> =
        locationUpdateHelper.locations(isViewAttached).map { UpdateUserLocation(it.location) }

    internal fun navigateToStationDetail(stationId: UUID) {
        // Also called from the StationMarkerClicked side effect.
        rootNavigator.navigateTo(FillingStationDetail(stationId))
    }

    companion object {
        /**
         * Zoom levels for the map camera: 14 when centering on the user, 12 for ZoomInALittle.
         */
        private const val DEFAULT_USER_LOCATION_ZOOM = 14f
        private const val ZOOM_IN_A_LITTLE_ZOOM = 12f
    }
}
