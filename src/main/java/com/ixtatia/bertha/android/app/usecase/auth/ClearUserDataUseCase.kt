/*
 * Wipes local user state. It resets the user service and, once that completes, clears the fueling
 * token and the persisted fueling flow and turns three boolean preferences off.
 * InvalidateAuthTokenUseCase and LogoutUseCase chain it after their own token steps.
 */
package com.ixtatia.bertha.android.app.usecase.auth

import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPersistenceService
import com.ixtatia.bertha.android.app.data.fueling.FuelingTokenProvider
import com.ixtatia.bertha.android.app.data.profile.FingerprintAuthEnabledPref
import com.ixtatia.bertha.android.app.data.profile.HasCompletedPaymentFlowOncePref
import com.ixtatia.bertha.android.app.data.profile.RememberPasswordEnabledPref
import com.f2prateek.rx.preferences2.Preference

import io.reactivex.Completable

import javax.inject.Inject

class ClearUserDataUseCase @Inject constructor(
    private val userService: UserService,
    @RememberPasswordEnabledPref private val rememberPasswordEnabledPref: Preference<Boolean>,
    @FingerprintAuthEnabledPref private val fingerprintAuthPref: Preference<Boolean>,
    @HasCompletedPaymentFlowOncePref private val hasCompletedPaymentFlowOncePref: Preference<Boolean>,
    private val fuelingFlowPersistenceService: FuelingFlowPersistenceService,
    private val tokenProvider: FuelingTokenProvider
) {
    /**
     * The clearing steps sit in doOnComplete, so they run only after reset succeeds; if reset
     * errors, the tokens, fueling state and preferences stay untouched and the subscriber gets the
     * error.
     */
    fun execute(): Completable =
        userService.reset().doOnComplete {
            // A throw from any of these steps becomes an error of the returned Completable, and
            // the steps after it are skipped.
            tokenProvider.clear()
            fuelingFlowPersistenceService.clear()
            rememberPasswordEnabledPref.set(false)
            fingerprintAuthPref.set(false)
            hasCompletedPaymentFlowOncePref.set(false)
        }
}
