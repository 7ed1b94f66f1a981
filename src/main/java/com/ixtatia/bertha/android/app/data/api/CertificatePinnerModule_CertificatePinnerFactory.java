/*
 * Supplies a CertificatePinner to the dependency graph. Each get() calls the module's
 * certificatePinner() again, and this class caches nothing. A null result becomes a
 * NullPointerException at once.
 */
package com.ixtatia.bertha.android.app.data.api;

import okhttp3.CertificatePinner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CertificatePinnerModule_CertificatePinnerFactory implements Factory<CertificatePinner> {
  private final CertificatePinnerModule module;

  public CertificatePinnerModule_CertificatePinnerFactory(CertificatePinnerModule module) {
    this.module = module;
  }

  @Override
  public CertificatePinner get() {
    return certificatePinner(module);
  }

  public static CertificatePinnerModule_CertificatePinnerFactory create(CertificatePinnerModule module) {
    return new CertificatePinnerModule_CertificatePinnerFactory(module);
  }

  /**
   * This static path is shared by get(), so code that holds only the module runs the same
   * null-checked provision.
   */
  public static CertificatePinner certificatePinner(CertificatePinnerModule instance) {
    return Preconditions.checkNotNull(instance.certificatePinner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
