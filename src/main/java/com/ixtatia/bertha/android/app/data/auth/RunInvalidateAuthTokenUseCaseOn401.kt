package com.ixtatia.bertha.android.app.data.auth

import com.ixtatia.bertha.android.app.data.api.UnauthorizedEventEmitter
import com.ixtatia.bertha.android.app.usecase.auth.InvalidateAuthTokenUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Will call [invalidateAuthTokenUseCase] on the first unauthorized event from [unauthorizedEventEmitter].
 */
class RunInvalidateAuthTokenUseCaseOn401 @Inject constructor(
  private val unauthorizedEventEmitter: UnauthorizedEventEmitter,
  private val invalidateAuthTokenUseCase: InvalidateAuthTokenUseCase
) {

  /**
   * Completes once the auth token is invalidated after the first 401
   * @see [UnauthorizedEventEmitter]
   */
  fun unauthorizedEvents(): Completable = unauthorizedEventEmitter.unauthorizedEvents
    .firstOrError()
    .flatMapCompletable {
      // Only the first 401 triggers invalidation, and later ones are ignored until
      // unauthorizedEvents() is subscribed again. If the emitter completes without an event, the
      // Completable fails.
      invalidateAuthTokenUseCase.execute()
    }
}
