/*
 * Creates FuelingTokenService from a BerthaApi, the same API type that
 * BerthaApiFillingStationService uses. RealFuelingService_Factory later receives this service
 * through a provider.
 */
package com.ixtatia.bertha.android.app.data.fueling;

import com.ixtatia.bertha.android.lib.api.BerthaApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelingTokenService_Factory implements Factory<FuelingTokenService> {
  private final Provider<BerthaApi> apiProvider;

  public FuelingTokenService_Factory(Provider<BerthaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FuelingTokenService get() {
    // The API is resolved on each get rather than cached in the factory.
    return new FuelingTokenService(apiProvider.get());
  }

  public static FuelingTokenService_Factory create(Provider<BerthaApi> apiProvider) {
    return new FuelingTokenService_Factory(apiProvider);
  }

  public static FuelingTokenService newInstance(BerthaApi api) {
    return new FuelingTokenService(api);
  }
}
