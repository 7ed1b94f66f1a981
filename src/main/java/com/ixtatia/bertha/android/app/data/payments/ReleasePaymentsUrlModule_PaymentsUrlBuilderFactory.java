/*
 * Supplies the PaymentsUrlBuilder from ReleasePaymentsUrlModule, which takes no dependencies, so
 * get() simply forwards the module to the static paymentsUrlBuilder. That method wraps the module
 * call in Dagger's null check, so a null return becomes a NullPointerException.
 */
package com.ixtatia.bertha.android.app.data.payments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReleasePaymentsUrlModule_PaymentsUrlBuilderFactory
    implements Factory<PaymentsUrlBuilder> {
  private final ReleasePaymentsUrlModule module;

  public ReleasePaymentsUrlModule_PaymentsUrlBuilderFactory(ReleasePaymentsUrlModule module) {
    this.module = module;
  }

  @Override
  public PaymentsUrlBuilder get() {
    // Each call invokes the module method again; any caching depends on how the graph scopes this
    // binding.
    return paymentsUrlBuilder(module);
  }

  public static ReleasePaymentsUrlModule_PaymentsUrlBuilderFactory create(
      ReleasePaymentsUrlModule module) {
    return new ReleasePaymentsUrlModule_PaymentsUrlBuilderFactory(module);
  }

  public static PaymentsUrlBuilder paymentsUrlBuilder(ReleasePaymentsUrlModule instance) {
    return Preconditions.checkNotNull(
        instance.paymentsUrlBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
