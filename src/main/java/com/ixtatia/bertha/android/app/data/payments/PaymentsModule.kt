/*
 * Supplies the payment and fueling dependencies for the app's graph. Most are preferences backed
 * by RxSharedPreferences: the cached payment method list, three user toggles, the fueling flow
 * step, ids and timestamp, an encrypted fueling token, and the cached fueling flow state. It also
 * builds the payment method service from the cached-list preference, seeds the fueling state
 * machine from stored state, and provides the worker scheduler and the device information URL.
 * Every provider except the URL is @Singleton, so each preference object is created once per
 * component and shared by everyone who injects it.
 */
package com.ixtatia.bertha.android.app.data.payments

import com.ixtatia.bertha.android.app.data.api.BaseUrl
import com.ixtatia.bertha.android.app.data.api.BigDecimalAdapter
import com.ixtatia.bertha.android.app.data.auth.AuthService
import com.ixtatia.bertha.android.app.data.fueling.CachedFuelingFlowState
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPoiIdPref
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPumpIdPref
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowState
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowStateName
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowStateStorage
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowStationIdPref
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowStepPref
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowTimestampPref
import com.ixtatia.bertha.android.app.data.fueling.FuelingStateMachine
import com.ixtatia.bertha.android.app.data.fueling.FuelingTokenPref
import com.ixtatia.bertha.android.app.data.fueling.FuelingTokenProvider
import com.ixtatia.bertha.android.app.data.fueling.PersistedPumpnGoService
import com.ixtatia.bertha.android.app.data.fueling.PumpnGoService
import com.ixtatia.bertha.android.app.data.fueling.RealFuelingStateMachine
import com.ixtatia.bertha.android.app.data.profile.FingerprintAuthEnabledPref
import com.ixtatia.bertha.android.app.data.profile.HasCompletedPaymentFlowOncePref
import com.ixtatia.bertha.android.app.data.profile.RememberPasswordEnabledPref
import com.ixtatia.bertha.android.app.encryption.Crypto
import com.ixtatia.bertha.android.lib.android.preferences.MoshiConverter
import com.ixtatia.bertha.android.lib.android.preferences.getOptionalObject
import com.ixtatia.bertha.android.lib.android.preferences.getSecureOptionalString
import com.ixtatia.bertha.android.lib.api.BerthaApi
import com.ixtatia.bertha.android.lib.api.model.PaymentMethod
import com.ixtatia.bertha.android.lib.pumpngo.api.TokenProvider
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.gojuno.koptional.Optional
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The provider methods are reached only through Dagger, never called directly, so unused warnings
 * are suppressed for the whole class.
 */
@Suppress("unused")
@Module
class PaymentsModule {

    /**
     * Provide a reference on [Preference] holding the current payment methods. The preference is
     * null safe, it is null if no payment method has been stored, else it is a list.
     */
    @CachedPaymentMethods
    @Provides
    @Singleton
    fun currentPaymentMethods(
        prefs: RxSharedPreferences,
        moshi: Moshi
    ): Preference<Optional<List<PaymentMethod>>> = prefs.getOptionalObject<List<PaymentMethod>>(
            key = CachedPaymentMethods::class.java.simpleName,
            converter = MoshiConverter(
                    moshi,
                    List::class.java as Class<List<PaymentMethod>>,
                    Types.newParameterizedType(
                            List::class.java,
                            PaymentMethod::class.java
                    )
            ),
            lenient = true
    )

    /**
     * Returns an instance of [PaymentMethodService] to provide access to the paymentMethods via an [Observable].
     */
    @Provides
    @Singleton
    fun paymentMethodService(
        berthaApi: BerthaApi,
        authService: AuthService,
        @CachedPaymentMethods localPaymentMethod: Preference<Optional<List<PaymentMethod>>>
    ): PaymentMethodService {
        // localPaymentMethod is the singleton from currentPaymentMethods. That preference stores
        // the list under the key "CachedPaymentMethods", which is the qualifier's simple name, and
        // is read leniently. A Moshi converter handles the conversion and receives the
        // parameterized List<PaymentMethod> type, because the unchecked raw List class alone does
        // not carry the element type. Renaming the qualifier class changes the key and orphans the
        // cached list.
        return RealPaymentMethodService(
                berthaApi,
                authService,
                localPaymentMethod
        )
    }

