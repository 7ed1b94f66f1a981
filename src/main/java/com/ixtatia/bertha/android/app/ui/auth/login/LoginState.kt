/*
 * Immutable login screen state, changed only through copies, whose derived flags decide whether
 * entered data may be submitted and whether the submit button is shown and enabled.
 */
package com.ixtatia.bertha.android.app.ui.auth.login

import com.ixtatia.bertha.android.app.ui.auth.EmailState
import com.ixtatia.bertha.android.app.ui.auth.PasswordState
import com.ixtatia.bertha.android.app.ui.auth.signup.PasswordSecurityInfo

data class LoginState(
    override val email: String = "",
    override val password: String = "",
    override val passwordSecurityInfo: PasswordSecurityInfo = PasswordSecurityInfo.weakNoHint,
    val loading: Boolean = false,
    val dismissing: Boolean = false,
    val emailError: Int? = null,
    val passwordError: Int? = null,
    val errorMessage: Int? = null
) : EmailState, PasswordState {

    companion object {
        fun initial(): LoginState = LoginState()
    }

    /**
     * Replaces all three error fields at once, and any argument left out becomes null, so each
     * call also clears the errors it does not pass.
     */
    fun withErrors(emailError: Int? = null, passwordError: Int? = null, errorMessage: Int? = null) =
        copy(emailError = emailError, passwordError = passwordError, errorMessage = errorMessage)

    val enteredDataIsValid: Boolean
        get() = emailIsValid && !password.isBlank()

    /**
     * Both flags turn false while a login runs and after success, while the screen is dismissing.
     */
    val submitButtonEnabled: Boolean
        get() = !loading && !dismissing
    val submitButtonVisible: Boolean
        get() = !loading && !dismissing
}
