/*
 * The two ways the validation screen can end: success or failure.
 */
package com.ixtatia.bertha.android.app.ui.payment.password_validation

sealed class PasswordValidationCommand {
    object FinishWithSuccessfulValidation : PasswordValidationCommand()
    object FinishWithFailedValidation : PasswordValidationCommand()
}
