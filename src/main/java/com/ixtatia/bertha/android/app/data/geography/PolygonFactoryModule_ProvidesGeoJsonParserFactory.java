/*
 * Supplies a PolygonLoader for Dagger through PolygonFactoryModule's providesGeoJsonParser method,
 * feeding it a Moshi and a Context taken from providers when a loader is requested. get forwards
 * to the static providesGeoJsonParser, so the factory path and direct callers share the same null
 * check.
 */
package com.ixtatia.bertha.android.app.data.geography;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PolygonFactoryModule_ProvidesGeoJsonParserFactory implements Factory<PolygonLoader> {
  private final PolygonFactoryModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Context> contextProvider;

  public PolygonFactoryModule_ProvidesGeoJsonParserFactory(PolygonFactoryModule module,
      Provider<Moshi> moshiProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PolygonLoader get() {
    // The Moshi provider is queried before the Context provider, because Java evaluates arguments
    // left to right.
    return providesGeoJsonParser(module, moshiProvider.get(), contextProvider.get());
  }

  public static PolygonFactoryModule_ProvidesGeoJsonParserFactory create(
      PolygonFactoryModule module, Provider<Moshi> moshiProvider, Provider<Context> contextProvider) {
    return new PolygonFactoryModule_ProvidesGeoJsonParserFactory(module, moshiProvider, contextProvider);
  }

  public static PolygonLoader providesGeoJsonParser(PolygonFactoryModule instance, Moshi moshi, Context context) {
    // If the module method returns null, Preconditions.checkNotNull throws a NullPointerException
    // with this message, so no caller receives a null loader.
    return Preconditions.checkNotNull(instance.providesGeoJsonParser(moshi, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
