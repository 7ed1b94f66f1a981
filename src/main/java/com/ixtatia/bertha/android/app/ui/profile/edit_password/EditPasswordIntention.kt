/*
 * Lists the user actions on the password-change screen: three text edits, each carrying the
 * field's current text, and three clicks with no data, modelled as singleton objects.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_password

sealed class EditPasswordIntention {
    data class OldPasswordChanged(val password: String) : EditPasswordIntention()
    data class NewPasswordChanged(val password: String) : EditPasswordIntention()
    data class NewPasswordMatchChanged(val password: String) : EditPasswordIntention()
    object SubmitClicked : EditPasswordIntention()
    object ForgotPasswordClicked : EditPasswordIntention()
    object PasswordInfoClicked : EditPasswordIntention()
}
