/*
 * Actions for the login screen: starting a login attempt, its success or failure, typed email and
 * password changes, and setting an error on either field.
 */
package com.ixtatia.bertha.android.app.ui.auth.login

import com.ixtatia.bertha.android.app.data.auth.AuthError
import com.ixtatia.bertha.android.lib.result.ApiError

sealed class LoginAction {
    object StartLogin : LoginAction()
    object LoginSuccessful : LoginAction()
    /**
     * Carries the ApiError, typed with AuthError, that the failed attempt produced.
     */
    data class LoginFailed(val result: ApiError<AuthError>) : LoginAction()
    data class UpdateEmail(val email: String) : LoginAction()
    data class UpdatePassword(val password: String) : LoginAction()

    data class SetEmailError(val error: Int?) : LoginAction()
    data class SetPasswordError(val error: Int?) : LoginAction()
}
