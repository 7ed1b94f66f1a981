/*
 * Assembles FuelingFlowPersistenceService from four stored preferences, a FuelingTokenProvider and
 * a FuelingFlowStateStorage. The preferences hold an Integer step value, pumpId and poiId strings,
 * and a Long timestamp, and the service receives them in that order. create keeps six providers,
 * get resolves all six on each call, and newInstance skips the providers entirely.
 */
package com.ixtatia.bertha.android.app.data.fueling;

import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelingFlowPersistenceService_Factory implements Factory<FuelingFlowPersistenceService> {
  private final Provider<Preference<Integer>> stepPrefProvider;

  private final Provider<Preference<String>> pumpIdPrefProvider;

  private final Provider<Preference<String>> poiIdPrefProvider;

  private final Provider<Preference<Long>> timestampPrefProvider;

  private final Provider<FuelingTokenProvider> tokenProvider;

  private final Provider<FuelingFlowStateStorage> fuelingFlowStateStorageProvider;

  /**
   * The constructor only stores the providers. No dependency is resolved until get is called.
   */
  public FuelingFlowPersistenceService_Factory(Provider<Preference<Integer>> stepPrefProvider,
      Provider<Preference<String>> pumpIdPrefProvider, Provider<Preference<String>> poiIdPrefProvider,
      Provider<Preference<Long>> timestampPrefProvider, Provider<FuelingTokenProvider> tokenProvider,
      Provider<FuelingFlowStateStorage> fuelingFlowStateStorageProvider) {
    this.stepPrefProvider = stepPrefProvider;
    this.pumpIdPrefProvider = pumpIdPrefProvider;
    this.poiIdPrefProvider = poiIdPrefProvider;
    this.timestampPrefProvider = timestampPrefProvider;
    this.tokenProvider = tokenProvider;
    this.fuelingFlowStateStorageProvider = fuelingFlowStateStorageProvider;
  }

  @Override
  public FuelingFlowPersistenceService get() {
    // Arguments reach the service constructor by position. pumpIdPref and poiIdPref share the type
    // Preference<String>, so swapping them here would still compile but would mix up the two
    // stored values.
    return new FuelingFlowPersistenceService(stepPrefProvider.get(), pumpIdPrefProvider.get(), poiIdPrefProvider.get(), timestampPrefProvider.get(), tokenProvider.get(), fuelingFlowStateStorageProvider.get());
  }

  public static FuelingFlowPersistenceService_Factory create(
      Provider<Preference<Integer>> stepPrefProvider, Provider<Preference<String>> pumpIdPrefProvider,
      Provider<Preference<String>> poiIdPrefProvider, Provider<Preference<Long>> timestampPrefProvider,
      Provider<FuelingTokenProvider> tokenProvider,
      Provider<FuelingFlowStateStorage> fuelingFlowStateStorageProvider) {
    return new FuelingFlowPersistenceService_Factory(stepPrefProvider, pumpIdPrefProvider, poiIdPrefProvider, timestampPrefProvider, tokenProvider, fuelingFlowStateStorageProvider);
  }

  public static FuelingFlowPersistenceService newInstance(Preference<Integer> stepPref,
      Preference<String> pumpIdPref, Preference<String> poiIdPref, Preference<Long> timestampPref,
      FuelingTokenProvider tokenProvider, FuelingFlowStateStorage fuelingFlowStateStorage) {
    return new FuelingFlowPersistenceService(stepPref, pumpIdPref, poiIdPref, timestampPref, tokenProvider, fuelingFlowStateStorage);
  }
}
