package com.ixtatia.bertha.android.app.ui.auth.login

/**
 * An implementer of this interface will get notified when the login flow was completed OK
 */
interface OnLoginCompletedListener {
  /**
   * Takes no arguments, so no login result reaches the implementer.
   */
  fun loginCompleted()
}
