/*
 * Injects a TermsOfUseAcceptanceController: the Optional ref watcher goes through the base
 * controller's injector, then a LegalAcceptanceViewModel goes into its viewModel field.
 */
package com.ixtatia.bertha.android.app.ui.legal;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsOfUseAcceptanceController_MembersInjector implements MembersInjector<TermsOfUseAcceptanceController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  /**
   * Typed to LegalAcceptanceViewModel, so this controller's view model is the acceptance one built
   * by LegalAcceptanceViewModel_Factory's constructor.
   */
  private final Provider<LegalAcceptanceViewModel> viewModelProvider;

  public TermsOfUseAcceptanceController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<LegalAcceptanceViewModel> viewModelProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<TermsOfUseAcceptanceController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<LegalAcceptanceViewModel> viewModelProvider) {
    return new TermsOfUseAcceptanceController_MembersInjector(refWatcherProvider, viewModelProvider);}

  @Override
  public void injectMembers(TermsOfUseAcceptanceController instance) {
    // Reads one value per provider per call, setting the base-class field first.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(TermsOfUseAcceptanceController instance,
      LegalAcceptanceViewModel viewModel) {
    // Plain field write, so viewModel must stay visible within this package.
    instance.viewModel = viewModel;
  }
}
