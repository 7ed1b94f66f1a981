/*
 * Models every user action on the signup screen as one closed set of events, where field edits
 * carry their new value and clicks carry nothing.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup

sealed class SignupIntention {
    data class EmailChanged(val email: String) : SignupIntention()
    data class PasswordChanged(val password: String) : SignupIntention()
    data class FirstNameChanged(val firstName: String) : SignupIntention()
    data class AcceptTosChanged(val accepted : Boolean) : SignupIntention()
    object ReadPrivacyPolicyClicked : SignupIntention()

    object SubmitClicked : SignupIntention()

    object PasswordInfoClicked : SignupIntention()
}
