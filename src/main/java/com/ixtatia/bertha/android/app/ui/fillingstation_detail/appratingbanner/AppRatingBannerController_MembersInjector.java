/*
 * Fills the injectable fields of an AppRatingBannerController from two providers. injectMembers
 * first passes the Optional ref watcher to the base controller's injector, then sets the
 * controller's own viewModel field.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppRatingBannerController_MembersInjector implements MembersInjector<AppRatingBannerController> {
  /**
   * Yields an Optional, so the injected watcher may be empty.
   */
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<AppRatingBannerViewModel> viewModelProvider;

  public AppRatingBannerController_MembersInjector(Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<AppRatingBannerViewModel> viewModelProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AppRatingBannerController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<AppRatingBannerViewModel> viewModelProvider) {
    return new AppRatingBannerController_MembersInjector(refWatcherProvider, viewModelProvider);}

  @Override
  public void injectMembers(AppRatingBannerController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(AppRatingBannerController instance,
      AppRatingBannerViewModel viewModel) {
    // Assigns the field directly, so viewModel must stay visible within this package rather than
    // private.
    instance.viewModel = viewModel;
  }
}
