/*
 * Supplies DirectionsService instances by pulling a BerthaApi from the provider on each get call;
 * create builds the factory from a provider and newInstance builds the service directly from an
 * api.
 */
package com.ixtatia.bertha.android.app.data.directions;

import com.ixtatia.bertha.android.lib.api.BerthaApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectionsService_Factory implements Factory<DirectionsService> {
  private final Provider<BerthaApi> apiProvider;

  public DirectionsService_Factory(Provider<BerthaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DirectionsService get() {
    // Nothing is cached here, so every call builds a new DirectionsService.
    return new DirectionsService(apiProvider.get());
  }

  public static DirectionsService_Factory create(Provider<BerthaApi> apiProvider) {
    return new DirectionsService_Factory(apiProvider);
  }

  public static DirectionsService newInstance(BerthaApi api) {
    return new DirectionsService(api);
  }
}
