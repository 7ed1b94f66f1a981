/*
 * Sets the two injected fields of a CreditCardDetailsController that already exists. The optional
 * leak watcher goes through the base controller's injector, then the view model through
 * injectViewModel. Each injectMembers call queries both providers once, in that order.
 */
package com.ixtatia.bertha.android.app.ui.payment.creditcarddetail;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("squid:S1192")
public final class CreditCardDetailsController_MembersInjector
    implements MembersInjector<CreditCardDetailsController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<CreditCardDetailsViewModel> viewModelProvider;

  public CreditCardDetailsController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<CreditCardDetailsViewModel> viewModelProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CreditCardDetailsController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<CreditCardDetailsViewModel> viewModelProvider) {
    return new CreditCardDetailsController_MembersInjector(refWatcherProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(CreditCardDetailsController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Assigns the view model directly, so the controller's viewModel field must be reachable from
   * this package and not final; a null instance throws NullPointerException.
   */
  public static void injectViewModel(CreditCardDetailsController instance,
      CreditCardDetailsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
