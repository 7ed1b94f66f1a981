/*
 * Lists the events that change signup state: field edits, password strength results, per-field
 * validation errors, and the start, success or failure of the signup request.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup

import com.ixtatia.bertha.android.app.data.auth.AuthError
import com.ixtatia.bertha.android.lib.result.ApiError

sealed class SignupAction {
  object StartedSignup : SignupAction()
  object SignupSuccessful : SignupAction()
  class UpdateFirstName(val firstName: String) : SignupAction()
  class UpdateEmail(val email: String) : SignupAction()
  class UpdatePassword(val password: String) : SignupAction()
  class UpdatePasswordStrength(val passwordSecurityInfo: PasswordSecurityInfo) : SignupAction()
  class UpdateAcceptTos(val accepted: Boolean) : SignupAction()
  /**
   * Unlike the Update actions, the error actions are data classes, so two with the same error
   * value compare equal.
   */
  data class SetFirstNameError(val error: Int?) : SignupAction()
  data class SetEmailError(val error: Int?) : SignupAction()
  data class SetPasswordError(val error: Int?) : SignupAction()
  data class SetTermsOfServiceError(val error: Int?) : SignupAction()
  data class SignupFailed(val error: ApiError<AuthError>) : SignupAction()
}
