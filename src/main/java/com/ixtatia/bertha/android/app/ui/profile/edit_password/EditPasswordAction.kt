/*
 * Lists the actions the edit-password reducer can receive: update lifecycle events, new text for
 * the three password fields, a strength result, and an optional error value for each field.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_password

import com.ixtatia.bertha.android.app.data.profile.PasswordUpdateError
import com.ixtatia.bertha.android.app.ui.auth.signup.PasswordSecurityInfo
import com.ixtatia.bertha.android.lib.result.ApiError

sealed class EditPasswordAction {
    object StartUpdate : EditPasswordAction()
    object UpdateSuccessful : EditPasswordAction()
    data class UpdateFailed(val result: ApiError<PasswordUpdateError>) : EditPasswordAction()
    data class UpdateOldPassword(val oldPassword: String) : EditPasswordAction()
    data class UpdateNewPassword1(val newPassword1: String) : EditPasswordAction()
    /**
     * Unlike its siblings this is a plain class, so two instances holding the same info are not
     * equal and get no generated toString.
     */
    class UpdatePasswordStrength(val passwordSecurityInfo: PasswordSecurityInfo) :
            EditPasswordAction()

    data class UpdateNewPassword2(val newPassword2: String) : EditPasswordAction()
    data class SetNewPasswordMatchError(val error: Int?) : EditPasswordAction()
    data class SetNewPasswordError(val error: Int?) : EditPasswordAction()
    data class SetOldPasswordError(val error: Int?) : EditPasswordAction()
}
