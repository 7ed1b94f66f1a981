/*
 * Fills the dependency fields of an existing SettingsController, following Dagger's
 * MembersInjector contract. Four providers are stored at construction. Each injectMembers call
 * fetches one value from each provider: the ref watcher goes through the base controller's
 * injector, and the view model, root navigator and settings coordinator are written directly. The
 * static inject methods each assign one field and can be called on their own.
 */
package com.ixtatia.bertha.android.app.ui.settings;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsController_MembersInjector implements MembersInjector<SettingsController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<SettingsViewModel> viewModelProvider;

  private final Provider<RootNavigator> rootNavigatorProvider;

  private final Provider<SettingsCoordinator> settingsCoordinatorProvider;

  public SettingsController_MembersInjector(Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<SettingsViewModel> viewModelProvider,
      Provider<RootNavigator> rootNavigatorProvider,
      Provider<SettingsCoordinator> settingsCoordinatorProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
    this.rootNavigatorProvider = rootNavigatorProvider;
    this.settingsCoordinatorProvider = settingsCoordinatorProvider;
  }

  public static MembersInjector<SettingsController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<SettingsViewModel> viewModelProvider,
      Provider<RootNavigator> rootNavigatorProvider,
      Provider<SettingsCoordinator> settingsCoordinatorProvider) {
    return new SettingsController_MembersInjector(refWatcherProvider, viewModelProvider, rootNavigatorProvider, settingsCoordinatorProvider);
  }

  @Override
  public void injectMembers(SettingsController instance) {
    // The inherited ref-watcher field is set first through the base injector; the three fields
    // below belong to SettingsController itself.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectRootNavigator(instance, rootNavigatorProvider.get());
    // The coordinator is fetched from its own provider, so whether it shares objects with the view
    // model depends on the bindings behind these providers.
    injectSettingsCoordinator(instance, settingsCoordinatorProvider.get());
  }

  public static void injectViewModel(SettingsController instance, SettingsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectRootNavigator(SettingsController instance,
      RootNavigator rootNavigator) {
    // A direct assignment, so rootNavigator must be visible within this package for the line to
    // compile.
    instance.rootNavigator = rootNavigator;
  }

  public static void injectSettingsCoordinator(SettingsController instance,
      SettingsCoordinator settingsCoordinator) {
    // The same rule applies here: settingsCoordinator must not be private.
    instance.settingsCoordinator = settingsCoordinator;
  }
}
