/*
 * Closed set of events for the password validation screen; because it is sealed, a when over it
 * can be exhaustive without an else branch.
 */
package com.ixtatia.bertha.android.app.ui.payment.password_validation

sealed class PasswordValidationIntention {
    object Init : PasswordValidationIntention()
    object ConfirmClicked : PasswordValidationIntention()
    object CancelClicked : PasswordValidationIntention()
    data class PasswordChanged(val password: String) : PasswordValidationIntention()
    object ForgotPasswordClicked : PasswordValidationIntention()
}
