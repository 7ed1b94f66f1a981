/*
 * The single failure case for password validation, as an object that carries no data.
 */
package com.ixtatia.bertha.android.app.data.auth

sealed class PasswordValidationError {
    object PasswordInvalid : PasswordValidationError()
}
