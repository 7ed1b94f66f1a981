/*
 * Supplies RealNavigationEventEmitter objects to Dagger through a stateless factory, and every
 * get() or newInstance() call builds a new emitter with no arguments.
 */
package com.ixtatia.bertha.android.app.navigation;

import dagger.internal.Factory;

public final class RealNavigationEventEmitter_Factory implements Factory<RealNavigationEventEmitter> {
  /**
   * A single shared factory is enough because the class holds no state.
   */
  private static final RealNavigationEventEmitter_Factory INSTANCE = new RealNavigationEventEmitter_Factory();

  @Override
  public RealNavigationEventEmitter get() {
    return new RealNavigationEventEmitter();
  }

  public static RealNavigationEventEmitter_Factory create() {
    return INSTANCE;
  }

  public static RealNavigationEventEmitter newInstance() {
    return new RealNavigationEventEmitter();
  }
}
