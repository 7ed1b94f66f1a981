/*
 * Drives the filter sheet with an MVI loop: user intentions become actions, the reducer folds
 * those actions into FilterState, and extraActions adds actions from the stored filter config, the
 * favorites state and the fuel-type preference. Picking a fuel type writes the preference and does
 * not emit an action, so the state only changes when the preference stream emits again. Done only
 * marks the sheet for hiding. The config is written when the view later reports SheetHidden, and
 * Dismiss follows that write.
 */
package com.ixtatia.bertha.android.app.ui.filtering

import com.ixtatia.bertha.android.app.data.favorites.FavoritesService
import com.ixtatia.bertha.android.app.data.featureflags.Feature
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService
import com.ixtatia.bertha.android.app.data.filtering.FilterConfig
import com.ixtatia.bertha.android.app.data.filtering.FilterConfigService
import com.ixtatia.bertha.android.app.data.profile.FuelTypePref
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmailType
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmails
import com.ixtatia.bertha.android.app.usecase.filtering.UpdateFilterConfigUseCase
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.f2prateek.rx.preferences2.Preference
import com.gojuno.koptional.Optional
import com.gojuno.koptional.rxjava2.filterSome
import com.gojuno.koptional.toOptional

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import javax.inject.Inject

/**
 * Turns filter sheet intentions into state changes and persists the resulting filter config.
 * favoritesService is not kept as a property; it only feeds the combined favorites flag built when
 * the instance is created.
 */
