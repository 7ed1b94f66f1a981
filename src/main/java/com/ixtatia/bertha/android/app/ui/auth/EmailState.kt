/*
 * Derives emailIsValid from email through isValidEmail on each read, for any state type that has
 * an email.
 */
package com.ixtatia.bertha.android.app.ui.auth

import com.ixtatia.bertha.android.lib.extensions.isValidEmail

interface EmailState {
    val email: String
    val emailIsValid: Boolean
        get() = email.isValidEmail()
}
