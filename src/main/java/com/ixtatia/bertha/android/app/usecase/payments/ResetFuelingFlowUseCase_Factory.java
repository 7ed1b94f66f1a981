/*
 * Builds ResetFuelingFlowUseCase objects through Dagger's Factory interface from four providers:
 * the FuelingService, a FuelingFlowPersistenceService, a FuelingFlowStateStorage and a
 * FuelingStateMachine. The constructor and create keep these providers unresolved in final fields.
 * get() resolves all four on each call before constructing the use case. newInstance bypasses the
 * providers and takes the four objects directly, in the same order.
 */
package com.ixtatia.bertha.android.app.usecase.payments;

import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPersistenceService;
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowStateStorage;
import com.ixtatia.bertha.android.app.data.fueling.FuelingService;
import com.ixtatia.bertha.android.app.data.fueling.FuelingStateMachine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetFuelingFlowUseCase_Factory implements Factory<ResetFuelingFlowUseCase> {
  private final Provider<FuelingService> fuelingServiceProvider;

  private final Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider;

  private final Provider<FuelingFlowStateStorage> fuelingFlowStateStorageProvider;

  /**
   * Supplies the FuelingStateMachine that is passed as the last constructor argument.
   */
  private final Provider<FuelingStateMachine> stateMachineProvider;

  public ResetFuelingFlowUseCase_Factory(Provider<FuelingService> fuelingServiceProvider,
      Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider,
      Provider<FuelingFlowStateStorage> fuelingFlowStateStorageProvider,
      Provider<FuelingStateMachine> stateMachineProvider) {
    this.fuelingServiceProvider = fuelingServiceProvider;
    this.fuelingFlowPersistenceServiceProvider = fuelingFlowPersistenceServiceProvider;
    this.fuelingFlowStateStorageProvider = fuelingFlowStateStorageProvider;
    this.stateMachineProvider = stateMachineProvider;
  }

  @Override
  public ResetFuelingFlowUseCase get() {
    // Passes the fueling service, persistence service, state storage and state machine in that
    // order. A new use case is made on every call, while the providers decide whether the four
    // dependencies are shared.
    return new ResetFuelingFlowUseCase(fuelingServiceProvider.get(), fuelingFlowPersistenceServiceProvider.get(), fuelingFlowStateStorageProvider.get(), stateMachineProvider.get());
  }

  public static ResetFuelingFlowUseCase_Factory create(
      Provider<FuelingService> fuelingServiceProvider,
      Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider,
      Provider<FuelingFlowStateStorage> fuelingFlowStateStorageProvider,
      Provider<FuelingStateMachine> stateMachineProvider) {
    return new ResetFuelingFlowUseCase_Factory(fuelingServiceProvider, fuelingFlowPersistenceServiceProvider, fuelingFlowStateStorageProvider, stateMachineProvider);
  }

  /**
   * No provider lookups happen here; the four values reach the constructor exactly as given.
   */
  public static ResetFuelingFlowUseCase newInstance(FuelingService fuelingService,
      FuelingFlowPersistenceService fuelingFlowPersistenceService,
      FuelingFlowStateStorage fuelingFlowStateStorage, FuelingStateMachine stateMachine) {
    return new ResetFuelingFlowUseCase(fuelingService, fuelingFlowPersistenceService, fuelingFlowStateStorage, stateMachine);
  }
}
