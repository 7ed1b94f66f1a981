/*
 * Supplies the AppContainer binding from ReleaseAppContainerModule.appContainer(), calling the
 * module again on every get() without caching.
 */
package com.ixtatia.bertha.android.app.di;

import com.ixtatia.bertha.android.app.ui.AppContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReleaseAppContainerModule_AppContainerFactory implements Factory<AppContainer> {
  private final ReleaseAppContainerModule module;

  public ReleaseAppContainerModule_AppContainerFactory(ReleaseAppContainerModule module) {
    this.module = module;
  }

  @Override
  public AppContainer get() {
    return appContainer(module);
  }

  public static ReleaseAppContainerModule_AppContainerFactory create(ReleaseAppContainerModule module) {
    return new ReleaseAppContainerModule_AppContainerFactory(module);
  }

  public static AppContainer appContainer(ReleaseAppContainerModule instance) {
    // A null from the module throws NullPointerException with the given message, so injection
    // sites never receive a null container.
    return Preconditions.checkNotNull(instance.appContainer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
