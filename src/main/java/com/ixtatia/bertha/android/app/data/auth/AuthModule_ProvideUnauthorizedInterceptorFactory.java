/*
 * Supplies the UnauthorizedInterceptor from AuthModule.provideUnauthorizedInterceptor, which takes
 * no injected arguments; get() forwards the stored module to the static method.
 */
package com.ixtatia.bertha.android.app.data.auth;

import com.ixtatia.bertha.android.app.data.api.UnauthorizedInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideUnauthorizedInterceptorFactory implements Factory<UnauthorizedInterceptor> {
  private final AuthModule module;

  public AuthModule_ProvideUnauthorizedInterceptorFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public UnauthorizedInterceptor get() {
    return provideUnauthorizedInterceptor(module);
  }

  public static AuthModule_ProvideUnauthorizedInterceptorFactory create(AuthModule module) {
    return new AuthModule_ProvideUnauthorizedInterceptorFactory(module);
  }

  public static UnauthorizedInterceptor provideUnauthorizedInterceptor(AuthModule module) {
    // Each get() invokes the module again, and whether that yields a new interceptor is up to the
    // module. A null result throws NullPointerException here.
    return Preconditions.checkNotNull(module.provideUnauthorizedInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
