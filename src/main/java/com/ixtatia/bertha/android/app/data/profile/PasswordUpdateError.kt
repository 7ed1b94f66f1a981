/*
 * Failure kinds for a password change, where a 422 response maps to InvalidPassword.
 */
package com.ixtatia.bertha.android.app.data.profile

sealed class PasswordUpdateError {
    object InvalidPassword : PasswordUpdateError()
}
