/*
 * Sets the three injected fields of a VerifyIdentityController: the base-class leak-watcher option
 * through the shared base injector, then its view model and root navigator by direct assignment.
 * The navigator goes into the controller itself as well as into the view model, whose factory also
 * takes a RootNavigator.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyIdentityController_MembersInjector implements MembersInjector<VerifyIdentityController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<VerifyIdentityViewModel> viewModelProvider;

  private final Provider<RootNavigator> navigatorProvider;

  public VerifyIdentityController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<VerifyIdentityViewModel> viewModelProvider,
      Provider<RootNavigator> navigatorProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<VerifyIdentityController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<VerifyIdentityViewModel> viewModelProvider,
      Provider<RootNavigator> navigatorProvider) {
    return new VerifyIdentityController_MembersInjector(refWatcherProvider, viewModelProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(VerifyIdentityController instance) {
    // Each injectMembers call asks all three providers once, in this order; calling it again
    // replaces every field with whatever the providers return next.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectViewModel(VerifyIdentityController instance,
      VerifyIdentityViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Writes the field without checks, so a null from the provider is stored as is, and the
   * navigator field cannot be private.
   */
  public static void injectNavigator(VerifyIdentityController instance, RootNavigator navigator) {
    instance.navigator = navigator;
  }
}
