/*
 * Creates an account, tracks success or the failure sub-code, schedules a feature-flag sync and
 * refreshes the user before reporting the signup outcome as a Unit success or a typed auth error.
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

class SignupUseCase @Inject constructor(
    private val authService: AuthService,
    private val userService: UserService,
    private val featureFlagSync: FeatureFlagSyncWorker.Scheduler
) {

    fun execute(email: String, password: String, firstName: String): Single<Result<ApiError<AuthError>, Unit>> {
        return authService.signup(email, password, firstName)
            .doOnSuccess { result ->
                when (result) {
                    is Success -> track.event(Event.Auth.UserSignedUp)
                    is Failure -> {
                        val errorCode = result.applicationErrorOrNull()
                        track.event(Event.Auth.UserSignupFailure(errorCode?.errorSubCode))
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
