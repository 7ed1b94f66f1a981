/*
 * Supplies an Optional<RefWatcher> from AppModule.refWatcher(). A missing watcher must be
 * expressed as an empty Optional, because a null Optional fails the non-null check and throws
 * NullPointerException.
 */
package com.ixtatia.bertha.android.app.di;

import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_RefWatcherFactory implements Factory<Optional<RefWatcher>> {
  private final AppModule module;

  public AppModule_RefWatcherFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Optional<RefWatcher> get() {
    return refWatcher(module);
  }

  public static AppModule_RefWatcherFactory create(AppModule module) {
    return new AppModule_RefWatcherFactory(module);
  }

  public static Optional<RefWatcher> refWatcher(AppModule instance) {
    return Preconditions.checkNotNull(instance.refWatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
