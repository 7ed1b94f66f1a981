/*
 * Lists what the singleton graph exposes, in two kinds. Inject methods fill the @Inject fields of
 * objects created outside the graph, such as the activity, a debug window and several workers.
 * Provision methods hand out single dependencies. Because ControllerComponent takes AppGraph as a
 * dependency, controller-level code can see only these provision methods and those inherited from
 * PaymentsGraph, PreferencesGraph and TrackingGraph. A new app-wide service must be added here
 * before a controller can inject it.
 */
package com.ixtatia.bertha.android.app.di

import android.content.ClipboardManager
import com.ixtatia.bertha.android.app.data.appratingbanner.AppRatingBannerStateMachine
import com.ixtatia.bertha.android.app.data.auth.InvalidateAuthTokenWorker
import com.ixtatia.bertha.android.app.data.auth.RunInvalidateAuthTokenUseCaseOn401
import com.ixtatia.bertha.android.app.data.auth.TokenStore
import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.data.clock.Clock
import com.ixtatia.bertha.android.app.data.favorites.FavoritesService
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagSyncWorker
import com.ixtatia.bertha.android.app.data.fillingstations.FillingStationService
import com.ixtatia.bertha.android.app.data.filtering.FilterConfigService
import com.ixtatia.bertha.android.app.data.geography.PolygonLoader
import com.ixtatia.bertha.android.app.data.location.LocationService
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodSyncWorker
import com.ixtatia.bertha.android.app.data.softlaunchteaser.SoftLaunchTeaserService
import com.ixtatia.bertha.android.app.navigation.NavigationEventEmitter
import com.ixtatia.bertha.android.app.navigation.NavigationEventService
import com.ixtatia.bertha.android.app.ui.MainActivity
import com.ixtatia.bertha.android.app.ui.auth.signup.PasswordStrengthService
import com.ixtatia.bertha.android.app.ui.explore.stationloader.CachedTileRepository
import com.ixtatia.bertha.android.app.ui.explore.stationloader.MapDebugInfoService
import com.ixtatia.bertha.android.app.ui.explore.stationloader.MapDebugInfoWindow
import com.ixtatia.bertha.android.app.usecase.location.GetLocationStatusUseCase
import com.ixtatia.bertha.android.lib.android.PermissionChecker
import com.ixtatia.bertha.android.lib.api.BerthaApi
import com.ixtatia.bertha.android.lib.featureflags.FeatureFlagger
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentService
import com.ixtatia.bertha.android.lib.metricsservice.data.SyncActiveUsersMetricsWorker
import com.ixtatia.bertha.android.lib.urlshortener.UrlShortener
import com.gojuno.koptional.Optional
import com.squareup.leakcanary.RefWatcher
import io.reactivex.Scheduler
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What the app hands out from its singleton graph: to the activity, views and workers it injects,
 * to BerthaApp's start-up, and to each ControllerComponent built on top of it.
 */
interface AppGraph : PaymentsGraph, PreferencesGraph, TrackingGraph {

    /**
     * MainActivity calls this in onCreate right after super.onCreate, before it touches any of its
     * injected fields.
     */
    fun inject(activity: MainActivity)

    fun inject(window: MapDebugInfoWindow)

    /**
     * Each worker type needs its own overload, because Dagger picks the members-injection method
     * by the argument's static type. A subclass passed to one of these overloads gets only that
     * type's fields filled.
     */
    fun inject(worker: FeatureFlagSyncWorker)

    fun inject(worker: InvalidateAuthTokenWorker)

    fun inject(worker: PaymentMethodSyncWorker)

    fun inject(worker: SyncActiveUsersMetricsWorker)

    /**
     * Empty unless a non-null RefWatcher was passed to createAppComponent.
     */
    fun refWatcher(): Optional<RefWatcher>

    fun clock(): Clock

    /**
     * The qualifier keeps this Int from clashing with any other Int binding; AppModule supplies
     * Build.VERSION.SDK_INT for it.
     */
    @SdkInt
    fun sdkInt(): Int

    fun clipboardManager(): ClipboardManager

    fun locationService(): LocationService

    fun permissionChecker(): PermissionChecker

    fun locationUseCase(): GetLocationStatusUseCase

    fun urlShortener(): UrlShortener

    fun appRatingBannerStateMachine(): AppRatingBannerStateMachine

    fun softLaunchTeaserService(): SoftLaunchTeaserService

    fun invalidateAuthTokenScheduler(): InvalidateAuthTokenWorker.Scheduler

    fun userService(): UserService

    fun tokenStore(): TokenStore

    fun invalidateAuthTokenOn401UseCase(): RunInvalidateAuthTokenUseCaseOn401

    fun passwordStrengthService(): PasswordStrengthService

    fun filterService(): FilterConfigService

    fun favoritesService(): FavoritesService

    fun fillingStationService(): FillingStationService

    fun cachedTileRepository(): CachedTileRepository

    fun polygonLoader(): PolygonLoader

    fun mapDebugInfoService(): MapDebugInfoService

    fun featureFlagger(): FeatureFlagger

    fun featureFlagSync(): FeatureFlagSyncWorker.Scheduler

    fun featureFlagService(): FeatureFlagService

    fun legalContentService(): LegalContentService

    fun berthaApi(): BerthaApi

    fun navigationEventEmitter(): NavigationEventEmitter

    fun navigationEventService(): NavigationEventService

    /**
     * The qualifiers on these two methods must match those on the providing bindings, or Dagger
     * reports a missing binding when building the graph.
     */
    @ComputationScheduler
    fun computationScheduler(): Scheduler

    @IODispatcher
    fun coroutineDispatcher(): CoroutineDispatcher
}
