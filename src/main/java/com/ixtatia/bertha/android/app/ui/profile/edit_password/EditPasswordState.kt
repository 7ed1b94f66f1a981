/*
 * Holds the immutable form state of the password-change screen and derives the flags, texts and
 * colours the view shows from it. Updates go through copy, and withErrors replaces all four error
 * fields at once.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_password

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.auth.PasswordState
import com.ixtatia.bertha.android.app.ui.auth.signup.PasswordSecurityInfo

data class EditPasswordState(
    val oldPassword: String = "",
    val newPassword: String = "",
    val newPasswordMatch: String = "",
    val loading: Boolean = false,
    val dismissing: Boolean = false,
    override val passwordSecurityInfo: PasswordSecurityInfo = PasswordSecurityInfo.weakNoHint,
    val oldPasswordError: Int? = null,
    private val newPasswordError: Int? = null,
    val newPasswordRepeatError: Int? = null,
    val errorMessage: Int? = null) : PasswordState {
    // the strength checks of PasswordState apply to the new password
    override val password = newPassword

    /**
     * Each omitted argument resets that error to null, so withErrors(oldPasswordError = x) clears
     * any earlier errors and leaves only x set.
     */
    fun withErrors(oldPasswordError: Int? = null, newPasswordError: Int? = null, newPasswordRepeatError: Int? = null, errorMessage: Int? = null) =
            copy(oldPasswordError = oldPasswordError, newPasswordError = newPasswordError, newPasswordRepeatError = newPasswordRepeatError, errorMessage = errorMessage)

    /**
     * Needs a non-blank old password, identical new entries and a new password that passes the
     * inherited length and strength checks.
     */
    fun isEnteredDataValid(): Boolean {
        return oldPassword.isNotBlank() &&
                enteredNewPasswordsMatch &&
                isNewPasswordValid()
    }

    val enteredNewPasswordsMatch get() = newPassword == newPasswordMatch
    val submitButtonEnabled get() = !loading && !dismissing
    val submitButtonVisible get() = !loading && !dismissing
    /**
     * A set new-password error takes precedence over the strength hint, both in this text and in
     * the colour below.
     */
    val newPasswordSubtext get() = newPasswordError ?: passwordStrengthText
    val newPasswordStateColor get() = if (newPasswordError != null) R.color.error else passwordStrengthColor
    private fun isNewPasswordValid() = passwordStrongEnough && passwordIsLongEnough

    companion object {
        fun initial() = EditPasswordState()
    }
}
