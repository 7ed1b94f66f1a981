/*
 * Decides whether onboarding is finished, and resets it. It counts as finished only if legal terms
 * are accepted, a fuel type is stored, and both the tracking and crash-reporting consents differ
 * from UNKNOWN. The reset clears those same four values. Each preference is read once per call, so
 * the result is a snapshot rather than a live state.
 */
package com.ixtatia.bertha.android.app.data.onboarding

import com.ixtatia.bertha.android.app.data.profile.CrashReportingConsentPref
import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.app.data.profile.FuelTypePref
import com.ixtatia.bertha.android.app.data.profile.TrackingConsentPref
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalAcceptanceStatus
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentService
import com.f2prateek.rx.preferences2.Preference
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class OnboardingCompletedService @Inject constructor(
        private val legalContentService: LegalContentService,
        @FuelTypePref private val fuelTypePref: Preference<Optional<FuelType>>,
        @TrackingConsentPref private val trackingConsentPref: Preference<DataConsent>,
        @CrashReportingConsentPref private val crashReportingConsentPref: Preference<DataConsent>
) {

    fun isCompleted(): Single<Boolean> {
        // This is read when isCompleted is called, not on subscription. Any status other than
        // NOT_ACCEPTED counts as done.
        val legalAcceptanceCompleted = Observable.just(legalContentService.legalAcceptanceStatus() != LegalAcceptanceStatus.NOT_ACCEPTED)
        val fuelTypeCompleted = fuelTypePref.asObservable()
                .map { it is Some }
                .take(1)
        val trackingConsentCompleted = trackingConsentPref.asObservable()
                .map { it != DataConsent.UNKNOWN }
                .take(1)
        val crashReportingConsentCompleted = crashReportingConsentPref.asObservable()
                .map { it != DataConsent.UNKNOWN }
                .take(1)
        return Observable
                .merge(
                        legalAcceptanceCompleted,
                        trackingConsentCompleted,
                        crashReportingConsentCompleted,
                        fuelTypeCompleted
                )
                .all { it }
    }

    fun resetOnboarding(): Completable {
        return legalContentService.updateLegalAcceptanceStatus(LegalAcceptanceStatus.NOT_ACCEPTED)
                .doOnComplete {
                    fuelTypePref.set(None)
                    trackingConsentPref.set(DataConsent.UNKNOWN)
                    crashReportingConsentPref.set(DataConsent.UNKNOWN)
                }
    }
}
