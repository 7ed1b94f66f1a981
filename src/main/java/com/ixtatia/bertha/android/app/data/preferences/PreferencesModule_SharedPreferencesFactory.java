/*
 * Obtains SharedPreferences from an Android Context through PreferencesModule.sharedPreferences
 * and hands them to the graph. The Context is resolved from contextProvider only when get() runs,
 * so constructing or creating this factory touches no Android state. The static sharedPreferences
 * method applies Dagger's null check, so a null result shows up as a NullPointerException that
 * cites the non-@Nullable @Provides rule.
 */
package com.ixtatia.bertha.android.app.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_SharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  public PreferencesModule_SharedPreferencesFactory(
      PreferencesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return sharedPreferences(module, contextProvider.get());
  }

  public static PreferencesModule_SharedPreferencesFactory create(
      PreferencesModule module, Provider<Context> contextProvider) {
    return new PreferencesModule_SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences sharedPreferences(
      PreferencesModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.sharedPreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
