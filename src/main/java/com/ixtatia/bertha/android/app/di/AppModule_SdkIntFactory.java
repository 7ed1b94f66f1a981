/*
 * Supplies the platform SDK level as an Integer binding, taken from AppModule.sdkInt().
 */
package com.ixtatia.bertha.android.app.di;

import dagger.internal.Factory;

public final class AppModule_SdkIntFactory implements Factory<Integer> {
  private final AppModule module;

  public AppModule_SdkIntFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return sdkInt(module);
  }

  public static AppModule_SdkIntFactory create(AppModule module) {
    return new AppModule_SdkIntFactory(module);
  }

  /**
   * This returns a primitive int, so there is no null check, and get() boxes it into an Integer.
   */
  public static int sdkInt(AppModule instance) {
    return instance.sdkInt();
  }
}
