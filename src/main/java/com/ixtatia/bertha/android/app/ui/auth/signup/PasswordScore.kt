/*
 * Five password strength levels; Good and above pass isStrongEnough.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup

enum class PasswordScore {
  Weak,
  Fair,
  Good,
  Strong,
  VeryStrong;

  fun isStrongEnough() = this != Weak && this != Fair
}
