/*
 * Changes the user's name and then reloads the user, returning the name update's result to the
 * caller.
 */
package com.ixtatia.bertha.android.app.usecase.profile

import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.data.profile.NameUpdateError
import com.ixtatia.bertha.android.app.data.profile.UserUpdateService
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Result

import io.reactivex.Single

import javax.inject.Inject

class UpdateNameUseCase @Inject constructor(
    val userUpdateService: UserUpdateService,
    val userService: UserService
) {

    fun execute(newName: String): Single<Result<ApiError<NameUpdateError>, Unit>> {
        // The refresh is subscribed once the update's Result arrives, whatever it holds, and only
        // that Result reaches the caller unless the refresh itself errors.
        return userUpdateService
            .updateName(newName)
            .toObservable()
            .concatWith(userService.refresh().ignoreElement())
            .lastOrError()
    }
}
