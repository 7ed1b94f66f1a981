/*
 * Declares the actions that change the email-editing screen's state: field edits, error ids for
 * each field, and the start, success or failure of an update, with failure carrying an ApiError.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_email

import com.ixtatia.bertha.android.app.data.profile.EmailUpdateError
import com.ixtatia.bertha.android.lib.result.ApiError

sealed class EditEmailAction {
    data class SetEmailError(val error: Int?) : EditEmailAction()
    data class SetPasswordError(val error: Int?) : EditEmailAction()
    data class UpdateEmail(val email: String) : EditEmailAction()
    data class UpdatePassword(val password: String) : EditEmailAction()
    object StartUpdate : EditEmailAction()
    object UpdateSuccessful : EditEmailAction()
    data class UpdateFailed(val result: ApiError<EmailUpdateError>) : EditEmailAction()
}
