/*
 * Builds SoftLaunchTeaserService objects for the dependency graph. create always returns one
 * shared factory, and each get goes through newInstance, so every request yields a new service
 * rather than a cached one.
 */
package com.ixtatia.bertha.android.app.data.softlaunchteaser;

import dagger.internal.Factory;

public final class SoftLaunchTeaserService_Factory implements Factory<SoftLaunchTeaserService> {
  private static final SoftLaunchTeaserService_Factory INSTANCE = new SoftLaunchTeaserService_Factory();

  @Override
  public SoftLaunchTeaserService get() {
    return newInstance();
  }

  public static SoftLaunchTeaserService_Factory create() {
    return INSTANCE;
  }

  public static SoftLaunchTeaserService newInstance() {
    return new SoftLaunchTeaserService();
  }
}
