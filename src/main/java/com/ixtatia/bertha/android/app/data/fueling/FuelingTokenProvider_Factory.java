/*
 * Wraps the optional-string token preference in a FuelingTokenProvider. Through their factories,
 * that object is injected into both FuelingFlowPersistenceService and RealFuelingService.
 */
package com.ixtatia.bertha.android.app.data.fueling;

import com.f2prateek.rx.preferences2.Preference;
import com.gojuno.koptional.Optional;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelingTokenProvider_Factory implements Factory<FuelingTokenProvider> {
  private final Provider<Preference<Optional<String>>> tokenPrefProvider;

  public FuelingTokenProvider_Factory(Provider<Preference<Optional<String>>> tokenPrefProvider) {
    this.tokenPrefProvider = tokenPrefProvider;
  }

  @Override
  public FuelingTokenProvider get() {
    // get builds a new FuelingTokenProvider every time, so any sharing between them comes only
    // from the Preference they wrap.
    return new FuelingTokenProvider(tokenPrefProvider.get());
  }

  public static FuelingTokenProvider_Factory create(
      Provider<Preference<Optional<String>>> tokenPrefProvider) {
    return new FuelingTokenProvider_Factory(tokenPrefProvider);
  }

  public static FuelingTokenProvider newInstance(Preference<Optional<String>> tokenPref) {
    return new FuelingTokenProvider(tokenPref);
  }
}
