/*
 * Sets the leak-watcher field and then the view model field on a FingerprintHintController that
 * already exists, querying each provider once per injectMembers call. The static injectViewModel
 * lets other code set the view model alone by writing the field directly.
 */
package com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("squid:S1192")
public final class FingerprintHintController_MembersInjector
    implements MembersInjector<FingerprintHintController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<FingerprintHintViewModel> viewModelProvider;

  public FingerprintHintController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<FingerprintHintViewModel> viewModelProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FingerprintHintController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<FingerprintHintViewModel> viewModelProvider) {
    return new FingerprintHintController_MembersInjector(refWatcherProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(FingerprintHintController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Stores the value unchecked, null included; the controller's field must be non-private and
   * non-final for this assignment to compile.
   */
  public static void injectViewModel(FingerprintHintController instance,
      FingerprintHintViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
