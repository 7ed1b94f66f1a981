/*
 * User intents from the profile screen: first load, logout request and its confirm or dismiss, and
 * editing name, email or password.
 */
package com.ixtatia.bertha.android.app.ui.profile

sealed class ProfileIntention {
    object Init : ProfileIntention()
    object Logout : ProfileIntention()
    object ConfirmLogout : ProfileIntention()
    object DismissLogoutConfirmationDialog : ProfileIntention()
    object EditName : ProfileIntention()
    object EditEmail : ProfileIntention()
    object EditPassword : ProfileIntention()
}
