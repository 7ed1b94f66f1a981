/*
 * Builds ClearUserDataUseCase objects from six injected providers: a user service, three Boolean
 * preferences, a fueling-flow persistence service and a fueling token provider. The constructor
 * and create only store the providers, and nothing is resolved until get() asks each provider for
 * a value and passes the results to the use case constructor. newInstance skips providers
 * altogether, for callers that already hold the dependencies.
 */
package com.ixtatia.bertha.android.app.usecase.auth;

import com.ixtatia.bertha.android.app.data.auth.UserService;
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPersistenceService;
import com.ixtatia.bertha.android.app.data.fueling.FuelingTokenProvider;
import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearUserDataUseCase_Factory implements Factory<ClearUserDataUseCase> {
  private final Provider<UserService> userServiceProvider;

  /**
   * Three fields share the type Provider<Preference<Boolean>>, so the compiler cannot tell them
   * apart. Only their position in the constructor and in the use case call ties each one to the
   * right preference.
   */
  private final Provider<Preference<Boolean>> rememberPasswordEnabledPrefProvider;

  private final Provider<Preference<Boolean>> fingerprintAuthPrefProvider;

  private final Provider<Preference<Boolean>> hasCompletedPaymentFlowOncePrefProvider;

  private final Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider;

  private final Provider<FuelingTokenProvider> tokenProvider;

  public ClearUserDataUseCase_Factory(Provider<UserService> userServiceProvider,
      Provider<Preference<Boolean>> rememberPasswordEnabledPrefProvider,
      Provider<Preference<Boolean>> fingerprintAuthPrefProvider,
      Provider<Preference<Boolean>> hasCompletedPaymentFlowOncePrefProvider,
      Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider,
      Provider<FuelingTokenProvider> tokenProvider) {
    this.userServiceProvider = userServiceProvider;
    this.rememberPasswordEnabledPrefProvider = rememberPasswordEnabledPrefProvider;
    this.fingerprintAuthPrefProvider = fingerprintAuthPrefProvider;
    this.hasCompletedPaymentFlowOncePrefProvider = hasCompletedPaymentFlowOncePrefProvider;
    this.fuelingFlowPersistenceServiceProvider = fuelingFlowPersistenceServiceProvider;
    this.tokenProvider = tokenProvider;
  }

  /**
   * Every call resolves all six providers afresh, in declaration order, and builds a new use case.
   * Whether dependencies are shared between calls depends on the providers, not on this class. If
   * any provider throws, no use case is built.
   */
  @Override
  public ClearUserDataUseCase get() {
    return new ClearUserDataUseCase(userServiceProvider.get(), rememberPasswordEnabledPrefProvider.get(), fingerprintAuthPrefProvider.get(), hasCompletedPaymentFlowOncePrefProvider.get(), fuelingFlowPersistenceServiceProvider.get(), tokenProvider.get());
  }

  public static ClearUserDataUseCase_Factory create(Provider<UserService> userServiceProvider,
      Provider<Preference<Boolean>> rememberPasswordEnabledPrefProvider,
      Provider<Preference<Boolean>> fingerprintAuthPrefProvider,
      Provider<Preference<Boolean>> hasCompletedPaymentFlowOncePrefProvider,
      Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider,
      Provider<FuelingTokenProvider> tokenProvider) {
    return new ClearUserDataUseCase_Factory(userServiceProvider, rememberPasswordEnabledPrefProvider, fingerprintAuthPrefProvider, hasCompletedPaymentFlowOncePrefProvider, fuelingFlowPersistenceServiceProvider, tokenProvider);
  }

  /**
   * Takes the arguments in the same order as get(). Swapping two of the Boolean preferences here
   * would still compile but would hand the use case the wrong preference.
   */
  public static ClearUserDataUseCase newInstance(UserService userService,
      Preference<Boolean> rememberPasswordEnabledPref, Preference<Boolean> fingerprintAuthPref,
      Preference<Boolean> hasCompletedPaymentFlowOncePref,
      FuelingFlowPersistenceService fuelingFlowPersistenceService,
      FuelingTokenProvider tokenProvider) {
    return new ClearUserDataUseCase(userService, rememberPasswordEnabledPref, fingerprintAuthPref, hasCompletedPaymentFlowOncePref, fuelingFlowPersistenceService, tokenProvider);
  }
}