    /**
     * Provides an instance of [FuelingStateMachine] which takes the current fueling state as initial state.
     */
    @Provides
    @Singleton
    fun paymentStateMachine(
        fuelingFlowStateStorage: FuelingFlowStateStorage
    ): FuelingStateMachine {
        // getCurrentState is read once, when the singleton is first created. A later change to the
        // stored state does not reseed this machine within the same component.
        return RealFuelingStateMachine(
                fuelingFlowStateStorage.getCurrentState()
        )
    }

    /**
     * Provides the scheduler for the Payment Methods Worker
     */
    @Provides
    @Singleton
    fun providePaymentMethodSchedulerRunner(): PaymentMethodSyncWorker.Scheduler = PaymentMethodSyncWorker.DefaultScheduler

    /**
     * Returns a preference which specifies whether a user wants to enable fingerprint authentication
     */
    @FingerprintAuthEnabledPref
    @Provides
    @Singleton
    fun fingerprintAuth(prefs: RxSharedPreferences): Preference<Boolean> {

        // Stored under the literal key "FingerprintAuthPref"; until the user stores a value, get()
        // returns false, so fingerprint authentication starts disabled.
        return prefs.getBoolean(
                "FingerprintAuthPref",
                false
        )
    }

    /**
     * Returns a preference which specifies whether a user wants to enable remember-password authentication
     */
    @RememberPasswordEnabledPref
    @Provides
    @Singleton
    fun rememberPasswordEnabledPref(prefs: RxSharedPreferences): Preference<Boolean> {

        // The key is a string literal that happens to match the qualifier name. Unlike the
        // simpleName-based keys, renaming the annotation class leaves stored values reachable.
        // Defaults to false.
        return prefs.getBoolean(
                "RememberPasswordEnabledPref",
                false
        )
    }

    /**
     * Returns a preference which specifies whether a user has completed the payment flow at least 1x
     */
    @HasCompletedPaymentFlowOncePref
    @Provides
    @Singleton
    fun hasCompletedPaymentFlowOncePref(
        prefs: RxSharedPreferences
    ): Preference<Boolean> {
        // Defaults to false, so a fresh install counts as never having completed the payment flow
        // until something sets it true.
        return prefs.getBoolean(
                "HasCompletedPaymentFlowOncePref",
                false
        )
    }

    /**
     * Returns the injected FuelingTokenProvider unchanged, so code that asks for the library's
     * TokenProvider and code that uses FuelingTokenProvider work with the same object, cached here
     * as a singleton.
     */
    @Singleton
    @Provides
    fun provideTokenStore(
        tokenProvider: FuelingTokenProvider
    ): TokenProvider = tokenProvider

    /**
     * Provide reference on the [PersistedPumpnGoService] as an instance of [PumpnGoService].
     */
    @Singleton
    @Provides
    fun providePumpnGoService(
        persistedPumpnGoService: PersistedPumpnGoService
    ): PumpnGoService = persistedPumpnGoService

    /**
     * Returns the fueling step as a reactive Preference.
     */
    @FuelingFlowStepPref
    @Provides
    @Singleton
    fun fuelingFlowStepPref(prefs: RxSharedPreferences): Preference<Int> =
            prefs.getInteger(
                    "PREF_FUELING_STEP",
                    0
            )

    /**
     * Returns the stationId as a reactive Preference.
     */
    @FuelingFlowStationIdPref
    @Provides
    @Singleton
    fun fuelingFlowStationIdPref(prefs: RxSharedPreferences): Preference<String> = prefs.getString(
            "PREF_STATION_ID",
            ""
    )

    /**
     * Returns the pumpId as a reactive Preference.
     */
    @FuelingFlowPumpIdPref
    @Provides
    @Singleton
    fun fuelingFlowPumpIdPref(prefs: RxSharedPreferences): Preference<String> = prefs.getString(
            "PREF_PUMP_ID",
            ""
    )

    /**
     * Returns the poiId as a reactive Preference.
     */
    @FuelingFlowPoiIdPref
    @Provides
    @Singleton
    fun fuelingFlowPoiIdPref(prefs: RxSharedPreferences): Preference<String> = prefs.getString(
            "PREF_POI_ID",
            ""
    )

