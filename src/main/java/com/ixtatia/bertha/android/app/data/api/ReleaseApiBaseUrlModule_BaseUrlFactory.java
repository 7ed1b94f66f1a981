/*
 * Provides the base URL String by calling the module's baseUrl() on every get(). A null value
 * fails with a NullPointerException instead of reaching consumers.
 */
package com.ixtatia.bertha.android.app.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReleaseApiBaseUrlModule_BaseUrlFactory implements Factory<String> {
  private final ReleaseApiBaseUrlModule module;

  public ReleaseApiBaseUrlModule_BaseUrlFactory(ReleaseApiBaseUrlModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return baseUrl(module);
  }

  public static ReleaseApiBaseUrlModule_BaseUrlFactory create(ReleaseApiBaseUrlModule module) {
    return new ReleaseApiBaseUrlModule_BaseUrlFactory(module);
  }

  /**
   * Only null is rejected; the content of the String is not checked here.
   */
  public static String baseUrl(ReleaseApiBaseUrlModule instance) {
    return Preconditions.checkNotNull(instance.baseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
