/*
 * Builds the RootNavigator binding from an ActivityOwner. get() resolves the owner from its
 * provider, and ControllerModule.rootNavigator() then turns it into the navigator. Nothing is
 * cached, so each get() repeats both steps.
 */
package com.ixtatia.bertha.android.app.di;

import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.lib.android.ActivityOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_RootNavigatorFactory implements Factory<RootNavigator> {
  private final ControllerModule module;

  private final Provider<ActivityOwner> activityOwnerProvider;

  public ControllerModule_RootNavigatorFactory(ControllerModule module,
      Provider<ActivityOwner> activityOwnerProvider) {
    this.module = module;
    this.activityOwnerProvider = activityOwnerProvider;
  }

  @Override
  public RootNavigator get() {
    // The owner is resolved before the module call because rootNavigator() needs it as its
    // argument.
    return rootNavigator(module, activityOwnerProvider.get());
  }

  public static ControllerModule_RootNavigatorFactory create(ControllerModule module,
      Provider<ActivityOwner> activityOwnerProvider) {
    return new ControllerModule_RootNavigatorFactory(module, activityOwnerProvider);
  }

  public static RootNavigator rootNavigator(ControllerModule instance, ActivityOwner activityOwner) {
    // A null navigator throws NullPointerException here.
    return Preconditions.checkNotNull(instance.rootNavigator(activityOwner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
