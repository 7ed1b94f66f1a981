/*
 * Pairs a password score with optional hint and warning; weakNoHint carries neither.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup

data class PasswordSecurityInfo(val score: PasswordScore, val hint: String?, val warning: String?) {
  companion object {
    val weakNoHint = PasswordSecurityInfo(PasswordScore.Weak, null, null)
  }
}
