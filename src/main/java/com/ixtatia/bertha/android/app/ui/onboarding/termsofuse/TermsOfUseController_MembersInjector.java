/*
 * Fills the injectable fields of a TermsOfUseController once it exists. injectMembers sets the
 * leak-watcher field through the base controller injector, then the view model drawn from its
 * provider. Values are fetched from the providers on each injectMembers call, so injecting the
 * same controller again may give it a different view model.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.termsofuse;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class TermsOfUseController_MembersInjector implements MembersInjector<TermsOfUseController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<TermsOfUseViewModel> viewModelProvider;

  public TermsOfUseController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<TermsOfUseViewModel> viewModelProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<TermsOfUseController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<TermsOfUseViewModel> viewModelProvider) {
    return new TermsOfUseController_MembersInjector(refWatcherProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(TermsOfUseController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(
      TermsOfUseController instance, TermsOfUseViewModel viewModel) {
    // This assigns the field directly, so viewModel must not be made private. The static method
    // also lets callers inject a prebuilt view model.
    instance.viewModel = viewModel;
  }
}
