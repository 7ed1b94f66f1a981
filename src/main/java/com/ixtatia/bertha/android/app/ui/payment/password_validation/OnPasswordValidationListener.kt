/*
 * Callback contract through which a host screen learns the validation outcome.
 */
package com.ixtatia.bertha.android.app.ui.payment.password_validation

interface OnPasswordValidationListener {
    fun passwordValidated()
    fun passwordValidationFailed()
}
