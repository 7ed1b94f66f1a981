/*
 * Holds the signup form's immutable state, with the entered values, loading flags and per-field
 * error string resources, and derives button, validity and password-hint values from them. New
 * states come from copy, and withErrors swaps the whole error set in one step.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.auth.EmailState
import com.ixtatia.bertha.android.app.ui.auth.PasswordState
import com.ixtatia.bertha.android.app.ui.auth.isValidFirstName

data class SignupState(
    override val email: String = "",
    override val password: String = "",
    override val passwordSecurityInfo: PasswordSecurityInfo = PasswordSecurityInfo.weakNoHint,
    val firstName: String = "",
    val acceptTos: Boolean = false,
    val loading: Boolean = false,
    val dismissing: Boolean = false,
    @StringRes val errorMessage: Int? = null,
    @StringRes val emailError: Int? = null,
    @StringRes val passwordError: Int? = null,
    @StringRes val firstNameError: Int? = null,
    @StringRes val termsOfServiceError: Int? = null
) : EmailState,
    PasswordState {

    companion object {
        fun initial(): SignupState = SignupState()
    }

    /**
     * Loading and dismissing both disable submit, so a request cannot be sent twice.
     */
    val submitButtonEnabled: Boolean
        get() = !loading && !dismissing

    val submitButtonVisible: Boolean
        get() = !loading && !dismissing

    val firstNameIsValid: Boolean
        get() = firstName.isValidFirstName()

    /**
     * Email and password checks come from the inherited EmailState and PasswordState members, and
     * all five conditions must hold.
     */
    val enteredDataIsValid: Boolean
        get() = emailIsValid &&
                firstNameIsValid &&
                acceptTos &&
                passwordStrongEnough &&
                passwordIsLongEnough

    /**
     * A password error takes precedence over the strength hint until it is cleared.
     */
    val passwordSubtext
        @StringRes get() = passwordError ?: passwordStrengthText

    /**
     * Any non-null passwordError shows the error color, whatever its resource id.
     */
    val passwordStateColor
        @ColorRes get() = passwordError?.let { R.color.error } ?: passwordStrengthColor

    /**
     * Every error field is replaced, so an omitted argument clears it: withErrors(emailError = e)
     * also resets firstNameError to null.
     */
    fun withErrors(
        @StringRes firstNameError: Int? = null,
        @StringRes emailError: Int? = null,
        @StringRes passwordError: Int? = null,
        @StringRes errorMessage: Int? = null,
        @StringRes termsOfServiceError : Int? = null
    ) = copy(
        errorMessage = errorMessage,
        emailError = emailError,
        passwordError = passwordError,
        firstNameError = firstNameError,
        termsOfServiceError = termsOfServiceError
    )
}
