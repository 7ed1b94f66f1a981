/*
 * Supplies the CoroutineDispatcher binding with whatever DispatcherModule.coroutineIODispatcher()
 * returns. get() and the static method share the same path and reject null with a
 * NullPointerException.
 */
package com.ixtatia.bertha.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherModule_CoroutineIODispatcherFactory implements Factory<CoroutineDispatcher> {
  private final DispatcherModule module;

  public DispatcherModule_CoroutineIODispatcherFactory(DispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return coroutineIODispatcher(module);
  }

  public static DispatcherModule_CoroutineIODispatcherFactory create(DispatcherModule module) {
    return new DispatcherModule_CoroutineIODispatcherFactory(module);
  }

  public static CoroutineDispatcher coroutineIODispatcher(DispatcherModule instance) {
    // No dispatcher is created here, since the module decides which one is returned.
    return Preconditions.checkNotNull(instance.coroutineIODispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
