/*
 * Completes a VerifyIdentityConfirmationController after construction by setting three fields from
 * three providers: the base-class leak-watcher option, the confirmation view model and the root
 * navigator. Unlike the success and summary injectors, this one also hands the controller its own
 * navigator, besides the one the view model's factory receives.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyIdentityConfirmationController_MembersInjector implements MembersInjector<VerifyIdentityConfirmationController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<VerifyIdentityConfirmationViewModel> viewModelProvider;

  private final Provider<RootNavigator> navigatorProvider;

  public VerifyIdentityConfirmationController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<VerifyIdentityConfirmationViewModel> viewModelProvider,
      Provider<RootNavigator> navigatorProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<VerifyIdentityConfirmationController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<VerifyIdentityConfirmationViewModel> viewModelProvider,
      Provider<RootNavigator> navigatorProvider) {
    return new VerifyIdentityConfirmationController_MembersInjector(refWatcherProvider, viewModelProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(VerifyIdentityConfirmationController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    // Order is base field, view model, navigator; each step calls its provider once, and whether
    // controller and view model share one navigator object depends on how RootNavigator is bound.
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectViewModel(VerifyIdentityConfirmationController instance,
      VerifyIdentityConfirmationViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Direct assignment, so the controller's navigator field must be visible from this class in the
   * same package; no null check is made.
   */
  public static void injectNavigator(VerifyIdentityConfirmationController instance,
      RootNavigator navigator) {
    instance.navigator = navigator;
  }
}
