/*
 * Builds FuelingPoller from a Clock and a PumpnGoService, using the same create, get and
 * newInstance pattern as the other factories in this package. RealFuelingService_Factory in turn
 * receives a provider of FuelingPoller.
 */
package com.ixtatia.bertha.android.app.data.fueling;

import com.ixtatia.bertha.android.app.data.clock.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelingPoller_Factory implements Factory<FuelingPoller> {
  private final Provider<Clock> clockProvider;

  private final Provider<PumpnGoService> pumpnGoServiceProvider;

  public FuelingPoller_Factory(Provider<Clock> clockProvider,
      Provider<PumpnGoService> pumpnGoServiceProvider) {
    this.clockProvider = clockProvider;
    this.pumpnGoServiceProvider = pumpnGoServiceProvider;
  }

  @Override
  public FuelingPoller get() {
    // Both dependencies are resolved on each call, so each poller gets whatever Clock and
    // PumpnGoService instances their providers yield at that moment.
    return new FuelingPoller(clockProvider.get(), pumpnGoServiceProvider.get());
  }

  public static FuelingPoller_Factory create(Provider<Clock> clockProvider,
      Provider<PumpnGoService> pumpnGoServiceProvider) {
    return new FuelingPoller_Factory(clockProvider, pumpnGoServiceProvider);
  }

  public static FuelingPoller newInstance(Clock clock, PumpnGoService pumpnGoService) {
    return new FuelingPoller(clock, pumpnGoService);
  }
}
