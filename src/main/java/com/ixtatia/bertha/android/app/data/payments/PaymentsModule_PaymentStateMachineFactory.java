/*
 * Supplies a FuelingStateMachine by passing a FuelingFlowStateStorage to
 * PaymentsModule.paymentStateMachine. The storage is the only input, so any state the machine
 * restores or persists comes through that object. get() resolves the storage provider on each
 * call, and the static helper calls the module and refuses a null result.
 */
package com.ixtatia.bertha.android.app.data.payments;

import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowStateStorage;
import com.ixtatia.bertha.android.app.data.fueling.FuelingStateMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentsModule_PaymentStateMachineFactory implements Factory<FuelingStateMachine> {
  private final PaymentsModule module;

  /**
   * Resolved anew on every get(); whether that yields a shared storage instance depends on how the
   * storage provider is set up.
   */
  private final Provider<FuelingFlowStateStorage> fuelingFlowStateStorageProvider;

  public PaymentsModule_PaymentStateMachineFactory(PaymentsModule module,
      Provider<FuelingFlowStateStorage> fuelingFlowStateStorageProvider) {
    this.module = module;
    this.fuelingFlowStateStorageProvider = fuelingFlowStateStorageProvider;
  }

  @Override
  public FuelingStateMachine get() {
    // The factory keeps no machine of its own, so each call asks the module for a machine again.
    return paymentStateMachine(module, fuelingFlowStateStorageProvider.get());
  }

  public static PaymentsModule_PaymentStateMachineFactory create(PaymentsModule module,
      Provider<FuelingFlowStateStorage> fuelingFlowStateStorageProvider) {
    return new PaymentsModule_PaymentStateMachineFactory(module, fuelingFlowStateStorageProvider);
  }

  public static FuelingStateMachine paymentStateMachine(PaymentsModule instance,
      FuelingFlowStateStorage fuelingFlowStateStorage) {
    // A null state machine from the module becomes an immediate NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.paymentStateMachine(fuelingFlowStateStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
