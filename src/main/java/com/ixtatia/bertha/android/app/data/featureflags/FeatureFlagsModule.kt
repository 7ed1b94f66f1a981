/*
 * Dagger bindings for feature flags. The singleton FeatureFlagger covers every Feature constant.
 * It combines a remote API source, keyed by a persistent anonymous actor id, with preference
 * storage named "remote" and with empty local source and storage. FeatureFlagService delegates to
 * that flagger, and the sync scheduler binding returns DefaultScheduler.
 */
package com.ixtatia.bertha.android.app.data.featureflags

import android.content.Context

import com.ixtatia.bertha.android.app.data.api.BaseUrl
import com.ixtatia.bertha.android.lib.featureflags.EmptyFeatureSource
import com.ixtatia.bertha.android.lib.featureflags.EmptyFeatureStorage
import com.ixtatia.bertha.android.lib.featureflags.FeatureFlagger
import com.ixtatia.bertha.android.lib.featureflags.FeatureSource
import com.ixtatia.bertha.android.lib.featureflags.FeatureStorage
import com.ixtatia.bertha.android.lib.featureflags.RemoteFeatureFlagger
import com.ixtatia.bertha.android.lib.featureflags.android.SharedPreferencesFeatureStorage
import com.ixtatia.bertha.android.lib.featureflags.remote.BerthaApiFeatureSource
import com.ixtatia.bertha.android.lib.featureflags.remote.BerthaFeatureService
import com.f2prateek.rx.preferences2.RxSharedPreferences

import dagger.Module
import dagger.Provides

import java.util.UUID

import javax.inject.Singleton

import okhttp3.OkHttpClient

@Module
abstract class FeatureFlagsModule {

    @Module
    companion object {
        @JvmStatic
        @Provides
        @Singleton
        fun provideFeatureFlagger(
            okHttpClient: OkHttpClient,
            @BaseUrl baseUrl: String,
            @FeatureFlagAnonymousActorId anonymousActorId: String,
            localFeatureSource: LocalFeatureSource,
            context: Context
        ): FeatureFlagger {
            val service = BerthaFeatureService.create(okHttpClient, baseUrl.removeSuffix("/") + "/")
            val source = BerthaApiFeatureSource(service, anonymousActorId)
            // Flag storage is backed by SharedPreferences and named "remote".
            val storage = SharedPreferencesFeatureStorage.named(context, "remote")
            val (localSource: FeatureSource, localStorage: FeatureStorage) =
                EmptyFeatureSource to EmptyFeatureStorage
            // Every Feature constant is registered with the flagger.
            return RemoteFeatureFlagger(
                Feature.values().toList(),
                source,
                storage,
                localSource,
                localStorage
            )
        }

        /**
         * Lets callers depend on Scheduler while the app receives the WorkManager-based
         * DefaultScheduler.
         */
        @JvmStatic
        @Provides
        fun provideFeatureFlagSyncSchedulerRunner(): FeatureFlagSyncWorker.Scheduler =
            FeatureFlagSyncWorker.DefaultScheduler

        /**
         * Returns a random id that is generated once and stored, so it stays the same across launches.
         */
        @FeatureFlagAnonymousActorId
        @JvmStatic
        @Provides
        fun provideFeatureFlagAnonymousActorId(rxSharedPreferences: RxSharedPreferences): String {
            // Reads the stored id, falling back to a newly generated UUID when none has been
            // saved.
            val pref = rxSharedPreferences
                .getString(
                    "FeatureFlagsAnonymousActorId",
                    UUID.randomUUID().toString()
                )
            // Writes the value back so a generated UUID gets saved, and later calls read it
            // instead of creating a new one.
            pref.set(pref.get())
            return pref.get()
        }

        @JvmStatic
        @Provides
        @Singleton
        fun provideFeatureFlagService(featureFlagger: FeatureFlagger): FeatureFlagService =
            object : FeatureFlagService {

                // Sends each query to the singleton flagger.
                override fun enabled(feature: Feature) = featureFlagger.isEnabled(feature)
            }
    }
}
