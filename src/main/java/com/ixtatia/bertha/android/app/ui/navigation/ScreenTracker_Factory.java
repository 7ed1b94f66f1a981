/*
 * Supplies ScreenTracker objects, which need no dependencies. create hands out one shared,
 * stateless factory, yet get and newInstance each build a fresh tracker on every call.
 */
package com.ixtatia.bertha.android.app.ui.navigation;

import dagger.internal.Factory;

@SuppressWarnings("WeakerAccess")
public final class ScreenTracker_Factory implements Factory<ScreenTracker> {
  private static final ScreenTracker_Factory INSTANCE = new ScreenTracker_Factory();

  @Override
  public ScreenTracker get() {
    return new ScreenTracker();
  }

  public static ScreenTracker_Factory create() {
    return INSTANCE;
  }

  public static ScreenTracker newInstance() {
    return new ScreenTracker();
  }
}
