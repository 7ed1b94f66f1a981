/*
 * The user actions the edit-email screen can send: email or password edits carrying the new text,
 * plus submit and forgot-password clicks.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_email

sealed class EditEmailIntention {
    object SubmitClicked : EditEmailIntention()
    data class EmailChanged(val email: String) : EditEmailIntention()
    data class PasswordChanged(val password: String) : EditEmailIntention()
    object ForgotPasswordClicked : EditEmailIntention()
}
