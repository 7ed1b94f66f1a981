/*
 * Two login states, and only the logged-in one carries a user name.
 */
package com.ixtatia.bertha.android.app.ui.settings

sealed class LoginState {
    object LoggedOut : LoginState()

    data class LoggedIn(
        val userName: String
    ) : LoginState()
}
