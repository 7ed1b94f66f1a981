/*
 * Backs the filling station detail screen in an MVI loop: each user intention becomes a stream of
 * actions, the reducer folds those actions into the screen state, and commands() emits one-off
 * commands for the view. Most handlers wait for an Initialized state with firstInitializedState(),
 * so they act only after the station has loaded. A pay-at-pump click is handled in up to four
 * places: the intention handler and three command streams. The flags
 * restrict_fueling_too_far_from_station and payments_native decide which of these react. Many
 * intentions emit no action and exist only for their side effects, such as navigation, tracking,
 * sharing and email.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail

import com.ixtatia.bertha.android.app.data.clock.Clock
import com.ixtatia.bertha.android.app.data.featureflags.Feature
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService
import com.ixtatia.bertha.android.app.data.profile.FuelTypePref
import com.ixtatia.bertha.android.app.data.softlaunchteaser.SoftLaunchTeaserService
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmailType
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmails
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.widgets.FillingStationDetailCommand
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.usecase.fillingstation.IsFillingStationWithinReachForFuelingUseCase
import com.ixtatia.bertha.android.app.usecase.location.GetLocationStatusUseCase
import com.ixtatia.bertha.android.app.usecase.payments.ShowSoftlaunchTeaserForStationUseCase
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.ixtatia.bertha.android.lib.api.model.OpeningState
import com.ixtatia.bertha.android.lib.extensions.ObservableX
import com.ixtatia.bertha.android.lib.extensions.formatToShort
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentType
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.f2prateek.rx.preferences2.Preference
import com.gojuno.koptional.Optional
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.inject.Inject

/**
 * Location, distance and feature-flag checks come from the injected services, and the stored fuel
 * type preference is read only for payment tracking.
 */
