/*
 * Immutable screen state whose submit button flags are computed from loading, so both are false
 * whenever loading is true.
 */
package com.ixtatia.bertha.android.app.ui.payment.password_validation

data class PasswordValidationState(
    val password: String = "",
    val loading: Boolean = false,
    val errorMessage: Int? = null,
) {
    val submitButtonEnabled: Boolean
        get() = !loading

    val submitButtonVisible: Boolean
        get() = !loading
}