    /**
     * Returns the timestamp as a reactive Preference.
     */
    @FuelingFlowTimestampPref
    @Provides
    @Singleton
    fun fuelingFlowTimestampPref(prefs: RxSharedPreferences): Preference<Long> = prefs.getLong(
            "PREF_FUELING_TIMESTAMP",
            0L
    )

    /**
     * Returns this token as a reactive Preference, transparently encrypting the preference value.
     */
    @FuelingTokenPref
    @Provides
    @Singleton
    fun fuelingTokenPref(
        prefs: RxSharedPreferences,
        crypto: Crypto
    ): Preference<Optional<String>> =
            prefs.getSecureOptionalString(
                    "PREF_FUELING_TOKEN",
                    crypto
            )

    /**
     * Returns the cached fueling flow state as a reactive preference.
     */
    @CachedFuelingFlowState
    @Provides
    @Singleton
    fun cachedFuelingFlowState(prefs: RxSharedPreferences): Preference<FuelingFlowState> {
        // This Moshi is built locally, apart from any injected Moshi, so only this preference uses
        // these adapters. The polymorphic factory writes a "name" field holding each subtype's
        // label and uses it on read to pick the subclass. Labels are the FuelingFlowStateName
        // constant names; for example, a PumpingInProgress state is stored with
        // "name":"pumpingInProgress". Only the eight listed subtypes can be written. Renaming an
        // enum constant changes its label, and earlier stored states with the old label then fail
        // to decode. BigDecimalAdapter is registered alongside.
        val moshi =
                Moshi.Builder()
                        .add(
                                PolymorphicJsonAdapterFactory.of(
                                        FuelingFlowState::class.java,
                                        "name"
                                )
                                        .withSubtype(
                                                FuelingFlowState.NotStarted::class.java,
                                                FuelingFlowStateName.notStarted.name
                                        )
                                        .withSubtype(
                                                FuelingFlowState.FuelingStarted::class.java,
                                                FuelingFlowStateName.fuelingStarted.name
                                        )
                                        .withSubtype(
                                                FuelingFlowState.PumpingInProgress::class.java,
                                                FuelingFlowStateName.pumpingInProgress.name
                                        )
                                        .withSubtype(
                                                FuelingFlowState.PumpingCompleted::class.java,
                                                FuelingFlowStateName.pumpingCompleted.name
                                        )
                                        .withSubtype(
                                                FuelingFlowState.PaymentStarted::class.java,
                                                FuelingFlowStateName.paymentStarted.name
                                        )
                                        .withSubtype(
                                                FuelingFlowState.Payment3ds1Started::class.java,
                                                FuelingFlowStateName.payment3ds1Started.name
                                        )
                                        .withSubtype(
                                                FuelingFlowState.Payment3ds1Finished::class.java,
                                                FuelingFlowStateName.payment3ds1Finished.name
                                        )
                                        .withSubtype(
                                                FuelingFlowState.FuelingCompleted::class.java,
                                                FuelingFlowStateName.fuelingCompleted.name
                                        )
                        )
                        .add(
                                BigDecimalAdapter
                        )
                        .build()

        // Stored under the key "CachedFuelingFlowState". get() returns NotStarted when nothing is
        // stored. The converter is given the base FuelingFlowState class, so reads and writes go
        // through the polymorphic adapter above instead of a concrete subclass.
        return prefs
                .getObject<FuelingFlowState>(
                        CachedFuelingFlowState::class.java.simpleName,
                        FuelingFlowState.NotStarted,
                        MoshiConverter(
                                moshi,
                                FuelingFlowState::class.java
                        )
                )
    }

    /**
     * Provides the device information url.
     */
    @DeviceInformationUrl
    @Provides
    fun provideDeviceInformationUrl(@BaseUrl baseBerthaUrl: String): String {
        // The path is appended to the injected base URL. With a base of B, the result is
        // "B/me/mpay/device-information"; a base ending in a slash would give a double slash. The
        // provider is unscoped, so the string is rebuilt for each injection.
        return "$baseBerthaUrl/me/mpay/device-information"
    }
}
