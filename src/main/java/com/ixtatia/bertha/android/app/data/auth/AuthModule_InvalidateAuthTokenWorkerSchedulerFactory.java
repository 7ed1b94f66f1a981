/*
 * Supplies InvalidateAuthTokenWorker.Scheduler by asking AuthModule for it. The module is the only
 * dependency, so get() and the static invalidateAuthTokenWorkerScheduler method take no other
 * inputs.
 */
package com.ixtatia.bertha.android.app.data.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_InvalidateAuthTokenWorkerSchedulerFactory implements Factory<InvalidateAuthTokenWorker.Scheduler> {
  private final AuthModule module;

  public AuthModule_InvalidateAuthTokenWorkerSchedulerFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public InvalidateAuthTokenWorker.Scheduler get() {
    return invalidateAuthTokenWorkerScheduler(module);
  }

  public static AuthModule_InvalidateAuthTokenWorkerSchedulerFactory create(AuthModule module) {
    return new AuthModule_InvalidateAuthTokenWorkerSchedulerFactory(module);
  }

  public static InvalidateAuthTokenWorker.Scheduler invalidateAuthTokenWorkerScheduler(
      AuthModule module) {
    // The module is called again on each get(), and a null result is turned into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.invalidateAuthTokenWorkerScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
