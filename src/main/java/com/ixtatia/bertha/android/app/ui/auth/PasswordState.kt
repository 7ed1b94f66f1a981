/*
 * Derives the password feedback for auth screens from a password and its PasswordSecurityInfo
 * score. Implementers supply only the password and its score. Every other property is computed
 * from these two on each read.
 */
package com.ixtatia.bertha.android.app.ui.auth

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.auth.signup.PasswordScore
import com.ixtatia.bertha.android.app.ui.auth.signup.PasswordSecurityInfo

interface PasswordState {

    val password: String
    val passwordSecurityInfo: PasswordSecurityInfo

    /** true if password is at least 8 chars long */
    val passwordIsLongEnough: Boolean get() = password.isLongEnoughPassword()

    /** true if the password is strong enough */
    val passwordStrongEnough: Boolean get() = passwordSecurityInfo.score.isStrongEnough()

    /**
     * Empty input gets the neutral brand colour instead of a score colour. Otherwise Weak and Fair
     * both map to the error colour, Good to yellow, and Strong and VeryStrong to green.
     */
    val passwordStrengthColor: Int
        get() = if (password.isEmpty()) {
            R.color.brandBlue
        } else {
            when (passwordSecurityInfo.score) {
                PasswordScore.Weak -> R.color.error
                PasswordScore.Fair -> R.color.error
                PasswordScore.Good -> R.color.lightYellow
                PasswordScore.Strong -> R.color.lightGreen
                PasswordScore.VeryStrong -> R.color.lightGreen
            }
        }

    /**
     * Null while the password is empty, so no label is chosen. The five scores collapse into three
     * labels: for example, Fair shows the very weak text and Good the weak text.
     */
    val passwordStrengthText: Int?
        get() = if (password.isEmpty()) {
            null
        } else {
            when (passwordSecurityInfo.score) {
                PasswordScore.Weak -> R.string.auth_password_very_weak
                PasswordScore.Fair -> R.string.auth_password_very_weak
                PasswordScore.Good -> R.string.auth_password_weak
                PasswordScore.Strong -> R.string.auth_password_strong
                PasswordScore.VeryStrong -> R.string.auth_password_strong
            }
        }
}
