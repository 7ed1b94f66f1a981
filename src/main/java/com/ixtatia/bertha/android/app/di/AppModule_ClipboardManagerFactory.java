/*
 * Supplies a ClipboardManager to Dagger. On each call, get() takes a Context from the injected
 * provider and hands it to AppModule.clipboardManager(), whose result must not be null.
 */
package com.ixtatia.bertha.android.app.di;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ClipboardManagerFactory implements Factory<ClipboardManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ClipboardManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    // The Context is fetched again on every call, so the Context provider's scope decides whether
    // contexts are shared.
    return clipboardManager(module, contextProvider.get());
  }

  public static AppModule_ClipboardManagerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ClipboardManagerFactory(module, contextProvider);
  }

  public static ClipboardManager clipboardManager(AppModule instance, Context context) {
    // A null return from the module throws NullPointerException instead of reaching injection
    // sites.
    return Preconditions.checkNotNull(instance.clipboardManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
