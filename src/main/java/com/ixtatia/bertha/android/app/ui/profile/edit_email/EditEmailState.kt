/*
 * Immutable form state for editing an email, holding the entered email and password, loading and
 * dismissing flags, and three nullable Int errors. Updates are made by copying.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_email

import com.ixtatia.bertha.android.app.ui.auth.EmailState
import com.ixtatia.bertha.android.app.ui.auth.PasswordState
import com.ixtatia.bertha.android.app.ui.auth.signup.PasswordSecurityInfo

data class EditEmailState(
    override val email: String = "",
    override val password: String = "",
    override val passwordSecurityInfo: PasswordSecurityInfo = PasswordSecurityInfo.weakNoHint,
    val loading: Boolean = false,
    val dismissing: Boolean = false,
    val emailError: Int? = null,
    val passwordError: Int? = null,
    val errorMessage: Int? = null,
) : EmailState, PasswordState {

    companion object {
        /**
         * Same as the default constructor: empty fields, weakNoHint security info, both flags
         * false and no errors.
         */
        fun initial() =
            EditEmailState()
    }



    /**
     * Keeps the entered data and replaces all three errors.
     */
    fun withErrors(
        emailError: Int? = null, passwordError: Int? = null, errorMessage: Int? = null
    ) = this.copy(
        emailError = emailError, passwordError = passwordError, errorMessage = errorMessage
    )

    /**
     * Needs the inherited emailIsValid plus a password with a non-whitespace character, so "   "
     * fails.
     */
    val enteredDataIsValid: Boolean
        get() = emailIsValid && password.isNotBlank()

    /**
     * Enabled and visible follow the same rule: both become false while loading or dismissing.
     */
    val submitButtonEnabled: Boolean
        get() = !loading && !dismissing

    val submitButtonVisible: Boolean
        get() = !loading && !dismissing


}
