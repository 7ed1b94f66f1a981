/*
 * Passes the old and new passwords straight to the user update service and returns its result
 * unchanged.
 */
package com.ixtatia.bertha.android.app.usecase.profile

import com.ixtatia.bertha.android.app.data.profile.PasswordUpdateError
import com.ixtatia.bertha.android.app.data.profile.UserUpdateService
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Result

import io.reactivex.Single

import javax.inject.Inject

class UpdatePasswordUseCase @Inject constructor(private val userUpdateService: UserUpdateService) {

    /**
     * Unlike the name and email updates, no user refresh follows this call.
     */
    fun execute(oldPassword: String, newPassword: String): Single<Result<ApiError<PasswordUpdateError>, Unit>> =
        userUpdateService.updatePassword(oldPassword, newPassword)
}
