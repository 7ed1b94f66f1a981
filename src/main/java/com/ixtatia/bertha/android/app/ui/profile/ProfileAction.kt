/*
 * Actions that fill in the user's name and email or show or hide the logout confirmation dialog.
 */
package com.ixtatia.bertha.android.app.ui.profile

sealed class ProfileAction {
    data class InitUserData(val name: String, val email: String) : ProfileAction()
    data class ShowLogoutConfirmationDialog(val show: Boolean) : ProfileAction()
}
