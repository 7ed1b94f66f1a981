package com.ixtatia.bertha.android.app.data.auth

/**
 * An error returned by [AuthService]
 */
sealed class AuthError(val errorSubCode: String? = null) {
    /**
     * The passed credentials were rejected
     */
    class InvalidCredentials(errorSubCode: String?) : AuthError(errorSubCode)

    /**
     * The email address is already registered
     */
    class EmailAlreadyRegistered(errorSubCode: String?) : AuthError(errorSubCode)
}
