/*
 * Logs a user in, tracks the outcome, schedules a feature-flag sync and refreshes the user,
 * returning only success or the typed auth error.
 */
package com.ixtatia.bertha.android.app.usecase.auth

import com.ixtatia.bertha.android.app.data.auth.AuthError
import com.ixtatia.bertha.android.app.data.auth.AuthService
import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagSyncWorker
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Result
import com.ixtatia.bertha.android.lib.result.Success
import com.ixtatia.bertha.android.lib.result.applicationErrorOrNull
import com.ixtatia.bertha.android.lib.result.mapResult

import io.reactivex.Single

import javax.inject.Inject

class LoginUseCase @Inject constructor(
    private val authService: AuthService,
    private val userService: UserService,
    private val featureFlagSync: FeatureFlagSyncWorker.Scheduler
) {

    fun execute(email: String, password: String): Single<Result<ApiError<AuthError>, Unit>> {
        return authService.login(email, password)
            .doOnSuccess { result ->
                when (result) {
                    is Success -> track.event(Event.Auth.UserLoggedIn)
                    is Failure -> {
                        val e = result.applicationErrorOrNull()
                        track.event(Event.Auth.UserLoginFailure(e?.errorSubCode))
                    }
                }
            }
            .doOnSuccess { featureFlagSync.schedule() }
            .toObservable()
            .concatWith(userService.refresh().ignoreElement())
            .lastOrError()
            .mapResult { }
    }
}
