/*
 * Injects the one field this injector handles for a FillingStationTooFarController, the optional
 * ref watcher, by delegating to the base-controller injector. It sets nothing beyond that field.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillingStationTooFarController_MembersInjector implements MembersInjector<FillingStationTooFarController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  public FillingStationTooFarController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider) {
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<FillingStationTooFarController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider) {
    return new FillingStationTooFarController_MembersInjector(refWatcherProvider);
  }

  @Override
  public void injectMembers(FillingStationTooFarController instance) {
    // The provider is asked on each injectMembers call. Its value, an Optional that may hold no
    // watcher, is passed along unchanged.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
  }
}
