/*
 * Produces the cached fueling-flow Preference on request. get() takes an RxSharedPreferences from
 * its provider and passes it, with the stored module, to the static cachedFuelingFlowState. That
 * method calls the module's provider method and rejects a null result.
 */
package com.ixtatia.bertha.android.app.data.payments;

import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowState;
import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Preference that PaymentsModule.cachedFuelingFlowState builds. The one module
 * instance held here serves every call.
 */
public final class PaymentsModule_CachedFuelingFlowStateFactory
    implements Factory<Preference<FuelingFlowState>> {
  private final PaymentsModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public PaymentsModule_CachedFuelingFlowStateFactory(
      PaymentsModule module, Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<FuelingFlowState> get() {
    // The provider is queried on every get() and nothing is cached here, so any reuse of the
    // RxSharedPreferences or the Preference depends on how those bindings are scoped.
    return cachedFuelingFlowState(module, prefsProvider.get());
  }

  public static PaymentsModule_CachedFuelingFlowStateFactory create(
      PaymentsModule module, Provider<RxSharedPreferences> prefsProvider) {
    return new PaymentsModule_CachedFuelingFlowStateFactory(module, prefsProvider);
  }

  /**
   * If the module returns null, this throws NullPointerException with the message given.
   */
  public static Preference<FuelingFlowState> cachedFuelingFlowState(
      PaymentsModule instance, RxSharedPreferences prefs) {
    return Preconditions.checkNotNull(instance.cachedFuelingFlowState(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
