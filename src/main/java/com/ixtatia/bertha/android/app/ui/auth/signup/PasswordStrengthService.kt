/*
 * Scores a password off the caller's thread: the nbvcxz estimate runs inside a Single subscribed
 * on the injected scheduler, and its result is mapped to a PasswordSecurityInfo.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup

import io.reactivex.Scheduler
import io.reactivex.Single
import me.gosimple.nbvcxz.Nbvcxz

class PasswordStrengthService(private val nbvcxz: Nbvcxz, private val workOnScheduler: Scheduler) {
  fun evaluatePasswordStrength(password: String): Single<PasswordSecurityInfo> {
    return Single.fromCallable {
      val result = nbvcxz.estimate(password)

      // A basicScore from 0 to 3 maps one-to-one; any other value, such as 4, becomes VeryStrong.
      val score = when (result.basicScore) {
        0 -> PasswordScore.Weak
        1 -> PasswordScore.Fair
        2 -> PasswordScore.Good
        3 -> PasswordScore.Strong
        else -> PasswordScore.VeryStrong
      }

      // Only the last suggestion is kept; with no suggestions the hint is null.
      val hint = if (result.feedback.suggestion.isNotEmpty()) {
        result.feedback.suggestion.last()
      } else {
        null
      }

      PasswordSecurityInfo(score, hint, result.feedback.warning)
    }.subscribeOn(workOnScheduler)
  }
}
