/*
 * Dagger module that turns the shared RxSharedPreferences into singleton typed Preference objects,
 * each bound to one qualifier annotation and one storage key. Consent values are stored by enum
 * name through DataConsentConverter, the fuel type as an Optional with no default, and the banner
 * state through a Moshi-based converter. Because each provider is a singleton, every injection of
 * a qualifier yields the same Preference instance.
 */
package com.ixtatia.bertha.android.app.data.profile

import com.ixtatia.bertha.android.lib.android.preferences.MoshiConverter
import com.ixtatia.bertha.android.lib.android.preferences.getOptionalObject
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.gojuno.koptional.Optional
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ProfileModule {

    /**
     * No default is given and the type is Optional, so callers must handle a fuel type that was
     * never chosen.
     */
    @Provides
    @Singleton
    @FuelTypePref
    fun preferredFuelType(prefs: RxSharedPreferences): Preference<Optional<FuelType>>
            = prefs.getOptionalObject("FuelTypePref", FuelTypePreferenceConverter)

    /**
     * An unset key reads as UNKNOWN, which mayTrack treats as no permission; the crash-reporting
     * and location providers below follow the same rule.
     */
    @Provides
    @Singleton
    @TrackingConsentPref
    fun trackingConsent(prefs: RxSharedPreferences): Preference<DataConsent>
            = prefs.getObject("TrackingConsent", DataConsent.UNKNOWN, DataConsentConverter)

    @Provides
    @Singleton
    @CrashReportingConsentPref
    fun crashReportingConsent(prefs: RxSharedPreferences): Preference<DataConsent>
            = prefs.getObject("CrashReportingConsent", DataConsent.UNKNOWN, DataConsentConverter)

    @Provides
    @Singleton
    @LocationConsentPref
    fun locationConsent(prefs: RxSharedPreferences): Preference<DataConsent>
            = prefs.getObject("LocationConsent", DataConsent.UNKNOWN, DataConsentConverter)

    /**
     * Unset flags read as false until something writes true.
     */
    @Provides
    @Singleton
    @RootWarningSeenPref
    fun rootWarningSeen(prefs: RxSharedPreferences): Preference<Boolean>
            = prefs.getBoolean("RootWarningSeen", false)

    @Provides
    @Singleton
    @PaymentBannerSeenPref
    fun paymentBannerSeen(prefs: RxSharedPreferences): Preference<Boolean>
            = prefs.getBoolean("PaymentBannerSeenPref", false)

    @Provides
    @Singleton
    @PaymentLiveBannerStatePref
    fun paymentLiveBannerSeen(prefs: RxSharedPreferences, moshi: Moshi): Preference<PaymentLiveBannerState> {
        // A state with sessionCount 0 is the default until a value has been saved.
        val state = PaymentLiveBannerState()
        // The converter is built from the injected Moshi, matching the generated adapter that
        // @JsonClass requests on PaymentLiveBannerState.
        return prefs.getObject("PaymentLiveBannerState", state, MoshiConverter.create(moshi))
    }
}
