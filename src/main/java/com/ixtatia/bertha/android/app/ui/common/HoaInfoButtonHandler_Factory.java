/*
 * Supplies HoaInfoButtonHandler objects built around a RootNavigator. get() reads the navigator
 * provider and constructs a new handler on each call, and newInstance does the same with a
 * navigator passed in directly.
 */
package com.ixtatia.bertha.android.app.ui.common;

import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HoaInfoButtonHandler_Factory implements Factory<HoaInfoButtonHandler> {
  private final Provider<RootNavigator> rootNavigatorProvider;

  public HoaInfoButtonHandler_Factory(Provider<RootNavigator> rootNavigatorProvider) {
    this.rootNavigatorProvider = rootNavigatorProvider;
  }

  @Override
  public HoaInfoButtonHandler get() {
    // Every call constructs a fresh handler, but the navigator may be the same object each time if
    // its provider returns one.
    return new HoaInfoButtonHandler(rootNavigatorProvider.get());
  }

  public static HoaInfoButtonHandler_Factory create(Provider<RootNavigator> rootNavigatorProvider) {
    return new HoaInfoButtonHandler_Factory(rootNavigatorProvider);
  }

  public static HoaInfoButtonHandler newInstance(RootNavigator rootNavigator) {
    return new HoaInfoButtonHandler(rootNavigator);
  }
}
