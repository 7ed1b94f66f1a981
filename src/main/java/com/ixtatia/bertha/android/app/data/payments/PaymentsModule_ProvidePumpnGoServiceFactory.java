/*
 * Supplies a PumpnGoService to the Dagger graph by calling PaymentsModule.providePumpnGoService
 * with a PersistedPumpnGoService taken from its provider. The instance path get() and the static
 * path providePumpnGoService share one null check. A module method that returns null therefore
 * fails here with a NullPointerException instead of passing null to an injection site.
 */
package com.ixtatia.bertha.android.app.data.payments;

import com.ixtatia.bertha.android.app.data.fueling.PersistedPumpnGoService;
import com.ixtatia.bertha.android.app.data.fueling.PumpnGoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentsModule_ProvidePumpnGoServiceFactory implements Factory<PumpnGoService> {
  private final PaymentsModule module;

  private final Provider<PersistedPumpnGoService> persistedPumpnGoServiceProvider;

  public PaymentsModule_ProvidePumpnGoServiceFactory(
      PaymentsModule module,
      Provider<PersistedPumpnGoService> persistedPumpnGoServiceProvider) {
    this.module = module;
    this.persistedPumpnGoServiceProvider = persistedPumpnGoServiceProvider;
  }

  @Override
  public PumpnGoService get() {
    // Each call asks the provider again. Whether that yields a new or a shared
    // PersistedPumpnGoService depends on how that provider is scoped.
    return providePumpnGoService(module, persistedPumpnGoServiceProvider.get());
  }

  public static PaymentsModule_ProvidePumpnGoServiceFactory create(
      PaymentsModule module,
      Provider<PersistedPumpnGoService> persistedPumpnGoServiceProvider) {
    return new PaymentsModule_ProvidePumpnGoServiceFactory(module, persistedPumpnGoServiceProvider);
  }

  public static PumpnGoService providePumpnGoService(
      PaymentsModule instance, PersistedPumpnGoService persistedPumpnGoService) {
    return Preconditions.checkNotNull(
        instance.providePumpnGoService(persistedPumpnGoService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
