/*
 * Marks the two endings of the auth flow: AuthHomeController emits them, and MainPresenter reacts
 * to them.
 */
package com.ixtatia.bertha.android.app.ui.auth

sealed class LoginNavigationEvent {
    object LoginFinished : LoginNavigationEvent()
    object LoginDismissed : LoginNavigationEvent()
}
