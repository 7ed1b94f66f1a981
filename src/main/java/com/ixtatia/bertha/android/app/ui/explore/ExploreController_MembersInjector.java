/*
 * Fills the injectable fields of an already constructed ExploreController from four providers.
 * injectMembers first sets the ref watcher through the base controller's injector, then sets the
 * view model, the location consent manager and the map debug info service through the static
 * helpers below. Those helpers assign the fields directly, so the fields must stay visible to this
 * package. Each helper can also be called on its own to set one field.
 */
package com.ixtatia.bertha.android.app.ui.explore;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.explore.locationconsent.LocationConsentManager;
import com.ixtatia.bertha.android.app.ui.explore.stationloader.MapDebugInfoService;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreController_MembersInjector implements MembersInjector<ExploreController> {
  /**
   * Holds an Optional, so the ref watcher handed over may be empty while the provider itself is
   * still required.
   */
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<ExploreViewModel> viewModelProvider;

  private final Provider<LocationConsentManager> locationConsentManagerProvider;

  private final Provider<MapDebugInfoService> mapDebugInfoServiceProvider;

  public ExploreController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<ExploreViewModel> viewModelProvider,
      Provider<LocationConsentManager> locationConsentManagerProvider,
      Provider<MapDebugInfoService> mapDebugInfoServiceProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
    this.locationConsentManagerProvider = locationConsentManagerProvider;
    this.mapDebugInfoServiceProvider = mapDebugInfoServiceProvider;
  }

  public static MembersInjector<ExploreController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<ExploreViewModel> viewModelProvider,
      Provider<LocationConsentManager> locationConsentManagerProvider,
      Provider<MapDebugInfoService> mapDebugInfoServiceProvider) {
    return new ExploreController_MembersInjector(refWatcherProvider, viewModelProvider, locationConsentManagerProvider, mapDebugInfoServiceProvider);
  }

  /**
   * The base controller's field is set before the fields declared on ExploreController, and each
   * provider's get runs once per injection, so a fresh view model arrives every time unless its
   * binding is scoped.
   */
  @Override
  public void injectMembers(ExploreController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectLocationConsentManager(instance, locationConsentManagerProvider.get());
    injectMapDebugInfoService(instance, mapDebugInfoServiceProvider.get());
  }

  public static void injectViewModel(ExploreController instance, ExploreViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectLocationConsentManager(ExploreController instance,
      LocationConsentManager locationConsentManager) {
    instance.locationConsentManager = locationConsentManager;
  }

  public static void injectMapDebugInfoService(ExploreController instance,
      MapDebugInfoService mapDebugInfoService) {
    instance.mapDebugInfoService = mapDebugInfoService;
  }
}
