/*
 * Supplies a LegalContentService for Dagger through LegalModule's legalContentService method,
 * passing it the Application and RxSharedPreferences fetched from providers on each request.
 * create builds the factory from the module and its providers. The static legalContentService
 * makes the module call and the null check, so every path follows the same rule.
 */
package com.ixtatia.bertha.android.app.data.legal;

import android.app.Application;

import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentService;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegalModule_LegalContentServiceFactory implements Factory<LegalContentService> {
  private final LegalModule module;

  private final Provider<Application> appProvider;

  private final Provider<RxSharedPreferences> prefsProvider;

  public LegalModule_LegalContentServiceFactory(LegalModule module,
      Provider<Application> appProvider, Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LegalContentService get() {
    // Each call asks the module again, so whether callers share one service depends on what the
    // module method returns.
    return legalContentService(module, appProvider.get(), prefsProvider.get());
  }

  public static LegalModule_LegalContentServiceFactory create(LegalModule module,
      Provider<Application> appProvider, Provider<RxSharedPreferences> prefsProvider) {
    return new LegalModule_LegalContentServiceFactory(module, appProvider, prefsProvider);
  }

  public static LegalContentService legalContentService(LegalModule instance, Application app,
      RxSharedPreferences prefs) {
    // A null return is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.legalContentService(app, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