class FillingStationDetailViewModel @Inject constructor(
    private val interactor: FillingStationDetailInteractor,
    private val fillingStationSharer: FillingStationSharer,
    private val fillingStationNavigator: FillingStationNavigator,
    private val featureFlagService: FeatureFlagService,
    private val feedbackEmails: FeedbackEmails,
    private val rootNavigator: RootNavigator,
    private val clock: Clock,
    @param:FuelTypePref private val fuelTypePref: Preference<Optional<FuelType>>,
    private val softLaunchTeaserService: SoftLaunchTeaserService,
    private val showSoftlaunchTeaserForStationUseCase: ShowSoftlaunchTeaserForStationUseCase,
    private val fillingStationOutOfReachUseCase: IsFillingStationWithinReachForFuelingUseCase,
    private val getLocationUseCase: GetLocationStatusUseCase
) : MviViewModel<FillingStationDetailState, FillingStationDetailIntention, FillingStationDetailAction, FillingStationDetailCommand>() {

    override fun initialState() = FillingStationDetailState.initial()

    /**
     * Maps each intention to the actions it produces. Side effects placed inside Observable.create
     * or doOnSuccess run only when the base class subscribes, but code written directly in a
     * branch runs as soon as the intention is mapped.
     */
    override val intentionHandler: (FillingStationDetailIntention) -> Observable<out FillingStationDetailAction> = handleIntentions { intention ->
        when (intention) {
            is FillingStationDetailIntention.Init -> {
                // isFavoriteActions() waits for the first Initialized state, which only exists
                // once the reducer has applied an UpdateStation from the load. Merging it here
                // therefore starts the favorite subscription after the station arrives, not
                // before.
                interactor.loadInitialData(intention.stationId).mergeWith(isFavoriteActions())
            }
            is FillingStationDetailIntention.ToggleOpeningHours -> {
                Observable.just(FillingStationDetailAction.ToggleOpeningHours)
            }
            is FillingStationDetailIntention.TogglePriceTimestamp -> {
                Observable.just(FillingStationDetailAction.TogglePriceTimestamp)
            }
            is FillingStationDetailIntention.GetDirections -> {
                // The emitter is never signalled, so this stream produces no action and stays
                // open; navigation and tracking happen once per subscription.
                Observable.create<FillingStationDetailAction> {
                    track.event(Event.Explore.NavigationToFuelStationStarted)
                    fillingStationNavigator.navigateToStation(intention.station)
                }
            }
            is FillingStationDetailIntention.Share -> {
                Observable.create<FillingStationDetailAction> {
                    track.event(Event.Explore.FuelStationShareMenuTriggered)
                    fillingStationSharer.shareStation(intention.station)
                }
            }
            FillingStationDetailIntention.ToggleFavorite -> {
                // The favorite event is tracked from the state before the toggle, so a station
                // currently marked favorite produces an Unfavorited event.
                firstInitializedState()
                        .flatMapObservable { lastState ->
                            trackFavoriteToggle(lastState)
                            interactor.toggleFavorite(lastState.fillingStation.id)
                        }
            }
            FillingStationDetailIntention.LogoLongPressed -> {
                // Copies the station id as a side effect and turns the Single into an empty
                // stream, so no action reaches the reducer.
                firstInitializedState()
                        .doOnSuccess { interactor.copyStationIdToClipboard(it.fillingStation) }
                        .ignoreElement()
                        .toObservable()
            }
            FillingStationDetailIntention.ReportIssueClicked -> {
                Observable.just(FillingStationDetailAction.ShowReportIssueReasonDialog(show = true))
            }
            FillingStationDetailIntention.ReportIssueReasonDialogDismissed -> {
                Observable.just(FillingStationDetailAction.ShowReportIssueReasonDialog(show = false))
            }
            is FillingStationDetailIntention.ReportIssueReasonSelected -> {
                // Opens the feedback email for the loaded station with the chosen reason, then
                // closes the reason dialog in the same step.
                firstInitializedState()
                        .map {
                            feedbackEmails.openFeedbackEmail(
                                FeedbackEmailType.ForFillingStation(it.fillingStation, intention.reason)
                            )
                            FillingStationDetailAction.ShowReportIssueReasonDialog(show = false)
                        }
                        .toObservable()
            }
            FillingStationDetailIntention.PayAtPumpClicked -> {
                // Evaluated once, when the intention is mapped. requestLocationCommands checks the
                // negation, so for a given click either this branch or RequestLocation acts, not
                // both.
                val locationPermissionGranted =
                    getLocationUseCase.isLocationPermissionGranted() && getLocationUseCase.isLocationEnabled()

                // Shows loading while the distance check runs; a timeout means no location was available
                if (featureFlagService.enabled(Feature.restrict_fueling_too_far_from_station))
                    // Trace with permission granted and location on: ShowLoading, then the
                    // distance check and state are combined and the payment screen may open; then
                    // HideLoading. If no result arrives within 10 seconds,
                    // ShowLocationNotAvailable(true) is emitted before HideLoading.
                    Observable.fromCallable { locationPermissionGranted }
                        .filter { it }
                        .switchMap {
                            // Both sources emit at most one value, so at most one pair is
                            // produced. If the distance use case completes empty, no pair is
                            // emitted and the chain goes straight to HideLoading.
                            ObservableX.combineLatest(
                                isPumpWithinDistanceLimits(),
                                firstInitializedState().toObservable(),
                                { t1, t2 -> t1 to t2 }
                            )
                                .doOnNext { (isWithinReach, lastState) ->
                                    openAndTrackPaymentScreenIfWithinRange(isWithinReach, lastState)
                                }
                                .timeout(
                                    10L, TimeUnit.SECONDS
                                )
                                .ignoreElements().toObservable<FillingStationDetailAction>()
                        }
                        .onErrorReturn {
                            // Only a timeout is turned into an action; any other error is rethrown
                            // and ends the stream with that error.
                            if (it is TimeoutException)
                                FillingStationDetailAction.ShowLocationNotAvailable(show = true)
                            else throw it
                        }
                        .concatWith(Observable.just(FillingStationDetailAction.HideLoading))
                        .startWith(FillingStationDetailAction.ShowLoading)
                        .run {
                            // Without permission or location, the whole chain, including
                            // ShowLoading, is replaced by an empty stream. The user is then
                            // prompted through the RequestLocation command instead.
                            when (locationPermissionGranted) {
                                true -> this
                                false -> Observable.empty()
                            }
                        }
                else
                    startPaymentFlow()
            }
            // Navigates to the payment setup tutorial without emitting an action.
            FillingStationDetailIntention.LearnMoreAboutBerthaPayEarlyAccess -> {
                Observable.create<FillingStationDetailAction> {
                    rootNavigator.navigateTo(RootScreen.PaymentSetupTutorial)
                }
            }
            is FillingStationDetailIntention.DismissPaymentSoftLaunchTeaser -> {
                // The dismissal is recorded immediately when the intention is mapped, before the
                // hide action is subscribed to.
                softLaunchTeaserService.dismissedTeaserForStation(intention.station)
                Observable.just(FillingStationDetailAction.HidePaymentSoftLaunchTeaser)
            }
            // Opens the terms of use in the legal content viewer; like the other navigation
            // branches, this emits nothing.
            FillingStationDetailIntention.ViewTermsOfUse -> Observable.create<FillingStationDetailAction> {
                rootNavigator.navigateTo(RootScreen.LegalContentViewer(LegalContentType.TERMS_OF_USE))
            }
            FillingStationDetailIntention.LocationNotAvailableDismissed -> {
                Observable.just(FillingStationDetailAction.ShowLocationNotAvailable(show = false))
            }
            // A failed payment navigation only toggles the error dialog flag; the matching dismiss
            // intention clears it again.
            FillingStationDetailIntention.PaymentNavigationError -> {
                Observable.just(FillingStationDetailAction.ShowPaymentMethodError(show = true))
            }
            FillingStationDetailIntention.DismissPaymentNavigationErrorDialog -> {
                Observable.just(FillingStationDetailAction.ShowPaymentMethodError(show = false))
            }
        }
    }

    /**
     * Does nothing when the pump is out of reach; the DisplayPumpTooFar command covers that case.
     * When payments_native is on, only tracking happens here, and nativePaymentFlowCommands starts
     * the flow.
     */
    private fun openAndTrackPaymentScreenIfWithinRange(
        isPumpInDistanceLimits: Boolean,
        lastState: FillingStationDetailState.Initialized
    ) {
        if (isPumpInDistanceLimits) {
            trackPaymentFlowStarted(lastState)
            // Requires the loaded station to carry a pay_at_pump_id; the non-null assertion throws
            // otherwise.
            val payAtPumpId = lastState.fillingStation.pay_at_pump_id!!
            if (!featureFlagService.enabled(Feature.payments_native)) {
                rootNavigator.navigateTo(RootScreen.PaymentFlow(payAtPumpId))
            }
        }
    }

    /**
     * The unrestricted counterpart of the distance-checked branch: it tracks and, unless
     * payments_native is on, navigates for the first Initialized state. It emits no action.
     */
    private fun startPaymentFlow(): Observable<FillingStationDetailAction> {
        return firstInitializedState()
            .doOnSuccess { lastState ->
                trackPaymentFlowStarted(lastState)
                val payAtPumpId = lastState.fillingStation.pay_at_pump_id!!
                if (!featureFlagService.enabled(Feature.payments_native)) {
                    rootNavigator.navigateTo(RootScreen.PaymentFlow(payAtPumpId))
                }
            }
            .ignoreElement()
            .toObservable()
    }

    /**
     * Converts the use case's Maybe into an Observable that emits one Boolean, or nothing if the
     * use case completes empty. Callers filter on true or false.
     */
    private fun isPumpWithinDistanceLimits(): Observable<Boolean> {
        return firstInitializedState()
            .flatMapMaybe {
                fillingStationOutOfReachUseCase.isStationWithinDistanceLimits(it.fillingStation)
            }
            .toObservable()
    }

    /**
     * Loading only reacts to the station result or a fetch error. LoadingFailed ignores every
     * action. Initialized ignores further station updates, so a reload does not replace the
     * displayed station.
     */
    override val stateReducer: (FillingStationDetailState, FillingStationDetailAction) -> FillingStationDetailState = reduce { state, action ->
        when (state) {
            is FillingStationDetailState.Loading -> {
                when (action) {
                    is FillingStationDetailAction.UpdateStation -> {
                        // The opening state and teaser visibility are computed once here from the
                        // current clock; no later action in this reducer recalculates them.
                        state.loaded(action.station, openingState(action.station))
                            .copy(paymentSoftLaunchTeaserVisible = showSoftlaunchTeaserForStationUseCase.shouldShow(action.station))
                    }
                    is FillingStationDetailAction.UpdateStationsFetchError -> {
                        state.loadingFailed()
                    }
                    else -> state
                }
            }
            is FillingStationDetailState.LoadingFailed -> state
            is FillingStationDetailState.Initialized -> {
                when (action) {
                    is FillingStationDetailAction.ToggleOpeningHours -> {
                        // The event fires only on a false-to-true transition, so collapsing the
                        // opening hours is not tracked.
                        state.copy(openingHoursExpanded = !state.openingHoursExpanded).apply {
                            if (openingHoursExpanded) track.event(Event.Explore.FuelStationOpeningHoursViewed)
                        }
                    }
                    is FillingStationDetailAction.TogglePriceTimestamp -> state.copy(priceTimestampExpanded = !state.priceTimestampExpanded)
                    is FillingStationDetailAction.UpdateDirections -> state.copy(directions = action.directions)
                    is FillingStationDetailAction.UpdateIsFavorite -> state.copy(isFavorite = action.isFavorite)
                    is FillingStationDetailAction.ShowReportIssueReasonDialog -> state.copy(showReportIssueReasonDialog = action.show)
                    is FillingStationDetailAction.UpdatePaymentEnabled -> state.copy(paymentFeatureEnabled = action.enabled)
                    is FillingStationDetailAction.StartedLoadingStation,
                    is FillingStationDetailAction.UpdateStation,
                    is FillingStationDetailAction.UpdateStationsFetchError -> state
                    is FillingStationDetailAction.HidePaymentSoftLaunchTeaser -> state.copy(paymentSoftLaunchTeaserVisible = false)
                    // The loading flags exist only in Initialized, which matches the pay-at-pump
                    // handler, since it starts only after firstInitializedState.
                    FillingStationDetailAction.ShowLoading -> state.copy(showLoading = true)
                    FillingStationDetailAction.HideLoading -> state.copy(showLoading = false)
                    is FillingStationDetailAction.ShowLocationNotAvailable -> state.copy(showLocationNotAvailable = action.show)
                    is FillingStationDetailAction.ShowPaymentMethodError -> state.copy(showPaymentMethodError = action.show)
                }
            }
        }
    }

    /**
     * Each merged stream subscribes to intentions separately. Their feature flags are read once,
     * when commands() is called, not per click.
     */
    override fun commands(): Observable<FillingStationDetailCommand> {
        return Observable.merge(
            fillingStationTooFarCommands(),
            requestLocationCommands(),
            nativePaymentFlowCommands()
        )
    }

    private fun fillingStationTooFarCommands(): Observable<FillingStationDetailCommand> {
        // This runs its own distance check, separate from the one in the intention handler, and
        // emits DisplayPumpTooFar only when the result is false.
        return if (featureFlagService.enabled(Feature.restrict_fueling_too_far_from_station)) {
            intentions
                .ofType(FillingStationDetailIntention.PayAtPumpClicked::class.java)
                .switchMap { isPumpWithinDistanceLimits() }
                .filter { it.not() }
                .map {
                    FillingStationDetailCommand.DisplayPumpTooFar
                }
        } else Observable.empty()
    }

    private fun requestLocationCommands(): Observable<FillingStationDetailCommand> {
        return if (featureFlagService.enabled(Feature.restrict_fueling_too_far_from_station)) {
            intentions
                .ofType(FillingStationDetailIntention.PayAtPumpClicked::class.java)
                .filter {
                    // Requests location when either the permission is missing or location services
                    // are off, which is the exact negation of the handler's
                    // locationPermissionGranted.
                    getLocationUseCase.isLocationPermissionGranted().not() || getLocationUseCase.isLocationEnabled().not()
                }
                .map {
                    FillingStationDetailCommand.RequestLocation
                }
        } else Observable.empty()
    }

    private fun nativePaymentFlowCommands(): Observable<FillingStationDetailCommand> {
        return if (featureFlagService.enabled(Feature.payments_native)) {
            intentions
                .ofType(FillingStationDetailIntention.PayAtPumpClicked::class.java)
                .switchMap {
                    // With the distance restriction off, every click counts as in reach. With it
                    // on, a click proceeds only if the distance check returns true.
                    if (featureFlagService.enabled(Feature.restrict_fueling_too_far_from_station)) {
                        isPumpWithinDistanceLimits()
                    } else Observable.just(true)
                }
                .filter { it }
                .switchMapSingle { firstInitializedState() }
                .map {
                    // Like the navigation path, this requires a non-null pay_at_pump_id.
                    FillingStationDetailCommand.StartNativePaymentFlow(
                        it.fillingStation.pay_at_pump_id!!
                    )

                }
        } else Observable.empty()
    }

    /**
     * The checks run in a fixed precedence: 24/7, then closing soon, then closed-until, then
     * Other. For example, a 24/7 station that also reports closing soon shows Open24H.
     */
    private fun openingState(station: FillingStation): StationOpeningState {
        // The clock is read once, so the opening-hours lookup and the closing-soon check use the
        // same instant.
        val now = clock.now()
        val openingHoursState = station.openingState(now)

        return when {
            station.is_open_247 -> {
                StationOpeningState.Open24H
            }
            station.isClosingSoon(now) -> {
                StationOpeningState.ClosingSoon
            }
            // Only a ClosedUntil result carries a reopening time; it is formatted with
            // formatToShort for display, and any other opening-hours result falls through to
            // Other.
            openingHoursState is OpeningState.ClosedUntil -> {
                StationOpeningState.ClosedUntil(
                    openingHoursState.offsetDateTime.formatToShort()
                )
            }
            else -> {
                StationOpeningState.Other
            }
        }
    }

    /**
     * Streams favorite updates from the interactor for the loaded station id, starting only after
     * the station has loaded.
     */
    private fun isFavoriteActions(): Observable<FillingStationDetailAction> {
        return firstInitializedState()
                .flatMapObservable { interactor.isFavorite(it.fillingStation.id) }
    }

    private fun firstInitializedState(): Single<FillingStationDetailState.Initialized> {
        // Emits the first Initialized state this subscription sees. If the state stream completes
        // without one, firstOrError signals NoSuchElementException; while the state stays Loading
        // or LoadingFailed, it keeps waiting.
        return state.ofType(FillingStationDetailState.Initialized::class.java).firstOrError()
    }

    private fun trackFavoriteToggle(lastState: FillingStationDetailState.Initialized) {
        val brand = lastState.fillingStation.brand
        val event =
            if (lastState.isFavorite)
                Event.Explore.FuelStationUnfavorited(brand)
            else Event.Explore.FuelStationFavorited(brand)
        track.event(event)
    }

    private fun trackPaymentFlowStarted(state: FillingStationDetailState.Initialized) {
        // An empty preference becomes a null fuel type in the payment event.
        val type = fuelTypePref.get().toNullable()
        track.event(Event.PaymentFlow.PayWithBertha.create(type, state.fillingStation))
    }
}
