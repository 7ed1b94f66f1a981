/*
 * Supplies the UrlShortener binding by calling AppModule.urlShortener() on every get(), without
 * caching. The module may not return null, or a NullPointerException with the message below is
 * thrown.
 */
package com.ixtatia.bertha.android.app.di;

import com.ixtatia.bertha.android.lib.urlshortener.UrlShortener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_UrlShortenerFactory implements Factory<UrlShortener> {
  private final AppModule module;

  public AppModule_UrlShortenerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UrlShortener get() {
    return urlShortener(module);
  }

  public static AppModule_UrlShortenerFactory create(AppModule module) {
    return new AppModule_UrlShortenerFactory(module);
  }

  public static UrlShortener urlShortener(AppModule instance) {
    return Preconditions.checkNotNull(instance.urlShortener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
