package com.ixtatia.bertha.android.app.ui.auth.signup

/**
 * An implementer of this interface will get notified when the signup task was completed OK
 */
interface OnSignupCompletedListener {
  /**
   * Takes no arguments, so no signup result reaches the implementer.
   */
  fun signupCompleted()
}
