/*
 * Fills the injectable fields of an already constructed ConsentController. injectMembers pulls one
 * value from each held provider: it writes the leak-watcher field through the base controller's
 * injector, then sets the view model field. Providers are read at injection time, not when the
 * injector is built, so each call may receive different objects, depending on how those providers
 * are scoped.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.consent;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsentController_MembersInjector implements MembersInjector<ConsentController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<ConsentViewModel> viewModelProvider;

  public ConsentController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<ConsentViewModel> viewModelProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ConsentController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<ConsentViewModel> viewModelProvider) {
    return new ConsentController_MembersInjector(refWatcherProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(ConsentController instance) {
    // The base class's field is set through BaseController_MembersInjector, so that one assignment
    // serves every controller that extends it.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(
      ConsentController instance, ConsentViewModel viewModel) {
    // This is a direct field write, so viewModel must stay non-private and visible from this
    // package, or this line stops compiling.
    instance.viewModel = viewModel;
  }
}
