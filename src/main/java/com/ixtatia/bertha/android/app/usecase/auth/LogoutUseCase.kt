/*
 * Logs the user out: clears the stored tokens and wipes local user data, then schedules a
 * feature-flag sync and background invalidation of the old access token and tracks the logout.
 */
package com.ixtatia.bertha.android.app.usecase.auth

import com.ixtatia.bertha.android.app.data.auth.InvalidateAuthTokenWorker
import com.ixtatia.bertha.android.app.data.auth.TokenStore
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagSyncWorker
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track

import io.reactivex.Completable

import javax.inject.Inject

class LogoutUseCase @Inject constructor(
    private val tokenStore: TokenStore,
    private val featureFlagSync: FeatureFlagSyncWorker.Scheduler,
    private val invalidateAuthToken: InvalidateAuthTokenWorker.Scheduler,
    private val clearUserDataUseCase: ClearUserDataUseCase
) {
    fun execute(): Completable {
        // Read when execute is called, before clearTokens runs on subscription, so the old token
        // is still available; a null token schedules no invalidation.
        val accessTokenToInvalidate = tokenStore.accessToken()
        return tokenStore.clearTokens()
            .andThen(clearUserDataUseCase.execute())
            .doOnComplete {
                featureFlagSync.schedule()
                accessTokenToInvalidate?.let { invalidateAuthToken.schedule(it) }
                track.event(Event.Auth.UserLoggedOut)
            }
    }
}
