/*
 * Deletes a payment method through the API and, on success, clears three stored profile flags,
 * tracks a removal event and refreshes both the user and the payment methods. The caller gets the
 * outcome of those refreshes rather than of the delete itself.
 */
package com.ixtatia.bertha.android.app.usecase.payments

import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService
import com.ixtatia.bertha.android.app.data.profile.FingerprintAuthEnabledPref
import com.ixtatia.bertha.android.app.data.profile.HasCompletedPaymentFlowOncePref
import com.ixtatia.bertha.android.app.data.profile.RememberPasswordEnabledPref
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.lib.api.BerthaApi
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.plainFailure
import com.ixtatia.bertha.android.lib.result.Result
import com.ixtatia.bertha.android.lib.result.Success
import com.ixtatia.bertha.android.lib.result.toResult
import com.f2prateek.rx.preferences2.Preference

import io.reactivex.Single

import java.util.UUID

import javax.inject.Inject

class DeletePaymentMethodUseCase @Inject constructor(
    val berthaApi: BerthaApi,
    val userService: UserService,
    val paymentMethodService: PaymentMethodService,
    @RememberPasswordEnabledPref
    private val rememberPasswordEnabledPref: Preference<Boolean>,
    @FingerprintAuthEnabledPref
    private val fingerprintAuthPref: Preference<Boolean>,
    @HasCompletedPaymentFlowOncePref
    private val hasCompletedPaymentFlowOncePref: Preference<Boolean>) {

  /**
   * Resets the stored preferences only on a successful delete. Any API failure is returned as
   * plainFailure, and its details are dropped.
   */
  fun delete(id: UUID): Single<Result<Any, Any>> {
    return berthaApi.deletePaymentMethod(id)
        .toResult { }
        .flatMap {
          // Only Success triggers side effects; on Failure the preferences, tracking and refreshes
          // are all skipped.
          when (it) {
            is Success -> {
              // The three flags are reset and the event is tracked before the refreshes are
              // subscribed, so they stay reset even if a refresh later fails.
              rememberPasswordEnabledPref.set(false)
              fingerprintAuthPref.set(false)
              hasCompletedPaymentFlowOncePref.set(false)
              track.event(Event.PaymentMethod.Removed)
              // A successful delete can still end as a failure or error here if either refresh
              // does.
              refreshUserAndPaymentMethod()
            }
            is Failure -> Single.just(plainFailure)
          }
        }
  }

  /**
   * Merge subscribes to both refreshes and lastOrError keeps only the last emitted value, so the
   * result belongs to whichever refresh emits later. An error from either ends the whole Single
   * with that error.
   */
  private fun refreshUserAndPaymentMethod(): Single<Result<Any, Any>> {
    // in case of success refresh both user and payment method
    return Single.merge (userService.refresh(), paymentMethodService.refresh())
        .lastOrError()
  }

}
