/*
 * Fills the fields of an existing PrivacySettingsController through Dagger's MembersInjector
 * contract. It holds two providers from construction, and each injectMembers call takes one value
 * from each and writes it into the controller, with the base-class field set first.
 */
package com.ixtatia.bertha.android.app.ui.privacysettings;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacySettingsController_MembersInjector implements MembersInjector<PrivacySettingsController> {
  /**
   * Supplies the optional RefWatcher, which is handed to the shared base-controller injector
   * rather than written here.
   */
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<PrivacySettingsViewModel> viewModelProvider;

  public PrivacySettingsController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<PrivacySettingsViewModel> viewModelProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PrivacySettingsController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<PrivacySettingsViewModel> viewModelProvider) {
    return new PrivacySettingsController_MembersInjector(refWatcherProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PrivacySettingsController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    // Every call asks both providers again, so injecting the same controller twice overwrites the
    // view model with whatever the provider returns then.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(
      PrivacySettingsController instance, PrivacySettingsViewModel viewModel) {
    // This writes the field directly, so viewModel must stay non-private and in this package; a
    // null argument is stored as is.
    instance.viewModel = viewModel;
  }
}
