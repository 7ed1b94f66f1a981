/*
 * Updates the user's email, then refreshes the user, and reports the email update's result.
 */
package com.ixtatia.bertha.android.app.usecase.profile

import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.data.profile.EmailUpdateError
import com.ixtatia.bertha.android.app.data.profile.UserUpdateService
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Result

import io.reactivex.Single

import javax.inject.Inject

class UpdateEmailUseCase @Inject constructor(
    val userUpdateService: UserUpdateService,
    val userService: UserService
) {

    fun execute(email: String, password: String):
        Single<Result<ApiError<EmailUpdateError>, Unit>> {
        // The refresh starts only after the update emits, even when its Result is a failure;
        // ignoreElement drops the refresh value, so lastOrError yields the update Result, while a
        // refresh error fails the Single.
        return userUpdateService.updateEmail(email, password)
            .toObservable()
            .concatWith(userService.refresh().ignoreElement())
            .lastOrError()
    }
}
