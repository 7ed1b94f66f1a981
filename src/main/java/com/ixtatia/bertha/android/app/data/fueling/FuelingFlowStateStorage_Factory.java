/*
 * Creates FuelingFlowStateStorage around one Preference of FuelingFlowState. This is the storage
 * type that the FuelingFlowPersistenceService and PersistedPumpnGoService factories also pass into
 * their services.
 */
package com.ixtatia.bertha.android.app.data.fueling;

import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelingFlowStateStorage_Factory implements Factory<FuelingFlowStateStorage> {
  private final Provider<Preference<FuelingFlowState>> stateProvider;

  public FuelingFlowStateStorage_Factory(Provider<Preference<FuelingFlowState>> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public FuelingFlowStateStorage get() {
    // A new storage object is built on each get, but every one of them wraps whatever Preference
    // the provider returns.
    return new FuelingFlowStateStorage(stateProvider.get());
  }

  public static FuelingFlowStateStorage_Factory create(
      Provider<Preference<FuelingFlowState>> stateProvider) {
    return new FuelingFlowStateStorage_Factory(stateProvider);
  }

  public static FuelingFlowStateStorage newInstance(Preference<FuelingFlowState> state) {
    return new FuelingFlowStateStorage(state);
  }
}
