/*
 * Supplies LogoutUseCase objects from four providers: the token store, two worker schedulers for
 * feature-flag sync and auth-token invalidation, and a ClearUserDataUseCase provider. create and
 * the constructor just keep the providers. get() resolves all four each time and builds a new use
 * case, while newInstance accepts resolved objects.
 */
package com.ixtatia.bertha.android.app.usecase.auth;

import com.ixtatia.bertha.android.app.data.auth.InvalidateAuthTokenWorker;
import com.ixtatia.bertha.android.app.data.auth.TokenStore;
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagSyncWorker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<FeatureFlagSyncWorker.Scheduler> featureFlagSyncProvider;

  /**
   * The two schedulers are distinct nested types, so mixing them up in an argument list is caught
   * at compile time, unlike dependencies that share a type.
   */
  private final Provider<InvalidateAuthTokenWorker.Scheduler> invalidateAuthTokenProvider;

  private final Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider;

  public LogoutUseCase_Factory(Provider<TokenStore> tokenStoreProvider,
      Provider<FeatureFlagSyncWorker.Scheduler> featureFlagSyncProvider,
      Provider<InvalidateAuthTokenWorker.Scheduler> invalidateAuthTokenProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.featureFlagSyncProvider = featureFlagSyncProvider;
    this.invalidateAuthTokenProvider = invalidateAuthTokenProvider;
    this.clearUserDataUseCaseProvider = clearUserDataUseCaseProvider;
  }

  /**
   * Each call triggers four lookups. When the last provider constructs ClearUserDataUseCase
   * itself, that adds its six lookups as well.
   */
  @Override
  public LogoutUseCase get() {
    return new LogoutUseCase(tokenStoreProvider.get(), featureFlagSyncProvider.get(), invalidateAuthTokenProvider.get(), clearUserDataUseCaseProvider.get());
  }

  public static LogoutUseCase_Factory create(Provider<TokenStore> tokenStoreProvider,
      Provider<FeatureFlagSyncWorker.Scheduler> featureFlagSyncProvider,
      Provider<InvalidateAuthTokenWorker.Scheduler> invalidateAuthTokenProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider) {
    return new LogoutUseCase_Factory(tokenStoreProvider, featureFlagSyncProvider, invalidateAuthTokenProvider, clearUserDataUseCaseProvider);
  }

  public static LogoutUseCase newInstance(TokenStore tokenStore,
      FeatureFlagSyncWorker.Scheduler featureFlagSync,
      InvalidateAuthTokenWorker.Scheduler invalidateAuthToken,
      ClearUserDataUseCase clearUserDataUseCase) {
    return new LogoutUseCase(tokenStore, featureFlagSync, invalidateAuthToken, clearUserDataUseCase);
  }
}
