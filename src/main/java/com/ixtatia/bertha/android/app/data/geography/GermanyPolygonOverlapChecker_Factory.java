/*
 * Builds a GermanyPolygonOverlapChecker for Dagger by taking a PolygonLoader from the stored
 * provider and passing it to the constructor. create wraps a provider, and newInstance builds a
 * checker from a loader the caller already holds.
 */
package com.ixtatia.bertha.android.app.data.geography;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GermanyPolygonOverlapChecker_Factory implements Factory<GermanyPolygonOverlapChecker> {
  private final Provider<PolygonLoader> polygonFactoryProvider;

  public GermanyPolygonOverlapChecker_Factory(Provider<PolygonLoader> polygonFactoryProvider) {
    this.polygonFactoryProvider = polygonFactoryProvider;
  }

  @Override
  public GermanyPolygonOverlapChecker get() {
    // A new checker is built on every call, and the loader is fetched from its provider only here,
    // not when the factory is made.
    return new GermanyPolygonOverlapChecker(polygonFactoryProvider.get());
  }

  public static GermanyPolygonOverlapChecker_Factory create(
      Provider<PolygonLoader> polygonFactoryProvider) {
    return new GermanyPolygonOverlapChecker_Factory(polygonFactoryProvider);
  }

  public static GermanyPolygonOverlapChecker newInstance(PolygonLoader polygonFactory) {
    return new GermanyPolygonOverlapChecker(polygonFactory);
  }
}
