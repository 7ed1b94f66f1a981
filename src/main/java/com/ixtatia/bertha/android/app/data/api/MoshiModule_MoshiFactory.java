/*
 * Hands out the Moshi instance built by the module. Each get() calls moshi() again and rejects a
 * null result with a NullPointerException.
 */
package com.ixtatia.bertha.android.app.data.api;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiModule_MoshiFactory implements Factory<Moshi> {
  private final MoshiModule module;

  public MoshiModule_MoshiFactory(MoshiModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return moshi(module);
  }

  public static MoshiModule_MoshiFactory create(MoshiModule module) {
    return new MoshiModule_MoshiFactory(module);
  }

  /**
   * Holds the null check for both get() and direct static callers.
   */
  public static Moshi moshi(MoshiModule instance) {
    return Preconditions.checkNotNull(instance.moshi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
