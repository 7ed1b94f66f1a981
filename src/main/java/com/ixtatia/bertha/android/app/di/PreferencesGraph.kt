/*
 * Declares accessors for typed rx preferences covering consent choices, profile flags, fuel type,
 * the fueling token and saved fueling flow values. Several accessors share a return type: three
 * return Preference<DataConsent> and four return Preference<Boolean>. Because of this, the
 * qualifier annotation on each method is the only thing that tells the bindings apart, and
 * removing one would make them ambiguous.
 */
package com.ixtatia.bertha.android.app.di

import com.ixtatia.bertha.android.app.data.fueling.CachedFuelingFlowState
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPoiIdPref
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPumpIdPref
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowState
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowStationIdPref
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowStepPref
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowTimestampPref
import com.ixtatia.bertha.android.app.data.fueling.FuelingTokenPref
import com.ixtatia.bertha.android.app.data.profile.CrashReportingConsentPref
import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.app.data.profile.FingerprintAuthEnabledPref
import com.ixtatia.bertha.android.app.data.profile.FuelTypePref
import com.ixtatia.bertha.android.app.data.profile.HasCompletedPaymentFlowOncePref
import com.ixtatia.bertha.android.app.data.profile.LocationConsentPref
import com.ixtatia.bertha.android.app.data.profile.PaymentBannerSeenPref
import com.ixtatia.bertha.android.app.data.profile.PaymentLiveBannerState
import com.ixtatia.bertha.android.app.data.profile.PaymentLiveBannerStatePref
import com.ixtatia.bertha.android.app.data.profile.RememberPasswordEnabledPref
import com.ixtatia.bertha.android.app.data.profile.TrackingConsentPref
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.f2prateek.rx.preferences2.Preference
import com.gojuno.koptional.Optional

interface PreferencesGraph {

    @TrackingConsentPref
    fun trackingConsent(): Preference<DataConsent>

    @LocationConsentPref
    fun locationConsentPref(): Preference<DataConsent>

    @CrashReportingConsentPref
    fun crashReportingConsent(): Preference<DataConsent>

    @RememberPasswordEnabledPref
    fun rememberPasswordEnabledPref(): Preference<Boolean>

    @FingerprintAuthEnabledPref
    fun fingerprintAuthPref(): Preference<Boolean>

    /**
     * With Optional, the preference can hold no fuel type at all, unlike the plain String
     * preferences further down.
     */
    @FuelTypePref
    fun fuelTypePref(): Preference<Optional<FuelType>>

    /**
     * With Optional, the stored token can be None instead of a default String.
     */
    @FuelingTokenPref
    fun fuelingTokenPref(): Preference<Optional<String>>

    /**
     * The FuelingFlow values for poi id, station id, pump id, step and timestamp are five separate
     * Preference objects, so reading or clearing all of them takes one call each.
     */
    @FuelingFlowPoiIdPref
    fun fuelingFlowPoiIdPref(): Preference<String>

    @FuelingFlowStationIdPref
    fun fuelingFlowStationIdPref(): Preference<String>

    @FuelingFlowPumpIdPref
    fun fuelingFlowPumpIdPref(): Preference<String>

    @FuelingFlowStepPref
    fun fuelingFlowStepPref(): Preference<Int>

    @FuelingFlowTimestampPref
    fun fuelingFlowTimestampPref(): Preference<Long>

    /**
     * Stores a whole FuelingFlowState in a single preference, separate from the per-value
     * preferences above.
     */
    @CachedFuelingFlowState
    fun cachedFuelingFlowState(): Preference<FuelingFlowState>

    @HasCompletedPaymentFlowOncePref
    fun hasCompletedPaymentFlowOncePref(): Preference<Boolean>

    @PaymentBannerSeenPref
    fun paymentBannerSeenPref(): Preference<Boolean>

    /**
     * Despite the name, this holds a PaymentLiveBannerState value, not a Boolean.
     */
    @PaymentLiveBannerStatePref
    fun paymentLiveBannerSeenPref(): Preference<PaymentLiveBannerState>
}
