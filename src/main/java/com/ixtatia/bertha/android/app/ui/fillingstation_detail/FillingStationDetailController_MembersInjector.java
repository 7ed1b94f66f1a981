/*
 * Fills the four injectable fields of a FillingStationDetailController. injectMembers fetches one
 * value per provider and writes them in a fixed order. The ref watcher goes in first, through the
 * base-controller injector. The view model, coordinator and location consent manager follow, each
 * through its own static setter.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.explore.locationconsent.LocationConsentManager;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillingStationDetailController_MembersInjector implements MembersInjector<FillingStationDetailController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<FillingStationDetailViewModel> viewModelProvider;

  private final Provider<FillingStationDetailCoordinator> coordinatorProvider;

  private final Provider<LocationConsentManager> locationConsentManagerProvider;

  /**
   * Each argument is stored unresolved. A provider's get() runs only when injectMembers is called,
   * and a null argument is kept as is until then.
   */
  public FillingStationDetailController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<FillingStationDetailViewModel> viewModelProvider,
      Provider<FillingStationDetailCoordinator> coordinatorProvider,
      Provider<LocationConsentManager> locationConsentManagerProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.locationConsentManagerProvider = locationConsentManagerProvider;
  }

  public static MembersInjector<FillingStationDetailController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<FillingStationDetailViewModel> viewModelProvider,
      Provider<FillingStationDetailCoordinator> coordinatorProvider,
      Provider<LocationConsentManager> locationConsentManagerProvider) {
    return new FillingStationDetailController_MembersInjector(refWatcherProvider, viewModelProvider, coordinatorProvider, locationConsentManagerProvider);
  }

  @Override
  public void injectMembers(FillingStationDetailController instance) {
    // The base-class field comes first, so the inherited part is filled before the subclass
    // fields. The three setters after it each write a distinct field.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectCoordinator(instance, coordinatorProvider.get());
    injectLocationConsentManager(instance, locationConsentManagerProvider.get());
  }

  /**
   * These three static setters write the package-visible fields directly. They can be called on
   * their own, for instance to set one field from a value already in hand without any provider.
   */
  public static void injectViewModel(FillingStationDetailController instance,
      FillingStationDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCoordinator(FillingStationDetailController instance,
      FillingStationDetailCoordinator coordinator) {
    instance.coordinator = coordinator;
  }

  public static void injectLocationConsentManager(FillingStationDetailController instance,
      LocationConsentManager locationConsentManager) {
    instance.locationConsentManager = locationConsentManager;
  }
}
