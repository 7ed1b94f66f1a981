/*
 * Creates RunInvalidateAuthTokenUseCaseOn401 objects from an UnauthorizedEventEmitter provider and
 * an InvalidateAuthTokenUseCase provider. Each get() resolves the emitter first and the use case
 * second, then passes both to newInstance, which calls the constructor. No instance is kept, so
 * every get() produces a new object. The static create and newInstance methods let callers build
 * either the factory or the object without going through get().
 */
package com.ixtatia.bertha.android.app.data.auth;

import com.ixtatia.bertha.android.app.data.api.UnauthorizedEventEmitter;
import com.ixtatia.bertha.android.app.usecase.auth.InvalidateAuthTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunInvalidateAuthTokenUseCaseOn401_Factory implements Factory<RunInvalidateAuthTokenUseCaseOn401> {
  private final Provider<UnauthorizedEventEmitter> unauthorizedEventEmitterProvider;

  private final Provider<InvalidateAuthTokenUseCase> invalidateAuthTokenUseCaseProvider;

  public RunInvalidateAuthTokenUseCaseOn401_Factory(
      Provider<UnauthorizedEventEmitter> unauthorizedEventEmitterProvider,
      Provider<InvalidateAuthTokenUseCase> invalidateAuthTokenUseCaseProvider) {
    this.unauthorizedEventEmitterProvider = unauthorizedEventEmitterProvider;
    this.invalidateAuthTokenUseCaseProvider = invalidateAuthTokenUseCaseProvider;
  }

  @Override
  public RunInvalidateAuthTokenUseCaseOn401 get() {
    // Both dependencies are requested from their providers on every call, before any unauthorized
    // event can arrive, so neither is resolved lazily.
    return newInstance(unauthorizedEventEmitterProvider.get(), invalidateAuthTokenUseCaseProvider.get());
  }

  public static RunInvalidateAuthTokenUseCaseOn401_Factory create(
      Provider<UnauthorizedEventEmitter> unauthorizedEventEmitterProvider,
      Provider<InvalidateAuthTokenUseCase> invalidateAuthTokenUseCaseProvider) {
    return new RunInvalidateAuthTokenUseCaseOn401_Factory(unauthorizedEventEmitterProvider, invalidateAuthTokenUseCaseProvider);
  }

  public static RunInvalidateAuthTokenUseCaseOn401 newInstance(
      UnauthorizedEventEmitter unauthorizedEventEmitter,
      InvalidateAuthTokenUseCase invalidateAuthTokenUseCase) {
    // Takes resolved dependencies, so a caller that already holds an emitter and a use case can
    // skip the providers entirely.
    return new RunInvalidateAuthTokenUseCaseOn401(unauthorizedEventEmitter, invalidateAuthTokenUseCase);
  }
}
