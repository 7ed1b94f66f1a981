/*
 * Sets the refWatcher field of a BaseController from a provider of an optional RefWatcher. The
 * static injectRefWatcher is also called by the injectors of subclasses, so changing its behaviour
 * changes theirs too.
 */
package com.ixtatia.bertha.android.app.ui.base;

import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseController_MembersInjector implements MembersInjector<BaseController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  public BaseController_MembersInjector(Provider<Optional<RefWatcher>> refWatcherProvider) {
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<BaseController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider) {
    return new BaseController_MembersInjector(refWatcherProvider);
  }

  @Override
  public void injectMembers(BaseController instance) {
    injectRefWatcher(instance, refWatcherProvider.get());
  }

  public static void injectRefWatcher(BaseController instance,
      Optional<RefWatcher> refWatcher) {
    // The Optional is stored as given, so an empty one stays empty in the field.
    instance.refWatcher = refWatcher;
  }
}
