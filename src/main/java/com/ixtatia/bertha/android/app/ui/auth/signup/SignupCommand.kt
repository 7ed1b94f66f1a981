/*
 * One-off commands; ShowPasswordInfo carries a password's optional hint and warning.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup

sealed class SignupCommand {
  data class ShowPasswordInfo(val passwordHint: String?, val passwordWarning: String?) : SignupCommand()
}
