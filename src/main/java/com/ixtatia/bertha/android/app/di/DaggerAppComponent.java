/*
 * Wires the app's object graph behind AppComponent. The Builder collects module instances and
 * creates defaults for every module except AppModule, then passes them to the private constructor.
 * The constructor keeps the modules that later methods still call and runs initialize and then
 * initialize2, which fill every Provider field. Bindings wrapped in DoubleCheck are built once on
 * their first get() and then shared for the life of the component; the other bindings and the
 * private get... helpers build a new object for each request. The token store is wired through a
 * DelegateFactory because it and the HTTP client depend on each other through the feature flag
 * chain.
 */
package com.ixtatia.bertha.android.app.di;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixtatia.bertha.android.app.data.DataModule;
import com.ixtatia.bertha.android.app.data.api.CertificatePinnerModule;
import com.ixtatia.bertha.android.app.data.api.CertificatePinnerModule_CertificatePinnerFactory;
import com.ixtatia.bertha.android.app.data.api.MoshiModule;
import com.ixtatia.bertha.android.app.data.api.MoshiModule_MoshiFactory;
import com.ixtatia.bertha.android.app.data.api.OkHttpClientBuilderModule;
import com.ixtatia.bertha.android.app.data.api.OkHttpClientBuilderModule_OkHttpClientBuilderFactory;
import com.ixtatia.bertha.android.app.data.api.ReleaseApiBaseUrlModule;
import com.ixtatia.bertha.android.app.data.api.ReleaseApiBaseUrlModule_BaseUrlFactory;
import com.ixtatia.bertha.android.app.data.api.ReleaseBerthaApiModule;
import com.ixtatia.bertha.android.app.data.api.ReleaseBerthaApiModule_BerthaApiFactory;
import com.ixtatia.bertha.android.app.data.api.ReleaseMetricsServiceModule;
import com.ixtatia.bertha.android.app.data.api.ReleaseMetricsServiceModule_ProvidesMetricsServiceEnvironmentFactory;
import com.ixtatia.bertha.android.app.data.api.ReleaseOkHttpClientModule;
import com.ixtatia.bertha.android.app.data.api.ReleaseOkHttpClientModule_OkHttpClientFactory;
import com.ixtatia.bertha.android.app.data.api.ReleasePumpnGoApiModule;
import com.ixtatia.bertha.android.app.data.api.ReleasePumpnGoApiModule_ProvidesPumpnGoEnvironmentFactory;
import com.ixtatia.bertha.android.app.data.api.UnauthorizedInterceptor;
import com.ixtatia.bertha.android.app.data.appratingbanner.AppRatingBannerStateMachine;
import com.ixtatia.bertha.android.app.data.appratingbanner.AppRatingBannerStateMachine_Factory;
import com.ixtatia.bertha.android.app.data.appratingbanner.BannerModule;
import com.ixtatia.bertha.android.app.data.appratingbanner.BannerModule_AppRatingBannerStateFactory;
import com.ixtatia.bertha.android.app.data.appratingbanner.BannerState;
import com.ixtatia.bertha.android.app.data.auth.AuthModule;
import com.ixtatia.bertha.android.app.data.auth.AuthModule_CurrentUserFactory;
import com.ixtatia.bertha.android.app.data.auth.AuthModule_InvalidateAuthTokenWorkerSchedulerFactory;
import com.ixtatia.bertha.android.app.data.auth.AuthModule_ProvideTokenStoreFactory;
import com.ixtatia.bertha.android.app.data.auth.AuthModule_ProvideUnauthorizedInterceptorFactory;
import com.ixtatia.bertha.android.app.data.auth.AuthModule_UserServiceFactory;
import com.ixtatia.bertha.android.app.data.auth.AuthService;
import com.ixtatia.bertha.android.app.data.auth.AuthService_Factory;
import com.ixtatia.bertha.android.app.data.auth.InvalidateAuthTokenWorker;
import com.ixtatia.bertha.android.app.data.auth.InvalidateAuthTokenWorker_MembersInjector;
import com.ixtatia.bertha.android.app.data.auth.RealUserService;
import com.ixtatia.bertha.android.app.data.auth.RealUserService_Factory;
import com.ixtatia.bertha.android.app.data.auth.RunInvalidateAuthTokenUseCaseOn401;
import com.ixtatia.bertha.android.app.data.auth.TokenStore;
import com.ixtatia.bertha.android.app.data.auth.UserService;
import com.ixtatia.bertha.android.app.data.clock.Clock;
import com.ixtatia.bertha.android.app.data.clock.ClockModule;
import com.ixtatia.bertha.android.app.data.clock.ClockModule_ClockFactory;
import com.ixtatia.bertha.android.app.data.clock.ClockModule_TimestampClockFactory;
import com.ixtatia.bertha.android.app.data.clock.TimestampClock;
import com.ixtatia.bertha.android.app.data.db.AppDatabase;
import com.ixtatia.bertha.android.app.data.db.AppDatabaseModule;
import com.ixtatia.bertha.android.app.data.db.AppDatabaseModule_ProvideAppDatabaseFactory;
import com.ixtatia.bertha.android.app.data.db.AppDatabaseModule_ProvideDbSchedulerFactory;
import com.ixtatia.bertha.android.app.data.db.AppDatabaseModule_ProvideFavoritesDaoFactory;
import com.ixtatia.bertha.android.app.data.db.AppDatabaseModule_ProvideMetricsActiveUserDaoFactory;
import com.ixtatia.bertha.android.app.data.favorites.FavoritesDao;
import com.ixtatia.bertha.android.app.data.favorites.FavoritesService;
import com.ixtatia.bertha.android.app.data.favorites.FavoritesService_Factory;
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService;
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagSyncWorker;
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagSyncWorker_MembersInjector;
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagsModule_ProvideFeatureFlagAnonymousActorIdFactory;
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagsModule_ProvideFeatureFlagServiceFactory;
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagsModule_ProvideFeatureFlagSyncSchedulerRunnerFactory;
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagsModule_ProvideFeatureFlaggerFactory;
import com.ixtatia.bertha.android.app.data.featureflags.LocalFeatureSource;
import com.ixtatia.bertha.android.app.data.featureflags.LocalFeatureSource_Factory;
import com.ixtatia.bertha.android.app.data.fillingstations.BerthaApiFillingStationService;
import com.ixtatia.bertha.android.app.data.fillingstations.BerthaApiFillingStationService_Factory;
import com.ixtatia.bertha.android.app.data.fillingstations.FillingStationModule;
import com.ixtatia.bertha.android.app.data.fillingstations.FillingStationModule_FillingStationServiceFactory;
import com.ixtatia.bertha.android.app.data.fillingstations.FillingStationService;
import com.ixtatia.bertha.android.app.data.filtering.FilterConfig;
import com.ixtatia.bertha.android.app.data.filtering.FilterConfigService;
import com.ixtatia.bertha.android.app.data.filtering.FilterConfigService_Factory;
import com.ixtatia.bertha.android.app.data.filtering.FilterModule;
import com.ixtatia.bertha.android.app.data.filtering.FilterModule_FilterConfigPrefFactory;
import com.ixtatia.bertha.android.app.data.fingerprint.FingerprintModule;
import com.ixtatia.bertha.android.app.data.fingerprint.FingerprintModule_FingerprintServiceFactory;
import com.ixtatia.bertha.android.app.data.fingerprint.FingerprintService;
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPersistenceService;
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowState;
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowStateStorage;
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowStateStorage_Factory;
import com.ixtatia.bertha.android.app.data.fueling.FuelingPoller;
import com.ixtatia.bertha.android.app.data.fueling.FuelingPoller_Factory;
import com.ixtatia.bertha.android.app.data.fueling.FuelingService;
import com.ixtatia.bertha.android.app.data.fueling.FuelingStateMachine;
import com.ixtatia.bertha.android.app.data.fueling.FuelingTokenProvider;
import com.ixtatia.bertha.android.app.data.fueling.FuelingTokenProvider_Factory;
import com.ixtatia.bertha.android.app.data.fueling.FuelingTokenService;
import com.ixtatia.bertha.android.app.data.fueling.FuelingTokenService_Factory;
import com.ixtatia.bertha.android.app.data.fueling.PersistedPumpnGoService;
import com.ixtatia.bertha.android.app.data.fueling.PersistedPumpnGoService_Factory;
import com.ixtatia.bertha.android.app.data.fueling.PumpnGoService;
import com.ixtatia.bertha.android.app.data.fueling.RealFuelingService;
import com.ixtatia.bertha.android.app.data.fueling.RealFuelingService_Factory;
import com.ixtatia.bertha.android.app.data.geography.PolygonFactoryModule;
import com.ixtatia.bertha.android.app.data.geography.PolygonFactoryModule_ProvidesGeoJsonParserFactory;
import com.ixtatia.bertha.android.app.data.geography.PolygonLoader;
import com.ixtatia.bertha.android.app.data.legal.LegalModule;
import com.ixtatia.bertha.android.app.data.legal.LegalModule_LegalContentServiceFactory;
import com.ixtatia.bertha.android.app.data.location.ConsentAwareLocationService;
import com.ixtatia.bertha.android.app.data.location.ConsentAwareLocationService_Factory;
import com.ixtatia.bertha.android.app.data.location.GooglePlayLocationProvider;
import com.ixtatia.bertha.android.app.data.location.GooglePlayLocationProvider_Factory;
import com.ixtatia.bertha.android.app.data.location.LocationModule;
import com.ixtatia.bertha.android.app.data.location.LocationModule_LocationProviderFactory;
import com.ixtatia.bertha.android.app.data.location.LocationModule_LocationServiceFactory;
import com.ixtatia.bertha.android.app.data.location.LocationModule_PollOnLocationSchedulerFactory;
import com.ixtatia.bertha.android.app.data.location.LocationProvider;
import com.ixtatia.bertha.android.app.data.location.LocationService;
import com.ixtatia.bertha.android.app.data.onboarding.OnboardingCompletedService;
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService;
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodSyncWorker;
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodSyncWorker_MembersInjector;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule_CachedFuelingFlowStateFactory;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule_CurrentPaymentMethodsFactory;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule_FingerprintAuthFactory;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule_FuelingFlowPoiIdPrefFactory;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule_FuelingFlowPumpIdPrefFactory;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule_FuelingFlowStationIdPrefFactory;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule_FuelingFlowStepPrefFactory;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule_FuelingFlowTimestampPrefFactory;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule_FuelingTokenPrefFactory;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule_HasCompletedPaymentFlowOncePrefFactory;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule_PaymentMethodServiceFactory;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule_PaymentStateMachineFactory;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule_ProvideDeviceInformationUrlFactory;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule_ProvidePaymentMethodSchedulerRunnerFactory;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule_ProvidePumpnGoServiceFactory;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule_ProvideTokenStoreFactory;
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule_RememberPasswordEnabledPrefFactory;
import com.ixtatia.bertha.android.app.data.payments.PaymentsUrlBuilder;
import com.ixtatia.bertha.android.app.data.payments.ReleasePaymentsUrlModule;
import com.ixtatia.bertha.android.app.data.payments.ReleasePaymentsUrlModule_PaymentsUrlBuilderFactory;
import com.ixtatia.bertha.android.app.data.preferences.PreferencesModule;
import com.ixtatia.bertha.android.app.data.preferences.PreferencesModule_RxSharedPreferencesFactory;
import com.ixtatia.bertha.android.app.data.preferences.PreferencesModule_SharedPreferencesFactory;
import com.ixtatia.bertha.android.app.data.profile.DataConsent;
import com.ixtatia.bertha.android.app.data.profile.PaymentLiveBannerState;
import com.ixtatia.bertha.android.app.data.profile.ProfileModule;
import com.ixtatia.bertha.android.app.data.profile.ProfileModule_CrashReportingConsentFactory;
import com.ixtatia.bertha.android.app.data.profile.ProfileModule_LocationConsentFactory;
import com.ixtatia.bertha.android.app.data.profile.ProfileModule_PaymentBannerSeenFactory;
import com.ixtatia.bertha.android.app.data.profile.ProfileModule_PaymentLiveBannerSeenFactory;
import com.ixtatia.bertha.android.app.data.profile.ProfileModule_PreferredFuelTypeFactory;
import com.ixtatia.bertha.android.app.data.profile.ProfileModule_RootWarningSeenFactory;
import com.ixtatia.bertha.android.app.data.profile.ProfileModule_TrackingConsentFactory;
import com.ixtatia.bertha.android.app.data.rootcheck.IsRootModule;
import com.ixtatia.bertha.android.app.data.rootcheck.IsRootModule_ProvideIsRootFactory;
import com.ixtatia.bertha.android.app.data.softlaunchteaser.SoftLaunchTeaserService;
import com.ixtatia.bertha.android.app.data.softlaunchteaser.SoftLaunchTeaserService_Factory;
import com.ixtatia.bertha.android.app.data.tracking.ActiveUsersMetricsDao;
import com.ixtatia.bertha.android.app.data.tracking.RoomActiveUsersMetricsRepository;
import com.ixtatia.bertha.android.app.data.tracking.RoomActiveUsersMetricsRepository_Factory;
import com.ixtatia.bertha.android.app.encryption.Api21Crypto;
import com.ixtatia.bertha.android.app.encryption.Api23Crypto;
import com.ixtatia.bertha.android.app.encryption.Crypto;
import com.ixtatia.bertha.android.app.encryption.EncryptionModule;
import com.ixtatia.bertha.android.app.encryption.EncryptionModule_ProvideApi21CryptoFactory;
import com.ixtatia.bertha.android.app.encryption.EncryptionModule_ProvideApi23CryptoFactory;
import com.ixtatia.bertha.android.app.encryption.EncryptionModule_ProvideCryptoManagerFactory;
import com.ixtatia.bertha.android.app.navigation.NavigationEventEmitter;
import com.ixtatia.bertha.android.app.navigation.NavigationEventService;
import com.ixtatia.bertha.android.app.navigation.RealNavigationEventEmitter;
import com.ixtatia.bertha.android.app.navigation.RealNavigationEventEmitter_Factory;
import com.ixtatia.bertha.android.app.tracking.AppLaunchTracker;
import com.ixtatia.bertha.android.app.tracking.AppLaunchTracker_Factory;
import com.ixtatia.bertha.android.app.tracking.TrackingModule;
import com.ixtatia.bertha.android.app.tracking.TrackingModule_FirstAppLaunchTrackedFactory;
import com.ixtatia.bertha.android.app.tracking.TrackingModule_LastAppLaunchInstantFactory;
import com.ixtatia.bertha.android.app.tracking.TrackingModule_ProvideActiveUsersMetricsRepositoryFactory;
import com.ixtatia.bertha.android.app.tracking.TrackingModule_ProvideActorFactory;
import com.ixtatia.bertha.android.app.tracking.TrackingModule_ProvideAppVersionFactory;
import com.ixtatia.bertha.android.app.tracking.TrackingModule_ProvidePlatformFactory;
import com.ixtatia.bertha.android.app.tracking.TrackingModule_ProvideSchedulerFactory;
import com.ixtatia.bertha.android.app.tracking.TrackingModule_ProvideSynchronizerFactory;
import com.ixtatia.bertha.android.app.ui.AppResumeTrackingLifecycleObserver;
import com.ixtatia.bertha.android.app.ui.MainActivity;
import com.ixtatia.bertha.android.app.ui.MainActivity_MembersInjector;
import com.ixtatia.bertha.android.app.ui.MainCoordinator;
import com.ixtatia.bertha.android.app.ui.MainPresenter;
import com.ixtatia.bertha.android.app.ui.auth.signup.PasswordStrengthModule;
import com.ixtatia.bertha.android.app.ui.auth.signup.PasswordStrengthSchedulerModule;
import com.ixtatia.bertha.android.app.ui.auth.signup.PasswordStrengthSchedulerModule_SchedulerFactory;
import com.ixtatia.bertha.android.app.ui.auth.signup.PasswordStrengthService;
import com.ixtatia.bertha.android.app.ui.auth.signup.PasswordStrengthServiceModule;
import com.ixtatia.bertha.android.app.ui.auth.signup.PasswordStrengthServiceModule_PasswordStrengthServiceFactory;
import com.ixtatia.bertha.android.app.ui.explore.stationloader.CachedTileRepository;
import com.ixtatia.bertha.android.app.ui.explore.stationloader.CachedTileRepository_Factory;
import com.ixtatia.bertha.android.app.ui.explore.stationloader.MapDebugInfoModule;
import com.ixtatia.bertha.android.app.ui.explore.stationloader.MapDebugInfoModule_ShowMapDebugInfoWindowFactory;
import com.ixtatia.bertha.android.app.ui.explore.stationloader.MapDebugInfoService;
import com.ixtatia.bertha.android.app.ui.explore.stationloader.MapDebugInfoService_Factory;
import com.ixtatia.bertha.android.app.ui.explore.stationloader.MapDebugInfoWindow;
import com.ixtatia.bertha.android.app.ui.explore.stationloader.MapDebugInfoWindow_MembersInjector;
import com.ixtatia.bertha.android.app.ui.navigation.ScreenTracker;
import com.ixtatia.bertha.android.app.ui.navigation.ScreenTracker_Factory;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentFlowCoordinator;
import com.ixtatia.bertha.android.app.usecase.auth.ClearUserDataUseCase;
import com.ixtatia.bertha.android.app.usecase.auth.InvalidateAuthTokenUseCase;
import com.ixtatia.bertha.android.app.usecase.location.GetLocationStatusUseCase;
import com.ixtatia.bertha.android.app.usecase.location.RealGetLocationStatusUseCase;
import com.ixtatia.bertha.android.app.usecase.payments.AddPaymentMethodUseCase;
import com.ixtatia.bertha.android.app.usecase.payments.RealAddPaymentMethodUseCase;
import com.ixtatia.bertha.android.lib.android.AndroidPermissionChecker;
import com.ixtatia.bertha.android.lib.android.AndroidPermissionChecker_Factory;
import com.ixtatia.bertha.android.lib.android.PermissionChecker;
import com.ixtatia.bertha.android.lib.api.BerthaApi;
import com.ixtatia.bertha.android.lib.api.model.FuelType;
import com.ixtatia.bertha.android.lib.api.model.PaymentMethod;
import com.ixtatia.bertha.android.lib.api.model.User;
import com.ixtatia.bertha.android.lib.featureflags.FeatureFlagger;
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentService;
import com.ixtatia.bertha.android.lib.metricsservice.ActiveUsersMetricsSynchronizer;
import com.ixtatia.bertha.android.lib.metricsservice.MetricsService;
import com.ixtatia.bertha.android.lib.metricsservice.data.ActiveUsersMetricsRepository;
import com.ixtatia.bertha.android.lib.metricsservice.data.SyncActiveUsersMetricsWorker;
import com.ixtatia.bertha.android.lib.metricsservice.data.SyncActiveUsersMetricsWorker_MembersInjector;
import com.ixtatia.bertha.android.lib.metricsservice.data.api.MetricsEnvironment;
import com.ixtatia.bertha.android.lib.metricsservice.data.api.MetricsServiceApi;
import com.ixtatia.bertha.android.lib.metricsservice.di.MetricsServiceModule;
import com.ixtatia.bertha.android.lib.metricsservice.di.MetricsServiceModule_ProvidesMetricsApiFactory;
import com.ixtatia.bertha.android.lib.metricsservice.di.MetricsServiceModule_ProvidesMetricsServiceFactory;
import com.ixtatia.bertha.android.lib.pumpngo.api.PumpnGoApi;
import com.ixtatia.bertha.android.lib.pumpngo.api.PumpnGoEnvironment;
import com.ixtatia.bertha.android.lib.pumpngo.api.TokenProvider;
import com.ixtatia.bertha.android.lib.pumpngo.di.PumpnGoApiModule;
import com.ixtatia.bertha.android.lib.pumpngo.di.PumpnGoApiModule_ProvidesPumpnGoApiFactory;
import com.ixtatia.bertha.android.lib.urlshortener.UrlShortener;
import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.moshi.Moshi;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.threeten.bp.Instant;

