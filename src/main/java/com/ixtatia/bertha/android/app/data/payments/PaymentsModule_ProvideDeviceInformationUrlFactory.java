/*
 * Supplies a String URL by passing a base URL string to
 * PaymentsModule.provideDeviceInformationUrl; the way the result is built from the base lives in
 * the module. get() resolves the base URL on each call, and the static helper rejects a null
 * result.
 */
package com.ixtatia.bertha.android.app.data.payments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentsModule_ProvideDeviceInformationUrlFactory implements Factory<String> {
  private final PaymentsModule module;

  private final Provider<String> baseBerthaUrlProvider;

  public PaymentsModule_ProvideDeviceInformationUrlFactory(PaymentsModule module,
      Provider<String> baseBerthaUrlProvider) {
    this.module = module;
    this.baseBerthaUrlProvider = baseBerthaUrlProvider;
  }

  @Override
  public String get() {
    // The base URL is read from its provider on every call and passed straight to the module.
    return provideDeviceInformationUrl(module, baseBerthaUrlProvider.get());
  }

  public static PaymentsModule_ProvideDeviceInformationUrlFactory create(PaymentsModule module,
      Provider<String> baseBerthaUrlProvider) {
    return new PaymentsModule_ProvideDeviceInformationUrlFactory(module, baseBerthaUrlProvider);
  }

  public static String provideDeviceInformationUrl(PaymentsModule instance, String baseBerthaUrl) {
    // Throws a NullPointerException with this message if the module produces no URL.
    return Preconditions.checkNotNull(instance.provideDeviceInformationUrl(baseBerthaUrl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
