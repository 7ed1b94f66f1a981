/*
 * Supplies a PaymentMethodSyncWorker.Scheduler from
 * PaymentsModule.providePaymentMethodSchedulerRunner, which takes no dependencies.
 */
package com.ixtatia.bertha.android.app.data.payments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The only state is the module, so every get() call goes straight to the module method.
 */
public final class PaymentsModule_ProvidePaymentMethodSchedulerRunnerFactory implements Factory<PaymentMethodSyncWorker.Scheduler> {
  private final PaymentsModule module;

  public PaymentsModule_ProvidePaymentMethodSchedulerRunnerFactory(PaymentsModule module) {
    this.module = module;
  }

  @Override
  public PaymentMethodSyncWorker.Scheduler get() {
    return providePaymentMethodSchedulerRunner(module);
  }

  public static PaymentsModule_ProvidePaymentMethodSchedulerRunnerFactory create(
      PaymentsModule module) {
    return new PaymentsModule_ProvidePaymentMethodSchedulerRunnerFactory(module);
  }

  public static PaymentMethodSyncWorker.Scheduler providePaymentMethodSchedulerRunner(PaymentsModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // a Scheduler is always delivered.
    return Preconditions.checkNotNull(instance.providePaymentMethodSchedulerRunner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
