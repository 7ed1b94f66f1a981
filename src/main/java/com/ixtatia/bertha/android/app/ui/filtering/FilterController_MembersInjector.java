/*
 * Injects a FilterController. The base controller first receives the Optional ref watcher, then
 * the controller's viewModel field gets a FilterViewModel from its provider.
 */
package com.ixtatia.bertha.android.app.ui.filtering;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterController_MembersInjector implements MembersInjector<FilterController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<FilterViewModel> viewModelProvider;

  public FilterController_MembersInjector(Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<FilterViewModel> viewModelProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FilterController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<FilterViewModel> viewModelProvider) {
    return new FilterController_MembersInjector(refWatcherProvider, viewModelProvider);}

  @Override
  public void injectMembers(FilterController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(FilterController instance, FilterViewModel viewModel) {
    // Direct assignment needs viewModel to be reachable from this package, so making it private
    // would break this line.
    instance.viewModel = viewModel;
  }
}
