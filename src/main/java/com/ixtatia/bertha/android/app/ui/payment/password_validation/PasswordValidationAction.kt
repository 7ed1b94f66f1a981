/*
 * Actions that describe password-validation changes: starting a check, a failed API result, the
 * typed password, and an error message resource.
 */
package com.ixtatia.bertha.android.app.ui.payment.password_validation

import androidx.annotation.StringRes
import com.ixtatia.bertha.android.app.data.auth.PasswordValidationError
import com.ixtatia.bertha.android.lib.result.ApiError

sealed class PasswordValidationAction {
    object StartValidation : PasswordValidationAction()
    data class PasswordValidationFailed(val result: ApiError<PasswordValidationError>) : PasswordValidationAction()
    data class UpdatePassword(val password: String) : PasswordValidationAction()
    /**
     * A null error means no message should be shown.
     */
    data class SetPasswordError(@StringRes val error: Int?) : PasswordValidationAction()
}
