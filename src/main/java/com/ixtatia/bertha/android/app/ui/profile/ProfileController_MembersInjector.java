/*
 * Populates an existing ProfileController with its dependencies via Dagger's MembersInjector.
 * Three providers are stored at construction, and injectMembers reads one value from each, writing
 * the base-class RefWatcher first, then the view model, then the navigator.
 */
package com.ixtatia.bertha.android.app.ui.profile;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileController_MembersInjector implements MembersInjector<ProfileController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<ProfileViewModel> viewModelProvider;

  private final Provider<RootNavigator> rootNavigatorProvider;

  public ProfileController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<ProfileViewModel> viewModelProvider,
      Provider<RootNavigator> rootNavigatorProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
    this.rootNavigatorProvider = rootNavigatorProvider;
  }

  public static MembersInjector<ProfileController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<ProfileViewModel> viewModelProvider,
      Provider<RootNavigator> rootNavigatorProvider) {
    return new ProfileController_MembersInjector(
        refWatcherProvider, viewModelProvider, rootNavigatorProvider);
  }

  @Override
  public void injectMembers(ProfileController instance) {
    // Each call requests fresh values from all three providers, so injecting the same controller
    // twice overwrites every field with whatever the providers return at that time.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectRootNavigator(instance, rootNavigatorProvider.get());
  }

  /**
   * Assigns the field directly without a null check, so the controller's viewModel must remain
   * visible to this package.
   */
  public static void injectViewModel(ProfileController instance, ProfileViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * The same kind of direct write, for rootNavigator; because the method is static, callers can
   * set this one field on its own.
   */
  public static void injectRootNavigator(ProfileController instance, RootNavigator rootNavigator) {
    instance.rootNavigator = rootNavigator;
  }
}