/**
 * Implements AppComponent by holding one Provider per binding, plus the few modules that accessors
 * call directly after construction. Instances come only from the Builder. The constructor must
 * finish both initialize steps before any accessor runs, because every accessor dereferences a
 * provider field that stays null until then. Nothing is built while the component is being
 * constructed: objects appear only when an accessor, inject method or helper first calls get().
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Singleton interceptor. The OkHttpClient.Builder factory captures it, and
   * invalidateAuthTokenOn401UseCase passes it to RunInvalidateAuthTokenUseCaseOn401. The object
   * installed in the HTTP builders is therefore the same instance that use case receives.
   */
  private Provider<UnauthorizedInterceptor> provideUnauthorizedInterceptorProvider;

  /**
   * Unscoped, so each get() returns a new OkHttpClient.Builder. The main release client, the
   * metrics API and the PumpnGo API each start from a builder of their own, while all of those
   * builders share the one token store and the one interceptor captured by the factory.
   */
  private Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  /**
   * Unscoped, but its only consumer is the scoped OkHttpClient provider. One pinner is therefore
   * built, at the moment the client is first requested.
   */
  private Provider<CertificatePinner> certificatePinnerProvider;

  /**
   * The single OkHttpClient shared by the feature flagger and BerthaApi. DoubleCheck builds it
   * once, from one builder plus the pinner.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Unscoped base URL. The flagger and BerthaApi read it once each, when they are first built.
   * deviceInformationUrl does not use this field; it asks the module again on every call.
   */
  private Provider<String> baseUrlProvider;

  /**
   * Scoped application context. The shared preferences, the database, the location and permission
   * services, the fingerprint service, the polygon loader and clipboardManager all draw on this
   * one object.
   */
  private Provider<Context> contextProvider;

  /**
   * One SharedPreferences for the whole component. RxSharedPreferences wraps it once, and every
   * Preference binding below comes from that single RxSharedPreferences, so they all read and
   * write the same store.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  /**
   * Unscoped actor id. It is read only when the scoped FeatureFlagger is first built, so it is
   * read once per component.
   */
  private Provider<String> provideFeatureFlagAnonymousActorIdProvider;

  /**
   * Unscoped local feature source over the shared SharedPreferences. Its only consumer is the
   * flagger, so one instance exists in practice.
   */
  private Provider<LocalFeatureSource> localFeatureSourceProvider;

  /**
   * Scoped flagger built from the shared client, the base URL, the anonymous actor id, the local
   * feature source and the context. The token store reaches it through the feature flag service,
   * which puts it inside the cycle that the DelegateFactory breaks.
   */
  private Provider<FeatureFlagger> provideFeatureFlaggerProvider;

  /**
   * Scoped wrapper around the flagger. The token store, the current user preference and the resume
   * tracking observer all receive this same instance.
   */
  private Provider<FeatureFlagService> provideFeatureFlagServiceProvider;

  /**
   * Scoped Application. It is separate from contextProvider even though both come from AppModule;
   * the Api21 crypto and the legal content service take this one.
   */
  private Provider<Application> appProvider;

  private Provider<Api21Crypto> provideApi21CryptoProvider;

  private Provider<Api23Crypto> provideApi23CryptoProvider;

  /**
   * Unscoped SDK level. The crypto manager reads it once, when it is first built. sdkInt() does
   * not use this field; it calls the module directly.
   */
  private Provider<Integer> sdkIntProvider;

  /**
   * Scoped Crypto, produced by the module from the Api21 and Api23 providers and the SDK level.
   * Both implementations arrive as providers, so neither one is constructed unless the module
   * calls get() on it. The token store, the fueling token preference and the current user
   * preference depend on this instance.
   */
  private Provider<Crypto> provideCryptoManagerProvider;

  /**
   * Starts as an empty DelegateFactory and receives its real scoped provider only part way through
   * initialize. A get() on it before that point throws, so during construction it may only be
   * passed along as a provider, never resolved.
   */
  private Provider<TokenStore> provideTokenStoreProvider;

  /**
   * A single emitter object backs both navigationEventEmitter() and navigationEventService(), so
   * both interfaces refer to the same instance and its state.
   */
  private Provider<RealNavigationEventEmitter> realNavigationEventEmitterProvider;

  private Provider<LegalContentService> legalContentServiceProvider;

  /**
   * Every Preference field from here down is scoped. Each consumer of a given key gets the same
   * Preference object, created on the shared RxSharedPreferences.
   */
  private Provider<Preference<Optional<FuelType>>> preferredFuelTypeProvider;

  private Provider<Preference<DataConsent>> trackingConsentProvider;

  private Provider<Preference<DataConsent>> crashReportingConsentProvider;

  private Provider<Preference<Boolean>> firstAppLaunchTrackedProvider;

  /**
   * The step, pump id, POI id and timestamp preferences go into every
   * FuelingFlowPersistenceService that getFuelingFlowPersistenceService builds. The service is
   * rebuilt on each call, but these four Preference objects are always the same ones.
   */
  private Provider<Preference<Integer>> fuelingFlowStepPrefProvider;

  private Provider<Preference<String>> fuelingFlowPumpIdPrefProvider;

  private Provider<Preference<String>> fuelingFlowPoiIdPrefProvider;

  private Provider<Preference<Long>> fuelingFlowTimestampPrefProvider;

  /**
   * The fueling token preference is built with the crypto manager as well as the preferences, so
   * its first access also constructs the Crypto chain. The unscoped provider, the PumpnGo token
   * provider and getFuelingTokenProvider each produce FuelingTokenProvider objects, and all of
   * them wrap this one Preference.
   */
  private Provider<Preference<Optional<String>>> fuelingTokenPrefProvider;

  /**
   * Every FuelingFlowStateStorage wraps this single Preference. That includes the storage inside
   * the payment state machine, the storage in each PersistedPumpnGoService, and the new ones
   * returned by getFuelingFlowStateStorage.
   */
  private Provider<Preference<FuelingFlowState>> cachedFuelingFlowStateProvider;

  private Provider<Preference<Boolean>> rootWarningSeenProvider;

  /**
   * Unscoped clock, passed to the launch tracker, the PumpnGo service and the poller. clock() and
   * resumeTrackingLifecycleObserver do not use this field; they ask the module directly.
   */
  private Provider<Clock> clockProvider;

  private Provider<Preference<Optional<Instant>>> lastAppLaunchInstantProvider;

  /**
   * Scoped. The same tracker is injected into MainActivity, passed to the resume tracking
   * observer, and held by the app rating banner state machine.
   */
  private Provider<AppLaunchTracker> appLaunchTrackerProvider;

  /**
   * Scoped screen tracker. MainActivity and the app rating banner state machine share this one
   * instance.
   */
  private Provider<ScreenTracker> screenTrackerProvider;

  /**
   * One scoped Moshi, given to every binding that takes one. Those are BerthaApi, the metrics API,
   * the map debug info service, the polygon loader, and the payment methods, current user, live
   * banner, app rating banner and filter config preferences.
   */
  private Provider<Moshi> moshiProvider;

  private Provider<MapDebugInfoService> mapDebugInfoServiceProvider;

  private Provider<Preference<Boolean>> showMapDebugInfoWindowProvider;

  /**
   * Scoped API built from the shared client, Moshi and base URL. The same instance serves auth,
   * payment methods, users, fueling tokens and filling stations.
   */
  private Provider<BerthaApi> berthaApiProvider;

  /**
   * Unscoped: each get() builds a new AuthService over the shared BerthaApi and token store. Its
   * only consumer is the scoped PaymentMethodService, so that service holds its own AuthService,
   * separate from the ones getAuthService gives to workers.
   */
  private Provider<AuthService> authServiceProvider;

  private Provider<Preference<Optional<List<PaymentMethod>>>> currentPaymentMethodsProvider;

  /**
   * Scoped payment method service, built from BerthaApi, its own AuthService and the stored
   * payment methods preference. Both the accessor and PaymentMethodSyncWorker get this instance.
   */
  private Provider<PaymentMethodService> paymentMethodServiceProvider;

  /**
   * One database per component, opened from the app context on first use. The metrics DAO and the
   * favorites DAO both come from it, so both work against the same database object.
   */
  private Provider<AppDatabase> provideAppDatabaseProvider;

  private Provider<MetricsEnvironment> providesMetricsServiceEnvironmentProvider;

  /**
   * Scoped metrics API. It starts from a fresh OkHttpClient.Builder rather than from the shared
   * OkHttpClient, so it carries the token store and interceptor wired into that builder.
   */
  private Provider<MetricsServiceApi> providesMetricsApiProvider;

  /**
   * The actor, app version, platform and scheduler providers are unscoped. The scoped
   * MetricsService is their only consumer, so each is read once.
   */
  private Provider<String> provideActorProvider;

  private Provider<String> provideAppVersionProvider;

  private Provider<String> providePlatformProvider;

  private Provider<SyncActiveUsersMetricsWorker.Scheduler> provideSchedulerProvider;

  /**
   * The unscoped DAO, DB scheduler and repository providers feed the scoped MetricsService once.
   * Worker injection does not use these fields: it rebuilds the same chain through the get...
   * helpers, so a worker's repository is a separate object over the same database.
   */
  private Provider<ActiveUsersMetricsDao> provideMetricsActiveUserDaoProvider;

  private Provider<Optional<? extends Scheduler>> provideDbSchedulerProvider;

  private Provider<RoomActiveUsersMetricsRepository> roomActiveUsersMetricsRepositoryProvider;

  private Provider<ActiveUsersMetricsRepository> provideActiveUsersMetricsRepositoryProvider;

  /**
   * Scoped metrics service. The resume tracking observer takes this instance.
   */
  private Provider<MetricsService> providesMetricsServiceProvider;

  private Provider<Preference<Boolean>> paymentBannerSeenProvider;

  private Provider<Preference<PaymentLiveBannerState>> paymentLiveBannerSeenProvider;

  private Provider<Preference<DataConsent>> locationConsentProvider;

  private Provider<Preference<Boolean>> fingerprintAuthProvider;

  private Provider<Preference<Boolean>> rememberPasswordEnabledPrefProvider;

  private Provider<Preference<Boolean>> hasCompletedPaymentFlowOncePrefProvider;

  private Provider<Preference<String>> fuelingFlowStationIdPrefProvider;

  /**
   * Scoped Optional from AppModule; refWatcher() returns the same Optional on every call.
   */
  private Provider<Optional<RefWatcher>> refWatcherProvider;

  /**
   * Scoped Play-services location provider. The scoped LocationProvider binding wraps this one
   * instance.
   */
  private Provider<GooglePlayLocationProvider> googlePlayLocationProvider;

  private Provider<LocationProvider> locationProvider;

  /**
   * Unscoped checker over the context. The scoped PermissionChecker binding wraps one instance of
   * it, and that instance is shared by the location service and every location status use case.
   */
  private Provider<AndroidPermissionChecker> androidPermissionCheckerProvider;

  private Provider<PermissionChecker> permissionCheckerProvider;

  private Provider<Scheduler> pollOnLocationSchedulerProvider;

  /**
   * Unscoped consent-aware service combining the location provider, the permission checker, the
   * polling scheduler and the location consent preference. The scoped LocationService binding
   * captures a single instance of it.
   */
  private Provider<ConsentAwareLocationService> consentAwareLocationServiceProvider;

  private Provider<LocationService> locationServiceProvider;

  private Provider<PaymentsUrlBuilder> paymentsUrlBuilderProvider;

  /**
   * Stored-user preference built with RxSharedPreferences, Moshi, the crypto manager and the
   * feature flag service. It is scoped, so every RealUserService shares it.
   */
  private Provider<Preference<Optional<User>>> currentUserProvider;

  /**
   * RealUserService itself is unscoped, but the scoped UserService binding wraps one instance.
   * Every consumer of userServiceProvider, including the use cases built here, therefore shares
   * that one user service.
   */
  private Provider<RealUserService> realUserServiceProvider;

  private Provider<UserService> userServiceProvider;

  private Provider<PaymentMethodSyncWorker.Scheduler> providePaymentMethodSchedulerRunnerProvider;

  private Provider<FingerprintService> fingerprintServiceProvider;

  /**
   * Unscoped over BerthaApi. Its only consumer is the scoped fueling service, which receives one
   * instance when it is first built.
   */
  private Provider<FuelingTokenService> fuelingTokenServiceProvider;

  /**
   * Unscoped IO dispatcher for the fueling service. coroutineDispatcher() asks the module directly
   * instead of using this field.
   */
  private Provider<CoroutineDispatcher> coroutineIODispatcherProvider;

  /**
   * Unscoped. The PumpnGo token provider and the fueling service each capture their own
   * FuelingTokenProvider from it, over the same token preference.
   */
  private Provider<FuelingTokenProvider> fuelingTokenProvider;

  /**
   * Unscoped. The payment state machine and each PersistedPumpnGoService get separate storage
   * objects, all over the one cached fueling flow state preference.
   */
  private Provider<FuelingFlowStateStorage> fuelingFlowStateStorageProvider;

  private Provider<PumpnGoEnvironment> pumpnGoEnvironmentProvider;

  /**
   * Scoped token provider built from the unscoped fueling token provider, so it captures one
   * FuelingTokenProvider. The PumpnGo API client and tokenProvider() both use this same object.
   */
  private Provider<TokenProvider> pumpnGoTokenProviderProvider;

  /**
   * Scoped PumpnGo API built from its environment, a fresh OkHttpClient.Builder and the scoped
   * token provider above.
   */
  private Provider<PumpnGoApi> pumpnGoApiProvider;

  /**
   * Scoped FuelingStateMachine. fuelingStateMachine() returns this instance, and it is also passed
   * into the PumpnGo service.
   */
  private Provider<FuelingStateMachine> paymentStateMachineProvider;

  private Provider<PersistedPumpnGoService> persistedPumpnGoServiceProvider;

  /**
   * PersistedPumpnGoService is unscoped, but this scoped binding wraps one instance of it. The
   * poller, the fueling service and pumpnGoService() therefore share one PumpnGo service.
   */
  private Provider<PumpnGoService> providePumpnGoServiceProvider;

  /**
   * Unscoped poller over the clock and the shared PumpnGo service. Only the fueling service
   * consumes it, and it keeps the single instance it receives.
   */
  private Provider<FuelingPoller> fuelingPollerProvider;

  /**
   * Scoped fueling service. At creation it receives one token service, one token provider and one
   * poller, along with the shared PumpnGo service and the IO dispatcher.
   */
  private Provider<RealFuelingService> realFuelingServiceProvider;

  private Provider<UrlShortener> urlShortenerProvider;

  private Provider<Preference<BannerState>> appRatingBannerStateProvider;

  /**
   * Scoped banner state machine. It combines the banner state preference with the same launch and
   * screen trackers that MainActivity receives.
   */
  private Provider<AppRatingBannerStateMachine> appRatingBannerStateMachineProvider;

  private Provider<SoftLaunchTeaserService> softLaunchTeaserServiceProvider;

  /**
   * Scoped scheduler from the password strength scheduler module. passwordStrengthService() builds
   * a new service around this one scheduler on each call.
   */
  private Provider<Scheduler> schedulerProvider;

  private Provider<Preference<Optional<FilterConfig>>> filterConfigPrefProvider;

  /**
   * Scoped filter service over the stored filter config preference, which is itself read and
   * written through the shared Moshi.
   */
  private Provider<FilterConfigService> filterConfigServiceProvider;

  private Provider<FavoritesDao> provideFavoritesDaoProvider;

  /**
   * Scoped favorites service. It keeps the one DAO it was built with, drawn from the shared
   * database, and the DB scheduler from the module.
   */
  private Provider<FavoritesService> favoritesServiceProvider;

  /**
   * Scoped station service over BerthaApi and the preferred fuel type preference, so station
   * queries and the profile screen share that preference object.
   */
  private Provider<BerthaApiFillingStationService> berthaApiFillingStationServiceProvider;

  /**
   * Unscoped timestamp clock. The cached tile repository is its only consumer.
   */
  private Provider<TimestampClock> timestampClockProvider;

  /**
   * Unscoped. The scoped cached tile repository takes one instance through it.
   * fillingStationService() does not use this field and builds a new one per call around the same
   * BerthaApiFillingStationService.
   */
  private Provider<FillingStationService> fillingStationServiceProvider;

  private Provider<CachedTileRepository> cachedTileRepositoryProvider;

  private Provider<PolygonLoader> providesGeoJsonParserProvider;

  /**
   * The module instances kept after construction. Only these are called again by accessors,
   * helpers or injectors; every other module is captured inside its factories during initialize
   * and is not stored.
   */
  private final ReleaseApiBaseUrlModule releaseApiBaseUrlModule;

  private final PaymentsModule paymentsModule;

  private final PasswordStrengthServiceModule passwordStrengthServiceModule;

  private final FillingStationModule fillingStationModule;

  private final SchedulersModule schedulersModule;

  private final DispatcherModule dispatcherModule;

  private final IsRootModule isRootModule;

  private final ReleaseAppContainerModule releaseAppContainerModule;

  private final AppDatabaseModule appDatabaseModule;

  private final TrackingModule trackingModule;

  private final ClockModule clockModule;

  private final AuthModule authModule;

  private final AppModule appModule;

  /**
   * Takes one instance of each module the Builder supplies. All arguments are non-null, because
   * build() fills in defaults before calling this.
   */
  private DaggerAppComponent(AppModule appModuleParam, AuthModule authModuleParam,
      EncryptionModule encryptionModuleParam, FillingStationModule fillingStationModuleParam,
      FilterModule filterModuleParam, PaymentsModule paymentsModuleParam,
      BannerModule bannerModuleParam, AppDatabaseModule appDatabaseModuleParam,
      PolygonFactoryModule polygonFactoryModuleParam, MapDebugInfoModule mapDebugInfoModuleParam,
      PasswordStrengthSchedulerModule passwordStrengthSchedulerModuleParam,
      PasswordStrengthServiceModule passwordStrengthServiceModuleParam,
      SchedulersModule schedulersModuleParam, DispatcherModule dispatcherModuleParam,
      LocationModule locationModuleParam, IsRootModule isRootModuleParam,
      MoshiModule moshiModuleParam, ReleasePumpnGoApiModule releasePumpnGoApiModuleParam,
      ReleaseBerthaApiModule releaseBerthaApiModuleParam,
      CertificatePinnerModule certificatePinnerModuleParam,
      OkHttpClientBuilderModule okHttpClientBuilderModuleParam,
      ReleaseOkHttpClientModule releaseOkHttpClientModuleParam,
      ReleaseApiBaseUrlModule releaseApiBaseUrlModuleParam, LegalModule legalModuleParam,
      TrackingModule trackingModuleParam, PreferencesModule preferencesModuleParam,
      ProfileModule profileModuleParam, ReleaseAppContainerModule releaseAppContainerModuleParam,
      ReleasePaymentsUrlModule releasePaymentsUrlModuleParam, ClockModule clockModuleParam,
      FingerprintModule fingerprintModuleParam,
      ReleaseMetricsServiceModule releaseMetricsServiceModuleParam,
      MetricsServiceModule metricsServiceModuleParam, PumpnGoApiModule pumpnGoApiModuleParam) {
    this.isRootModule = isRootModuleParam;
    this.releaseAppContainerModule = releaseAppContainerModuleParam;
    this.appDatabaseModule = appDatabaseModuleParam;
    this.trackingModule = trackingModuleParam;
    this.clockModule = clockModuleParam;
    this.appModule = appModuleParam;
    this.releaseApiBaseUrlModule = releaseApiBaseUrlModuleParam;
    this.paymentsModule = paymentsModuleParam;
    this.authModule = authModuleParam;
    this.passwordStrengthServiceModule = passwordStrengthServiceModuleParam;
    this.fillingStationModule = fillingStationModuleParam;
    this.schedulersModule = schedulersModuleParam;
    this.dispatcherModule = dispatcherModuleParam;
    // Sets up every provider except two. It only creates factories and wraps them, never calling
    // get(), so no service is instantiated while the component is being constructed.
    initialize(appModuleParam, authModuleParam, encryptionModuleParam, fillingStationModuleParam, filterModuleParam, paymentsModuleParam, bannerModuleParam, appDatabaseModuleParam, polygonFactoryModuleParam, mapDebugInfoModuleParam, passwordStrengthSchedulerModuleParam, passwordStrengthServiceModuleParam, schedulersModuleParam, dispatcherModuleParam, locationModuleParam, isRootModuleParam, moshiModuleParam, releasePumpnGoApiModuleParam, releaseBerthaApiModuleParam, certificatePinnerModuleParam, okHttpClientBuilderModuleParam, releaseOkHttpClientModuleParam, releaseApiBaseUrlModuleParam, legalModuleParam, trackingModuleParam, preferencesModuleParam, profileModuleParam, releaseAppContainerModuleParam, releasePaymentsUrlModuleParam, clockModuleParam, fingerprintModuleParam, releaseMetricsServiceModuleParam, metricsServiceModuleParam, pumpnGoApiModuleParam);
    // Must run after initialize: the cached tile repository and polygon loader providers take
    // provider fields that initialize assigns, and before that they are still null.
    initialize2(appModuleParam, authModuleParam, encryptionModuleParam, fillingStationModuleParam, filterModuleParam, paymentsModuleParam, bannerModuleParam, appDatabaseModuleParam, polygonFactoryModuleParam, mapDebugInfoModuleParam, passwordStrengthSchedulerModuleParam, passwordStrengthServiceModuleParam, schedulersModuleParam, dispatcherModuleParam, locationModuleParam, isRootModuleParam, moshiModuleParam, releasePumpnGoApiModuleParam, releaseBerthaApiModuleParam, certificatePinnerModuleParam, okHttpClientBuilderModuleParam, releaseOkHttpClientModuleParam, releaseApiBaseUrlModuleParam, legalModuleParam, trackingModuleParam, preferencesModuleParam, profileModuleParam, releaseAppContainerModuleParam, releasePaymentsUrlModuleParam, clockModuleParam, fingerprintModuleParam, releaseMetricsServiceModuleParam, metricsServiceModuleParam, pumpnGoApiModuleParam);
  }

  /**
   * Entry point for creating a component; the returned Builder must receive an AppModule before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new OnboardingCompletedService on each call. It uses the shared legal content service
   * and the preferred fuel type, tracking consent and crash reporting consent preferences.
   * getMainCoordinator is its only caller.
   */
  private OnboardingCompletedService getOnboardingCompletedService() {
    return new OnboardingCompletedService(legalContentServiceProvider.get(), preferredFuelTypeProvider.get(), trackingConsentProvider.get(), crashReportingConsentProvider.get());
  }

  /**
   * New FuelingTokenProvider on each call, always over the same scoped token preference, so every
   * instance sees the same stored token. Both getFuelingFlowPersistenceService and
   * getClearUserDataUseCase call it, so one ClearUserDataUseCase ends up holding two separate
   * token providers over that preference.
   */
  private FuelingTokenProvider getFuelingTokenProvider() {
    return new FuelingTokenProvider(fuelingTokenPrefProvider.get());
  }

  /**
   * New storage object on each call, over the single cached fueling flow state preference.
   */
  private FuelingFlowStateStorage getFuelingFlowStateStorage() {
    return new FuelingFlowStateStorage(cachedFuelingFlowStateProvider.get());
  }

  /**
   * Assembles a new persistence service from the step, pump id, POI id and timestamp preferences,
   * plus a fresh token provider and a fresh state storage. Each payment flow coordinator and each
   * ClearUserDataUseCase gets its own copy, but all copies write the same Preference objects.
   */
  private FuelingFlowPersistenceService getFuelingFlowPersistenceService() {
    return new FuelingFlowPersistenceService(fuelingFlowStepPrefProvider.get(), fuelingFlowPumpIdPrefProvider.get(), fuelingFlowPoiIdPrefProvider.get(), fuelingFlowTimestampPrefProvider.get(), getFuelingTokenProvider(), getFuelingFlowStateStorage());
  }

  /**
   * New coordinator per call, each wrapping its own persistence service.
   */
  private PaymentFlowCoordinator getPaymentFlowCoordinator() {
    return new PaymentFlowCoordinator(getFuelingFlowPersistenceService());
  }

  /**
   * New coordinator per call. Its onboarding service and payment flow coordinator are freshly
   * built, while the legal content service and the first-launch preference are the shared
   * singletons.
   */
  private MainCoordinator getMainCoordinator() {
    return new MainCoordinator(getOnboardingCompletedService(), legalContentServiceProvider.get(), firstAppLaunchTrackedProvider.get(), getPaymentFlowCoordinator());
  }

  /**
   * Builds a whole new presenter tree: presenter, main coordinator, onboarding service, payment
   * flow coordinator and persistence service. Only the token store, the navigation emitter, the
   * legal content service and the preferences inside are shared. The root flag comes from the
   * module at the moment of construction rather than from a cached field.
   */
  private MainPresenter getMainPresenter() {
    return new MainPresenter(provideTokenStoreProvider.get(), realNavigationEventEmitterProvider.get(), getMainCoordinator(), IsRootModule_ProvideIsRootFactory.provideIsRoot(isRootModule), rootWarningSeenProvider.get());
  }

  /**
   * New AuthService on each call, over the shared BerthaApi and token store. Each injected worker
   * that needs one therefore gets its own.
   */
  private AuthService getAuthService() {
    return new AuthService(berthaApiProvider.get(), provideTokenStoreProvider.get());
  }

  /**
   * Takes a DAO from the shared database on every call, without caching it.
   */
  private ActiveUsersMetricsDao getActiveUsersMetricsDao() {
    return AppDatabaseModule_ProvideMetricsActiveUserDaoFactory.provideMetricsActiveUserDao(appDatabaseModule, provideAppDatabaseProvider.get());
  }

  /**
   * Wraps a fresh DAO with the module's DB scheduler; this is a separate object from the
   * repository inside the scoped MetricsService.
   */
  private RoomActiveUsersMetricsRepository getRoomActiveUsersMetricsRepository() {
    return new RoomActiveUsersMetricsRepository(getActiveUsersMetricsDao(), AppDatabaseModule_ProvideDbSchedulerFactory.provideDbScheduler(appDatabaseModule));
  }

  /**
   * Lets the tracking module turn the fresh Room repository into the ActiveUsersMetricsRepository
   * interface.
   */
  private ActiveUsersMetricsRepository getActiveUsersMetricsRepository() {
    return TrackingModule_ProvideActiveUsersMetricsRepositoryFactory.provideActiveUsersMetricsRepository(trackingModule, getRoomActiveUsersMetricsRepository());
  }

  /**
   * Rebuilds the full chain on each call: DAO, Room repository, repository interface, then pairs
   * it with the shared metrics API. Each injected SyncActiveUsersMetricsWorker therefore holds its
   * own synchronizer.
   */
  private ActiveUsersMetricsSynchronizer getActiveUsersMetricsSynchronizer() {
    return TrackingModule_ProvideSynchronizerFactory.provideSynchronizer(trackingModule, getActiveUsersMetricsRepository(), providesMetricsApiProvider.get());
  }

  /**
   * New use case per call, over the context and the shared permission checker; locationUseCase()
   * returns it.
   */
  private RealGetLocationStatusUseCase getRealGetLocationStatusUseCase() {
    return new RealGetLocationStatusUseCase(contextProvider.get(), permissionCheckerProvider.get());
  }

  /**
   * New use case per call, but its payment method service and user service are the component-wide
   * singletons.
   */
  private RealAddPaymentMethodUseCase getRealAddPaymentMethodUseCase() {
    return new RealAddPaymentMethodUseCase(paymentMethodServiceProvider.get(), userServiceProvider.get());
  }

  /**
   * Combines the shared user service and three payment preferences with a fresh persistence
   * service and a fresh token provider. Those fresh objects wrap the same stored preferences as
   * the rest of the app, so anything written through them is visible to every other holder.
   */
  private ClearUserDataUseCase getClearUserDataUseCase() {
    return new ClearUserDataUseCase(userServiceProvider.get(), rememberPasswordEnabledPrefProvider.get(), fingerprintAuthProvider.get(), hasCompletedPaymentFlowOncePrefProvider.get(), getFuelingFlowPersistenceService(), getFuelingTokenProvider());
  }

  /**
   * New use case per call, pairing the shared token store with a fresh ClearUserDataUseCase.
   */
  private InvalidateAuthTokenUseCase getInvalidateAuthTokenUseCase() {
    return new InvalidateAuthTokenUseCase(provideTokenStoreProvider.get(), getClearUserDataUseCase());
  }

  /**
   * Assigns all but two provider fields in dependency order. Each create() call receives
   * providers, never instances, so a field must be assigned before it is passed on; the token
   * store is the exception, handed out as a placeholder and filled in later. Wrapping with
   * DoubleCheck.provider makes a binding a lazily built singleton for this component, and leaving
   * it bare makes it one object per get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final AuthModule authModuleParam,
      final EncryptionModule encryptionModuleParam,
      final FillingStationModule fillingStationModuleParam, final FilterModule filterModuleParam,
      final PaymentsModule paymentsModuleParam, final BannerModule bannerModuleParam,
      final AppDatabaseModule appDatabaseModuleParam,
      final PolygonFactoryModule polygonFactoryModuleParam,
      final MapDebugInfoModule mapDebugInfoModuleParam,
      final PasswordStrengthSchedulerModule passwordStrengthSchedulerModuleParam, 
      final PasswordStrengthServiceModule passwordStrengthServiceModuleParam, 
      final SchedulersModule schedulersModuleParam,
      final DispatcherModule dispatcherModuleParam, final LocationModule locationModuleParam,
      final IsRootModule isRootModuleParam, final MoshiModule moshiModuleParam,
      final ReleasePumpnGoApiModule releasePumpnGoApiModuleParam,
      final ReleaseBerthaApiModule releaseBerthaApiModuleParam,
      final CertificatePinnerModule certificatePinnerModuleParam,
      final OkHttpClientBuilderModule okHttpClientBuilderModuleParam,
      final ReleaseOkHttpClientModule releaseOkHttpClientModuleParam,
      final ReleaseApiBaseUrlModule releaseApiBaseUrlModuleParam,
      final LegalModule legalModuleParam, final TrackingModule trackingModuleParam,
      final PreferencesModule preferencesModuleParam, final ProfileModule profileModuleParam,
      final ReleaseAppContainerModule releaseAppContainerModuleParam,
      final ReleasePaymentsUrlModule releasePaymentsUrlModuleParam,
      final ClockModule clockModuleParam, final FingerprintModule fingerprintModuleParam,
      final ReleaseMetricsServiceModule releaseMetricsServiceModuleParam,
      final MetricsServiceModule metricsServiceModuleParam,
      final PumpnGoApiModule pumpnGoApiModuleParam) {
    // Placeholder first. The HTTP builder below needs the token store, the token store needs the
    // feature flag service, that service needs the flagger, and the flagger needs the OkHttpClient
    // made from that same builder.
    this.provideTokenStoreProvider = new DelegateFactory<>();
    this.provideUnauthorizedInterceptorProvider = DoubleCheck.provider(AuthModule_ProvideUnauthorizedInterceptorFactory.create(authModuleParam));
    // Unscoped builder factory capturing the token store placeholder and the singleton
    // interceptor. Each consumer that calls get() receives a distinct builder.
    this.okHttpClientBuilderProvider = OkHttpClientBuilderModule_OkHttpClientBuilderFactory.create(okHttpClientBuilderModuleParam, provideTokenStoreProvider, provideUnauthorizedInterceptorProvider);
    this.certificatePinnerProvider = CertificatePinnerModule_CertificatePinnerFactory.create(certificatePinnerModuleParam);
    // Scoped release client, made once from one builder plus the pinner.
    this.okHttpClientProvider = DoubleCheck.provider(ReleaseOkHttpClientModule_OkHttpClientFactory.create(releaseOkHttpClientModuleParam, okHttpClientBuilderProvider, certificatePinnerProvider));
    this.baseUrlProvider = ReleaseApiBaseUrlModule_BaseUrlFactory.create(releaseApiBaseUrlModuleParam);
    this.contextProvider = DoubleCheck.provider(AppModule_ContextFactory.create(appModuleParam));
    this.sharedPreferencesProvider = DoubleCheck.provider(PreferencesModule_SharedPreferencesFactory.create(preferencesModuleParam, contextProvider));
    // Depends on the scoped SharedPreferences, so exactly one RxSharedPreferences wraps the single
    // store.
    this.rxSharedPreferencesProvider = DoubleCheck.provider(PreferencesModule_RxSharedPreferencesFactory.create(preferencesModuleParam, sharedPreferencesProvider));
    this.provideFeatureFlagAnonymousActorIdProvider = FeatureFlagsModule_ProvideFeatureFlagAnonymousActorIdFactory.create(rxSharedPreferencesProvider);
    this.localFeatureSourceProvider = LocalFeatureSource_Factory.create(sharedPreferencesProvider);
    // Scoped flagger. Its client, base URL, actor id and local source are all resolved once, when
    // the flagger is first requested.
    this.provideFeatureFlaggerProvider = DoubleCheck.provider(FeatureFlagsModule_ProvideFeatureFlaggerFactory.create(okHttpClientProvider, baseUrlProvider, provideFeatureFlagAnonymousActorIdProvider, localFeatureSourceProvider, contextProvider));
    this.provideFeatureFlagServiceProvider = DoubleCheck.provider(FeatureFlagsModule_ProvideFeatureFlagServiceFactory.create(provideFeatureFlaggerProvider));
    this.appProvider = DoubleCheck.provider(AppModule_AppFactory.create(appModuleParam));
    // The Api21 implementation takes the application and RxSharedPreferences, while the Api23 one
    // takes only its module. Both are scoped.
    this.provideApi21CryptoProvider = DoubleCheck.provider(EncryptionModule_ProvideApi21CryptoFactory.create(encryptionModuleParam, appProvider, rxSharedPreferencesProvider));
    this.provideApi23CryptoProvider = DoubleCheck.provider(EncryptionModule_ProvideApi23CryptoFactory.create(encryptionModuleParam));
    this.sdkIntProvider = AppModule_SdkIntFactory.create(appModuleParam);
    // Scoped manager built from both implementations and the unscoped SDK level, which is read
    // once, at first access.
    this.provideCryptoManagerProvider = DoubleCheck.provider(EncryptionModule_ProvideCryptoManagerFactory.create(encryptionModuleParam, provideApi21CryptoProvider, provideApi23CryptoProvider, sdkIntProvider));
    // Closes the cycle by installing the real scoped token store, built from the feature flag
    // service, RxSharedPreferences and the crypto manager, into the placeholder. From here on
    // every holder of provideTokenStoreProvider, the HTTP builder factory included, resolves to
    // this one instance. A DelegateFactory takes its delegate only once.
    DelegateFactory.setDelegate(provideTokenStoreProvider, DoubleCheck.provider(AuthModule_ProvideTokenStoreFactory.create(authModuleParam, provideFeatureFlagServiceProvider, rxSharedPreferencesProvider, provideCryptoManagerProvider)));
    this.realNavigationEventEmitterProvider = DoubleCheck.provider(RealNavigationEventEmitter_Factory.create());
    this.legalContentServiceProvider = DoubleCheck.provider(LegalModule_LegalContentServiceFactory.create(legalModuleParam, appProvider, rxSharedPreferencesProvider));
    this.preferredFuelTypeProvider = DoubleCheck.provider(ProfileModule_PreferredFuelTypeFactory.create(profileModuleParam, rxSharedPreferencesProvider));
    this.trackingConsentProvider = DoubleCheck.provider(ProfileModule_TrackingConsentFactory.create(profileModuleParam, rxSharedPreferencesProvider));
    this.crashReportingConsentProvider = DoubleCheck.provider(ProfileModule_CrashReportingConsentFactory.create(profileModuleParam, rxSharedPreferencesProvider));
    this.firstAppLaunchTrackedProvider = DoubleCheck.provider(TrackingModule_FirstAppLaunchTrackedFactory.create(trackingModuleParam, rxSharedPreferencesProvider));
    this.fuelingFlowStepPrefProvider = DoubleCheck.provider(PaymentsModule_FuelingFlowStepPrefFactory.create(paymentsModuleParam, rxSharedPreferencesProvider));
    this.fuelingFlowPumpIdPrefProvider = DoubleCheck.provider(PaymentsModule_FuelingFlowPumpIdPrefFactory.create(paymentsModuleParam, rxSharedPreferencesProvider));
    this.fuelingFlowPoiIdPrefProvider = DoubleCheck.provider(PaymentsModule_FuelingFlowPoiIdPrefFactory.create(paymentsModuleParam, rxSharedPreferencesProvider));
    this.fuelingFlowTimestampPrefProvider = DoubleCheck.provider(PaymentsModule_FuelingFlowTimestampPrefFactory.create(paymentsModuleParam, rxSharedPreferencesProvider));
    // Unlike the other fueling preferences, this one also takes the crypto manager.
    this.fuelingTokenPrefProvider = DoubleCheck.provider(PaymentsModule_FuelingTokenPrefFactory.create(paymentsModuleParam, rxSharedPreferencesProvider, provideCryptoManagerProvider));
    this.cachedFuelingFlowStateProvider = DoubleCheck.provider(PaymentsModule_CachedFuelingFlowStateFactory.create(paymentsModuleParam, rxSharedPreferencesProvider));
    this.rootWarningSeenProvider = DoubleCheck.provider(ProfileModule_RootWarningSeenFactory.create(profileModuleParam, rxSharedPreferencesProvider));
    // Left unscoped, so each consumer that calls get() may receive its own Clock from the module.
    this.clockProvider = ClockModule_ClockFactory.create(clockModuleParam);
    this.lastAppLaunchInstantProvider = DoubleCheck.provider(TrackingModule_LastAppLaunchInstantFactory.create(trackingModuleParam, rxSharedPreferencesProvider));
    // Scoped tracker over the clock and the last-launch preference.
    this.appLaunchTrackerProvider = DoubleCheck.provider(AppLaunchTracker_Factory.create(clockProvider, lastAppLaunchInstantProvider));
    this.screenTrackerProvider = DoubleCheck.provider(ScreenTracker_Factory.create());
    this.moshiProvider = DoubleCheck.provider(MoshiModule_MoshiFactory.create(moshiModuleParam));
    this.mapDebugInfoServiceProvider = DoubleCheck.provider(MapDebugInfoService_Factory.create(moshiProvider));
    this.showMapDebugInfoWindowProvider = DoubleCheck.provider(MapDebugInfoModule_ShowMapDebugInfoWindowFactory.create(mapDebugInfoModuleParam, rxSharedPreferencesProvider));
    // Scoped API combining the shared client, Moshi and base URL.
    this.berthaApiProvider = DoubleCheck.provider(ReleaseBerthaApiModule_BerthaApiFactory.create(releaseBerthaApiModuleParam, okHttpClientProvider, moshiProvider, baseUrlProvider));
    // Unscoped: each get() yields a new AuthService.
    this.authServiceProvider = AuthService_Factory.create(berthaApiProvider, provideTokenStoreProvider);
    this.currentPaymentMethodsProvider = DoubleCheck.provider(PaymentsModule_CurrentPaymentMethodsFactory.create(paymentsModuleParam, rxSharedPreferencesProvider, moshiProvider));
    // Scoped service holding BerthaApi, one AuthService and the payment methods preference.
    this.paymentMethodServiceProvider = DoubleCheck.provider(PaymentsModule_PaymentMethodServiceFactory.create(paymentsModuleParam, berthaApiProvider, authServiceProvider, currentPaymentMethodsProvider));
    this.provideAppDatabaseProvider = DoubleCheck.provider(AppDatabaseModule_ProvideAppDatabaseFactory.create(appDatabaseModuleParam, contextProvider));
    this.providesMetricsServiceEnvironmentProvider = DoubleCheck.provider(ReleaseMetricsServiceModule_ProvidesMetricsServiceEnvironmentFactory.create(releaseMetricsServiceModuleParam));
    // Takes the unscoped builder provider, so this API gets its own builder rather than the shared
    // client.
    this.providesMetricsApiProvider = DoubleCheck.provider(MetricsServiceModule_ProvidesMetricsApiFactory.create(metricsServiceModuleParam, providesMetricsServiceEnvironmentProvider, okHttpClientBuilderProvider, moshiProvider));
    this.provideActorProvider = TrackingModule_ProvideActorFactory.create(trackingModuleParam);
    this.provideAppVersionProvider = TrackingModule_ProvideAppVersionFactory.create(trackingModuleParam);
    this.providePlatformProvider = TrackingModule_ProvidePlatformFactory.create(trackingModuleParam);
    this.provideSchedulerProvider = TrackingModule_ProvideSchedulerFactory.create(trackingModuleParam);
    this.provideMetricsActiveUserDaoProvider = AppDatabaseModule_ProvideMetricsActiveUserDaoFactory.create(appDatabaseModuleParam, provideAppDatabaseProvider);
    this.provideDbSchedulerProvider = AppDatabaseModule_ProvideDbSchedulerFactory.create(appDatabaseModuleParam);
    this.roomActiveUsersMetricsRepositoryProvider = RoomActiveUsersMetricsRepository_Factory.create(provideMetricsActiveUserDaoProvider, provideDbSchedulerProvider);
    this.provideActiveUsersMetricsRepositoryProvider = TrackingModule_ProvideActiveUsersMetricsRepositoryFactory.create(trackingModuleParam, roomActiveUsersMetricsRepositoryProvider);
    // Scoped metrics service. Its actor, version, platform, scheduler and repository are each
    // resolved once, through the unscoped providers above.
    this.providesMetricsServiceProvider = DoubleCheck.provider(MetricsServiceModule_ProvidesMetricsServiceFactory.create(metricsServiceModuleParam, provideActorProvider, provideAppVersionProvider, providePlatformProvider, provideSchedulerProvider, provideActiveUsersMetricsRepositoryProvider));
    this.paymentBannerSeenProvider = DoubleCheck.provider(ProfileModule_PaymentBannerSeenFactory.create(profileModuleParam, rxSharedPreferencesProvider));
    this.paymentLiveBannerSeenProvider = DoubleCheck.provider(ProfileModule_PaymentLiveBannerSeenFactory.create(profileModuleParam, rxSharedPreferencesProvider, moshiProvider));
    this.locationConsentProvider = DoubleCheck.provider(ProfileModule_LocationConsentFactory.create(profileModuleParam, rxSharedPreferencesProvider));
    this.fingerprintAuthProvider = DoubleCheck.provider(PaymentsModule_FingerprintAuthFactory.create(paymentsModuleParam, rxSharedPreferencesProvider));
    this.rememberPasswordEnabledPrefProvider = DoubleCheck.provider(PaymentsModule_RememberPasswordEnabledPrefFactory.create(paymentsModuleParam, rxSharedPreferencesProvider));
    this.hasCompletedPaymentFlowOncePrefProvider = DoubleCheck.provider(PaymentsModule_HasCompletedPaymentFlowOncePrefFactory.create(paymentsModuleParam, rxSharedPreferencesProvider));
    this.fuelingFlowStationIdPrefProvider = DoubleCheck.provider(PaymentsModule_FuelingFlowStationIdPrefFactory.create(paymentsModuleParam, rxSharedPreferencesProvider));
    this.refWatcherProvider = DoubleCheck.provider(AppModule_RefWatcherFactory.create(appModuleParam));
    this.googlePlayLocationProvider = DoubleCheck.provider(GooglePlayLocationProvider_Factory.create(contextProvider));
    this.locationProvider = DoubleCheck.provider(LocationModule_LocationProviderFactory.create(locationModuleParam, googlePlayLocationProvider));
    this.androidPermissionCheckerProvider = AndroidPermissionChecker_Factory.create(contextProvider);
    // Scoped PermissionChecker wrapping one AndroidPermissionChecker.
    this.permissionCheckerProvider = DoubleCheck.provider(AppModule_PermissionCheckerFactory.create(appModuleParam, androidPermissionCheckerProvider));
    this.pollOnLocationSchedulerProvider = LocationModule_PollOnLocationSchedulerFactory.create(locationModuleParam);
    this.consentAwareLocationServiceProvider = ConsentAwareLocationService_Factory.create(locationProvider, permissionCheckerProvider, pollOnLocationSchedulerProvider, locationConsentProvider);
    // Scoped LocationService wrapping one consent-aware service.
    this.locationServiceProvider = DoubleCheck.provider(LocationModule_LocationServiceFactory.create(locationModuleParam, consentAwareLocationServiceProvider));
    this.paymentsUrlBuilderProvider = DoubleCheck.provider(ReleasePaymentsUrlModule_PaymentsUrlBuilderFactory.create(releasePaymentsUrlModuleParam));
    // Scoped user preference that also takes the crypto manager and the feature flag service.
    this.currentUserProvider = DoubleCheck.provider(AuthModule_CurrentUserFactory.create(authModuleParam, rxSharedPreferencesProvider, moshiProvider, provideCryptoManagerProvider, provideFeatureFlagServiceProvider));
    this.realUserServiceProvider = RealUserService_Factory.create(berthaApiProvider, provideTokenStoreProvider, currentUserProvider);
    // Scoped UserService around one RealUserService.
    this.userServiceProvider = DoubleCheck.provider(AuthModule_UserServiceFactory.create(authModuleParam, realUserServiceProvider));
    this.providePaymentMethodSchedulerRunnerProvider = DoubleCheck.provider(PaymentsModule_ProvidePaymentMethodSchedulerRunnerFactory.create(paymentsModuleParam));
    this.fingerprintServiceProvider = DoubleCheck.provider(FingerprintModule_FingerprintServiceFactory.create(fingerprintModuleParam, contextProvider));
    this.fuelingTokenServiceProvider = FuelingTokenService_Factory.create(berthaApiProvider);
    this.coroutineIODispatcherProvider = DispatcherModule_CoroutineIODispatcherFactory.create(dispatcherModuleParam);
    this.fuelingTokenProvider = FuelingTokenProvider_Factory.create(fuelingTokenPrefProvider);
    this.fuelingFlowStateStorageProvider = FuelingFlowStateStorage_Factory.create(cachedFuelingFlowStateProvider);
    this.pumpnGoEnvironmentProvider = DoubleCheck.provider(ReleasePumpnGoApiModule_ProvidesPumpnGoEnvironmentFactory.create(releasePumpnGoApiModuleParam));
    // Scoped TokenProvider for PumpnGo, built from the unscoped fueling token provider; it keeps
    // the one FuelingTokenProvider it receives.
    this.pumpnGoTokenProviderProvider = DoubleCheck.provider(PaymentsModule_ProvideTokenStoreFactory.create(paymentsModuleParam, fuelingTokenProvider));
    // Scoped PumpnGo API built from its own builder and the token provider above, so its requests
    // go through that provider.
    this.pumpnGoApiProvider = DoubleCheck.provider(PumpnGoApiModule_ProvidesPumpnGoApiFactory.create(pumpnGoApiModuleParam, pumpnGoEnvironmentProvider, okHttpClientBuilderProvider, pumpnGoTokenProviderProvider));
    // Scoped state machine around one FuelingFlowStateStorage.
    this.paymentStateMachineProvider = DoubleCheck.provider(PaymentsModule_PaymentStateMachineFactory.create(paymentsModuleParam, fuelingFlowStateStorageProvider));
    this.persistedPumpnGoServiceProvider = PersistedPumpnGoService_Factory.create(fuelingFlowStateStorageProvider, pumpnGoApiProvider, clockProvider, paymentStateMachineProvider);
    // The scoped PumpnGo service fixes one PersistedPumpnGoService, with its own storage, the
    // PumpnGo API, the clock and the shared state machine.
    this.providePumpnGoServiceProvider = DoubleCheck.provider(PaymentsModule_ProvidePumpnGoServiceFactory.create(paymentsModuleParam, persistedPumpnGoServiceProvider));
    this.fuelingPollerProvider = FuelingPoller_Factory.create(clockProvider, providePumpnGoServiceProvider);
    // Scoped fueling service; each of its unscoped inputs is resolved once, here.
    this.realFuelingServiceProvider = DoubleCheck.provider(RealFuelingService_Factory.create(fuelingTokenServiceProvider, coroutineIODispatcherProvider, fuelingTokenProvider, providePumpnGoServiceProvider, fuelingPollerProvider));
    this.urlShortenerProvider = DoubleCheck.provider(AppModule_UrlShortenerFactory.create(appModuleParam));
    this.appRatingBannerStateProvider = DoubleCheck.provider(BannerModule_AppRatingBannerStateFactory.create(bannerModuleParam, rxSharedPreferencesProvider, moshiProvider));
    // Scoped state machine sharing the launch and screen trackers with MainActivity.
    this.appRatingBannerStateMachineProvider = DoubleCheck.provider(AppRatingBannerStateMachine_Factory.create(appRatingBannerStateProvider, appLaunchTrackerProvider, screenTrackerProvider));
    this.softLaunchTeaserServiceProvider = DoubleCheck.provider(SoftLaunchTeaserService_Factory.create());
    this.schedulerProvider = DoubleCheck.provider(PasswordStrengthSchedulerModule_SchedulerFactory.create(passwordStrengthSchedulerModuleParam));
    this.filterConfigPrefProvider = DoubleCheck.provider(FilterModule_FilterConfigPrefFactory.create(filterModuleParam, moshiProvider, rxSharedPreferencesProvider));
    this.filterConfigServiceProvider = DoubleCheck.provider(FilterConfigService_Factory.create(filterConfigPrefProvider));
    this.provideFavoritesDaoProvider = AppDatabaseModule_ProvideFavoritesDaoFactory.create(appDatabaseModuleParam, provideAppDatabaseProvider);
    // The favorites DAO is unscoped, but the scoped service keeps the one it first receives.
    this.favoritesServiceProvider = DoubleCheck.provider(FavoritesService_Factory.create(provideFavoritesDaoProvider, provideDbSchedulerProvider));
    this.berthaApiFillingStationServiceProvider = DoubleCheck.provider(BerthaApiFillingStationService_Factory.create(berthaApiProvider, preferredFuelTypeProvider));
    this.timestampClockProvider = ClockModule_TimestampClockFactory.create(clockModuleParam);
    // Unscoped filling station service over the scoped BerthaApiFillingStationService.
    this.fillingStationServiceProvider = FillingStationModule_FillingStationServiceFactory.create(fillingStationModuleParam, berthaApiFillingStationServiceProvider);
  }

  /**
   * Finishes the last two providers. It reads fields that initialize assigns, so the constructor
   * must call it second.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final AppModule appModuleParam, final AuthModule authModuleParam,
      final EncryptionModule encryptionModuleParam,
      final FillingStationModule fillingStationModuleParam, final FilterModule filterModuleParam,
      final PaymentsModule paymentsModuleParam, final BannerModule bannerModuleParam,
      final AppDatabaseModule appDatabaseModuleParam,
      final PolygonFactoryModule polygonFactoryModuleParam,
      final MapDebugInfoModule mapDebugInfoModuleParam,
      final PasswordStrengthSchedulerModule passwordStrengthSchedulerModuleParam, 
      final PasswordStrengthServiceModule passwordStrengthServiceModuleParam, 
      final SchedulersModule schedulersModuleParam,
      final DispatcherModule dispatcherModuleParam, final LocationModule locationModuleParam,
      final IsRootModule isRootModuleParam, final MoshiModule moshiModuleParam,
      final ReleasePumpnGoApiModule releasePumpnGoApiModuleParam,
      final ReleaseBerthaApiModule releaseBerthaApiModuleParam,
      final CertificatePinnerModule certificatePinnerModuleParam,
      final OkHttpClientBuilderModule okHttpClientBuilderModuleParam,
      final ReleaseOkHttpClientModule releaseOkHttpClientModuleParam,
      final ReleaseApiBaseUrlModule releaseApiBaseUrlModuleParam,
      final LegalModule legalModuleParam, final TrackingModule trackingModuleParam,
      final PreferencesModule preferencesModuleParam, final ProfileModule profileModuleParam,
      final ReleaseAppContainerModule releaseAppContainerModuleParam,
      final ReleasePaymentsUrlModule releasePaymentsUrlModuleParam,
      final ClockModule clockModuleParam, final FingerprintModule fingerprintModuleParam,
      final ReleaseMetricsServiceModule releaseMetricsServiceModuleParam,
      final MetricsServiceModule metricsServiceModuleParam,
      final PumpnGoApiModule pumpnGoApiModuleParam) {
    // Scoped repository combining the timestamp clock, one filling station service and the shared
    // map debug info service.
    this.cachedTileRepositoryProvider = DoubleCheck.provider(CachedTileRepository_Factory.create(timestampClockProvider, fillingStationServiceProvider, mapDebugInfoServiceProvider));
    // Scoped polygon loader built from Moshi and the context.
    this.providesGeoJsonParserProvider = DoubleCheck.provider(PolygonFactoryModule_ProvidesGeoJsonParserFactory.create(polygonFactoryModuleParam, moshiProvider, contextProvider));
  }

  /**
   * Each inject overload hands the instance to a private injector that sets its fields. Calling it
   * again on the same object overwrites them with newly built unscoped values and the same
   * singletons.
   */
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(MapDebugInfoWindow window) {
    injectMapDebugInfoWindow(window);
  }

  @Override
  public void inject(FeatureFlagSyncWorker worker) {
    injectFeatureFlagSyncWorker(worker);
  }

  @Override
  public void inject(InvalidateAuthTokenWorker worker) {
    injectInvalidateAuthTokenWorker(worker);
  }

  @Override
  public void inject(PaymentMethodSyncWorker worker) {
    injectPaymentMethodSyncWorker(worker);
  }

  @Override
  public void inject(SyncActiveUsersMetricsWorker worker) {
    injectSyncActiveUsersMetricsWorker(worker);
  }

  /**
   * New observer on every call. The launch tracker, metrics service and feature flag service are
   * singletons; the clock comes straight from the module, not from clockProvider.
   */
  @Override
  public AppResumeTrackingLifecycleObserver resumeTrackingLifecycleObserver() {
    return new AppResumeTrackingLifecycleObserver(appLaunchTrackerProvider.get(), providesMetricsServiceProvider.get(), ClockModule_ClockFactory.clock(clockModule), provideFeatureFlagServiceProvider.get());
  }

  /**
   * These preference accessors return the component-wide singleton Preference objects, so code
   * that gets them here shares instances with the services built inside the component.
   */
  @Override
  public Preference<Optional<FuelType>> fuelTypePref() {
    return preferredFuelTypeProvider.get();
  }

  @Override
  public Preference<Boolean> paymentBannerSeenPref() {
    return paymentBannerSeenProvider.get();
  }

  @Override
  public Preference<PaymentLiveBannerState> paymentLiveBannerSeenPref() {
    return paymentLiveBannerSeenProvider.get();
  }

  @Override
  public Preference<DataConsent> trackingConsent() {
    return trackingConsentProvider.get();
  }

  @Override
  public Preference<DataConsent> crashReportingConsent() {
    return crashReportingConsentProvider.get();
  }

  @Override
  public Preference<DataConsent> locationConsentPref() {
    return locationConsentProvider.get();
  }

  @Override
  public Preference<Boolean> fingerprintAuthPref() {
    return fingerprintAuthProvider.get();
  }

  @Override
  public Preference<Boolean> rememberPasswordEnabledPref() {
    return rememberPasswordEnabledPrefProvider.get();
  }

  @Override
  public Preference<Boolean> hasCompletedPaymentFlowOncePref() {
    return hasCompletedPaymentFlowOncePrefProvider.get();
  }

  @Override
  public Preference<Integer> fuelingFlowStepPref() {
    return fuelingFlowStepPrefProvider.get();
  }

  @Override
  public Preference<String> fuelingFlowStationIdPref() {
    return fuelingFlowStationIdPrefProvider.get();
  }

  @Override
  public Preference<String> fuelingFlowPoiIdPref() {
    return fuelingFlowPoiIdPrefProvider.get();
  }

  @Override
  public Preference<String> fuelingFlowPumpIdPref() {
    return fuelingFlowPumpIdPrefProvider.get();
  }

  @Override
  public Preference<Long> fuelingFlowTimestampPref() {
    return fuelingFlowTimestampPrefProvider.get();
  }

  @Override
  public Preference<FuelingFlowState> cachedFuelingFlowState() {
    return cachedFuelingFlowStateProvider.get();
  }

  @Override
  public Preference<Optional<String>> fuelingTokenPref() {
    return fuelingTokenPrefProvider.get();
  }

  /**
   * Returns the single scoped Optional; it is empty or filled as AppModule decided at first
   * access.
   */
  @Override
  public Optional<RefWatcher> refWatcher() {
    return refWatcherProvider.get();
  }

  /**
   * Asks the module directly instead of using clockProvider.
   */
  @Override
  public Clock clock() {
    return ClockModule_ClockFactory.clock(clockModule);
  }

  /**
   * Calls the module directly; the unscoped sdkIntProvider is not used here.
   */
  @Override
  public int sdkInt() {
    return appModule.sdkInt();
  }

  /**
   * Asks the module on every call, with the singleton context, and does not cache the result.
   */
  @Override
  public ClipboardManager clipboardManager() {
    return AppModule_ClipboardManagerFactory.clipboardManager(appModule, contextProvider.get());
  }

  @Override
  public LocationService locationService() {
    return locationServiceProvider.get();
  }

  @Override
  public PermissionChecker permissionChecker() {
    return permissionCheckerProvider.get();
  }

  /**
   * Returns a new RealGetLocationStatusUseCase on each call.
   */
  @Override
  public GetLocationStatusUseCase locationUseCase() {
    return getRealGetLocationStatusUseCase();
  }

  @Override
  public PaymentsUrlBuilder paymentsUrlBuilder() {
    return paymentsUrlBuilderProvider.get();
  }

  /**
   * Returns a new RealAddPaymentMethodUseCase on each call.
   */
  @Override
  public AddPaymentMethodUseCase addPaymentMethodUseCase() {
    return getRealAddPaymentMethodUseCase();
  }

  @Override
  public PaymentMethodService paymentMethodService() {
    return paymentMethodServiceProvider.get();
  }

  @Override
  public PaymentMethodSyncWorker.Scheduler paymentMethodSync() {
    return providePaymentMethodSchedulerRunnerProvider.get();
  }

  @Override
  public FingerprintService fingerprintService() {
    return fingerprintServiceProvider.get();
  }

  /**
   * Returns the single scoped RealFuelingService.
   */
  @Override
  public FuelingService fuelingService() {
    return realFuelingServiceProvider.get();
  }

  /**
   * The same token provider the PumpnGo API client was built with.
   */
  @Override
  public TokenProvider tokenProvider() {
    return pumpnGoTokenProviderProvider.get();
  }

  /**
   * The same state machine the PumpnGo service was built with.
   */
  @Override
  public FuelingStateMachine fuelingStateMachine() {
    return paymentStateMachineProvider.get();
  }

  @Override
  public PumpnGoService pumpnGoService() {
    return providePumpnGoServiceProvider.get();
  }

  /**
   * Recomputed on every call: the base URL comes straight from the module, and the payments module
   * derives the device information URL from it.
   */
  @Override
  public String deviceInformationUrl() {
    return PaymentsModule_ProvideDeviceInformationUrlFactory.provideDeviceInformationUrl(paymentsModule, ReleaseApiBaseUrlModule_BaseUrlFactory.baseUrl(releaseApiBaseUrlModule));
  }

  @Override
  public UrlShortener urlShortener() {
    return urlShortenerProvider.get();
  }

  @Override
  public AppRatingBannerStateMachine appRatingBannerStateMachine() {
    return appRatingBannerStateMachineProvider.get();
  }

  @Override
  public SoftLaunchTeaserService softLaunchTeaserService() {
    return softLaunchTeaserServiceProvider.get();
  }

  /**
   * Asks the auth module directly on each call; no provider field caches this scheduler.
   */
  @Override
  public InvalidateAuthTokenWorker.Scheduler invalidateAuthTokenScheduler() {
    return AuthModule_InvalidateAuthTokenWorkerSchedulerFactory.invalidateAuthTokenWorkerScheduler(authModule);
  }

  @Override
  public UserService userService() {
    return userServiceProvider.get();
  }

  /**
   * By the time any accessor can run, the constructor has set the delegate, so this resolves to
   * the single scoped token store.
   */
  @Override
  public TokenStore tokenStore() {
    return provideTokenStoreProvider.get();
  }

  /**
   * New object per call. It pairs the singleton interceptor, the same one installed in the HTTP
   * builders, with a fresh InvalidateAuthTokenUseCase. Two calls return two objects that share one
   * interceptor.
   */
  @Override
  public RunInvalidateAuthTokenUseCaseOn401 invalidateAuthTokenOn401UseCase() {
    return new RunInvalidateAuthTokenUseCaseOn401(provideUnauthorizedInterceptorProvider.get(),
        getInvalidateAuthTokenUseCase());
  }

  /**
   * Builds a new service on each call around the shared scheduler.
   */
  @Override
  public PasswordStrengthService passwordStrengthService() {
    return PasswordStrengthServiceModule_PasswordStrengthServiceFactory.passwordStrengthService(passwordStrengthServiceModule, schedulerProvider.get());
  }

  @Override
  public FilterConfigService filterService() {
    return filterConfigServiceProvider.get();
  }

  @Override
  public FavoritesService favoritesService() {
    return favoritesServiceProvider.get();
  }

  /**
   * New service on each call from the module, around the shared BerthaApiFillingStationService. It
   * is a different object from the one inside the cached tile repository.
   */
  @Override
  public FillingStationService fillingStationService() {
    return FillingStationModule_FillingStationServiceFactory.fillingStationService(fillingStationModule, berthaApiFillingStationServiceProvider.get());
  }

  @Override
  public CachedTileRepository cachedTileRepository() {
    return cachedTileRepositoryProvider.get();
  }

  @Override
  public PolygonLoader polygonLoader() {
    return providesGeoJsonParserProvider.get();
  }

  @Override
  public MapDebugInfoService mapDebugInfoService() {
    return mapDebugInfoServiceProvider.get();
  }

  @Override
  public FeatureFlagger featureFlagger() {
    return provideFeatureFlaggerProvider.get();
  }

  @Override
  public FeatureFlagSyncWorker.Scheduler featureFlagSync() {
    // Static module method with no module instance and no caching here.
    return FeatureFlagsModule_ProvideFeatureFlagSyncSchedulerRunnerFactory.provideFeatureFlagSyncSchedulerRunner();
  }

  @Override
  public FeatureFlagService featureFlagService() {
    return provideFeatureFlagServiceProvider.get();
  }

  @Override
  public LegalContentService legalContentService() {
    return legalContentServiceProvider.get();
  }

  @Override
  public BerthaApi berthaApi() {
    return berthaApiProvider.get();
  }

  @Override
  public NavigationEventEmitter navigationEventEmitter() {
    // Returns the same object as navigationEventService().
    return realNavigationEventEmitterProvider.get();
  }

  @Override
  public NavigationEventService navigationEventService() {
    // Returns the same object as navigationEventEmitter().
    return realNavigationEventEmitterProvider.get();
  }

  @Override
  public Scheduler computationScheduler() {
    // Asks the schedulers module on every call.
    return SchedulersModule_ComputationSchedulerFactory.computationScheduler(schedulersModule);
  }

  @Override
  public CoroutineDispatcher coroutineDispatcher() {
    // Asks the dispatcher module on every call, as coroutineIODispatcherProvider does.
    return DispatcherModule_CoroutineIODispatcherFactory.coroutineIODispatcher(dispatcherModule);
  }

  /**
   * Each injection gives the activity a brand-new MainPresenter tree and whatever the app
   * container module returns at that moment, plus the singleton launch and screen trackers.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPresenter(instance, getMainPresenter());
    MainActivity_MembersInjector.injectAppContainer(instance, ReleaseAppContainerModule_AppContainerFactory.appContainer(releaseAppContainerModule));
    MainActivity_MembersInjector.injectAppLaunchTracker(instance, appLaunchTrackerProvider.get());
    MainActivity_MembersInjector.injectScreenTracker(instance, screenTrackerProvider.get());
    return instance;
  }

  /**
   * The window gets the shared debug info service and the scoped preference that controls showing
   * it.
   */
  private MapDebugInfoWindow injectMapDebugInfoWindow(MapDebugInfoWindow instance) {
    MapDebugInfoWindow_MembersInjector.injectService(instance, mapDebugInfoServiceProvider.get());
    MapDebugInfoWindow_MembersInjector.injectShowPref(instance, showMapDebugInfoWindowProvider.get());
    return instance;
  }

  /**
   * The worker receives the singleton flagger, the same one the feature flag service wraps.
   */
  private FeatureFlagSyncWorker injectFeatureFlagSyncWorker(FeatureFlagSyncWorker instance) {
    FeatureFlagSyncWorker_MembersInjector.injectFlagger(instance, provideFeatureFlaggerProvider.get());
    return instance;
  }

  /**
   * Each worker instance gets its own new AuthService.
   */
  private InvalidateAuthTokenWorker injectInvalidateAuthTokenWorker(
      InvalidateAuthTokenWorker instance) {
    InvalidateAuthTokenWorker_MembersInjector.injectAuthService(instance, getAuthService());
    return instance;
  }

  /**
   * The worker shares the singleton PaymentMethodService but gets its own new AuthService,
   * separate from the one that service was built with.
   */
  private PaymentMethodSyncWorker injectPaymentMethodSyncWorker(PaymentMethodSyncWorker instance) {
    PaymentMethodSyncWorker_MembersInjector.injectService(instance, paymentMethodServiceProvider.get());
    PaymentMethodSyncWorker_MembersInjector.injectAuthService(instance, getAuthService());
    return instance;
  }

  /**
   * Each worker gets a freshly assembled synchronizer chain over the shared database and metrics
   * API.
   */
  private SyncActiveUsersMetricsWorker injectSyncActiveUsersMetricsWorker(
      SyncActiveUsersMetricsWorker instance) {
    SyncActiveUsersMetricsWorker_MembersInjector.injectSynchronizer(instance, getActiveUsersMetricsSynchronizer());
    return instance;
  }

  /**
   * Collects module instances before build(). Setters reject null with a NullPointerException and
   * return the builder for chaining; setting the same module twice keeps the last value.
   */
  public static final class Builder {
    /**
     * Each field stays null until its setter runs, or until build() fills it with a default.
     */
    private AppModule appModule;

    private AuthModule authModule;

    private EncryptionModule encryptionModule;

    private FillingStationModule fillingStationModule;

    private FilterModule filterModule;

    private PaymentsModule paymentsModule;

    private BannerModule bannerModule;

    private AppDatabaseModule appDatabaseModule;

    private PolygonFactoryModule polygonFactoryModule;

    private MapDebugInfoModule mapDebugInfoModule;

    private PasswordStrengthSchedulerModule passwordStrengthSchedulerModule;

    private PasswordStrengthServiceModule passwordStrengthServiceModule;

    private SchedulersModule schedulersModule;

    private DispatcherModule dispatcherModule;

    private LocationModule locationModule;

    private IsRootModule isRootModule;

    private MoshiModule moshiModule;

    private ReleasePumpnGoApiModule releasePumpnGoApiModule;

    private ReleaseBerthaApiModule releaseBerthaApiModule;

    private CertificatePinnerModule certificatePinnerModule;

    private OkHttpClientBuilderModule okHttpClientBuilderModule;

    private ReleaseOkHttpClientModule releaseOkHttpClientModule;

    private ReleaseApiBaseUrlModule releaseApiBaseUrlModule;

    private LegalModule legalModule;

    private TrackingModule trackingModule;

    private PreferencesModule preferencesModule;

    private ProfileModule profileModule;

    private ReleaseAppContainerModule releaseAppContainerModule;

    private ReleasePaymentsUrlModule releasePaymentsUrlModule;

    private ClockModule clockModule;

    private FingerprintModule fingerprintModule;

    private ReleaseMetricsServiceModule releaseMetricsServiceModule;

    private MetricsServiceModule metricsServiceModule;

    private PumpnGoApiModule pumpnGoApiModule;

    private Builder() {
    }

    /**
     * AppModule is the only module without a default, so this setter must be called before
     * build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder dataModule(DataModule dataModule) {
      // Still rejects null even though the value is discarded.
      Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder authModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder encryptionModule(EncryptionModule encryptionModule) {
      this.encryptionModule = Preconditions.checkNotNull(encryptionModule);
      return this;
    }

    public Builder fillingStationModule(FillingStationModule fillingStationModule) {
      this.fillingStationModule = Preconditions.checkNotNull(fillingStationModule);
      return this;
    }

    public Builder filterModule(FilterModule filterModule) {
      this.filterModule = Preconditions.checkNotNull(filterModule);
      return this;
    }

    public Builder paymentsModule(PaymentsModule paymentsModule) {
      this.paymentsModule = Preconditions.checkNotNull(paymentsModule);
      return this;
    }

    public Builder bannerModule(BannerModule bannerModule) {
      this.bannerModule = Preconditions.checkNotNull(bannerModule);
      return this;
    }

    public Builder appDatabaseModule(AppDatabaseModule appDatabaseModule) {
      this.appDatabaseModule = Preconditions.checkNotNull(appDatabaseModule);
      return this;
    }

    public Builder polygonFactoryModule(PolygonFactoryModule polygonFactoryModule) {
      this.polygonFactoryModule = Preconditions.checkNotNull(polygonFactoryModule);
      return this;
    }

    public Builder mapDebugInfoModule(MapDebugInfoModule mapDebugInfoModule) {
      this.mapDebugInfoModule = Preconditions.checkNotNull(mapDebugInfoModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder passwordStrengthModule(PasswordStrengthModule passwordStrengthModule) {
      // Still rejects null even though the value is discarded.
      Preconditions.checkNotNull(passwordStrengthModule);
      return this;
    }

    public Builder passwordStrengthSchedulerModule(
        PasswordStrengthSchedulerModule passwordStrengthSchedulerModule) {
      this.passwordStrengthSchedulerModule = Preconditions.checkNotNull(passwordStrengthSchedulerModule);
      return this;
    }

    public Builder passwordStrengthServiceModule(
        PasswordStrengthServiceModule passwordStrengthServiceModule) {
      this.passwordStrengthServiceModule = Preconditions.checkNotNull(passwordStrengthServiceModule);
      return this;
    }

    public Builder schedulersModule(SchedulersModule schedulersModule) {
      this.schedulersModule = Preconditions.checkNotNull(schedulersModule);
      return this;
    }

    public Builder dispatcherModule(DispatcherModule dispatcherModule) {
      this.dispatcherModule = Preconditions.checkNotNull(dispatcherModule);
      return this;
    }

    public Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public Builder isRootModule(IsRootModule isRootModule) {
      this.isRootModule = Preconditions.checkNotNull(isRootModule);
      return this;
    }

    public Builder moshiModule(MoshiModule moshiModule) {
      this.moshiModule = Preconditions.checkNotNull(moshiModule);
      return this;
    }

    public Builder releasePumpnGoApiModule(ReleasePumpnGoApiModule releasePumpnGoApiModule) {
      this.releasePumpnGoApiModule = Preconditions.checkNotNull(releasePumpnGoApiModule);
      return this;
    }

    public Builder releaseBerthaApiModule(ReleaseBerthaApiModule releaseBerthaApiModule) {
      this.releaseBerthaApiModule = Preconditions.checkNotNull(releaseBerthaApiModule);
      return this;
    }

    public Builder certificatePinnerModule(CertificatePinnerModule certificatePinnerModule) {
      this.certificatePinnerModule = Preconditions.checkNotNull(certificatePinnerModule);
      return this;
    }

    public Builder okHttpClientBuilderModule(
        OkHttpClientBuilderModule okHttpClientBuilderModule) {
      this.okHttpClientBuilderModule = Preconditions.checkNotNull(okHttpClientBuilderModule);
      return this;
    }

    public Builder releaseOkHttpClientModule(
        ReleaseOkHttpClientModule releaseOkHttpClientModule) {
      this.releaseOkHttpClientModule = Preconditions.checkNotNull(releaseOkHttpClientModule);
      return this;
    }

    public Builder releaseApiBaseUrlModule(ReleaseApiBaseUrlModule releaseApiBaseUrlModule) {
      this.releaseApiBaseUrlModule = Preconditions.checkNotNull(releaseApiBaseUrlModule);
      return this;
    }

    public Builder legalModule(LegalModule legalModule) {
      this.legalModule = Preconditions.checkNotNull(legalModule);
      return this;
    }

    public Builder trackingModule(TrackingModule trackingModule) {
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    public Builder profileModule(ProfileModule profileModule) {
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    public Builder releaseAppContainerModule(
        ReleaseAppContainerModule releaseAppContainerModule) {
      this.releaseAppContainerModule = Preconditions.checkNotNull(releaseAppContainerModule);
      return this;
    }

    public Builder releasePaymentsUrlModule(ReleasePaymentsUrlModule releasePaymentsUrlModule) {
      this.releasePaymentsUrlModule = Preconditions.checkNotNull(releasePaymentsUrlModule);
      return this;
    }

    public Builder clockModule(ClockModule clockModule) {
      this.clockModule = Preconditions.checkNotNull(clockModule);
      return this;
    }

    public Builder fingerprintModule(FingerprintModule fingerprintModule) {
      this.fingerprintModule = Preconditions.checkNotNull(fingerprintModule);
      return this;
    }

    public Builder releaseMetricsServiceModule(
        ReleaseMetricsServiceModule releaseMetricsServiceModule) {
      this.releaseMetricsServiceModule = Preconditions.checkNotNull(releaseMetricsServiceModule);
      return this;
    }

    public Builder metricsServiceModule(MetricsServiceModule metricsServiceModule) {
      this.metricsServiceModule = Preconditions.checkNotNull(metricsServiceModule);
      return this;
    }

    public Builder pumpnGoApiModule(PumpnGoApiModule pumpnGoApiModule) {
      this.pumpnGoApiModule = Preconditions.checkNotNull(pumpnGoApiModule);
      return this;
    }

    /**
     * Requires appModule and fills every other unset module with a new default instance before
     * calling the constructor. The defaults are written back into the builder's fields, so calling
     * build() twice on one builder gives two components that share module objects while each has
     * its own providers and singletons.
     */
    public AppComponent build() {
      // Throws IllegalStateException when appModule was never set, since no default exists for it.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (encryptionModule == null) {
        this.encryptionModule = new EncryptionModule();
      }
      if (fillingStationModule == null) {
        this.fillingStationModule = new FillingStationModule();
      }
      if (filterModule == null) {
        this.filterModule = new FilterModule();
      }
      if (paymentsModule == null) {
        this.paymentsModule = new PaymentsModule();
      }
      if (bannerModule == null) {
        this.bannerModule = new BannerModule();
      }
      if (appDatabaseModule == null) {
        this.appDatabaseModule = new AppDatabaseModule();
      }
      if (polygonFactoryModule == null) {
        this.polygonFactoryModule = new PolygonFactoryModule();
      }
      if (mapDebugInfoModule == null) {
        this.mapDebugInfoModule = new MapDebugInfoModule();
      }
      if (passwordStrengthSchedulerModule == null) {
        this.passwordStrengthSchedulerModule = new PasswordStrengthSchedulerModule();
      }
      if (passwordStrengthServiceModule == null) {
        this.passwordStrengthServiceModule = new PasswordStrengthServiceModule();
      }
      if (schedulersModule == null) {
        this.schedulersModule = new SchedulersModule();
      }
      if (dispatcherModule == null) {
        this.dispatcherModule = new DispatcherModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (isRootModule == null) {
        this.isRootModule = new IsRootModule();
      }
      if (moshiModule == null) {
        this.moshiModule = new MoshiModule();
      }
      if (releasePumpnGoApiModule == null) {
        this.releasePumpnGoApiModule = new ReleasePumpnGoApiModule();
      }
      if (releaseBerthaApiModule == null) {
        this.releaseBerthaApiModule = new ReleaseBerthaApiModule();
      }
      if (certificatePinnerModule == null) {
        this.certificatePinnerModule = new CertificatePinnerModule();
      }
      if (okHttpClientBuilderModule == null) {
        this.okHttpClientBuilderModule = new OkHttpClientBuilderModule();
      }
      if (releaseOkHttpClientModule == null) {
        this.releaseOkHttpClientModule = new ReleaseOkHttpClientModule();
      }
      if (releaseApiBaseUrlModule == null) {
        this.releaseApiBaseUrlModule = new ReleaseApiBaseUrlModule();
      }
      if (legalModule == null) {
        this.legalModule = new LegalModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if (releaseAppContainerModule == null) {
        this.releaseAppContainerModule = new ReleaseAppContainerModule();
      }
      if (releasePaymentsUrlModule == null) {
        this.releasePaymentsUrlModule = new ReleasePaymentsUrlModule();
      }
      if (clockModule == null) {
        this.clockModule = new ClockModule();
      }
      if (fingerprintModule == null) {
        this.fingerprintModule = new FingerprintModule();
      }
      if (releaseMetricsServiceModule == null) {
        this.releaseMetricsServiceModule = new ReleaseMetricsServiceModule();
      }
      if (metricsServiceModule == null) {
        this.metricsServiceModule = new MetricsServiceModule();
      }
      if (pumpnGoApiModule == null) {
        this.pumpnGoApiModule = new PumpnGoApiModule();
      }
      // Each call creates an independent component with its own set of singletons, even when built
      // from the same module instances.
      return new DaggerAppComponent(appModule, authModule, encryptionModule, fillingStationModule, filterModule, paymentsModule, bannerModule, appDatabaseModule, polygonFactoryModule, mapDebugInfoModule, passwordStrengthSchedulerModule, passwordStrengthServiceModule, schedulersModule, dispatcherModule, locationModule, isRootModule, moshiModule, releasePumpnGoApiModule, releaseBerthaApiModule, certificatePinnerModule, okHttpClientBuilderModule, releaseOkHttpClientModule, releaseApiBaseUrlModule, legalModule, trackingModule, preferencesModule, profileModule, releaseAppContainerModule, releasePaymentsUrlModule, clockModule, fingerprintModule, releaseMetricsServiceModule, metricsServiceModule, pumpnGoApiModule);
    }
  }
}
