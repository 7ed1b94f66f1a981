/*
 * Every user action the login screen reports: submit and forgot-password taps, and each email or
 * password edit.
 */
package com.ixtatia.bertha.android.app.ui.auth.login

sealed class LoginIntention {

    object SubmitClicked : LoginIntention()

    data class EmailChanged(val email: String) : LoginIntention()

    data class PasswordChanged(val password: String) : LoginIntention()

    object ForgotPasswordClicked : LoginIntention()
}
