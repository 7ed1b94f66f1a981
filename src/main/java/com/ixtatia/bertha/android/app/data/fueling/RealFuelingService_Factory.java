/*
 * Assembles RealFuelingService from a FuelingTokenService, a coroutine dispatcher, a
 * FuelingTokenProvider, a PumpnGoService and a FuelingPoller. This joins the token, pump and
 * polling objects that the other factories in this package build. create stores five providers,
 * get resolves all of them in constructor order on each call, and newInstance takes them already
 * resolved.
 */
package com.ixtatia.bertha.android.app.data.fueling;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RealFuelingService_Factory implements Factory<RealFuelingService> {
  private final Provider<FuelingTokenService> fuelingTokenServiceProvider;

  /**
   * The CoroutineDispatcher comes from the injection graph. Which threads the service's coroutines
   * run on is therefore decided by whatever binds the dispatcher, not by this factory.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<FuelingTokenProvider> tokenProvider;

  private final Provider<PumpnGoService> pumpnGoServiceProvider;

  private final Provider<FuelingPoller> fuelingPollerProvider;

  public RealFuelingService_Factory(Provider<FuelingTokenService> fuelingTokenServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<FuelingTokenProvider> tokenProvider,
      Provider<PumpnGoService> pumpnGoServiceProvider,
      Provider<FuelingPoller> fuelingPollerProvider) {
    this.fuelingTokenServiceProvider = fuelingTokenServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tokenProvider = tokenProvider;
    this.pumpnGoServiceProvider = pumpnGoServiceProvider;
    this.fuelingPollerProvider = fuelingPollerProvider;
  }

  @Override
  public RealFuelingService get() {
    // Each get yields a distinct RealFuelingService. If callers must share one, the scope has to
    // be set on the binding that uses this factory.
    return new RealFuelingService(fuelingTokenServiceProvider.get(), dispatcherProvider.get(), tokenProvider.get(), pumpnGoServiceProvider.get(), fuelingPollerProvider.get());
  }

  public static RealFuelingService_Factory create(
      Provider<FuelingTokenService> fuelingTokenServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<FuelingTokenProvider> tokenProvider,
      Provider<PumpnGoService> pumpnGoServiceProvider,
      Provider<FuelingPoller> fuelingPollerProvider) {
    return new RealFuelingService_Factory(fuelingTokenServiceProvider, dispatcherProvider, tokenProvider, pumpnGoServiceProvider, fuelingPollerProvider);
  }

  public static RealFuelingService newInstance(FuelingTokenService fuelingTokenService,
      CoroutineDispatcher dispatcher, FuelingTokenProvider tokenProvider,
      PumpnGoService pumpnGoService, FuelingPoller fuelingPoller) {
    return new RealFuelingService(fuelingTokenService, dispatcher, tokenProvider, pumpnGoService, fuelingPoller);
  }
}
