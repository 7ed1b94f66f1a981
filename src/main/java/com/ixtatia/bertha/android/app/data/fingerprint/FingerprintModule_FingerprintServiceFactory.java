/*
 * Supplies FingerprintService by handing an Android Context from its provider to the fingerprint
 * module's factory method. get and the static fingerprintService both pass through one null check,
 * so a module that returns null fails at injection time rather than later.
 */
package com.ixtatia.bertha.android.app.data.fingerprint;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FingerprintModule_FingerprintServiceFactory implements Factory<FingerprintService> {
  private final FingerprintModule module;

  private final Provider<Context> contextProvider;

  public FingerprintModule_FingerprintServiceFactory(FingerprintModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintService get() {
    // The Context is resolved again on every call, and which Context arrives depends only on the
    // provider bound to it.
    return fingerprintService(module, contextProvider.get());
  }

  public static FingerprintModule_FingerprintServiceFactory create(FingerprintModule module,
      Provider<Context> contextProvider) {
    return new FingerprintModule_FingerprintServiceFactory(module, contextProvider);
  }

  public static FingerprintService fingerprintService(FingerprintModule instance, Context context) {
    return Preconditions.checkNotNull(instance.fingerprintService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
