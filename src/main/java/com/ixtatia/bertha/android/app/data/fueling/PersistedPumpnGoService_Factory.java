/*
 * Assembles PersistedPumpnGoService from the stored fueling flow state, a PumpnGoApi, a Clock and
 * a FuelingStateMachine. The factory holds four providers and resolves them in that fixed order on
 * each get, which matches the order of the service constructor's parameters. newInstance accepts
 * the objects already resolved. The FuelingFlowStateStorage used here is the same type that is
 * also passed to FuelingFlowPersistenceService.
 */
package com.ixtatia.bertha.android.app.data.fueling;

import com.ixtatia.bertha.android.app.data.clock.Clock;
import com.ixtatia.bertha.android.lib.pumpngo.api.PumpnGoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersistedPumpnGoService_Factory implements Factory<PersistedPumpnGoService> {
  private final Provider<FuelingFlowStateStorage> fuelingFlowStateStorageProvider;

  private final Provider<PumpnGoApi> pumpnGoApiProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<FuelingStateMachine> stateMachineProvider;

  public PersistedPumpnGoService_Factory(
      Provider<FuelingFlowStateStorage> fuelingFlowStateStorageProvider,
      Provider<PumpnGoApi> pumpnGoApiProvider, Provider<Clock> clockProvider,
      Provider<FuelingStateMachine> stateMachineProvider) {
    this.fuelingFlowStateStorageProvider = fuelingFlowStateStorageProvider;
    this.pumpnGoApiProvider = pumpnGoApiProvider;
    this.clockProvider = clockProvider;
    this.stateMachineProvider = stateMachineProvider;
  }

  @Override
  public PersistedPumpnGoService get() {
    // Whether this service and FuelingFlowPersistenceService see the same stored state depends on
    // the storage provider's scope, because each get asks that provider again.
    return new PersistedPumpnGoService(fuelingFlowStateStorageProvider.get(), pumpnGoApiProvider.get(), clockProvider.get(), stateMachineProvider.get());
  }

  public static PersistedPumpnGoService_Factory create(
      Provider<FuelingFlowStateStorage> fuelingFlowStateStorageProvider,
      Provider<PumpnGoApi> pumpnGoApiProvider, Provider<Clock> clockProvider,
      Provider<FuelingStateMachine> stateMachineProvider) {
    return new PersistedPumpnGoService_Factory(fuelingFlowStateStorageProvider, pumpnGoApiProvider, clockProvider, stateMachineProvider);
  }

  public static PersistedPumpnGoService newInstance(
      FuelingFlowStateStorage fuelingFlowStateStorage, PumpnGoApi pumpnGoApi, Clock clock,
      FuelingStateMachine stateMachine) {
    return new PersistedPumpnGoService(fuelingFlowStateStorage, pumpnGoApi, clock, stateMachine);
  }
}
