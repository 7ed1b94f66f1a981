package com.ixtatia.bertha.android.app.ui.profile

/**
 * Holds the necessary data to display the overview of your account.
 *
 * @property logoutConfirmationDialogVisible if true display for the user a dialog to confirm the logout process.
 * @property userName username of the current logged in user.
 * @property userEmail email address of the current logged in user.
 * @property editEnabled if true the user data can be edited.
 */
data class ProfileState(
        val logoutConfirmationDialogVisible: Boolean = false,
        val userName: String = "",
        val userEmail: String = "",
        val editEnabled: Boolean = true
)