class FilterViewModel @Inject constructor(
        private val filterConfigService: FilterConfigService,
        private val updateFilterConfigUseCase: UpdateFilterConfigUseCase,
        @FuelTypePref private val fuelTypePref: Preference<Optional<FuelType>>,
        private val feedbackEmails: FeedbackEmails,
        private val featureFlagService: FeatureFlagService,
        favoritesService: FavoritesService
) : MviViewModel<FilterState, FilterIntention, FilterAction, Unit>() {

    /**
     * Most intentions map to exactly one action. ClickedFavoritesFilter reads the combined
     * favorites flag once and emits ShowNoFavoritesDialog only when that flag is false, for
     * example when there are no favorites and the stored config does not filter by favorites. In
     * every other case it emits nothing.
     */
    override val intentionHandler = handleIntentions { intention ->
        when (intention) {
            is FilterIntention.ToggleOpenNow -> just { FilterAction.UpdateOpenNow(intention.enabled) }
            is FilterIntention.ToggleFavorited -> just { FilterAction.UpdateFavorited(intention.enabled) }
            is FilterIntention.ToggleBerthaPay -> just { FilterAction.UpdateBerthaPay(intention.enabled) }
            is FilterIntention.PickFuelType -> Observable.create {
                // This create block emits no action. The new fuel type reaches the state through
                // the preference stream merged in extraActions.
                track.event(Event.Profile.FuelTypeUpdated(intention.fuelType))
                fuelTypePref.set(intention.fuelType.toOptional())
            }
            is FilterIntention.FuelTypeOverflowClicked -> just { FilterAction.ShowRequestFuelTypeDialog }
            is FilterIntention.DismissRequestFuelTypeDialog -> just { FilterAction.HideRequestFuelTypeDialog }
            is FilterIntention.RequestFuelType -> Observable.create {
                // This block also emits no action. It only opens the email for a missing fuel
                // type.
                feedbackEmails.openFeedbackEmail(FeedbackEmailType.MissingFuelType)
            }
            is FilterIntention.PickFuelCard -> just { FilterAction.UpdateFuelCard(intention.card) }
            is FilterIntention.ToggleBrand -> just { FilterAction.UpdateBrandSelection(intention.brand, intention.checked) }
            is FilterIntention.SelectAllBrands -> just { FilterAction.SelectAllBrands }
            is FilterIntention.Reset -> just { FilterAction.Reset }
            is FilterIntention.SheetHidden -> storeFilterConfigAndDismiss()
            is FilterIntention.Done -> just { FilterAction.HideSheet }
            is FilterIntention.ClickedFavoritesFilter -> hasFavoritesOrIsFavoritesFilterEnabled
                    .take(1)
                    .filter { !it }
                    .map { FilterAction.ShowNoFavoritesDialog }
            is FilterIntention.DismissNoFavoritesDialog -> just { FilterAction.HideNoFavoritesDialog }
        }
    }

    /**
     * Picking a fuel card replaces the brand selection with the card's accepted brands. A null
     * card gives the same empty set that SelectAllBrands writes.
     */
    override val stateReducer = reduce { state, action ->
        when (action) {
            is FilterAction.InitWithConfig -> state.withConfig(action.filterConfig)
            is FilterAction.UpdateOpenNow -> state.copy(onlyOpen = action.checked)
            is FilterAction.UpdateFavorited -> state.copy(onlyFavorited = action.checked)
            is FilterAction.UpdateFavoritesFilterEnabled -> state.copy(favoritesFilterEnabled = action.enabled)
            is FilterAction.UpdateBerthaPay -> state.copy(onlyBerthaPay = action.enabled)
            is FilterAction.UpdateFuelType -> state.copy(fuelType = action.fuelType)
            is FilterAction.UpdateFuelCard -> state.copy(
                    fuelCard = action.fuelCard,
                    selectedFillingStationBrands = action.fuelCard?.acceptedAt ?: emptySet())
            is FilterAction.UpdateBrandSelection -> {
                val selectedFillingStationBrands = state.selectedFillingStationBrands
                // Choosing brands by hand drops the selected fuel card
                state.copy(fuelCard = null, selectedFillingStationBrands = when (action.checked) {
                    // Brands are kept in a set, so checking a brand that is already there leaves
                    // the set unchanged, e.g. {A} + A = {A}.
                    true -> selectedFillingStationBrands + action.brand
                    // Unchecking a brand that is not in the set is also a no-op.
                    false -> selectedFillingStationBrands - action.brand
                })
            }
            is FilterAction.SelectAllBrands -> state.copy(fuelCard = null, selectedFillingStationBrands = setOf())
            is FilterAction.Reset -> initialState()
            is FilterAction.Dismiss -> state.copy(shouldDismissController = true)
            is FilterAction.HideSheet -> state.copy(shouldHideSheet = true)
            is FilterAction.ShowNoFavoritesDialog -> state.copy(noFavoritesDialogVisible = true)
            is FilterAction.HideNoFavoritesDialog -> state.copy(noFavoritesDialogVisible = false)
            is FilterAction.ShowRequestFuelTypeDialog -> state.copy(requestFuelTypeDialogVisible = true)
            is FilterAction.HideRequestFuelTypeDialog -> state.copy(requestFuelTypeDialogVisible = false)
        }
    }

    /**
     * The payments flag is read on each call, so Reset picks up its current value.
     */
    override fun initialState() = FilterState.initial(featureFlagService.enabled(Feature.payments))

    /**
     * Only the first stored config is used, and a None value is dropped, so the sheet keeps its
     * initial state when no config exists. If that stream completes without emitting, firstOrError
     * raises an error. The favorites and fuel-type streams stay subscribed and keep emitting.
     */
    override fun extraActions() =
            Observable.merge<FilterAction>(
                    listOf(filterConfigService.filterConfigs
                            .firstOrError().toObservable().filterSome().map(FilterAction::InitWithConfig),
                            hasFavoritesOrIsFavoritesFilterEnabled.map(FilterAction::UpdateFavoritesFilterEnabled),
                            fuelTypePref.asObservable().map { FilterAction.UpdateFuelType(it.toNullable()) }))

    /**
     * combineLatest waits until both sources have emitted. A missing config counts as not
     * filtering by favorites. If there are no favorites but the config has onlyFavorited set, the
     * result is true, so the filter can still be switched off without the dialog.
     */
    private val hasFavoritesOrIsFavoritesFilterEnabled = Observable.combineLatest(
            favoritesService.hasFavoriteStations(),
            filterConfigService.filterConfigs,
            BiFunction { hasFavorites: Boolean, optional: Optional<FilterConfig> ->
                hasFavorites || optional.toNullable()?.onlyFavorited ?: false
            })

    /**
     * Takes the current state once, stores its config, and emits Dismiss only after the store
     * completes. A failed store ends the stream with an error and no Dismiss.
     */
    private fun storeFilterConfigAndDismiss() = state
            .firstElement()
            .flatMapCompletable {
                updateFilterConfigUseCase.execute(it.filterConfig)
            }
            .andThen(Observable.just(FilterAction.Dismiss))
}
